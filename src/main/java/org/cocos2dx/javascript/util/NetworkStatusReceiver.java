/*
 * Broadcast receiver that logs the current connection state on every change.
 */
package org.cocos2dx.javascript.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by the offline splash: logs every connectivity change.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the state again through NetUtil instead of from the intent; the message means
        // "network state changed".
        Log.e("qygad", "网络状态变化：" + NetUtil.networkIsConnected(context));
    }
}
