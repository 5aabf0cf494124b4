/*
 * Application class that, when the process starts, initializes Mobile Ads with the app id from
 * resources and gets the Firebase Analytics instance; it also offers static dp and pixel
 * conversions.
 */
package labs.apps.music.justin.bieber;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class justinbieber extends Application {

    Context appContext;
    private static FirebaseAnalytics analytics;

    public static int pxToDp(int px, Context cx) {
        DisplayMetrics metrics = cx.getResources().getDisplayMetrics();
        return Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx(int dp, Context cx) {
        DisplayMetrics metrics = cx.getResources().getDisplayMetrics();
        // Scales by horizontal physical dpi over 160 and rounds: with xdpi 320, 24 dp gives 48 px,
        // and pxToDp turns 48 px back into 24 dp.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        MobileAds.initialize(appContext, getResources().getString(R.string.idAplicationADmob)); //Used to initialize the ads
        analytics = FirebaseAnalytics.getInstance(this);
    }
}
