/*
 * Starts the game service client on the current activity, then runs the caller's continuation.
 */
package org.cocos2dx.javascript;

import com.huawei.hms.jos.JosApps;

public class InitUtil {

    /**
     * Initialises the Huawei game service on the first activity, then hands on to the callback.
     */
    public static void initFirstActivity(InitEndCallback callback) {
        // Relies on MainApplication.currentActivity already holding the activity; the callback
        // runs right after init() returns, on the same thread.
        JosApps.getJosAppsClient(MainApplication.currentActivity).init();
        callback.initEnd();
    }

    public interface InitEndCallback {
        void initEnd();
    }
}
