// Stand-in for the HMS Ads SDK (not the real SDK).
package com.huawei.hms.ads.reward;

/**
 * Carries nothing in this stub, while the real Reward gives the reward's name and amount.
 */
public class Reward {
}
