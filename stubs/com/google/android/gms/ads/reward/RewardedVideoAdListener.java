// Stand-in for Google Mobile Ads' rewarded video listener (see MobileAds).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    /** The video has loaded. */
    void a();

    /** The video was opened. */
    void b();

    /** The video started. */
    void c();

    /** The video was closed. */
    void d();

    /** The user left the app from the video; the stand-in never does. */
    void e();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);
}
