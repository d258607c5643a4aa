/*
 * A text view that sets a bold typeface in each of its three constructors. The typeface is loaded
 * from the app's assets once and then shared by every instance.
 */
package com.evvinex.wilson.elearning.views.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the Corbel bold font (assets/fonts/corbelbold.ttf).
 */
public class TextViewCorbelBold extends AppCompatTextView {
    /**
     * It is created on first use and then kept for the life of the process, so later views reuse
     * it instead of reading the font file again.
     */
    private static Typeface typeface;

    public TextViewCorbelBold(Context context) {
        super(context);
        applyFont(context);
    }

    public TextViewCorbelBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewCorbelBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * This runs after the super constructor, so the typeface set here replaces any typeface the
     * XML attributes or style applied.
     */
    private void applyFont(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/corbelbold.ttf");
        }
        setTypeface(typeface);
    }
}
