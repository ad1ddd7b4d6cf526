/*
 * Robolectric tests of the account screens against the test server reached through server. Each
 * test types into fields and clicks views, waits for the asynchronous reply by watching toasts or
 * activity state, and then checks MyPreferences and the server's store. The helpers below type,
 * click, open a screen from the login form and fetch the SMS code the server stored, so the tests
 * can use real codes.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.ui.FindPasswordActiviy;
import com.callaria.eBuyHouse.ui.LoginActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.QuickLoginActivity;
import com.callaria.eBuyHouse.ui.RegisterActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;

/** Password login, register and quick login by SMS code, password reset. */
public class AccountTest extends AppTestCase {

    /**
     * Replaces the field's text, which also fires its text watchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener at once, so client-side validation toasts can be checked
        // right after the call.
        activity.findViewById(id).performClick();
    }

    /** Opens the screen that the login form's view starts (request 4001), as the app starts it. */
    private static <T extends Activity> T openFromLogin(LoginActivity login, int id, Class<T> type) {
        click(login, id);
        // The started intent must name the expected class; that class is then launched from the
        // intent, so the test holds both screens.
        Intent next = nextStarted(login);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static String userId(String phone) throws Exception {
        // Linear search of the stored users by telephone; returns null when none matches.
        for (JSONObject u : server.store().list("users")) {
            if (u.getString("telephone").equals(phone)) {
                return u.getString("id");
            }
        }
        return null;
    }

    /** Requests a code for the typed phone and gives the one the server kept. */
    private static String requestCode(Activity activity, String phone) {
        type(activity, R.id.phone_num, phone);
        click(activity, R.id.obtain_verification_code);
        // Waits for the success toast, then reads the code directly from the server's store.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        return server.store().verificationCode(phone);
    }

    @Test
    public void passwordLoginOnTheMyTab() {
        // Page 3 is the tab that holds loginview.
        MainActivity main = launch(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        View form = main.findViewById(R.id.loginview);
        assertEquals(View.VISIBLE, form.getVisibility());
        EditText phone = (EditText) form.findViewById(R.id.phone_num);
        EditText password = (EditText) form.findViewById(R.id.password);
        View confirm = form.findViewById(R.id.confirm_button);
        phone.setText("1380000000");
        password.setText("123456");
        // A 10-digit phone keeps the confirm button unclickable and grey; adding the 11th digit
        // enables it.
        assertFalse(confirm.isClickable());
        assertEquals(R.drawable.confirm_button_grey, shadowOf(confirm.getBackground()).getCreatedFromResId());
        phone.setText("13800000001");
        assertTrue(confirm.isClickable());

        // A wrong password must leave the stored login id empty.
        password.setText("654321");
        confirm.performClick();
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertEquals("", MyPreferences.getLoginId());

        password.setText("123456");
        confirm.performClick();
        // The login has succeeded once the name view shows the user's name.
        waitFor(() -> "小易".equals(((TextView) main.findViewById(R.id.textView1)).getText().toString()));
        assertEquals("13800000001", MyPreferences.getLoginPhone());
        // the login is remembered, the password itself is not stored
        assertFalse(MyPreferences.getLoginPassword().isEmpty());
        assertFalse(MyPreferences.mPreferences.getAll().containsValue("123456"));
        // Puts the plain password under LOGIN_PASSWORD and reloads, to check that load leaves no
        // plain copy and the stored login stays usable.
        MyPreferences.mEditor.putString("LOGIN_PASSWORD", "123456").commit(); // as an older version kept it
        MyPreferences.load(main);
        assertFalse(MyPreferences.mPreferences.getAll().containsValue("123456"));
        assertFalse(MyPreferences.getLoginPassword().isEmpty());
        assertEquals("1", MyPreferences.getLoginId());
        assertEquals(View.GONE, form.getVisibility());
        // The city and the counts come from the server after login. The favourites count must
        // equal the store's favourites for user 1; orders and comments are only checked to be
        // numbers.
        assertEquals("沈阳", ((TextView) main.findViewById(R.id.textView2)).getText().toString());
        assertEquals(String.valueOf(server.store().favourites("1").size()),
                ((TextView) main.findViewById(R.id.collection_num)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.order_num)).getText().toString().matches("\\d+"));
        assertTrue(((TextView) main.findViewById(R.id.comment_num)).getText().toString().matches("\\d+"));
    }

    @Test
    public void registerBySmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        RegisterActivity register = openFromLogin(login, R.id.title_right_button, RegisterActivity.class);
        // A 10-digit number is rejected on the client, and the toast is already there right after
        // the click.
        type(register, R.id.phone_num, "1390000000");
        click(register, R.id.obtain_verification_code);
        assertEquals("请输入11位手机号码", lastToast());
        type(register, R.id.phone_num, "13900000009");
        // Confirming without a code is refused on the client.
        click(register, R.id.confirm_button);
        assertEquals("请输验证码", lastToast());

        String code = requestCode(register, "13900000009");
        TextView button = (TextView) register.findViewById(R.id.obtain_verification_code);
        // The label reads 60 or 59 seconds depending on whether a tick has passed; the button
        // stays disabled during the countdown.
        assertTrue(button.getText().toString().matches("(60|59)秒"));
        assertFalse(button.isClickable());
        // Advancing the main looper by 61 simulated seconds runs the whole countdown, so the label
        // returns to its send text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", button.getText().toString());

        type(register, R.id.verification_code, code);
        click(register, R.id.confirm_button);
        waitFor(register::isFinishing);
        // The register screen finishes with result code 4004, having already stored the new phone
        // and the id the server assigned.
        assertEquals(4004, shadowOf(register).getResultCode());
        assertEquals("13900000009", MyPreferences.getLoginPhone());
        assertEquals(userId("13900000009"), MyPreferences.getLoginId());
        // Passing that result to the login screen makes it finish with the same code, so the
        // result reaches whatever opened the login.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), 4004, null);
        assertTrue(login.isFinishing());
        assertEquals(4004, shadowOf(login).getResultCode());
    }

    @Test
    public void quickLoginBySmsCode() throws Exception {
        // The user count is taken first, to show that a quick login with a known phone creates no
        // user.
        int users = server.store().list("users").size();
        LoginActivity login = launch(LoginActivity.class, null);
        QuickLoginActivity quick = openFromLogin(login, R.id.quick_login, QuickLoginActivity.class);
        type(quick, R.id.phone_num, "13800000002");
        click(quick, R.id.confirm_button);
        assertEquals("请输入验证码", lastToast());

        String code = requestCode(quick, "13800000002");
        // Picks a code that surely differs from the real one: 111111 if the server's code is
        // 000000, otherwise 000000.
        type(quick, R.id.verification_code, "000000".equals(code) ? "111111" : "000000");
        click(quick, R.id.confirm_button);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A wrong code keeps the screen open and stores no login.
        assertFalse(quick.isFinishing());
        assertEquals("", MyPreferences.getLoginId());

        type(quick, R.id.verification_code, code);
        click(quick, R.id.confirm_button);
        waitFor(quick::isFinishing);
        assertEquals(4004, shadowOf(quick).getResultCode());
        // The phone belongs to user 2, so that id is stored and the user count does not change.
        assertEquals("2", MyPreferences.getLoginId());
        assertEquals(users, server.store().list("users").size());

        // the 我的 tab shows the user, not the login form, though no password is stored
        MainActivity main = launch(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // Checked on a fresh MainActivity, so the state comes from the stored preferences and not
        // from the finished login screen.
        assertEquals(View.GONE, main.findViewById(R.id.loginview).getVisibility());
    }

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        launch(MainActivity.class, null); // stores the city that login/login sends
        LoginActivity login = launch(LoginActivity.class, null);
        FindPasswordActiviy reset = openFromLogin(login, R.id.forget_password, FindPasswordActiviy.class);
        // Client checks run in order (phone, then code, then new password), each with its own
        // toast and no request.
        click(reset, R.id.confirm_button);
        assertEquals("请输入手机号码", lastToast());
        type(reset, R.id.phone_num, "13800000002");
        click(reset, R.id.confirm_button);
        assertEquals("请输入验证码", lastToast());
        // Any code passes the client check at this step, so the new-password check is reached.
        type(reset, R.id.verification_code, "123456");
        click(reset, R.id.confirm_button);
        assertEquals("请输入新密码", lastToast());

        // Only now is a real code requested and the reset sent.
        type(reset, R.id.verification_code, requestCode(reset, "13800000002"));
        type(reset, R.id.new_password, "newpass8");
        click(reset, R.id.confirm_button);
        waitFor(reset::isFinishing);
        assertEquals(4004, shadowOf(reset).getResultCode());

        // The login screen launched earlier logs in with the new password, which shows that the
        // server changed it.
        type(login, R.id.phone_num, "13800000002");
        type(login, R.id.password, "newpass8");
        click(login, R.id.confirm_button);
        waitFor(login::isFinishing);
        assertEquals(4004, shadowOf(login).getResultCode());
        assertFalse(MyPreferences.getLoginPassword().isEmpty());
        // As with password login, a login id and a non-empty stored login value remain, but the
        // plain new password does not.
        assertFalse(MyPreferences.mPreferences.getAll().containsValue("newpass8"));
        assertEquals("2", MyPreferences.getLoginId());
    }
}
