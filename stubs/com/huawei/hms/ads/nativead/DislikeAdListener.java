// Stand-in for the HMS Ads SDK (not the real SDK).
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
