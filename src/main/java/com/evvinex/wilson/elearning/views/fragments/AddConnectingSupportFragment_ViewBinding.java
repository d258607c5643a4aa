/*
 * Binds an AddConnectingSupportFragment to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view by resource ID, writes it into the matching fragment
 * field, and gives four of those views debounced click listeners that all forward to the
 * fragment's one onViewClicked method. The binder keeps its own references to those four clickable
 * views so that unbind can detach their listeners after it clears the fragment's fields.
 * Construction comes first, and unbind succeeds only once per binder.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class AddConnectingSupportFragment_ViewBinding implements Unbinder {
  private AddConnectingSupportFragment target;

  /**
   * Held here, apart from the fragment's textviewDialogdate field, because unbind nulls the
   * fragment fields before it detaches listeners; nextView, backView and checkboxView follow the
   * same pattern.
   */
  private View dialogdateView;

  private View nextView;

  private View backView;

  private View checkboxView;

  /**
   * source must be the root of a layout holding every listed ID. Each lookup throws if its view is
   * absent or of the wrong class, so a layout mismatch shows up here rather than as a null field
   * later.
   */
  public AddConnectingSupportFragment_ViewBinding(final AddConnectingSupportFragment target,
      View source) {
    this.target = target;

    View view;
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_Dialogdate, "field 'textviewDialogdate' and method 'onViewClicked'");
    target.textviewDialogdate = Utils.castView(view, R.id.textview_Dialogdate, "field 'textviewDialogdate'", TextView.class);
    dialogdateView = view;
    // The listener captures the constructor's final target parameter, not this.target, so it keeps
    // reaching the fragment until unbind removes it. The debouncing base class ignores a second
    // click that lands before its reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Next, back, the date field and the checkbox all land here, so onViewClicked must branch
        // on clickedView's ID.
        target.onViewClicked(clickedView);
      }
    });
    target.textviewAlign = Utils.findRequiredViewAsType(source, R.id.textview_align, "field 'textviewAlign'", TextView.class);
    target.edittextAlign = Utils.findRequiredViewAsType(source, R.id.edittext_align, "field 'edittextAlign'", EditText.class);
    target.textviewUnderstand = Utils.findRequiredViewAsType(source, R.id.textview_understand, "field 'textviewUnderstand'", TextView.class);
    target.edittextUnderstand = Utils.findRequiredViewAsType(source, R.id.edittext_understand, "field 'edittextUnderstand'", EditText.class);
    target.textviewAct = Utils.findRequiredViewAsType(source, R.id.textview_act, "field 'textviewAct'", TextView.class);
    target.edittextAct = Utils.findRequiredViewAsType(source, R.id.edittext_act, "field 'edittextAct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_next, "field 'textviewNext' and method 'onViewClicked'");
    target.textviewNext = Utils.castView(view, R.id.textview_next, "field 'textviewNext'", TextViewCorbelRegular.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'textviewBack' and method 'onViewClicked'");
    target.textviewBack = Utils.castView(view, R.id.textview_back, "field 'textviewBack'", TextViewCorbelRegular.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relatvieLayoutbottom = Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox_ischecked, "field 'checkboxIschecked' and method 'onViewClicked'");
    target.checkboxIschecked = Utils.castView(view, R.id.checkbox_ischecked, "field 'checkboxIschecked'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing this.target before anything else makes a repeated call fail fast with
    // IllegalStateException, instead of a null pointer on the view references that the first call
    // already cleared.
    AddConnectingSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewName = null;
    target.textviewDate = null;
    target.textviewDialogdate = null;
    target.textviewAlign = null;
    target.edittextAlign = null;
    target.textviewUnderstand = null;
    target.edittextUnderstand = null;
    target.textviewAct = null;
    target.edittextAct = null;
    target.textviewNext = null;
    target.textviewBack = null;
    target.relatvieLayoutbottom = null;
    target.checkboxIschecked = null;

    dialogdateView.setOnClickListener(null);
    dialogdateView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
