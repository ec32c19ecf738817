// Stand-in for the HMS Ads SDK (not the real SDK).
package com.huawei.hms.ads;

public class BannerAdSize {
    /**
     * This stub keeps only the 57 dp height, while the real BANNER_SIZE_360_57 is also 360 dp
     * wide.
     */
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(57);

    /** Height in dp. */
    public final int height;

    BannerAdSize(int height) {
        this.height = height;
    }
}
