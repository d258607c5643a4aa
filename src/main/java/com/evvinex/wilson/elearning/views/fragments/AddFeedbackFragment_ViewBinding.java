/*
 * Binds an AddFeedbackFragment to its inflated layout with ButterKnife, filling the fragment's
 * fields with labels, several EditText inputs, navigation text views, a bottom RelativeLayout and
 * a checkbox. Four of those views (the date field, next, back and the checkbox) also get debounced
 * click listeners that forward to the fragment's shared onViewClicked method. The binder keeps its
 * own handles on those four so that unbind can strip their listeners after it wipes the fragment's
 * fields. unbind is valid once; a second call throws.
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

public class AddFeedbackFragment_ViewBinding implements Unbinder {
  private AddFeedbackFragment target;

  /**
   * One of four untyped references that are kept only for detaching listeners in unbind, because
   * the fragment's typed fields are nulled before that step.
   */
  private View dialogdateView;

  private View nextView;

  private View backView;

  private View checkboxView;

  /**
   * Lookups run in the written order. The first absent ID or wrong view class throws, and any
   * fields and listeners set by earlier lines stay in place on the fragment.
   */
  public AddFeedbackFragment_ViewBinding(final AddFeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.textviewUnderstand = Utils.findRequiredViewAsType(source, R.id.textview_understand, "field 'textviewUnderstand'", TextView.class);
    target.edittextGoalDescription = Utils.findRequiredViewAsType(source, R.id.edittext_goal_description, "field 'edittextGoalDescription'", EditText.class);
    // Clickable views go through findRequiredView and then castView, so the same View object can
    // be stored, cast for the fragment and given a listener.
    view = Utils.findRequiredView(source, R.id.textview_Dialogdate, "field 'textviewDialogdate' and method 'onViewClicked'");
    target.textviewDialogdate = Utils.castView(view, R.id.textview_Dialogdate, "field 'textviewDialogdate'", TextView.class);
    dialogdateView = view;
    // Debouncing means a rapid double tap on the date field reaches onViewClicked once, because
    // further clicks are ignored until the base class's reset has been posted and run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the captured final target parameter, which unbind cannot null, so clicks would
        // still reach the fragment if the listener stayed attached.
        target.onViewClicked(clickedView);
      }
    });
    target.textviewReinforce = Utils.findRequiredViewAsType(source, R.id.textview_Reinforce, "field 'textviewReinforce'", TextView.class);
    target.edittextReinforce = Utils.findRequiredViewAsType(source, R.id.edittext_Reinforce, "field 'edittextReinforce'", EditText.class);
    target.textviewExplorePerformance = Utils.findRequiredViewAsType(source, R.id.textview_ExplorePerformance, "field 'textviewExplorePerformance'", TextView.class);
    target.edittextExplorePerformance = Utils.findRequiredViewAsType(source, R.id.edittext_ExplorePerformance, "field 'edittextExplorePerformance'", EditText.class);
    target.textviewAssessEnvironment = Utils.findRequiredViewAsType(source, R.id.textview_AssessEnvironment, "field 'textviewAssessEnvironment'", TextView.class);
    target.edittextAssessEnvironment = Utils.findRequiredViewAsType(source, R.id.edittext_AssessEnvironment, "field 'edittextAssessEnvironment'", EditText.class);
    target.textviewDecideActionPlan = Utils.findRequiredViewAsType(source, R.id.textview_DecideActionPlan, "field 'textviewDecideActionPlan'", TextView.class);
    target.edittextDecideActionPlan = Utils.findRequiredViewAsType(source, R.id.edittext_DecideActionPlan, "field 'edittextDecideActionPlan'", EditText.class);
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
    target.textviewSeekconfidence = Utils.findRequiredViewAsType(source, R.id.textview_Seekconfidence, "field 'textviewSeekconfidence'", TextView.class);
    target.edittextSeekconfidence = Utils.findRequiredViewAsType(source, R.id.edittext_Seekconfidence, "field 'edittextSeekconfidence'", EditText.class);
    // The checkbox is wired through a click listener rather than a checked-change listener, so
    // onViewClicked runs on user taps and not on programmatic setChecked calls.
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
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // fragment while the binder is already marked as cleared.
    AddFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewName = null;
    target.textviewDate = null;
    target.textviewUnderstand = null;
    target.edittextGoalDescription = null;
    target.textviewDialogdate = null;
    target.textviewReinforce = null;
    target.edittextReinforce = null;
    target.textviewExplorePerformance = null;
    target.edittextExplorePerformance = null;
    target.textviewAssessEnvironment = null;
    target.edittextAssessEnvironment = null;
    target.textviewDecideActionPlan = null;
    target.edittextDecideActionPlan = null;
    target.textviewNext = null;
    target.textviewBack = null;
    target.relatvieLayoutbottom = null;
    target.textviewSeekconfidence = null;
    target.edittextSeekconfidence = null;
    target.checkboxIschecked = null;

    // Removing each listener ends the capture of the fragment described above, so late clicks on
    // detached views cannot call into a fragment whose view fields are now null.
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
