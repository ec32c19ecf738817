// Stand-in for the HMS Ads SDK (not the real SDK): shows a placeholder dialog; closing it closes the ad.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Unlike the SDK, which requests an ad from the ad network, loadAd here only reads HwAds.online
 * once at call time and posts that outcome as a load or NETWORK_ERROR.
 */
public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        final boolean online = HwAds.online(context);
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (online) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed(HwAds.NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = HwAds.placeholder(activity, Color.rgb(120, 40, 140), "插屏广告 " + adId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        listener.onAdImpression();
    }
}
