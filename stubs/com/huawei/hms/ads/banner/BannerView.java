// Stand-in for the HMS Ads SDK (not the real SDK): a plain coloured view with a word on it.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

/**
 * Unlike the SDK's banner, which fetches and renders a real ad, setAdId here only sets the shown
 * text, and loadAd reports success or NETWORK_ERROR from HwAds.online alone.
 */
public class BannerView extends TextView {
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(200, 120, 0));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setAdId(String adId) {
        setText("横幅广告 " + adId);
    }

    public void setBannerAdSize(BannerAdSize size) {
        setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        final boolean online = HwAds.online(getContext());
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (online) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed(HwAds.NETWORK_ERROR);
                }
            }
        });
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
