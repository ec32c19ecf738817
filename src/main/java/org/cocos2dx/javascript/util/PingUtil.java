/*
 * Fires a one-off reachability check of the minor-check server's host on a new thread. Only the
 * log shows the result.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.javascript.JianKang;

public class PingUtil {

    /**
     * Checks on a worker thread whether the minor-check server's host answers, and logs the
     * outcome. Nothing waits for it.
     */
    public static void ping(Context context) {
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(JianKang.minorServerUrl());
                    HttpURLConnection conn = (HttpURLConnection) new URL(url.getProtocol(), url.getHost(), url.getPort(), "/").openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // getResponseCode sends the request; a refused connection, or no answer within
                    // the 5000 ms limits, throws and is logged by the catch below.
                    Log.e("PingUtil", url.getHost() + " 响应:" + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("PingUtil", "ping 失败:" + e);
                }
            }
        }.start();
    }
}
