// Stand-in for the HMS Ads SDK (not the real SDK): a native ad with a title, a source, a call to
// action and a plain coloured image as its media. A click on its call to action reports onAdClicked;
// its choices mark (不感兴趣) reports onAdDisliked.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.huawei.hms.ads.AdListener;

public class NativeAd {
    private final String title;
    final AdListener adListener;
    DislikeAdListener dislikeListener;

    NativeAd(String title, AdListener adListener) {
        this.title = title;
        this.adListener = adListener;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return "HUAWEI Ads";
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public Drawable getMediaContent() {
        return new ColorDrawable(Color.rgb(70, 130, 180));
    }

    /**
     * Always 0 in this stub, while the real NativeAd reports the creative type of the ad it was
     * given.
     */
    public int getCreativeType() {
        return 0;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeListener = listener;
    }

    /**
     * Frees nothing in this stub, while the real destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
