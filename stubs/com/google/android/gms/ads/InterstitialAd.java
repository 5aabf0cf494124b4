// Stand-in for Google Mobile Ads' interstitial (see MobileAds): it loads, and when shown closes at
// once, each reported later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    /** The user closes the ad at once. */
    public void show() {
        if (loaded) {
            loaded = false;
            // Only onAdClosed is reported; the SDK reports onAdOpened first and closes only when
            // the user dismisses the ad.
            mainHandler.post(() -> listener.onAdClosed());
        }
    }
}
