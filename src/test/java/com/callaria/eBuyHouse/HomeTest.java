/*
 * Covers the main screen's home list, its banners and the city picker. The row helpers build every
 * row through the list's wrapped adapter instead of reading on-screen children, so the XListView's
 * header and footer are left out and all rows are checked, not only the visible ones. Expected
 * names come from the server store for each city id: "1" for the default city and "2" for 大连. The
 * first test also checks that a pulled refresh is cached and shown on the next start.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.CityListActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.SettingAboutWebActivity;
import com.callaria.eBuyHouse.ui.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The home list, its banners and the city choice. */
public class HomeTest extends AppTestCase {

    /** The home list's rows, built by its adapter as the list shows them. */
    private static List<View> rows(ListView list) {
        // Stays empty until the list has an adapter, which lets waitFor poll it before the first
        // load.
        List<View> out = new ArrayList<View>();
        if (list.getAdapter() != null) {
            ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // A null convertView makes the adapter build each row from scratch.
                out.add(rows.getView(i, null, list));
            }
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> names(List<View> rows) {
        List<String> out = new ArrayList<String>();
        for (View row : rows) {
            out.add(text(row, R.id.name));
        }
        return out;
    }

    private List<String> serverNames(String cityid, int count) {
        List<String> out = new ArrayList<String>();
        // Takes the store's first count buildings for the city; subList throws if the store holds
        // fewer.
        for (JSONObject b : server.store().buildings(cityid).subList(0, count)) {
            out.add(b.optString("name"));
        }
        return out;
    }

    private static XListView homeList(MainActivity main) {
        XListView list = (XListView) main.findViewById(R.id.list_view);
        // The first page holds 10 rows; the store has 12 for city 1, and the last two come with
        // load more.
        waitFor(() -> rows(list).size() == 10);
        return list;
    }

    /** A finger drawn down the list from its top. */
    private static void pullDown(View list) {
        // All events share one down time. The moves come 20 ms apart and run from y=100 to y=600,
        // and the finger lifts at t+200 where the last move ended, which makes a 500-pixel drag
        // down at a fixed x.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 110, 200, 300, 450, 600};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    @Test
    public void homeListPagesRefreshesAndStartsFromCache() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        XListView list = homeList(main);
        assertEquals(serverNames("1", 10), names(rows(list)));
        View first = rows(list).get(0);
        assertEquals("华府花园", text(first, R.id.name));
        assertEquals("￥9800/㎡", text(first, R.id.price));
        assertEquals("地铁沿线 学区房 精装修",
                text(first, R.id.tag1) + " " + text(first, R.id.tag2) + " " + text(first, R.id.tag3));
        for (int id : new int[] {R.id.quan, R.id.tuan, R.id.li, R.id.rose}) {
            assertEquals(View.VISIBLE, first.findViewById(id).getVisibility());
        }
        // A rising price shows the up arrow drawable.
        assertEquals(R.drawable.up, shadowOf(first.findViewById(R.id.rose).getBackground()).getCreatedFromResId());
        View shops = rows(list).get(7); // 太原街商铺: no services, price falling
        for (int id : new int[] {R.id.quan, R.id.tuan, R.id.li}) {
            assertEquals(View.GONE, shops.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.down, shadowOf(shops.findViewById(R.id.rose).getBackground()).getCreatedFromResId());
        // 太原街商铺 in a row recycled from 金廊花园 (two tags, steady price): its one tag and its arrow
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Passing row 8's built view as the convertView for position 7 is how the adapter's reuse
        // path is reached.
        View recycled = adapter.getView(7, adapter.getView(8, null, list), list);
        assertEquals("地铁沿线", text(recycled, R.id.tag1) + text(recycled, R.id.tag2) + text(recycled, R.id.tag3));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.rose).getVisibility());

        // load more: a tap on the footer appends the last two
        ListAdapter all = list.getAdapter();
        // The last item of the full adapter is the footer, and its click asks for the next page.
        all.getView(all.getCount() - 1, null, list).performClick();
        waitFor(() -> rows(list).size() == 12);
        assertEquals(serverNames("1", 12), names(rows(list)));

        // pull to refresh: the first page again, fresh from the server
        JSONObject building = server.store().building("101");
        JSONArray types = building.getJSONArray("buildingtype");
        // Emptying building 101's buildingtype makes its price read 暂无报价, which proves the
        // refreshed page came from the server. The finally block restores it even if the wait
        // fails, so later steps and tests see the original data.
        building.put("buildingtype", new JSONArray());
        try {
            pullDown(list);
            waitFor(() -> rows(list).size() == 10 && text(rows(list).get(0), R.id.price).equals("暂无报价"));
        } finally {
            building.put("buildingtype", types);
        }

        // the next start shows the cached first page (the server has the price again)
        MainActivity again = launch(MainActivity.class, null);
        XListView cached = homeList(again);
        // Seeing 暂无报价 here proves this start did not fetch the first page again.
        assertEquals("暂无报价", text(rows(cached).get(0), R.id.price));
        // and load more goes on from the cached page
        ListAdapter more = cached.getAdapter();
        more.getView(more.getCount() - 1, null, cached).performClick();
        waitFor(() -> rows(cached).size() == 12);
        // Only the appended rows 11 and 12 are compared, because the cached first ten differ from
        // the store's.
        assertEquals(serverNames("1", 12).subList(10, 12), names(rows(cached)).subList(10, 12));
    }

    @Test
    public void bannerOpensItsPage() {
        MainActivity main = launch(MainActivity.class, null);
        TextView left = (TextView) main.findViewById(R.id.banner_left_title);
        // The banner titles load asynchronously, so the wait comes before either title is read.
        waitFor(() -> left.getText().toString().equals("华府花园团购会"));
        assertEquals("沈阳秋季房展会", ((TextView) main.findViewById(R.id.banner_right_title)).getText().toString());
        main.findViewById(R.id.banner1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(SettingAboutWebActivity.class.getName(), intent.getComponent().getClassName());

        SettingAboutWebActivity page = launch(SettingAboutWebActivity.class, intent);
        assertEquals("华府花园团购会", ((TextView) page.findViewById(R.id.main_text)).getText().toString());
        // Banner pages show the title's right button, which tool pages hide, and the URL points at
        // activity page 101.
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_right_click).getVisibility());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.server.example/activity/101.html?clientid=null&language="));
        assertTrue(url, url.endsWith("&scope=default"));
    }

    @Test
    public void changingCityReloadsTheList() {
        MainActivity main = launch(MainActivity.class, null);
        homeList(main);
        main.findViewById(R.id.city_btn).performClick();
        // The city button starts the picker for a result, and the test later hands that result
        // back to the main screen itself.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CityListActivity cities = launch(CityListActivity.class, started.intent);
        ListView list = (ListView) cities.findViewById(R.id.listview);
        // The rows are the located-city header and its pending state, then a letter heading before
        // each city.
        waitFor(() -> texts(list).toString().equals("[定位城市, 定位中., A, 鞍山, D, 大连, S, 沈阳]"));

        // the located-city header without a fix
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("未定位", lastToast());
        assertFalse(cities.isFinishing());

        // The loop starts at child 1 to skip the header. The adapter position is the first visible
        // position plus the child index, and the item click needs that position.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.cityName).equals("大连")) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        assertTrue(cities.isFinishing());
        // Choosing a city finishes the picker with result code 10001 and stores the city as the
        // last selected one.
        assertEquals(10001, shadowOf(cities).getResultCode());
        assertEquals("大连", ManagerApplication.getInstance().getLastSelectCity().getName());

        // The picker's result code is handed to the main screen, which then reloads the list with
        // city 2's buildings and 大连's banner.
        shadowOf(main).receiveResult(started.intent, shadowOf(cities).getResultCode(), null);
        XListView home = (XListView) main.findViewById(R.id.list_view);
        waitFor(() -> names(rows(home)).equals(serverNames("2", 10)));
        assertEquals("大连", ((TextView) main.findViewById(R.id.city)).getText().toString());
        TextView banner = (TextView) main.findViewById(R.id.banner_left_title);
        waitFor(() -> banner.getText().toString().equals("星海花园海景节"));

        // the next start stores 沈阳 again: its own cached page and banners, not 大连's
        MainActivity again = launch(MainActivity.class, null);
        assertEquals(serverNames("1", 10), names(rows(homeList(again))));
        assertEquals("华府花园团购会", ((TextView) again.findViewById(R.id.banner_left_title)).getText().toString());
    }
}
