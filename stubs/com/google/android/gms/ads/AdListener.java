// Stand-in for Google Mobile Ads' ad listener (see MobileAds).
package com.google.android.gms.ads;

public class AdListener {

    /** The ad has loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** The user left the app from the ad; the stand-in never does. */
    public void d() {
    }
}
