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
                listener.a();
            }
        });
    }

    /** Whether a video is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded video, which the user closes before the end. */
    public void b() {
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.b();
                listener.c();
                listener.d();
            }
        });
    }

    /** Resume. */
    public void b(Context context) {
    }

    /** Pause. */
    public void a(Context context) {
    }

    /** Destroy: nothing is reported after it. */
    public void c(Context context) {
        listener = null;
    }
}
