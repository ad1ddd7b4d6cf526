/*
 * Covers the 我的 tab of the main screen: favourite and history counts and lists, clearing the cache
 * behind a confirmation dialog, and the version check. myTab logs the seeded user in before
 * building MainActivity, then pages to index 3. detail opens a building detail with the extras a
 * list row would pass, and each opened detail adds to the browse history. The tab refreshes its
 * counts on resume, so the tests pause and resume the controller after changing favourites or
 * history.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.entity.response.mainpage.SearchKeyWordItem;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.MyBrowserActivity;
import com.callaria.eBuyHouse.ui.MyCollectionActivity;
import com.callaria.eBuyHouse.ui.SettingActivity;
import com.callaria.eBuyHouse.ui.VersionInformationActivity;
import com.sollatec.net.volleywrapper.L2ImageCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favourites and history, clearing the cache, the version check. */
public class MineTest extends AppTestCase {

    /** The seeded user, as the app keeps them after a password login; then the app with its 我的 tab. */
    private static ActivityController<MainActivity> myTab() {
        // The login is stored before the activity is built, so the tab is created for a logged-in
        // user.
        logIn("13800000001", "123456", "1");
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(3);
        return main;
    }

    /** Opens the building's detail with the extras a list row passes. */
    private static HousesDetailActivity detail(String id) throws Exception {
        // The building's name comes from the server store's record. The string "null" and 0 fill
        // the remaining row extras.
        return DetailTest.openDetail(DetailTest.rowExtras(id, server.store().building(id).getString("name"), "null", 0));
    }

    /** The names on the list's rows, in order. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter rows = list.getAdapter();
        // A null adapter yields an empty list, so waitFor can call this before the list has been
        // filled.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Each row is built fresh with a null convertView, and its name text is read.
            out.add(((TextView) rows.getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    @Test
    public void favouritesAndHistory() throws Exception {
        ActivityController<MainActivity> controller = myTab();
        for (String id : new String[] {"101", "102"}) {
            // A favourite counts only once the server store holds it and the success toast has
            // appeared; 101 and 102 are added this way.
            detail(id).findViewById(R.id.collection).performClick();
            waitFor(() -> server.store().favourites("1").contains(id) && "收藏成功".equals(lastToast()));
        }
        // Building 103 is only opened, so it adds to the history but not to the favourites.
        detail("103");
        controller.pause().resume();
        MainActivity main = controller.get();
        // After resume, history counts all three opened details and favourites count the two
        // collected ones.
        waitFor(() -> "3".equals(DetailTest.text(main, R.id.history_num)) && "2".equals(DetailTest.text(main, R.id.collection_num)));

        main.findViewById(R.id.collection_layout).performClick();
        MyCollectionActivity favourites = launch(MyCollectionActivity.class, nextStarted(main));
        ListView favouriteList = (ListView) favourites.findViewById(R.id.listview);
        // Favourites list the most recently collected first: 102 (青年城) before 101 (华府花园).
        waitFor(() -> names(favouriteList).equals(Arrays.asList("青年城", "华府花园")));

        main.findViewById(R.id.history_layout).performClick();
        MyBrowserActivity history = launch(MyBrowserActivity.class, nextStarted(main));
        ListView historyList = (ListView) history.findViewById(R.id.listview);
        // History also lists newest first: 103, 102, then 101.
        assertEquals(Arrays.asList("中街新天地", "青年城", "华府花园"), names(historyList));
        // Tapping the first row's building area starts a detail for that row's building.
        historyList.getAdapter().getView(0, null, historyList).findViewById(R.id.houses_layout).performClick();
        HousesDetailActivity opened = DetailTest.openDetail(nextStarted(history));
        assertEquals("中街新天地", DetailTest.text(opened, R.id.houses_name));
        // a long press removes the row from the history
        historyList.getAdapter().getView(2, null, historyList).findViewById(R.id.houses_layout).performLongClick();
        // A long press on row 2 (华府花园, the oldest) removes it from the shown list and from the
        // stored history, leaving 2.
        assertEquals(Arrays.asList("中街新天地", "青年城"), names(historyList));
        assertEquals(2, ManagerApplication.getInstance().getBrowserSize());
        // 太原街商铺 (no 住宅 price, so no status) in a row recycled from 青年城 (falling): no arrow
        detail("108");
        // After 108 is opened, a new history screen lists it first, ahead of the two remaining
        // entries.
        ListView later = (ListView) launch(MyBrowserActivity.class, null).findViewById(R.id.listview);
        assertEquals(Arrays.asList("太原街商铺", "中街新天地", "青年城"), names(later));
        ListAdapter rows = later.getAdapter();
        // Row 0 (太原街商铺) is built into the recycled view of row 2 (青年城). A null background shows
        // that the adapter clears the recycled arrow rather than leaving it behind.
        assertNull(rows.getView(0, rows.getView(2, null, later), later).findViewById(R.id.rose).getBackground());
    }

    @Test
    public void clearTheCacheAsksFirst() throws Exception {
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        // Opening 101 gives the history one entry, which the clear must later remove.
        detail("101");
        controller.pause().resume();
        waitFor(() -> "1".equals(DetailTest.text(main, R.id.history_num)));
        // A saved keyword and a cached bitmap are set up, so the clear can be checked across
        // keywords, history, local cache and image cache.
        SearchKeyWordItem keyword = new SearchKeyWordItem();
        keyword.setId("华府");
        keyword.setName("华府");
        ManagerApplication.getInstance().saveSearchKeyWord(keyword);
        L2ImageCache images = L2ImageCache.createDefaultInstance(main);
        images.putBitmap("#W200#H200http://img.example/a.png", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));

        main.findViewById(R.id.setting_layout).performClick();
        SettingActivity setting = launch(SettingActivity.class, nextStarted(main));
        setting.findViewById(R.id.clear_layout).performClick();
        // Tapping clear only asks first; nothing is removed until a dialog button is pressed.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dismissal and anything posted by the button before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // After cancelling, everything survives, including the "main/city" local cache entry the
        // main screen had stored.
        assertNotNull(ManagerApplication.getInstance().getLastLocalCache("main/city"));
        assertEquals(1, ManagerApplication.getInstance().getBrowserSize());
        assertEquals(1, ManagerApplication.getInstance().getSearchKeyWordList().size());

        setting.findViewById(R.id.clear_layout).performClick();
        // Confirming empties history and keywords, drops the "main/city" entry and evicts the
        // bitmap under the same key.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ManagerApplication.getInstance().getBrowserSize());
        assertTrue(ManagerApplication.getInstance().getSearchKeyWordList().isEmpty());
        assertNull(ManagerApplication.getInstance().getLastLocalCache("main/city"));
        assertNull(images.getBitmap("#W200#H200http://img.example/a.png"));
        // back on the 我的 tab
        controller.pause().resume();
        // On returning to the tab, resume re-reads the history count, which is now 0.
        waitFor(() -> "0".equals(DetailTest.text(main, R.id.history_num)));
    }

    @Test
    public void versionCheck() throws Exception {
        // The seeded server reports version 2.0.0, so checking shows the new-version dialog with
        // that name in its title.
        VersionInformationActivity version = launch(VersionInformationActivity.class, null);
        version.findViewById(R.id.textView2).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 2.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // the server lists the app's own version (manifest versionCode 1)
        JSONObject newest = server.store().seed().getJSONObject("version");
        // A version code equal to the manifest's 1 counts as up to date, and only a toast appears.
        newest.put("version_code", 1);
        try {
            version.findViewById(R.id.textView2).performClick();
            waitFor(() -> "已是最新版本".equals(lastToast()));
        } finally {
            // The seed is restored in finally, so later tests see version code 2 even if the wait
            // fails.
            newest.put("version_code", 2);
        }
    }
}
