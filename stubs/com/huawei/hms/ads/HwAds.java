// Stand-in for the HMS Ads SDK (not the real SDK): no ad service is here. Loads end on the main
// thread, loaded when the device has a network connection, else failed with NETWORK_ERROR; shown
// ads are full-screen placeholder dialogs that the user closes.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class HwAds {
    public static final int NETWORK_ERROR = 2;

    /**
     * Does nothing in this stub, unlike the real HwAds.init, which initialises the HUAWEI Ads SDK.
     */
    public static void init(Context context) {
    }

    /** Whether a load started now succeeds. */
    public static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A full-screen ad placeholder in one colour with a word on it; Back closes it. */
    public static Dialog placeholder(Activity activity, int color, String word) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        dialog.setContentView(view);
        return dialog;
    }
}
