// Stand-in for Google Mobile Ads' ad listener (see MobileAds).
package com.google.android.gms.ads;

/**
 * This class is concrete, unlike the SDK's abstract AdListener, so InterstitialAd can start with a
 * listener that does nothing.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    /** The stand-in never leaves the app. */
    public void onAdLeftApplication() {
    }
}
