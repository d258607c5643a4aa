/*
 * Connects DirectionPlannerViewFragment to its layout. Twelve views go into the fragment's fields,
 * and textview_next and textview_back also get click listeners that call onNextClick and
 * onBackClick. unbind clears every field, detaches both listeners and throws when the bindings
 * were already cleared. The fragment keeps the instance returned by its onCreateView bind and
 * calls unbind on it in onDestroyView.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionPlannerViewFragment_ViewBinding implements Unbinder {
  private DirectionPlannerViewFragment target;

  /**
   * Same view object as mTextViewNext, held here because unbind clears the fragment's field before
   * it detaches the listener.
   */
  private View viewNext;

  private View viewBack;

  public DirectionPlannerViewFragment_ViewBinding(final DirectionPlannerViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewUnderstand = Utils.findRequiredViewAsType(source, R.id.textview_understand, "field 'mTextViewUnderstand'", TextView.class);
    // Bound as TextView to match the field; the lookup also succeeds for an EditText, since
    // EditText extends TextView.
    target.mEdittextUnderstand = Utils.findRequiredViewAsType(source, R.id.edittext_understand, "field 'mEdittextUnderstand'", TextView.class);
    target.mTextViewAlign = Utils.findRequiredViewAsType(source, R.id.textview_align, "field 'mTextViewAlign'", TextView.class);
    target.mEditTextAlign = Utils.findRequiredViewAsType(source, R.id.edittext_align, "field 'mEditTextAlign'", EditText.class);
    target.mTextViewAct = Utils.findRequiredViewAsType(source, R.id.textview_act, "field 'mTextViewAct'", TextView.class);
    target.mEditTextAct = Utils.findRequiredViewAsType(source, R.id.edittext_act, "field 'mEditTextAct'", EditText.class);
    // One lookup fills the field and also receives the click handler.
    view = Utils.findRequiredView(source, R.id.textview_next, "field 'mTextViewNext' and method 'onNextClick'");
    target.mTextViewNext = Utils.castView(view, R.id.textview_next, "field 'mTextViewNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mTextViewBack' and method 'onBackClick'");
    target.mTextViewBack = Utils.castView(view, R.id.textview_back, "field 'mTextViewBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTextViewFollowUp = Utils.findRequiredViewAsType(source, R.id.textview_follow_up, "field 'mTextViewFollowUp'", TextView.class);
    // Bound as a field only; no listener is attached to the checkbox here.
    target.checkboxIschecked = Utils.findRequiredViewAsType(source, R.id.checkbox_ischecked, "field 'checkboxIschecked'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DirectionPlannerViewFragment target = this.target;
    // A second unbind reaches this guard because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewDate = null;
    target.mTextViewUnderstand = null;
    target.mEdittextUnderstand = null;
    target.mTextViewAlign = null;
    target.mEditTextAlign = null;
    target.mTextViewAct = null;
    target.mEditTextAct = null;
    target.mTextViewNext = null;
    target.mTextViewBack = null;
    target.mTextViewFollowUp = null;
    target.checkboxIschecked = null;

    // Detaching removes the listeners that hold the fragment from the views.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
