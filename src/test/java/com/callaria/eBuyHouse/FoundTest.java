/*
 * Checks the 发现 tab's finance tools, each of which opens the shared web page activity with its own
 * title and tool page, and checks that page's offline path. The offline test changes the
 * connectivity state through the Robolectric shadow of ConnectivityManager. The order of launch,
 * state change and dialog click decides which dialog answer is being tested.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.SettingAboutWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The finance tools of the 发现 tab. */
public class FoundTest extends AppTestCase {

    /**
     * Row ids in the same order as the titles and pages arrays in eachToolOpensItsPage; the three
     * must stay aligned by index.
     */
    private static final int[] ROWS = {R.id.loan, R.id.purchase_ability, R.id.tax, R.id.interest_rate, R.id.repayment, R.id.accumulation};

    /** The 发现 tab's view in a started main screen. */
    static View foundTab(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Selects page 2 first, then returns the view of the fragment the adapter gives for that
        // position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    @Test
    public void eachToolOpensItsPage() {
        MainActivity main = launch(MainActivity.class, null);
        View found = foundTab(main);
        String[] titles = {"贷款计算器", "购房能力评估", "税费计算器", "利率查询", "提前还款计算器", "公积金贷款"};
        // The loan calculator and the purchase ability check both load the dk page.
        String[] pages = {"dk", "dk", "sf", "lilv", "hk", "gjj"};
        for (int i = 0; i < ROWS.length; i++) {
            found.findViewById(ROWS[i]).performClick();
            // Each click starts the web activity, and launching it with that intent lets the test
            // read its title and loaded URL.
            SettingAboutWebActivity web = launch(SettingAboutWebActivity.class, nextStarted(main));
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.main_text)).getText().toString());
            String page = "www.house-tools.example/weixin/" + pages[i] + ".html";
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            // The loaded URL is the tool page followed by a query that begins with
            // clientid=null&language= and ends with &scope=default.
            assertTrue(url, url.startsWith("http://" + page + "?clientid=null&language="));
            assertTrue(url, url.endsWith("&scope=default"));
            // The server store must know the page, keyed by host and path without the scheme.
            assertTrue(server.store().pageTitle(page) != null);
            // Tool pages hide the title's right button, unlike the banner page in HomeTest.
            assertEquals(View.GONE, web.findViewById(R.id.title_right_click).getVisibility());
        }
    }

    @Test
    public void offlineAsksToReconnect() {
        MainActivity main = launch(MainActivity.class, null);
        View found = foundTab(main);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set to disconnected before the click, so the web page opens offline and
        // shows its reconnect dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        found.findViewById(R.id.tax).performClick();
        SettingAboutWebActivity web = launch(SettingAboutWebActivity.class, nextStarted(main));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接异常，是否重新连接？", shadowOf(alert).getTitle().toString());
        // still offline: 是 asks again; 否 closes the page
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> web.isFinishing());

        // with the network back, 是 opens the page again
        SettingAboutWebActivity again = launch(SettingAboutWebActivity.class, web.getIntent());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reconnecting finishes this page and starts a new one, which must load the tax tool page
        // sf.html.
        waitFor(again::isFinishing);
        SettingAboutWebActivity page = launch(SettingAboutWebActivity.class, nextStarted(again));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.house-tools.example/weixin/sf.html?"));
    }
}
