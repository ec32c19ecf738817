// Stand-in for the HMS Ads SDK (not the real SDK): the stand-in's native ads take no options.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    /**
     * Both setters drop their argument in this stub, while the real builder applies these options
     * to the ads it loads.
     */
    public static class Builder {
        public Builder setRequestCustomDislikeThisAd(boolean request) {
            return this;
        }

        public Builder setChoicesPosition(int position) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
