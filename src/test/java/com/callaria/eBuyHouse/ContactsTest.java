/*
 * Tests the booking-contact screens against the addresses the server stores. It covers choosing
 * contacts for a booking and handing the choice back to the order confirmation, adding a contact
 * with its field checks, and editing and deleting one through a confirmation dialog. Before each
 * test, the city and the login of user 1 are stored and the server's address list is reseeded, so
 * every test starts from the same two contacts. Checks compare both the rows shown and the
 * server's own records. Screens that reload on resume are driven through an ActivityController so
 * they can be paused and resumed.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.callaria.eBuyHouse.entity.BulidingInfomation;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.ui.AddNewAddressActivity;
import com.callaria.eBuyHouse.ui.ChooseUserActivity;
import com.callaria.eBuyHouse.ui.ConfirmOrderActivity;
import com.callaria.eBuyHouse.ui.ManageUserActivity;
import com.callaria.eBuyHouse.ui.ManagingUserActivity;
import com.callaria.eBuyHouse.ui.ModifyUserAddressActivity;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The car-booking contacts (pick, add, edit, delete); ManagingUserActivity. */
public class ContactsTest extends AppTestCase {
    /**
     * Both seeded contacts belong to uid 1 and user 2 has none, which the empty-picker case relies
     * on.
     */
    private static final String SEEDED = "[{\"address_id\":\"1\",\"uid\":\"1\",\"real_name\":\"张伟\",\"telephone\":\"13900000001\"},"
            + "{\"address_id\":\"2\",\"uid\":\"1\",\"real_name\":\"李娜\",\"telephone\":\"13900000002\"}]";

    /** City and login as the app keeps them; every test starts from the seeded contacts. */
    @Before
    public void loggedIn() throws Exception {
        selectShenyang();
        logIn("1");
        // The store is locked while its seed is replaced, the same lock that stored() takes when
        // reading it.
        synchronized (server.store()) {
            server.store().seed().put("addresses", new JSONArray(SEEDED));
        }
    }

    private static void logIn(String id) {
        // Maps a user id to that user's phone and password; any id other than 1 gets the second
        // pair.
        logIn(id.equals("1") ? "13800000001" : "13800000002", id.equals("1") ? "123456" : "654321", id);
    }

    /** "name phone" of each contact the stand-in keeps for the user. */
    private static List<String> stored(String uid) throws Exception {
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            // With the seed and uid 1, this yields two "name phone" strings in store order.
            for (JSONObject a : server.store().list("addresses")) {
                if (a.getString("uid").equals(uid)) {
                    out.add(a.getString("real_name") + " " + a.getString("telephone"));
                }
            }
        }
        return out;
    }

    /** ChooseUserActivity once both its loads (create, resume) have been shown. */
    private static ChooseUserActivity choose(Intent intent) {
        // Only create runs at first, so the load started during creation can be observed before
        // resume starts the second one.
        ActivityController<ChooseUserActivity> controller = Robolectric.buildActivity(ChooseUserActivity.class, intent).create();
        ListView list = (ListView) controller.get().findViewById(R.id.addresslist);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter first = list.getAdapter();
        controller.start().resume().visible();
        // Waits for a different adapter instance, meaning the resume load, and for every item to
        // be laid out as a child, so getChildAt can reach each row.
        waitFor(() -> list.getAdapter() != first && list.getChildCount() == list.getAdapter().getCount());
        return controller.get();
    }

    @Test
    public void pickContactsForBooking() throws Exception {
        BulidingInfomation building = new BulidingInfomation();
        building.setHouse_id("101");
        building.setHouse_name("华府花园");
        building.setHouse_price("12800");
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, new Intent().putExtra("SER_KEY", building)
                .putStringArrayListExtra("select_serviceidlist", new ArrayList<>(Arrays.asList("1011")))
                .putStringArrayListExtra("select_servicenamelist", new ArrayList<>(Arrays.asList("5000抵20000购房券"))));
        confirm.findViewById(R.id.order_car_notification).performClick();
        // Both views are clicked in order, and the intent started by the second click is the one
        // read next.
        confirm.findViewById(R.id.order_car_Linlayout).performClick();
        Intent pick = nextStarted(confirm);
        assertEquals(ChooseUserActivity.class.getName(), pick.getComponent().getClassName());

        ChooseUserActivity choose = choose(pick);
        ListView list = (ListView) choose.findViewById(R.id.addresslist);
        assertEquals("[张伟, 13900000001, 李娜, 13900000002]", texts(list).toString());
        // Child 1 is the second contact. Clicking it selects it, which shows as the grey
        // background and the visible tick.
        View li = list.getChildAt(1);
        li.performClick();
        assertEquals(Color.parseColor("#7A7A7A"), ((ColorDrawable) li.getBackground()).getColor());
        assertEquals(View.VISIBLE, li.findViewById(R.id.select_img).getVisibility());
        // rebound rows keep their own state: 李娜 selected, 张伟 in a row recycled from 李娜 not
        View again = list.getAdapter().getView(1, null, list);
        assertEquals(Color.parseColor("#7A7A7A"), ((ColorDrawable) again.getBackground()).getColor());
        assertEquals(View.VISIBLE, again.findViewById(R.id.select_img).getVisibility());
        // Binding item 0 into the view just used for item 1 must hide the tick again, showing that
        // a recycled row takes its state from its own item.
        assertEquals(View.GONE, list.getAdapter().getView(0, again, list).findViewById(R.id.select_img).getVisibility());
        choose.findViewById(R.id.conmit).performClick();
        assertTrue(choose.isFinishing());
        // Result code 2 is the one passed back to the confirm screen below.
        assertEquals(2, shadowOf(choose).getResultCode());

        // Robolectric doesn't route results between activities, so the result is delivered by hand
        // together with the original request intent.
        shadowOf(confirm).receiveResult(pick, 2, shadowOf(choose).getResultIntent());
        ListView contacts = (ListView) confirm.findViewById(R.id.contact_list);
        // Only the selected contact arrives in the confirm screen's list.
        assertEquals(1, contacts.getAdapter().getCount());
        assertEquals("[李娜, 13900000002]", texts(contacts.getAdapter().getView(0, null, contacts)).toString());

        // the contacts screen nothing starts: declared, and it lists the same contacts
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), ManagingUserActivity.class), 0));
        ManagingUserActivity managing = launch(ManagingUserActivity.class, null);
        ViewGroup rows = (ViewGroup) managing.findViewById(R.id.user_code_list);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("[张伟, 13900000001, 李娜, 13900000002]", texts(rows).toString());

        // User 2 has no seeded contacts, so the picker toasts instead of listing.
        logIn("2");
        launch(ChooseUserActivity.class, null);
        waitFor(() -> "没有约车地址".equals(lastToast()));
    }

    @Test
    public void addContact() throws Exception {
        // setup runs through resume, so the picker's loads are already under way.
        ActivityController<ChooseUserActivity> controller = Robolectric.buildActivity(ChooseUserActivity.class).setup();
        ChooseUserActivity choose = controller.get();
        choose.findViewById(R.id.add_new_address_layout).performClick();
        // Pausing makes the later resume a real transition, which is what triggers the reload.
        controller.pause();
        AddNewAddressActivity add = launch(AddNewAddressActivity.class, nextStarted(choose));
        View save = add.findViewById(R.id.title_right_button);
        save.performClick();
        // Saving with both fields empty stops at the first check.
        assertEquals("请输入联系人姓名", lastToast());
        ((EditText) add.findViewById(R.id.new_password)).setText("王强");
        ((EditText) add.findViewById(R.id.new_password_confirm)).setText("1370000000");
        save.performClick();
        assertEquals("请输入有效手机号码", lastToast());
        ((EditText) add.findViewById(R.id.new_password_confirm)).setText("13700000007");
        save.performClick();
        // The activity finishes only after the server's answer is handled, hence the wait.
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        // The new contact is appended under uid 1 after the two seeded ones.
        assertEquals(Arrays.asList("张伟 13900000001", "李娜 13900000002", "王强 13700000007"), stored("1"));

        // back on the picker, which reloads on resume
        ListView list = (ListView) choose.findViewById(R.id.addresslist);
        controller.resume();
        // The third item appears once the reload triggered by resume has been applied.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("[王强, 13700000007]", texts(list.getAdapter().getView(2, null, list)).toString());
    }

    @Test
    public void editAndDeleteContact() throws Exception {
        ActivityController<ManageUserActivity> controller = Robolectric.buildActivity(ManageUserActivity.class).setup();
        ManageUserActivity manage = controller.get();
        ViewGroup rows = (ViewGroup) manage.findViewById(R.id.user_code_list);
        waitFor(() -> rows.getChildCount() == 2);
        // Each row carries its name, its phone and its two action buttons, in that order.
        assertEquals("[张伟, 13900000001, 修改, 删除, 李娜, 13900000002, 修改, 删除]", texts(rows).toString());

        // The modify button of row 1 opens the editor, prefilled from that contact.
        rows.getChildAt(1).findViewById(R.id.modify).performClick();
        ModifyUserAddressActivity modify = launch(ModifyUserAddressActivity.class, nextStarted(manage));
        EditText name = (EditText) modify.findViewById(R.id.new_name);
        EditText phone = (EditText) modify.findViewById(R.id.new_phone);
        assertEquals("李娜 13900000002", name.getText() + " " + phone.getText());
        name.setText("李娜娜");
        phone.setText("13900000009");
        modify.findViewById(R.id.title_right_button).performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals(Arrays.asList("张伟 13900000001", "李娜娜 13900000009"), stored("1"));
        // Pause then resume re-runs the list load, which is how the edited values reach the rows.
        controller.pause().resume();
        waitFor(() -> texts(rows).contains("李娜娜"));

        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否确认删除", shadowOf(ask).getMessage().toString());
        // Confirming sends the delete. The wait needs both the toast and the row count because the
        // rows are rebuilt after the answer.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(lastToast()) && rows.getChildCount() == 1);
        assertEquals("[李娜娜, 13900000009, 修改, 删除]", texts(rows).toString());
        assertEquals(Arrays.asList("李娜娜 13900000009"), stored("1"));

        // with no city chosen, the list still loads on resume
        DbUtils.create(RuntimeEnvironment.getApplication()).deleteAll(CityItem.class);
        rows.removeAllViews();
        controller.pause().resume();
        waitFor(() -> rows.getChildCount() == 1);
    }
}
