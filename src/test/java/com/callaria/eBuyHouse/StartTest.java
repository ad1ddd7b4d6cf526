/*
 * Checks the app's entry path and main screen: the splash routes first to the guide and on a later
 * launch to the main screen, the guide's buttons lead to main or login, main shows four tabs and a
 * default city, and two back presses exit. routeFromSplash launches a new splash each call and
 * returns the intent it started. The exit check swaps in a SecurityManager for the duration of one
 * call and restores the previous one afterwards.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.AppSplashActivity;
import com.callaria.eBuyHouse.ui.LaunchActivity;
import com.callaria.eBuyHouse.ui.LoginActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.view.tabPage.TabPageIndicator;

import java.security.Permission;

import org.junit.Test;

/** Launch and route, the four tabs, leaving. */
public class StartTest extends AppTestCase {

    private Intent routeFromSplash() throws Exception {
        AppSplashActivity splash = launch(AppSplashActivity.class, null);
        Thread.sleep(1600);
        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(splash)) != null);
        // Routing must also finish the splash, so it is not left behind the next screen.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void splashOpensTheGuideFirstThenMain() throws Exception {
        // These two calls must stay in this order: the first launch goes to the guide and the
        // second, in the same test, to the main screen, so something the first launch leaves
        // behind changes the second route.
        assertEquals(LaunchActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // Each button gets a freshly launched guide, so the intent read back is the one that
        // button started.
        LaunchActivity guide = launch(LaunchActivity.class, null);
        guide.findViewById(R.id.btn_get_started).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        guide = launch(LaunchActivity.class, null);
        guide.findViewById(R.id.btn_log_in).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void mainShowsFourTabsAndStoresTheCity() {
        MainActivity main = launch(MainActivity.class, null);
        TabPageIndicator indicator = (TabPageIndicator) main.findViewById(R.id.indicator);
        assertEquals("[首页, 找房, 发现, 我的]", texts(indicator).toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Tabs are found by their text among the indicator's touchable views, so the click does
        // not depend on how the indicator lays out its children.
        for (View tab : indicator.getTouchables()) {
            if (tab instanceof TextView && "发现".equals(((TextView) tab).getText().toString())) {
                tab.performClick();
            }
        }
        // 发现 is the third tab, so the pager shows page index 2 after the click.
        assertEquals(2, pager.getCurrentItem());
        // Right after launch the last selected city is already 沈阳; the test then waits for the
        // city list to load with more than one city.
        assertEquals("沈阳", ManagerApplication.getInstance().getLastSelectCity().getName());
        waitFor(() -> ManagerApplication.getInstance().getCityList() != null
                && ManagerApplication.getInstance().getCityList().size() > 1);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = launch(MainActivity.class, null);
        // The first back press does not leave; it only shows the confirmation toast.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        SecurityManager before = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException carrying the status, so
        // the test survives the exit and can check that the status was 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // AssertionError is not a SecurityException, so it escapes the catch and fails the
            // test when the second press does not exit.
            throw new AssertionError("did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager keeps the exit block from reaching later tests.
            System.setSecurityManager(before);
        }
    }
}
