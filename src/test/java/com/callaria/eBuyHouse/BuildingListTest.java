/*
 * Tests the building list screen against the server's data: the three sort buttons, the dropdown
 * filter tabs inside ExpandTabView, an empty result, and re-searching by name from the title
 * field. Each check changes the UI by a click and then waits on the main looper until the list's
 * names match the order or filter expected. The names are read through SearchTest.names and
 * SearchTest.row.
 */
package com.callaria.eBuyHouse;

import static com.callaria.eBuyHouse.SearchTest.names;
import static com.callaria.eBuyHouse.SearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.BuildingListActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.SearchHousesActivity;
import com.callaria.eBuyHouse.ui.view.ExpandTabView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Sorting the building list, its dropdown filters, refining by name. */
public class BuildingListTest extends AppTestCase {

    private static BuildingListActivity open(Intent intent) {
        // MainActivity is launched only for its side effect of storing the selected city at start;
        // the activity itself is discarded.
        launch(MainActivity.class, null);
        return launch(BuildingListActivity.class, intent);
    }

    private static Intent byName(String name) {
        // The list reads this extra as its search name. open(null) instead gives the unfiltered
        // list.
        return new Intent().putExtra("searchhouses_name", name);
    }

    /** Clicks the button and waits until the reloaded list starts with the given building. */
    private static List<String> reload(BuildingListActivity list, int button, String first) {
        ListView view = (ListView) list.findViewById(R.id.buildinglist);
        list.findViewById(button).performClick();
        // Waiting for a specific first name, rather than any change, tells the reloaded order
        // apart from the one shown before the click.
        waitFor(() -> !names(view).isEmpty() && names(view).get(0).equals(first));
        return names(view);
    }

    @Test
    public void sortButtonsReorderTheList() {
        BuildingListActivity list = open(null);
        ListView view = (ListView) list.findViewById(R.id.buildinglist);
        // The unfiltered first page holds ten rows.
        waitFor(() -> names(view).size() == 10);
        assertEquals("华府花园", names(view).get(0));

        // textBtn2 toggles: the first click sorts cheapest first and relabels the button, and the
        // second click reverses the order. textBtn3 toggles between two change orders the same
        // way, and textBtn1 restores the default order.
        List<String> cheapest = reload(list, R.id.textBtn2, "皇姑学府");
        assertEquals("最便宜", ((Button) list.findViewById(R.id.textBtn2)).getText().toString());
        // The wait only fixes position 0, so both ends of the cheapest order are checked as well,
        // at positions 8 and 9.
        assertEquals("金廊花园", cheapest.get(8));
        assertEquals("中街新天地", cheapest.get(9));
        reload(list, R.id.textBtn2, "太原街商铺");
        assertEquals("最贵的", ((Button) list.findViewById(R.id.textBtn2)).getText().toString());
        reload(list, R.id.textBtn3, "皇姑学府");
        assertEquals("涨幅", ((Button) list.findViewById(R.id.textBtn3)).getText().toString());
        reload(list, R.id.textBtn3, "东湖别墅");
        assertEquals("降幅", ((Button) list.findViewById(R.id.textBtn3)).getText().toString());
        reload(list, R.id.textBtn1, "华府花园");

        BuildingListActivity none = open(byName("没有这个楼盘"));
        waitFor(() -> "没有找到楼盘".equals(lastToast()));
        none.onLoadMore(); // pulled up on the empty list: asks again, no crash
        // The adapter must still be null after the retry, so nothing was ever bound for the empty
        // result.
        waitFor(() -> ((ListView) none.findViewById(R.id.buildinglist)).getAdapter() == null);
    }

    /** Picks the row with the given text in dropdown tab i and waits until the list shows want. */
    private static void pick(BuildingListActivity list, int tab, String text, List<String> want) {
        ExpandTabView tabs = (ExpandTabView) list.findViewById(R.id.expandtab_view);
        // Child 0 of the ExpandTabView holds the tab toggles and child 1 holds the panels, both
        // indexed by the same tab number.
        ViewGroup toggles = (ViewGroup) tabs.getChildAt(0);
        toggles.getChildAt(tab).performClick();
        View panel = ((ViewGroup) tabs.getChildAt(1)).getChildAt(tab);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ListView rows = (ListView) panel.findViewById(R.id.listView);
        // Every row is built through SearchTest.row, and each row whose text equals the wanted
        // text is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = row(rows, i);
            if (((TextView) row).getText().toString().equals(text)) {
                row.performClick();
            }
        }
        // Choosing a row must close its panel and copy the row's text onto the tab toggle before
        // the list is compared.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(text, ((TextView) toggles.getChildAt(tab)).getText().toString());
        ListView view = (ListView) list.findViewById(R.id.buildinglist);
        waitFor(() -> names(view).equals(want));
    }

    @Test
    public void dropdownFiltersFromTheHomeTab() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.foud_house_btn).performClick();
        // The home tab's button starts the list, and the captured intent is replayed. In this
        // entry path the head tab is hidden and the three dropdown tabs are shown instead.
        BuildingListActivity list = launch(BuildingListActivity.class, nextStarted(main));
        ExpandTabView tabs = (ExpandTabView) list.findViewById(R.id.expandtab_view);
        assertEquals(View.GONE, list.findViewById(R.id.headtab).getVisibility());
        waitFor(() -> texts(tabs).equals(Arrays.asList("位置选房", "户型选房", "价格选房")));

        // Filters combine. The district leaves two buildings and the room count narrows that to
        // one. Resetting the district to all keeps the room filter and gives four. The price range
        // then cuts that to two, and clearing the price returns the four.
        pick(list, 0, "沈河区", Arrays.asList("华府花园", "金廊花园"));
        pick(list, 1, "一室", Arrays.asList("华府花园"));
        pick(list, 0, "全部", Arrays.asList("华府花园", "青年城", "北陵雅苑", "皇姑学府"));
        pick(list, 2, "8000~10000", Arrays.asList("华府花园", "青年城"));
        pick(list, 2, "不限", Arrays.asList("华府花园", "青年城", "北陵雅苑", "皇姑学府"));
    }

    @Test
    public void imeActionOnTheTitleReloadsByName() {
        BuildingListActivity list = open(byName("花园"));
        ListView view = (ListView) list.findViewById(R.id.buildinglist);
        // The name extra alone yields four matching buildings.
        waitFor(() -> names(view).size() == 4);
        EditText name = (EditText) list.findViewById(R.id.houses_name);
        assertEquals("花园", name.getText().toString());
        // the user types in the focused field (Robolectric keeps an activity's focus itself)
        name.requestFocus();
        shadowOf(list).setCurrentFocus(name);
        name.setText("青年");
        // The search IME action reloads the list by the typed text, which here leaves a single
        // building.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(view).equals(Arrays.asList("青年城")));

        // Clicking the title field instead starts the search screen and finishes this list.
        name.performClick();
        assertEquals(SearchHousesActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
