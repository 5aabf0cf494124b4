// Stand-in for Google Mobile Ads, which no registry here serves: no ad network, only the members
// this app calls. Ads load and close on the main looper a moment after they are asked for.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    /**
     * Each call gives a new instance, while the SDK's method returns one shared RewardedVideoAd.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
