package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.evvinex.wilson.elearning.R;

/**
 * Binds six text fields and the back and save click handlers from one source view; unbind reverses
 * all of it.
 */
public class DirectionVisionFragment_ViewBinding implements Unbinder
{
    private DirectionVisionFragment target;

    /**
     * Kept only so unbind can remove the listener; back and save are the only views here that get
     * listeners.
     */
    private View backView;

    private View saveView;

    public DirectionVisionFragment_ViewBinding(final DirectionVisionFragment target, View source)
    {
        this.target = target;

        View view;
        target.mTextViewOurVision = b_2.a(source, R.id.textview_our_vision, "field 'mTextViewOurVision'", TextView.class);
        target.mTextViewOurValues = b_2.a(source, R.id.textview_our_values, "field 'mTextViewOurValues'", TextView.class);
        target.mTextViewOurStrategies = b_2.a(source, R.id.textview_our_strategies, "field 'mTextViewOurStrategies'", TextView.class);
        target.mEditTextOurVision = b_2.a(source, R.id.edittext_our_vision, "field 'mEditTextOurVision'", EditText.class);
        target.mEditTextOurValues = b_2.a(source, R.id.edittext_our_values, "field 'mEditTextOurValues'", EditText.class);
        target.mEditTextOurStrategies = b_2.a(source, R.id.edittext_our_strategies, "field 'mEditTextOurStrategies'", EditText.class);
        // Back and save are not stored on the fragment; they are held here as plain Views just to
        // carry the click listener.
        view = b_2.a(source, R.id.textview_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onBackClick();
            }
        });
        view = b_2.a(source, R.id.textview_save, "method 'onSaveClick'");
        saveView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind throws, because target is cleared on the first call, so each binding
        // must be unbound exactly once.
        DirectionVisionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextViewOurVision = null;
        target.mTextViewOurValues = null;
        target.mTextViewOurStrategies = null;
        target.mEditTextOurVision = null;
        target.mEditTextOurValues = null;
        target.mEditTextOurStrategies = null;

        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
