/*
 * Screen helper that makes an activity's window full screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.WindowManager;

public class Utils {

    /**
     * Hides the status bar so the window covers the whole screen.
     */
    public static void fullScreen(Activity activity) {
        // Adds the flag to the window's existing flags, leaving the other flags in place.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
