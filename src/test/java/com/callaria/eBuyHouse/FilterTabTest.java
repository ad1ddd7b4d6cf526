/*
 * Exercises the 找房 page of the main pager. Its chip groups narrow a building count shown on the
 * result label, and the confirm button takes clicks only while that count is above zero.
 * Confirming, or using the search box, starts the list screen with the chosen filters or matches.
 * Each test calls filterTab first, because it launches the main screen and fills the main field
 * that the later nextStarted calls read.
 */
package com.callaria.eBuyHouse;

import static com.callaria.eBuyHouse.SearchTest.listOf;
import static com.callaria.eBuyHouse.SearchTest.names;
import static com.callaria.eBuyHouse.SearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.MainActivity;

import java.util.Arrays;

import org.junit.Test;

/** The 找房 tab's chips with the live count, and its search box. */
public class FilterTabTest extends AppTestCase {

    /**
     * Set by filterTab, and the tests read the started intents from it, so filterTab must run
     * before them.
     */
    private MainActivity main;

    /** The 找房 tab's page inside the main pager. */
    private View filterTab() {
        main = launch(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // ViewPager child order need not follow page order, so the page is picked as the child
        // that holds the conmit_btn view.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.conmit_btn) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no 找房 page");
    }

    /**
     * Clicks the chip in the given group whose text matches exactly; a missing chip fails the test
     * instead of passing silently.
     */
    private static void toggle(View tab, int flow, String chip) {
        ViewGroup chips = (ViewGroup) tab.findViewById(flow);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(chip)) {
                chips.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + chip);
    }

    private static void waitForCount(View tab, int count) {
        TextView result = (TextView) tab.findViewById(R.id.result_view);
        // The label reads 查看N个楼盘, for example 查看12个楼盘 before any filter is chosen.
        waitFor(() -> result.getText().toString().equals("查看" + count + "个楼盘"));
    }

    @Test
    public void chipsShowTheCountAndOpenTheList() {
        View tab = filterTab();
        // The chip groups fill in asynchronously, so the test waits for all four to reach their
        // sizes before it reads the count.
        waitFor(() -> ((ViewGroup) tab.findViewById(R.id.price_flow)).getChildCount() == 5
                && ((ViewGroup) tab.findViewById(R.id.position_flow)).getChildCount() == 6
                && ((ViewGroup) tab.findViewById(R.id.area_flow)).getChildCount() == 5
                && ((ViewGroup) tab.findViewById(R.id.feature_flow)).getChildCount() == 8);
        waitForCount(tab, 12);

        // Each step narrows the count: houses_layout alone gives 9, then 学区房 3, 沈河区 2, 150㎡以上 1
        // and 6000元以下 0.
        tab.findViewById(R.id.houses_layout).performClick();
        waitForCount(tab, 9);
        toggle(tab, R.id.feature_flow, "学区房");
        waitForCount(tab, 3);
        toggle(tab, R.id.position_flow, "沈河区");
        waitForCount(tab, 2);
        toggle(tab, R.id.area_flow, "150㎡以上");
        waitForCount(tab, 1);
        toggle(tab, R.id.price_flow, "6000元以下");
        waitForCount(tab, 0);
        // At zero matches the confirm button stops taking clicks; choosing the other price chip
        // brings the count back to 1 and the button back with it.
        View confirm = tab.findViewById(R.id.conmit_btn);
        assertFalse(confirm.isClickable());
        toggle(tab, R.id.price_flow, "10000元~15000元");
        waitForCount(tab, 1);
        assertTrue(confirm.isClickable());

        // The filters reach the list screen as extras: minprice is 10000, the lower bound of the
        // chosen price chip, and the list holds the one remaining building.
        confirm.performClick();
        Intent intent = nextStarted(main);
        assertEquals("41", intent.getStringExtra("publicity"));
        assertEquals("12", intent.getStringExtra("street"));
        assertEquals("10000", intent.getStringExtra("minprice"));
        assertEquals(Arrays.asList("金廊花园"), listOf(intent));
    }

    @Test
    public void searchBoxSuggestsAndOpensTheList() {
        View tab = filterTab();
        EditText text = (EditText) tab.findViewById(R.id.search);
        ListView suggestions = (ListView) tab.findViewById(R.id.search_result);
        // Typing shows the suggestion list; row 1 is the second match, 浑南新城, and opening it passes
        // only that building.
        text.setText("新");
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE
                && names(suggestions).equals(Arrays.asList("中街新天地", "浑南新城")));
        row(suggestions, 1).performClick();
        assertEquals(Arrays.asList("浑南新城"), listOf(nextStarted(main)));

        text.setText("花园");
        // The search button passes every match for the text, here four buildings.
        tab.findViewById(R.id.search_btn).performClick();
        assertEquals(Arrays.asList("华府花园", "铁西花园", "金廊花园", "滨河花园"), listOf(nextStarted(main)));
        // Clearing the text hides the suggestions again.
        text.setText("");
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
