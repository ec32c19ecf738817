// Stand-in for the HMS Ads SDK (not the real SDK).
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class NativeAdLoader {
    private final Builder builder;

    NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        final boolean online = HwAds.online(builder.context);
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    builder.loadedListener.onNativeAdLoaded(new NativeAd("原生广告 " + builder.adId, builder.adListener));
                } else if (builder.adListener != null) {
                    builder.adListener.onAdFailed(HwAds.NETWORK_ERROR);
                }
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adId;
        NativeAd.NativeAdLoadedListener loadedListener;
        AdListener adListener;

        public Builder(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        /**
         * Ignored in this stub, while the real loader applies the configuration to its ads.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
