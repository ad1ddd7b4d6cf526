/*
 * Exercises the map search screen and the building's own map. The helpers pick marker views out of
 * a MapView's children by their Marker tag and read each marker's "house_id" extra. ids turns
 * those extras into a sorted string, so checks don't depend on marker order. choose and rows drive
 * an ExpandTabView: child 0 holds the tab buttons, and child 1 holds one dropdown panel per tab at
 * the same index, each with a ListView. Every test begins with Shenyang selected.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.callaria.eBuyHouse.ui.BuildingListActivity;
import com.callaria.eBuyHouse.ui.ChoiceHouseActivity;
import com.callaria.eBuyHouse.ui.HouseDetailsMapActivity;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.view.ExpandTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

/** Map search around the fix, and the building's map from its detail. */
public class MapTest extends AppTestCase {

    /**
     * Runs before each test, so both screens open with Shenyang as the selected city.
     */
    @Before
    public void city() {
        selectShenyang();
    }

    /** The marker views of the map (their tag is the Marker). */
    private static List<View> markers(MapView map) {
        // Only children tagged with a Marker are collected; any other view the MapView holds is
        // skipped.
        List<View> out = new ArrayList<View>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                out.add(map.getChildAt(i));
            }
        }
        return out;
    }

    private static String houseId(View marker) {
        // The id is read from the marker's extra-info bundle under "house_id", the same key the
        // detail intent carries.
        return ((Marker) marker.getTag()).getExtraInfo().getString("house_id");
    }

    private static String ids(MapView map) {
        // A TreeSet sorts lexically and drops duplicates, so the result is stable whatever order
        // the markers were added in. For example, ids 109 and 101 give "[101, 109]".
        TreeSet<String> ids = new TreeSet<String>();
        for (View marker : markers(map)) {
            ids.add(houseId(marker));
        }
        return ids.toString();
    }

    /** Opens dropdown tab and taps its row with the text. */
    private static void choose(ExpandTabView tabs, int tab, String text) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        // The panel at the same index as the tab button holds that tab's list. Rows are matched
        // with equals against the adapter item, so the text must equal the item exactly.
        ListView list = (ListView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(tab).findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (text.equals(rows.getItem(i))) {
                // The row view's own click is performed, rather than the ListView's item click, so
                // the listener the row installs decides what happens.
                rows.getView(i, null, list).performClick();
                return;
            }
        }
        // A missing row fails the test at once, instead of leaving the filter unchanged.
        throw new AssertionError("no row " + text);
    }

    private static String rows(ExpandTabView tabs, int tab) {
        ListView list = (ListView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(tab).findViewById(R.id.listView);
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(list.getAdapter().getItem(i));
        }
        // The list's toString gives the "[a, b, …]" form that the assertions compare against.
        return out.toString();
    }

    @Test
    public void mapSearchAroundTheFix() {
        // before the device's first fix, the map centres on the fallback point
        MapStatus fallback = ((MapView) launch(ChoiceHouseActivity.class, null).findViewById(R.id.map)).getMap().getMapStatus();
        // Without a stored fix, the map must centre on this fixed point; a tolerance of 1e-9 makes
        // the check effectively exact.
        assertEquals(41.80972, fallback.target.latitude, 1e-9);
        assertEquals(123.436241, fallback.target.longitude, 1e-9);

        // Once a fix in 沈阳市 is stored, a freshly launched screen centres on the fix itself at zoom
        // 13.
        LocationTest.locate(41.8031, 123.4402, "沈阳市");
        ChoiceHouseActivity screen = launch(ChoiceHouseActivity.class, null);
        MapView map = (MapView) screen.findViewById(R.id.map);
        MapStatus status = map.getMap().getMapStatus();
        assertEquals(41.8031, status.target.latitude, 1e-9);
        assertEquals(123.4402, status.target.longitude, 1e-9);
        assertEquals(13, status.zoom, 0);

        // every building of the city, and the three dropdowns from the server
        ExpandTabView tabs = (ExpandTabView) screen.findViewById(R.id.expandtab_view);
        TextView result = (TextView) screen.findViewById(R.id.result_view);
        // The markers and the three tab buttons both come from server responses, so the test waits
        // for 12 markers and 3 tabs before checking the texts.
        waitFor(() -> markers(map).size() == 12 && ((ViewGroup) tabs.getChildAt(0)).getChildCount() == 3);
        assertTrue(result.getText().toString().contains("12"));
        assertEquals("[位置选房, 户型选房, 价格选房]", texts(tabs).toString());
        // Each dropdown starts with its catch-all row (全部 or 不限), followed by the server's entries
        // in order.
        assertEquals("[全部, 和平区, 沈河区, 皇姑区, 铁西区, 浑南区, 大东区]", rows(tabs, 0));
        assertEquals("[不限, 一室, 二室, 三室, 四室, 五室及以上]", rows(tabs, 1));
        assertEquals("[不限, ~6000, 6000~8000, 8000~10000, 10000~15000, 15000~]", rows(tabs, 2));

        // Choosing the district narrows the markers to buildings 101 and 109. The tab's title then
        // shows the chosen row instead of 位置选房.
        choose(tabs, 0, "沈河区");
        waitFor(() -> ids(map).equals("[101, 109]"));
        assertTrue(result.getText().toString().contains("2"));
        assertEquals("沈河区", texts(tabs).get(0));

        // Only marker 101 is clicked. Its detail intent must carry both the id and the building
        // name.
        for (View marker : markers(map)) {
            if ("101".equals(houseId(marker))) {
                marker.performClick();
            }
        }
        Intent detail = nextStarted(screen);
        assertEquals(HousesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("house_id"));
        assertEquals("华府花园", detail.getStringExtra("house_name"));

        // no building of the street has five rooms
        choose(tabs, 1, "五室及以上");
        // An empty result is reported by a toast. The markers are cleared, the count text reads
        // 查看0个楼盘, and the go-list button is hidden.
        waitFor(() -> "暂无搜索结果".equals(lastToast()));
        assertEquals(0, markers(map).size());
        assertEquals("查看0个楼盘", result.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.go_list_btn).getVisibility());

        // The list button still opens the building list, carrying the street and room filters
        // chosen so far. The price tab was never used, so no minprice extra is set.
        screen.findViewById(R.id.list_btn_layout).performClick();
        Intent list = nextStarted(screen);
        assertEquals(BuildingListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("street"));
        assertEquals("5", list.getStringExtra("room_id"));
        assertNull(list.getStringExtra("minprice"));
    }

    @Test
    public void detailMapImageOpensTheBuildingsMap() {
        HousesDetailActivity detail = launch(HousesDetailActivity.class,
                new Intent().putExtra("house_id", "101"));
        // The detail loads from the server; its address text appearing shows the building has
        // arrived before the map area is tapped.
        waitFor(() -> shows(detail, "沈河区青年大街188号"));
        detail.findViewById(R.id.map_layout).performClick();
        Intent next = nextStarted(detail);
        assertEquals(HouseDetailsMapActivity.class.getName(), next.getComponent().getClassName());

        // Launched with the intent the detail started, this screen shows the building's name and
        // one marker, centred on the building's coordinates.
        HouseDetailsMapActivity screen = launch(HouseDetailsMapActivity.class, next);
        assertTrue(shows(screen, "华府花园"));
        MapView map = (MapView) screen.findViewById(R.id.map);
        assertEquals(1, markers(map).size());
        MapStatus status = map.getMap().getMapStatus();
        assertEquals(41.8031, status.target.latitude, 1e-9);
        assertEquals(123.4402, status.target.longitude, 1e-9);
    }
}
