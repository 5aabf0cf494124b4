// Stand-in for Google Mobile Ads' banner view (see MobileAds): a plain solid placeholder of its
// AdSize in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class e extends View {

    private AdSize adSize = new AdSize(0, 0);

    public e(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: the placeholder has nothing to load. */
    public void a(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.max(0, Math.round(adSize.width * density)), Math.max(0, Math.round(adSize.height * density)));
    }
}
