/*
 * Binds an AddRecognitionFragment to its layout with ButterKnife, assigning each required view to
 * a fragment field by resource ID. Five views (next, back, the checkbox, the date field and the
 * milestone text view) get debounced click listeners that all call the fragment's onViewClicked,
 * which must branch on the clicked view's ID. The binder keeps the five clickable views itself so
 * that unbind can remove their listeners after nulling the fragment fields. unbind works only
 * once.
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

public class AddRecognitionFragment_ViewBinding implements Unbinder {
  private AddRecognitionFragment target;

  private View nextView;

  private View backView;

  private View checkboxView;

  private View dialogdateView;

  /**
   * Added to the usual four clickable views; unbind must detach it too, and it does so last.
   */
  private View addMileStoneView;

  /**
   * Each lookup throws if its ID is absent or its class differs, so the layout must contain all
   * eleven bound views. A failure partway through leaves earlier assignments and listeners in
   * place.
   */
  public AddRecognitionFragment_ViewBinding(final AddRecognitionFragment target, View source) {
    this.target = target;

    View view;
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.textviewUnderstand = Utils.findRequiredViewAsType(source, R.id.textview_understand, "field 'textviewUnderstand'", TextView.class);
    target.edittextGoalDescription = Utils.findRequiredViewAsType(source, R.id.edittext_goal_description, "field 'edittextGoalDescription'", EditText.class);
    // findRequiredViewAsType checks against the custom TextViewCorbelRegular class, so a plain
    // TextView under textview_Alert in the layout makes this line throw.
    target.textviewAlert = Utils.findRequiredViewAsType(source, R.id.textview_Alert, "field 'textviewAlert'", TextViewCorbelRegular.class);
    view = Utils.findRequiredView(source, R.id.textview_next, "field 'textviewNext' and method 'onViewClicked'");
    target.textviewNext = Utils.castView(view, R.id.textview_next, "field 'textviewNext'", TextViewCorbelRegular.class);
    nextView = view;
    // The debounced listener ignores a repeat click that arrives before its main-thread reset
    // runs, so one quick double tap on next calls onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.checkbox_ischecked, "field 'checkboxIschecked' and method 'onViewClicked'");
    target.checkboxIschecked = Utils.castView(view, R.id.checkbox_ischecked, "field 'checkboxIschecked'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relatvieLayoutbottom = Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_Dialogdate, "field 'textviewDialogdate' and method 'onViewClicked'");
    target.textviewDialogdate = Utils.castView(view, R.id.textview_Dialogdate, "field 'textviewDialogdate'", TextView.class);
    dialogdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // textview_AddMileStone is bound last, so a layout without it throws only after the other ten
    // views and four listeners are already attached.
    view = Utils.findRequiredView(source, R.id.textview_AddMileStone, "field 'textviewAddMileStone' and method 'onViewClicked'");
    target.textviewAddMileStone = Utils.castView(view, R.id.textview_AddMileStone, "field 'textviewAddMileStone'", TextView.class);
    addMileStoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before touching anything else turns a second unbind into an
    // IllegalStateException rather than a NullPointerException on the view handles.
    AddRecognitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewName = null;
    target.textviewDate = null;
    target.textviewUnderstand = null;
    target.edittextGoalDescription = null;
    target.textviewAlert = null;
    target.textviewNext = null;
    target.textviewBack = null;
    target.checkboxIschecked = null;
    target.relatvieLayoutbottom = null;
    target.textviewDialogdate = null;
    target.textviewAddMileStone = null;

    // The listeners hold the constructor's final target, so clearing them is what stops clicks
    // from reaching the fragment after its fields are gone.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    dialogdateView.setOnClickListener(null);
    dialogdateView = null;
    addMileStoneView.setOnClickListener(null);
    addMileStoneView = null;
  }
}
