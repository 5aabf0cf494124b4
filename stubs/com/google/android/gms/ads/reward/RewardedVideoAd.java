// Stand-in for Google Mobile Ads' rewarded video (see MobileAds): it loads, and when shown opens,
// starts and closes, each reported later on the main looper. It never rewards by itself.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(() -> {
            if (listener != null) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The user closes the video before the end. */
    public void show() {
        loaded = false;
        // This reports opened, started and closed together even when nothing was loaded, and never
        // calls onRewarded. The SDK shows only a loaded ad and rewards a video that is watched.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    /** Nothing is reported after it. */
    public void destroy(Context context) {
        listener = null;
    }
}
