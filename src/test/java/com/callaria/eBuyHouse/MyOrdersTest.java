/*
 * Tests the order screens for the seeded logged-in user: car bookings and service orders in two
 * tabs with visit filters and paging, an order's detail with cancellation, and the coupon tabs.
 * Before each test, Shenyang is selected, the user is logged in, and the server's "orders" array
 * is reset from a snapshot taken once. This keeps bookings added or cancelled by one test from
 * reaching the next. The list helpers read rows through the HeaderViewListAdapter's wrapped
 * adapter, so the load-more footer is not counted. started waits for the next intent an activity
 * starts. Every touch of the store's seed here is synchronized on the store.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.adapter.OrderCarListAdapter;
import com.callaria.eBuyHouse.adapter.OrderListMyserviceAdapter;
import com.callaria.eBuyHouse.ui.CouponActivity;
import com.callaria.eBuyHouse.ui.OrderDetailActivity;
import com.callaria.eBuyHouse.ui.OrderListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** My orders, an order's detail and cancelling, my coupons (小易 logged in). */
public class MyOrdersTest extends AppTestCase {

    /**
     * A JSON string snapshot of the seeded orders, kept across tests because it is static; parsing
     * it gives each test its own fresh array.
     */
    private static String seededOrders;

    @Before
    public void loggedIn() throws Exception {
        selectShenyang();
        logIn("13800000001", "123456", "1");
        // every test starts from the seeded orders
        synchronized (server.store()) {
            JSONObject seed = server.store().seed();
            // The snapshot is taken only on the first run, so it records the seed before any test
            // has changed it.
            if (seededOrders == null) {
                seededOrders = seed.getJSONArray("orders").toString();
            }
            // A new JSONArray parsed from the string replaces the shared one, so changes never
            // reach the snapshot itself.
            seed.put("orders", new JSONArray(seededOrders));
        }
    }

    /** Adds n older car bookings of 小易 at building bid, not visited. */
    private static void addCarBookings(int n, String bid) throws Exception {
        // Booking i gets cart id 880100+i and coupon id 45170000+i, car status "3" and an empty
        // code list. Their create and visit times are earlier than the seeded bookings', so they
        // list after them and show as 未到店.
        synchronized (server.store()) {
            for (int i = 0; i < n; i++) {
                server.store().seed().getJSONArray("orders").put(new JSONObject().put("cart_id", String.valueOf(880100 + i))
                        .put("uid", "1").put("bid", bid).put("create_time", "2015-07-01 09:00").put("codes", new JSONArray())
                        .put("car", new JSONObject().put("coupon_id", String.valueOf(45170000 + i)).put("real_name", "小易")
                                .put("telephone", "13800000001").put("status", "3").put("see_time", "2015-07-02 10:00")
                                .put("end_time", "2015-08-01")));
            }
        }
    }

    /** The rows of a list as the adapter builds them, each row's shown texts joined. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // With no adapter yet, an empty list is returned, so the helper can be polled.
        if (list.getAdapter() == null) {
            return out;
        }
        // Unwrapping leaves out the footer row, so the count is the number of orders shown.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row becomes its shown texts joined by spaces, for example "青年城 2015-08-21 10:00
            // 未到店".
            out.add(String.join(" ", texts(rows.getView(i, null, list))));
        }
        return out;
    }

    /**
     * Row i is built fresh from the wrapped adapter, bypassing the footer.
     */
    private static View row(ListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    private static Intent started(Activity activity) {
        // A one-element array lets the lambda record the intent it found, since a captured local
        // cannot be reassigned.
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent that ends the wait.
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    @Test
    public void myOrdersTabsFiltersAndMore() throws Exception {
        // With 2 seeded bookings and 11 added, there are 13 in all, and the first page shows 10.
        addCarBookings(11, "103");
        OrderListActivity orders = launch(OrderListActivity.class, null);
        ListView cars = (ListView) orders.findViewById(R.id.ordercarlist);
        waitFor(() -> rows(cars).size() == 10);
        assertEquals("青年城 2015-08-21 10:00 未到店", rows(cars).get(0));
        assertEquals("华府花园 2015-08-18 14:00 已到店 评论", rows(cars).get(1));
        assertEquals("中街新天地 2015-07-02 10:00 未到店", rows(cars).get(2));

        // The visited filter leaves only the seeded 华府花园 booking, the one with a 评论 action.
        orders.findViewById(R.id.haved_go_textBtn).performClick();
        waitFor(() -> rows(cars).size() == 1);
        assertEquals("华府花园 2015-08-18 14:00 已到店 评论", rows(cars).get(0));
        // Not visited covers 1 seeded and 11 added bookings, 12 in all, so again a first page of
        // 10.
        orders.findViewById(R.id.not_go_textBtn).performClick();
        waitFor(() -> rows(cars).size() == 10);
        assertTrue(rows(cars).stream().allMatch(r -> r.endsWith("未到店")));
        orders.findViewById(R.id.all_textBtn).performClick();
        // The second row is checked as well, because a size of 10 alone would also match the
        // not-visited page.
        waitFor(() -> rows(cars).size() == 10 && rows(cars).get(1).startsWith("华府花园"));

        // the list's footer loads the next 10
        ListAdapter adapter = cars.getAdapter();
        // The last adapter position is the footer; clicking its view fetches the next page, 10 + 3
        // = 13 rows, with the earlier order kept.
        adapter.getView(adapter.getCount() - 1, null, cars).performClick();
        waitFor(() -> rows(cars).size() == 13);
        assertEquals("华府花园 2015-08-18 14:00 已到店 评论", rows(cars).get(1));
        // a filter after load more lists its own first page
        orders.findViewById(R.id.haved_go_textBtn).performClick();
        // After load more, a filter replaces the list with that filter's first page rather than
        // appending to it.
        waitFor(() -> rows(cars).size() == 1);

        // The service tab hides the car list and shows the single service order, with its codes'
        // titles joined.
        orders.findViewById(R.id.service).performClick();
        ListView services = (ListView) orders.findViewById(R.id.myservicelist);
        assertEquals(View.GONE, cars.getVisibility());
        waitFor(() -> rows(services).size() == 1);
        assertEquals("华府花园 5000抵20000购房券 团购享9.8折", rows(services).get(0));
        // the used code carries the icon
        ViewGroup lines = (ViewGroup) row(services, 0).findViewById(R.id.code_list);
        // Only the first code line, the used one, shows the coupon icon.
        assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.icon_coupon1).getVisibility());
        assertEquals(View.GONE, lines.getChildAt(1).findViewById(R.id.icon_coupon1).getVisibility());

        // adapters built with the Activity constructor show and open the same rows
        OrderCarListAdapter carRows = new OrderCarListAdapter(orders);
        // The new adapter shares the shown adapter's list, so its row 0 is the same booking.
        carRows.setOrdercarList(((OrderCarListAdapter) ((HeaderViewListAdapter) cars.getAdapter()).getWrappedAdapter()).getOrdercarList());
        carRows.getView(0, null, cars).findViewById(R.id.order_detail).performClick();
        // Opening a detail from each adapter must mark its origin: "car" for bookings, "service"
        // for codes.
        assertEquals("car", started(orders).getStringExtra("from"));
        OrderListMyserviceAdapter serviceRows = new OrderListMyserviceAdapter(orders);
        serviceRows.setMyserviceList(((OrderListMyserviceAdapter) ((HeaderViewListAdapter) services.getAdapter()).getWrappedAdapter()).getMyserviceList());
        serviceRows.getView(0, null, services).findViewById(R.id.my_service_layout).performClick();
        assertEquals("service", started(orders).getStringExtra("from"));
    }

    @Test
    public void orderDetailAndCancel() throws Exception {
        // One added booking plus the two seeded ones gives three car rows.
        addCarBookings(1, "103");
        OrderListActivity orders = launch(OrderListActivity.class, null);
        ListView cars = (ListView) orders.findViewById(R.id.ordercarlist);
        waitFor(() -> rows(cars).size() == 3);

        // a service row: the codes with their state; tick the unused one and cancel it
        orders.findViewById(R.id.service).performClick();
        ListView services = (ListView) orders.findViewById(R.id.myservicelist);
        waitFor(() -> rows(services).size() == 1);
        // Opening the service row's detail lists its two codes with title, coupon number and
        // state.
        row(services, 0).findViewById(R.id.my_service_layout).performClick();
        OrderDetailActivity detail = launch(OrderDetailActivity.class, started(orders));
        ViewGroup codes = (ViewGroup) detail.findViewById(R.id.code_list);
        waitFor(() -> codes.getChildCount() == 2);
        assertTrue(shows(detail, "华府花园"));
        assertEquals("[5000抵20000购房券, 35170291, 已使用, 团购享9.8折, 35170292, 未使用]", texts(codes).toString());
        // The first cancel tap only switches to selection: the label becomes 确认取消, and the used
        // code gets no checkbox.
        detail.findViewById(R.id.cancel).performClick();
        assertTrue(shows(detail, "确认取消"));
        assertEquals(View.GONE, codes.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        codes.getChildAt(1).findViewById(R.id.checkbox).performClick();
        // The second tap sends the cancellation for the ticked unused code; the screen finishes
        // with result 1 and a 取消成功 toast.
        detail.findViewById(R.id.cancel).performClick();
        waitFor(detail::isFinishing);
        assertEquals("取消成功", lastToast());
        assertEquals(1, shadowOf(detail).getResultCode());
        synchronized (server.store()) {
            // On the server, code 60002 of the first stored order now has status "6".
            JSONObject code = server.store().list("orders").get(0).getJSONArray("codes").getJSONObject(1);
            assertEquals("60002 6", code.getString("support_id") + " " + code.getString("status"));
        }

        // a car row (not visited): its contact; cancelling it reloads the list without it
        orders.findViewById(R.id.order).performClick();
        // Back on the car tab, all three bookings are listed.
        waitFor(() -> rows(cars).size() == 3);
        orders.findViewById(R.id.not_go_textBtn).performClick();
        // The not-visited filter leaves two bookings, the seeded 青年城 first.
        waitFor(() -> rows(cars).size() == 2);
        row(cars, 0).findViewById(R.id.order_detail).performClick();
        Intent open = started(orders);
        OrderDetailActivity carDetail = launch(OrderDetailActivity.class, open);
        // A car detail shows the contact, phone and 未到访 state rather than codes.
        waitFor(() -> shows(carDetail, "联系人：小易"));
        assertTrue(shows(carDetail, "青年城"));
        assertTrue(shows(carDetail, "电话：13800000001"));
        assertTrue(shows(carDetail, "未到访"));
        // A car order has no codes to tick, so the same two taps confirm and cancel.
        carDetail.findViewById(R.id.cancel).performClick();
        carDetail.findViewById(R.id.cancel).performClick();
        waitFor(carDetail::isFinishing);
        assertEquals("取消成功", lastToast());
        // The detail was launched separately, so its result is delivered to the list by hand. The
        // reload keeps the not-visited filter, leaving only the added booking.
        shadowOf(orders).receiveResult(open, shadowOf(carDetail).getResultCode(), null);
        waitFor(() -> rows(cars).size() == 1);
        assertEquals("中街新天地 2015-07-02 10:00 未到店", rows(cars).get(0));
    }

    @Test
    public void cancelOneOfTwoCodes() throws Exception {
        JSONArray codes = new JSONArray();
        // Two unused codes, support ids "12" and "2"; their coupon ids differ by id length
        // (4517992 and 4517991).
        for (String id : new String[] {"12", "2"}) {
            codes.put(new JSONObject().put("support_id", id).put("service_id", "1011").put("title", "券" + id)
                    .put("coupon_id", "451799" + id.length()).put("status", "1").put("end_time", "2015-09-15"));
        }
        synchronized (server.store()) {
            server.store().seed().getJSONArray("orders").put(new JSONObject().put("cart_id", "880200").put("uid", "1")
                    .put("bid", "101").put("create_time", "2015-07-01 09:00").put("codes", codes));
        }
        // The detail is opened from the order id and its origin alone, as a service order.
        Intent open = new Intent().putExtra("order_id", "880200").putExtra("from", "service");
        // opened offline, cancel does nothing
        System.setProperty("http.proxyPort", "1");
        // With the proxy port set to 1 the load fails and the error toast appears; the port is
        // then pointed back at the test server.
        OrderDetailActivity offline = launch(OrderDetailActivity.class, open);
        waitFor(() -> "服务器异常".equals(lastToast()));
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Cancel on a screen whose load failed must do nothing.
        offline.findViewById(R.id.cancel).performClick();

        OrderDetailActivity detail = launch(OrderDetailActivity.class, open);
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.code_list);
        waitFor(() -> rows.getChildCount() == 2);
        // tick 12 and 2, untick 2: only 12 is cancelled
        detail.findViewById(R.id.cancel).performClick();
        // Row 0 is ticked, row 1 ticked and unticked, so only "12" is selected.
        for (int i : new int[] {0, 1, 1}) {
            rows.getChildAt(i).findViewById(R.id.checkbox).performClick();
        }
        detail.findViewById(R.id.cancel).performClick();
        waitFor(detail::isFinishing);
        synchronized (server.store()) {
            // The added order sits at index 2 of the stored list.
            JSONArray stored = server.store().list("orders").get(2).getJSONArray("codes");
            // Only the first code changes to "6"; the second keeps "1".
            assertEquals("6 1", stored.getJSONObject(0).getString("status") + " " + stored.getJSONObject(1).getString("status"));
        }
    }

    /** The coupon numbers of the shown coupon cards. */
    private static List<String> couponIds(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each card's coupon number is read from its textView4.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.textView4)).getText().toString());
        }
        return out;
    }

    @Test
    public void couponsInThreeTabs() {
        CouponActivity coupons = launch(CouponActivity.class, null);
        ViewGroup list = (ViewGroup) coupons.findViewById(R.id.code_list);
        // The all tab shows four cards in this order, each with the building, code title, number
        // and expiry.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("35170294", "35170291", "35170292", "35170293"), couponIds(list));
        assertEquals("[华府花园 5000抵20000购房券, 券号：, 35170291, 有效期至：, 2015-09-15]", texts(list.getChildAt(1)).toString());

        // The button with id not_go_textBtn is labelled 已使用 and lists the used codes 291 and 293.
        coupons.findViewById(R.id.not_go_textBtn).performClick();
        assertEquals("已使用", ((TextView) coupons.findViewById(R.id.not_go_textBtn)).getText().toString());
        waitFor(() -> couponIds(list).equals(Arrays.asList("35170291", "35170293")));
        // used cards are greyed
        assertEquals(0xffb3b3b3, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());

        // The haved_go_textBtn button is labelled 未使用 and lists the unused codes 294 and 292.
        coupons.findViewById(R.id.haved_go_textBtn).performClick();
        assertEquals("未使用", ((TextView) coupons.findViewById(R.id.haved_go_textBtn)).getText().toString());
        waitFor(() -> couponIds(list).equals(Arrays.asList("35170294", "35170292")));
    }
}
