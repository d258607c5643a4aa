/*
 * Connects DirectionPlannerAddInfoFragment to its layout. Five views go into the fragment's
 * fields, and the next and back text views get click listeners that call onNextClick and
 * onBackClick. unbind clears the fields, detaches both listeners and throws if called a second
 * time.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionPlannerAddInfoFragment_ViewBinding implements Unbinder {
  private DirectionPlannerAddInfoFragment target;

  /**
   * The next and back views have no fragment fields, so these references are what let unbind
   * detach their listeners.
   */
  private View viewNext;

  private View viewBack;

  public DirectionPlannerAddInfoFragment_ViewBinding(
      final DirectionPlannerAddInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mEditTextUderstand = Utils.findRequiredViewAsType(source, R.id.edittext_understand, "field 'mEditTextUderstand'", EditText.class);
    target.mEditTextAlign = Utils.findRequiredViewAsType(source, R.id.edittext_align, "field 'mEditTextAlign'", EditText.class);
    target.mEditTextAct = Utils.findRequiredViewAsType(source, R.id.edittext_act, "field 'mEditTextAct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_next, "method 'onNextClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionPlannerAddInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewDate = null;
    target.mEditTextUderstand = null;
    target.mEditTextAlign = null;
    target.mEditTextAct = null;

    // Detaching drops the listeners, which hold the fragment, from the views.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
