/*
 * Binds the six text and edit fields of a DirectionVisionFragment to views found in a source view,
 * and routes clicks on the back and save views to the fragment's onBackClick and onSaveClick. The
 * constructor does every lookup at once, so it must run on an inflated layout that holds every id.
 * Utils.findRequired* throws, naming the quoted field or method, when an id is missing. unbind
 * reverses the work and may be called only once per binding.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionVisionFragment_ViewBinding implements Unbinder
{
    private DirectionVisionFragment target;

    /**
     * Kept so unbind can detach the listener, since the fragment holds no field for the back view.
     */
    private View backView;

    private View saveView;

    public DirectionVisionFragment_ViewBinding(final DirectionVisionFragment target, View source)
    {
        this.target = target;

        View view;
        target.mTextViewOurVision = Utils.findRequiredViewAsType(source, R.id.textview_our_vision, "field 'mTextViewOurVision'", TextView.class);
        target.mTextViewOurValues = Utils.findRequiredViewAsType(source, R.id.textview_our_values, "field 'mTextViewOurValues'", TextView.class);
        target.mTextViewOurStrategies = Utils.findRequiredViewAsType(source, R.id.textview_our_strategies, "field 'mTextViewOurStrategies'", TextView.class);
        target.mEditTextOurVision = Utils.findRequiredViewAsType(source, R.id.edittext_our_vision, "field 'mEditTextOurVision'", EditText.class);
        target.mEditTextOurValues = Utils.findRequiredViewAsType(source, R.id.edittext_our_values, "field 'mEditTextOurValues'", EditText.class);
        target.mEditTextOurStrategies = Utils.findRequiredViewAsType(source, R.id.edittext_our_strategies, "field 'mEditTextOurStrategies'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textview_back, "method 'onBackClick'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run its reset, so a fast double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_save, "method 'onSaveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        DirectionVisionFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing nothing.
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

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener objects.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
