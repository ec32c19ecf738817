// Stand-in for the HMS Ads SDK (not the real SDK): a native ad with a title, a source, a call to
// action and a plain coloured image as its media.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String title;

    NativeAd(String title) {
        this.title = title;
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

    public int getCreativeType() {
        return 0;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
