/*
 * Shows the splash layout and, 1.5 seconds later, opens either the welcome screen or the main
 * screen, then finishes itself. The "start_jinjin" flag in default preferences reads true when
 * absent and is set to false at once, so only the first launch goes to the welcome screen. A Timer
 * task posts message 10001 (welcome) or 10000 (main) to a Handler created on the main thread, and
 * the Handler starts the matching activity.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class AppSplashActivity extends BaseActivity {
    ManagerApplication app;
    private SharedPreferences mPreference;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Constants.activity = this;
        app = (ManagerApplication) getApplication();

        // 首次启动进入欢迎页，否则进入主页
        initNext();

        // The timer tasks read this field only when they run, after the 1500 ms delay, so they
        // rely on this assignment happening after initNext has scheduled them but before the delay
        // ends.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 10000) {
                    startMainActivity();
                } else if (msg.what == 10001) {
                    startWelcomeActivity();
                }

            }
        };
    }

    public void initNext() {
        mPreference = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstStart = mPreference.getBoolean("start_jinjin", true);

        if (isFirstStart) {
            // 第一次启动,等待后进入欢迎页
            mPreference.edit().putBoolean("start_jinjin", false).commit();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(10001);
                    // Cancelling after the single run ends the timer's background thread.
                    timer.cancel();

                }
            };
            timer.schedule(task, 1500);
        } else {

            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(10000);
                    timer.cancel();

                }
            };
            timer.schedule(task, 1500);
        }
    }

    public void startMainActivity() {
        Intent intent = new Intent().setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        this.finish();
    }

    public void startWelcomeActivity() {
        Intent intent = new Intent().setClass(this, LaunchActivity.class);
        // If a LaunchActivity already exists in the task, it is brought to the front instead of
        // creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        this.finish();
    }

}
