/*
 * Covers the profile tab of MainActivity and the screens that edit the profile, checking what they
 * show against the users records on the server. NATIVE graphics mode makes Robolectric decode and
 * draw real bitmaps, which the pixel checks depend on: showsHead polls until an avatar's middle
 * pixel has the colour of the served head image, and the uploaded avatar is recognised by its
 * colour. The edit test drives ModifyUserActivity through an ActivityController so it can pause
 * and resume that same instance after a child screen has changed the data.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.ui.EditPasswordActivity;
import com.callaria.eBuyHouse.ui.EditUserNameActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.ModifyUserActivity;
import com.callaria.eBuyHouse.ui.view.RoundImageView;
import com.lidroid.xutils.DbUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StandInServer;
import stubserver.Store;

/** The 我的 tab and the profile edits. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTest extends AppTestCase {

    /**
     * Unlike OrderTest's order helper it takes no lock and returns the live record rather than a
     * copy; null means no user has that id.
     */
    private static JSONObject user(String id) throws Exception {
        for (JSONObject u : server.store().list("users")) {
            if (u.getString("id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int centre(ImageView view) {
        // The cast throws ClassCastException if the view holds any drawable other than a
        // BitmapDrawable; only the middle pixel is compared.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Waits until the view shows the stand-in's head image (Volley delivers images after 100 ms). */
    private static void showsHead(ImageView view) {
        // Pixel 0,0 of the served PNG is taken as its colour, which works only while that image is
        // a single colour.
        int head = BitmapFactory.decodeStream(StandInServer.class.getResourceAsStream("/stubserver/img/head.png")).getPixel(0, 0);
        waitFor(() -> {
            // Each poll moves the main looper on by 200 ms, past the image delivery delay, so
            // queued image callbacks run before the pixel is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return centre(view) == head;
        });
    }

    @Test
    public void myTabShowsTheUserOrTheLoginForm() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // Page 3 of the pager is the profile tab; before login it shows the login form and hides
        // the user panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userinfoview).getVisibility());

        logIn("13800000001", "123456", "1");
        HouseListItem seen = new HouseListItem();
        seen.setId("1");
        seen.setApi_tag(new ArrayList<>());
        seen.setApi_service(new ArrayList<>());
        // One browsed building and one favourite are seeded so each counter has a known value;
        // MainActivity is then launched again so the tab reads the new state.
        ManagerApplication.getInstance().saveBrowserBuilding(seen);
        server.store().addFavourite("1", "101");
        main = launch(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // A separate variable for the lambda, since main is reassigned above and cannot be
        // captured.
        MainActivity shown = main;
        waitFor(() -> "小易".equals(text(shown, R.id.textView1)));
        assertEquals(View.GONE, main.findViewById(R.id.loginview).getVisibility());
        assertEquals("沈阳", text(main, R.id.textView2));
        // the seed gives user 1 two orders and no reviews
        assertEquals("2 0 1", text(main, R.id.order_num) + " " + text(main, R.id.comment_num) + " " + text(main, R.id.collection_num));
        // Counts the single building saved through saveBrowserBuilding.
        assertEquals("1", text(main, R.id.history_num));
        ImageView avatar = (ImageView) main.findViewById(R.id.photo_img);
        showsHead(avatar);

        main.findViewById(R.id.modify_user_layout).performClick();
        Intent modify = nextStarted(main);
        assertEquals(ModifyUserActivity.class.getName(), modify.getComponent().getClassName());
        // The profile link passes the nickname under nikenname and the avatar URL under imageurl,
        // the same extras editTheProfile builds by hand.
        assertEquals("小易", modify.getStringExtra("nikenname"));
        assertEquals(Store.image("head"), modify.getStringExtra("imageurl"));

        main.findViewById(R.id.customer_service_layout).performClick();
        Intent call = nextStarted(main);
        // The customer service row places the call directly with ACTION_CALL rather than opening
        // the dialler.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void editTheProfile() throws Exception {
        launch(MainActivity.class, null); // stores the city the profile requests send
        logIn("13800000002", "654321", "2");
        Intent extras = new Intent(ManagerApplication.getInstance(), ModifyUserActivity.class)
                .putExtra("nikenname", "海边的房客").putExtra("imageurl", Store.image("head"));
        // A controller is used instead of launch so the same instance can be paused and resumed
        // after the nickname changes.
        ActivityController<ModifyUserActivity> controller = Robolectric.buildActivity(ModifyUserActivity.class, extras).setup();
        ModifyUserActivity profile = controller.get();
        assertEquals("海边的房客", text(profile, R.id.name));
        assertEquals("13800000002", text(profile, R.id.phone_num));
        showsHead((ImageView) profile.findViewById(R.id.photo_img));

        // the avatar: gallery pick, then the crop step, then the upload
        profile.findViewById(R.id.modify_image).performClick();
        // modify_image only opens the bottom menu; select_img inside it starts the gallery pick.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.botton_menu).getVisibility());
        profile.findViewById(R.id.select_img).performClick();
        Intent pick = nextStarted(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Answering the pick with a content URI makes the activity start the crop intent on that
        // same URI.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = nextStarted(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap inline under data; a solid red square lets both the
        // displayed and the uploaded image be recognised by the centre pixel.
        cropped.eraseColor(Color.RED);
        // the upload goes out with no city chosen too
        DbUtils.create(RuntimeEnvironment.getApplication()).deleteAll(CityItem.class);
        // The upload starts when the crop result arrives; after the success toast the user's head
        // field holds a URL whose last path segment names the stored upload.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> "头像上传成功".equals(lastToast()));
        String head = user("2").getString("head");
        assertNotNull(server.store().uploadedImage(head.substring(head.lastIndexOf('/') + 1)));
        assertEquals(Color.RED, centre((ImageView) profile.findViewById(R.id.photo_img)));
        // a round view built in code, without a radius, shows the picture at its own size
        RoundImageView plain = new RoundImageView(profile);
        // Built from code with only a context, so no layout attributes are applied to it.
        plain.setImageBitmap(cropped);
        assertEquals(Color.RED, centre(plain));

        // the nickname
        profile.findViewById(R.id.my_name).performClick();
        EditUserNameActivity name = launch(EditUserNameActivity.class, nextStarted(profile));
        ((EditText) name.findViewById(R.id.modify_name)).setText("看房的人");
        name.findViewById(R.id.title_right_button).performClick();
        // Saving sends the nickname and the screen finishes after the reply.
        waitFor(name::isFinishing);
        assertEquals("昵称修改成功", lastToast());
        assertEquals("看房的人", user("2").getString("nickname"));
        // Pausing and resuming makes the profile screen show the nickname saved in the child
        // screen.
        controller.pause().resume();
        assertEquals("看房的人", text(profile, R.id.name));

        // the password
        profile.findViewById(R.id.my_password).performClick();
        EditPasswordActivity password = launch(EditPasswordActivity.class, nextStarted(profile));
        EditText first = (EditText) password.findViewById(R.id.new_password);
        EditText again = (EditText) password.findViewById(R.id.new_password_confirm);
        View save = password.findViewById(R.id.title_right_button);
        first.setText("12345");
        again.setText("12345");
        save.performClick();
        // Length is checked before equality: five characters fail the 6 to 18 rule even though
        // both fields match.
        assertEquals("请输入6-18位密码", lastToast());
        first.setText("123456");
        save.performClick();
        // Six characters against five pass the length check and fail on the mismatch.
        assertEquals("密码不一致", lastToast());
        again.setText("123456");
        save.performClick();
        waitFor(password::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // The store keeps the new password exactly as entered.
        assertEquals("123456", user("2").getString("password"));
    }
}
