/*
 * A text view whose three constructors all take their typeface from DialogUtils.getTypeface, so
 * its font is whatever that helper returns.
 */
package com.evvinex.wilson.elearning.views.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evvinex.wilson.elearning.utilities.DialogUtils;

/**
 * A TextView in the Corbel regular font (assets/fonts/corbelregular.ttf), as DialogUtils.getTypeface gives it.
 */
public class TextViewCorbelRegular extends AppCompatTextView {
    public TextViewCorbelRegular(Context context) {
        super(context);
        applyFont(context);
    }

    public TextViewCorbelRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewCorbelRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * This runs after the super constructor, so it replaces any typeface set from XML. Whether the
     * font is cached is left to DialogUtils.getTypeface.
     */
    private void applyFont(Context context) {
        setTypeface(DialogUtils.getTypeface(context));
    }
}
