/*
 * Holds static state for the whole process and starts the ad SDK once, when the application object
 * is created, before any activity runs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;

import com.elvilia.toponlib.HuaWeiAdUtil;

/**
 * Process-wide state shared by the splash and the game screen, and the one-time ad SDK start.
 */
public class MainApplication extends Application {
    public static Application application;
    /**
     * InitUtil reads this field, so it must hold the current activity before initFirstActivity is
     * called.
     */
    public static Activity currentActivity;
    /**
     * Set once the offline splash has registered its connectivity receiver in this process.
     */
    public static boolean registerReceiver = false;
    /**
     * Set when a minor enters the game during the allowed hour.
     */
    public static boolean needJiShi = false;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Runs once per process, so the SDK is initialised before any screen asks for ads.
        HuaWeiAdUtil.getInstance().initOnApplication(this);
    }
}
