/*
 * Drives the ordering screens end to end under Robolectric against the in-process server reached
 * through the inherited server field. Each test clicks a view, waits for the next started intent,
 * then checks the intent's extras, the JSON the server stored, or both. The helpers chain
 * together: detail101 opens a building page and waits for it to load, started polls nextStarted
 * until an intent arrives and checks where it points, and order copies a stored order out of the
 * "orders" list by cart_id. Login state is set with logIn before a click that needs it; the same
 * click while logged out, or logged in without a password, is expected to open LoginActivity
 * instead.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.callaria.eBuyHouse.entity.BulidingInfomation;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.ui.ChooseUserActivity;
import com.callaria.eBuyHouse.ui.ConfirmOrderActivity;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.LoginActivity;
import com.callaria.eBuyHouse.ui.OrderCarActivity;
import com.callaria.eBuyHouse.ui.OrderConfirmActivity;
import com.callaria.eBuyHouse.ui.OrderListService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Booking a viewing, promotions, confirming an order, quick car booking. */
public class OrderTest extends AppTestCase {

    /**
     * Runs before every test, so all screens here request data for the same selected city.
     */
    @Before
    public void city() {
        selectShenyang();
    }

    /** What LoginActivity stores for 小易. */
    private static void logIn(boolean withPassword) {
        // An empty password models a quick login; promotionsPickServices relies on the app
        // refusing to order with it and sending the user back to LoginActivity.
        logIn("13800000001", withPassword ? "123456" : "", "1");
    }

    /**
     * Returns only once the promotion row is visible, which the tests treat as the sign that the
     * building's data has arrived before they click anything.
     */
    private static HousesDetailActivity detail101() {
        HousesDetailActivity detail = launch(HousesDetailActivity.class,
                new Intent().putExtra("house_id", "101").putExtra("house_name", "华府花园"));
        waitFor(() -> detail.findViewById(R.id.cuxiao_relativelayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static JSONObject order(String cartId) throws Exception {
        // The store is locked while it is scanned because the server answers requests on another
        // thread and may be writing to it.
        synchronized (server.store()) {
            for (JSONObject o : server.store().list("orders")) {
                if (o.getString("cart_id").equals(cartId)) {
                    // Returns a copy made through toString, so later asserts read a snapshot
                    // rather than the live record; null means no order has that cart_id, and a
                    // caller's getString then throws NullPointerException.
                    return new JSONObject(o.toString());
                }
            }
        }
        return null;
    }

    private static Intent started(android.app.Activity activity, Class<?> type) {
        Intent[] next = new Intent[1];
        // Polls because the next screen is started only after a network reply; the one-element
        // array lets the lambda keep the intent it found. Callers must consume intents in the
        // order they were started, since the first one is checked against type.
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void bookViewingFromDetail() throws Exception {
        HousesDetailActivity detail = detail101();
        // The first click happens while logged out, so it must lead to LoginActivity and create no
        // order.
        detail.findViewById(R.id.order_car).performClick();
        started(detail, LoginActivity.class);

        logIn(true);
        detail.findViewById(R.id.order_car).performClick();
        Intent next = started(detail, OrderConfirmActivity.class);
        // The order_id extra holds the value the server stores as cart_id, which is how order
        // finds the record; a booking made this way has car status 3.
        String orderId = next.getStringExtra("order_id");
        JSONObject order = order(orderId);
        assertEquals("101", order.getString("bid"));
        assertEquals("3", order.getJSONObject("car").getString("status"));

        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, next);
        // The phone label appears only after the order has been fetched, so waiting for it ensures
        // every other text is already in the window.
        waitFor(() -> shows(confirm, "电话："));
        List<String> texts = texts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("成功", "华府花园", orderId, "联系人：小易", "电话：13800000001")));
    }

    @Test
    public void promotionsPickServices() {
        HousesDetailActivity detail = detail101();
        detail.findViewById(R.id.cuxiao_relativelayout).performClick();
        OrderListService picker = launch(OrderListService.class, started(detail, OrderListService.class));
        ViewGroup rows = (ViewGroup) picker.findViewById(R.id.code_list_service);
        // Building 101 offers three services, listed in this order and all ticked at the start.
        assertEquals("[5000抵20000购房券, 团购享9.8折, 到访送精美礼品]", texts(rows).toString());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(((CheckBox) rows.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        // untick all three, then tick the third and the first again
        for (int i : new int[] {0, 1, 2, 2, 0}) {
            // After these five clicks rows 0 and 2 are ticked and row 1 is not.
            rows.getChildAt(i).findViewById(R.id.checkbox).performClick();
        }

        logIn(false); // quick login stores no password
        // A login without a stored password is not enough to order, so the commit opens
        // LoginActivity again.
        picker.findViewById(R.id.conmit_button).performClick();
        started(picker, LoginActivity.class);

        logIn(true);
        picker.findViewById(R.id.conmit_button).performClick();
        Intent next = started(picker, ConfirmOrderActivity.class);
        // Only ticked rows are sent, in row order, as two parallel lists: rows 0 and 2 give ids
        // 1011 and 1013, with the names at the same positions.
        assertEquals("[1011, 1013]", next.getStringArrayListExtra("select_serviceidlist").toString());
        assertEquals("[5000抵20000购房券, 到访送精美礼品]", next.getStringArrayListExtra("select_servicenamelist").toString());
        // The picker finishes itself once it has handed the choice to ConfirmOrderActivity.
        assertTrue(picker.isFinishing());
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, next);
        assertEquals("[5000抵20000购房券, 到访送精美礼品]", texts(confirm.findViewById(R.id.code_list)).toString());
        assertTrue(shows(confirm, "华府花园"));

        // a service without a title ahead of another: only the titled one is offered
        HousesDetailActivity other = launch(HousesDetailActivity.class, new Intent().putExtra("house_id", "205"));
        waitFor(() -> other.findViewById(R.id.cuxiao_relativelayout).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.cuxiao_relativelayout).performClick();
        Intent offered = started(other, OrderListService.class);
        // Ids and names travel as parallel lists, and the untitled service is dropped from both,
        // so the single name still pairs with id 2052.
        assertEquals("[1万抵2万购房券] [2052]", offered.getStringArrayListExtra("service") + " " + offered.getStringArrayListExtra("service_id"));
    }

    @Test
    public void confirmOrderWithCar() throws Exception {
        logIn(true);
        // Builds the extras ConfirmOrderActivity reads, matching what the service picker sends:
        // the building under SER_KEY and the chosen services as parallel id and name lists.
        BulidingInfomation building = new BulidingInfomation();
        building.setHouse_id("101");
        building.setHouse_name("华府花园");
        building.setHouse_price("12800");
        Intent intent = new Intent().putExtra("SER_KEY", building)
                .putStringArrayListExtra("select_serviceidlist", new ArrayList<>(Arrays.asList("1011", "1013")))
                .putStringArrayListExtra("select_servicenamelist", new ArrayList<>(Arrays.asList("5000抵20000购房券", "到访送精美礼品")));
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, intent);
        // Ticking the car option reveals the contact row; confirming before any contact is picked
        // is refused with a toast and starts nothing.
        confirm.findViewById(R.id.order_car_notification).performClick();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_car_Linlayout).getVisibility());
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择约车联系人", lastToast());

        confirm.findViewById(R.id.order_car_Linlayout).performClick();
        Intent choose = started(confirm, ChooseUserActivity.class);
        // ChooseUserActivity's answer: the ticked contacts under "result_list", result code 2
        Address zhang = new Address();
        zhang.setAddress_id("1");
        zhang.setReal_name("张伟");
        zhang.setTelephone("13900000001");
        ArrayList<Address> picked = new ArrayList<>(Arrays.asList(zhang));
        // receiveResult calls the activity's result handling directly with the picked contacts,
        // after which the contact list is shown with one row.
        shadowOf(confirm).receiveResult(choose, 2, new Intent().putExtra("result_list", picked));
        ListView contacts = (ListView) confirm.findViewById(R.id.contact_list);
        assertEquals(View.VISIBLE, contacts.getVisibility());
        // getView builds the first row straight from the adapter, so its texts can be read without
        // a layout pass.
        assertEquals("[张伟, 13900000001]", texts(contacts.getAdapter().getView(0, null, contacts)).toString());

        confirm.findViewById(R.id.confirm_btn).performClick();
        // Confirming posts the order with the contact and both services, opens the result page
        // with the id under orderid and finishes this screen.
        Intent next = started(confirm, OrderConfirmActivity.class);
        assertTrue(confirm.isFinishing());
        JSONObject order = order(next.getStringExtra("orderid"));
        assertEquals("张伟", order.getJSONObject("car").getString("real_name"));
        // The server issues one code per selected service.
        assertEquals(2, order.getJSONArray("codes").length());

        OrderConfirmActivity done = launch(OrderConfirmActivity.class, next);
        ViewGroup codes = (ViewGroup) done.findViewById(R.id.code_list);
        // The code rows are added after the order is fetched, so the test waits for the first
        // child before reading them.
        waitFor(() -> codes.getChildCount() > 0);
        String code1 = order.getJSONArray("codes").getJSONObject(0).getString("coupon_id");
        String code2 = order.getJSONArray("codes").getJSONObject(1).getString("coupon_id");
        // Each service shows its name, a label and the coupon_id the server issued, in the order
        // of the codes array.
        assertEquals(Arrays.asList("5000抵20000购房券", "验证码：", code1, "到访送精美礼品", "验证码：", code2), texts(codes));
        assertTrue(shows(done, "华府花园"));
        assertTrue(shows(done, order.getString("cart_id")));
        assertTrue(shows(done, "联系人：张伟"));
        assertTrue(shows(done, "电话：13900000001"));

        // an order the server does not know
        launch(OrderConfirmActivity.class, new Intent().putExtra("orderid", "1"));
        // An unknown id only produces a toast, so the test waits on the toast rather than on any
        // view.
        waitFor(() -> "订单不存在".equals(lastToast()));
    }

    @Test
    public void quickCarBooking() throws Exception {
        // Launched without extras and without logging in.
        OrderCarActivity car = launch(OrderCarActivity.class, null);
        View commit = car.findViewById(R.id.order_commit_layout);
        // Name is checked before phone, and each empty field is rejected with its own toast before
        // any dialog appears.
        commit.performClick();
        assertEquals("请输入姓名", lastToast());
        ((EditText) car.findViewById(R.id.real_name)).setText("王强");
        commit.performClick();
        assertEquals("请输入手机号", lastToast());
        ((EditText) car.findViewById(R.id.phone)).setText("13700000007");
        commit.performClick();
        // With both fields filled the commit asks for confirmation first; the booking is sent from
        // the dialog's positive button.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否约车", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success message comes in a new dialog, so the test waits until the latest dialog is
        // no longer the question.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("约车成功", shadowOf(done).getMessage().toString());
        // The store is locked because the server thread writes quick_cars.
        synchronized (server.store()) {
            JSONObject booked = server.store().list("quick_cars").get(0);
            assertEquals("王强 13700000007", booked.getString("real_name") + " " + booked.getString("telephone"));
        }
        // Confirming the success dialog closes the booking screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(car::isFinishing);
    }
}
