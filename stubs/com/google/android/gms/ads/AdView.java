// Stand-in for Google Mobile Ads' banner view (see MobileAds): a plain solid placeholder of its
// AdSize in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize = new AdSize(0, 0);

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The unit id is ignored here, while the SDK's AdView needs it to know which ads to request.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** The placeholder has nothing to load. */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.max(0, Math.round(adSize.width * density)), Math.max(0, Math.round(adSize.height * density)));
    }
}
