// Stand-in for the HMS Ads SDK (not the real SDK): shows a placeholder dialog; the reward is earned
// when it stays up for FULL_LENGTH_MS of main-looper time before the user closes it.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    public static final long FULL_LENGTH_MS = 15000;
    private final Context context;
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        final boolean online = HwAds.online(context);
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (online) {
                    listener.onRewardedLoaded();
                } else {
                    listener.onRewardAdFailedToLoad(HwAds.NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, which reports onRewardAdFailedToShow when an ad cannot be shown, this show
     * never calls it and always opens the dialog.
     */
    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        final long start = SystemClock.uptimeMillis();
        Dialog dialog = HwAds.placeholder(activity, Color.rgb(0, 110, 90), "激励视频 " + adId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (SystemClock.uptimeMillis() - start >= FULL_LENGTH_MS) {
                    listener.onRewarded(new Reward());
                }
                listener.onRewardAdClosed();
            }
        });
        dialog.show();
        listener.onRewardAdOpened();
    }
}
