/*
 * Sets each page's alpha from its offset: 1 at the centre, 0.5 at half a page away, and 0 from one
 * page away on.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page out as it slides away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
