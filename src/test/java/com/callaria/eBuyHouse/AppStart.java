/*
 * Launches the splash activity twice in a row and, after each launch, idles until the splash has
 * started another activity. It then builds that activity from the captured intent and lets the
 * sleeps and looper drains settle its loads. Finally it prints the run label, the screen's class
 * name and every visible text under its window. Nothing is asserted.
 */
package com.callaria.eBuyHouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.callaria.eBuyHouse.ui.AppSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: `mvn -B test -Dtest=AppStart` starts the app from its launcher against the server
 * stand-in, twice (first start, later start), and prints the visible texts of the screen reached.
 */
public class AppStart extends AppTestCase {
    @Test
    public void start() throws Exception {
        for (String run : new String[] {"first start", "later start"}) {
            Activity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            // Real time passes before polling begins. Each pass of the loop below idles the main
            // looper once, so it waits as long as needed, with no timeout of its own.
            Thread.sleep(1600);
            Intent next = null;
            while (next == null) {
                waitFor(() -> true);
                next = nextStarted(splash);
            }
            Activity screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            waitFor(() -> true);
            Thread.sleep(1000);
            waitFor(() -> true);
            System.out.println("== " + run + ": " + screen.getClass().getSimpleName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
