/*
 * Drives the house-search screen end to end: each test enters search from the main screen, acts on
 * its views and checks the building names in the list that a search starts. row and names read
 * list rows through the adapter, and listOf launches a started intent and waits until its first
 * page of names is shown. Searches in one test feed the history that a later openSearch in the
 * same test shows, so the steps within a test must keep their order.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.BuildingListActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.SearchHousesActivity;
import com.callaria.eBuyHouse.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Keyword search with suggestions, search by hot tag and by history. */
public class SearchTest extends AppTestCase {

    /** The row views a list's adapter builds, as the user sees them. */
    static View row(ListView list, int position) {
        // Unwrapping is needed when the list has headers or footers: the wrapper counts them in
        // its positions, while position 0 of the wrapped adapter is the first data row.
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // With no view to reuse, the adapter builds a fresh row on every call, so a click on it
        // reaches only listeners the adapter set on that view, never the ListView's item-click
        // listener.
        return adapter.getView(position, null, list);
    }

    /** The name shown in each row of the list (suggestions, history, buildings). */
    static List<String> names(ListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> out = new ArrayList<String>();
        // A list whose adapter is not set yet yields an empty list instead of failing, so waitFor
        // can poll this before any data arrives.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    /** The building list that the intent opens, once its first page has arrived. */
    static List<String> listOf(Intent intent) {
        BuildingListActivity list = launch(BuildingListActivity.class, intent);
        ListView view = (ListView) list.findViewById(R.id.buildinglist);
        // An empty result never satisfies this condition, so listOf only suits searches that are
        // expected to find at least one building.
        waitFor(() -> !names(view).isEmpty());
        return names(view);
    }

    /**
     * Enters search as a user does, by clicking the main screen's search bar, and launches the
     * intent that click started, so the search screen gets whatever extras the main screen puts in
     * it.
     */
    private static SearchHousesActivity openSearch() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.search_layout).performClick();
        return launch(SearchHousesActivity.class, nextStarted(main));
    }

    @Test
    public void keywordSuggestionsOpenTheListAndGoToHistory() {
        SearchHousesActivity search = openSearch();
        EditText text = (EditText) search.findViewById(R.id.search_text);
        ListView suggestions = (ListView) search.findViewById(R.id.search_result);
        text.setText("花园");
        // Suggestions arrive asynchronously, so the test waits for the list to be shown and to
        // hold all four rows before comparing them.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && names(suggestions).size() == 4);
        assertEquals(Arrays.asList("华府花园", "铁西花园", "金廊花园", "滨河花园"), names(suggestions));

        // Picking a suggestion both fills the text field and starts a list holding just that
        // building.
        row(suggestions, 0).performClick();
        assertEquals("华府花园", text.getText().toString());
        assertEquals(Arrays.asList("华府花园"), listOf(nextStarted(search)));

        text.setText("花园");
        // The search button with the same keyword lists every building that matched, in the same
        // order as the suggestions.
        search.findViewById(R.id.search).performClick();
        assertEquals(Arrays.asList("华府花园", "铁西花园", "金廊花园", "滨河花园"), listOf(nextStarted(search)));
        search.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, suggestions.getVisibility());

        // next time the keywords are in the history; an empty search lists the city's buildings
        search = openSearch();
        // The history keeps the searches in the order they ran: the picked suggestion first, then
        // the typed keyword.
        assertEquals(Arrays.asList("华府花园", "花园"), names((ListView) search.findViewById(R.id.search_history)));
        search.findViewById(R.id.search).performClick();
        List<String> all = listOf(nextStarted(search));
        assertEquals(10, all.size());
        assertEquals("华府花园", all.get(0));
    }

    @Test
    public void tagButtonAndHistoryRowSearch() {
        SearchHousesActivity search = openSearch();
        FlowLayout flow = (FlowLayout) search.findViewById(R.id.flow);
        // The hot tags load asynchronously; the test waits for all eight buttons before looking
        // for one.
        waitFor(() -> flow.getChildCount() == 8);
        View tag = null;
        // Scans every tag for the one reading 学区房; if none does, tag stays null and the click
        // below throws NullPointerException.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if ("学区房".equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                tag = flow.getChildAt(i);
            }
        }
        tag.performClick();
        assertEquals(Arrays.asList("华府花园", "金廊花园", "皇姑学府"), listOf(nextStarted(search)));

        ((EditText) search.findViewById(R.id.search_text)).setText("青年");
        // Searching the typed keyword is what puts 青年 into the history checked after reopening.
        search.findViewById(R.id.search).performClick();
        // The list is not checked here; the call only waits for the search to return results
        // before search is opened again.
        listOf(nextStarted(search));
        search = openSearch();
        ListView history = (ListView) search.findViewById(R.id.search_history);
        // Only 青年 is in the history, so the tag search above was not recorded there.
        assertEquals(Arrays.asList("青年"), names(history));
        // Clicking a history row runs that keyword's search again.
        row(history, 0).performClick();
        assertEquals(Arrays.asList("青年城"), listOf(nextStarted(search)));
    }
}
