/*
 * Shared base for the Robolectric tests. A class-level hook starts the in-process server on a port
 * the system picks and points the JVM's HTTP proxy properties at it; another hook stops the server
 * after the class. Tests preload app state through the city and login helpers and build screens
 * with launch. They then use waitFor to pump the main looper until server answers have been
 * applied, and read outcomes through nextStarted, lastToast, texts and shows.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.ui.ManagerApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Base of the app's tests: the server stand-in runs in-process on a free port, and the JVM proxy
 * setting sends every HTTP request of the app to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so the class hooks and every test of the class share one instance; tests reach its
     * store and port through it.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through port().
        server = StandInServer.start(0);
        // These proxy properties are global JVM state. A test that changes http.proxyPort must set
        // it back to server.port(), or later requests in the class miss the server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The city that MainActivity stores at each start. */
    public static void selectShenyang() {
        CityItem city = new CityItem();
        city.setId("1");
        city.setName("沈阳");
        ManagerApplication.getInstance().setLastSelectCity(city);
    }

    /** What the app keeps after a password login. */
    public static void logIn(String phone, String password, String id) {
        MyPreferences.setLoginPhone(phone);
        MyPreferences.setLoginPassword(password);
        MyPreferences.setLoginId(id);
    }

    /** Runs the main looper until the condition holds (answers from the server come on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The fifteen-second deadline is measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass runs everything already queued on the main looper, so callbacks posted
            // from background work get delivered. With a condition of () -> true, this just drains
            // the queue once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met on the last pass
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // This overwrites any component already in the intent, so an intent captured with
        // nextStarted can be replayed for the given type.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        // Each call takes the next intent from the shadow's queue of started activities, so a
        // second call returns a later one, or null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews (buttons included) under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts in hidden panels are
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped. Order is depth-first, with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        // Texts are joined with newlines, so a match spans two views only if the searched text
        // itself contains a newline.
        return String.join("\n", texts(activity.getWindow().getDecorView())).contains(text);
    }
}
