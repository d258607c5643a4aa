/*
 * Binds an AddSupportFragment to its inflated layout with ButterKnife, assigning labels, two
 * description inputs, a radio group with its four buttons, navigation text views, a checkbox and a
 * bottom RelativeLayout to fragment fields. The date field, next, back and the checkbox get
 * debounced click listeners that forward to the fragment's single onViewClicked handler. The
 * binder keeps its own references to those four views so that unbind can detach their listeners
 * once the fragment fields are cleared. unbind succeeds only on its first call.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class AddSupportFragment_ViewBinding implements Unbinder {
  private AddSupportFragment target;

  /**
   * Untyped handle kept for unbind; together with nextView, backView and checkboxView it covers
   * each view that receives a listener here.
   */
  private View dialogdateView;

  private View nextView;

  private View backView;

  private View checkboxView;

  /**
   * An absent ID or a mismatched class makes the matching lookup throw. Because
   * relatvieLayoutbottom is looked up last, a layout without it throws after all four listeners
   * are already attached.
   */
  public AddSupportFragment_ViewBinding(final AddSupportFragment target, View source) {
    this.target = target;

    View view;
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.textviewUnderstand = Utils.findRequiredViewAsType(source, R.id.textview_understand, "field 'textviewUnderstand'", TextView.class);
    target.edittextGoalDescription = Utils.findRequiredViewAsType(source, R.id.edittext_goal_description, "field 'edittextGoalDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_Dialogdate, "field 'textviewDialogdate' and method 'onViewClicked'");
    target.textviewDialogdate = Utils.castView(view, R.id.textview_Dialogdate, "field 'textviewDialogdate'", TextView.class);
    dialogdateView = view;
    // Debounced, so a quick double tap on the date field calls onViewClicked once; clicks are
    // accepted again after the base class's main-thread reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the final constructor parameter, which unbind does not clear, so only
        // removing the listener stops this call.
        target.onViewClicked(clickedView);
      }
    });
    target.textviewRadio = Utils.findRequiredViewAsType(source, R.id.textview_Radio, "field 'textviewRadio'", TextView.class);
    // This binder forwards no selection events from the radio buttons or their group; the fragment
    // gets only the view references.
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.textviewSupport = Utils.findRequiredViewAsType(source, R.id.textview_Support, "field 'textviewSupport'", TextView.class);
    target.edittextSupportDescription = Utils.findRequiredViewAsType(source, R.id.edittext_support_description, "field 'edittextSupportDescription'", EditText.class);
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
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target first means a second call throws
    // IllegalStateException before it dereferences the view handles that the first call set to
    // null.
    AddSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field, including all four radio buttons and the group, lets the old
    // view tree be collected while the fragment object lives on.
    target.textviewName = null;
    target.textviewDate = null;
    target.textviewUnderstand = null;
    target.edittextGoalDescription = null;
    target.textviewDialogdate = null;
    target.textviewRadio = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radioGroup1 = null;
    target.textviewSupport = null;
    target.edittextSupportDescription = null;
    target.textviewNext = null;
    target.textviewBack = null;
    target.checkboxIschecked = null;
    target.relatvieLayoutbottom = null;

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
