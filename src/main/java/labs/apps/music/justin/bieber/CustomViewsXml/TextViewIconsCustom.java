/*
 * A text view that draws its text in the fontawesome.ttf asset font with zero padding; each
 * constructor chains into the three-argument one, so views inflated from XML and views built in
 * code get the same setup.
 */
package labs.apps.music.justin.bieber.CustomViewsXml;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class TextViewIconsCustom extends android.support.v7.widget.AppCompatTextView {

    public TextViewIconsCustom(Context context) {
        this(context, null);
    }

    public TextViewIconsCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewIconsCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fontawesome.ttf"));
        setPadding(0, 0, 0, 0);
    }


}
