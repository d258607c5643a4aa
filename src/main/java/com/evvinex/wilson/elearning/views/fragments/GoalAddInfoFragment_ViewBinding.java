/*
 * Links GoalAddInfoFragment's list, two text views and edit text to their layout ids, and sends
 * clicks on the next and back views to onNextClick and onBackClick. unbind clears these links and
 * may run only once.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;

public class GoalAddInfoFragment_ViewBinding implements Unbinder {
  private GoalAddInfoFragment target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View nextView;

  private View backView;

  public GoalAddInfoFragment_ViewBinding(final GoalAddInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewGoal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view_goal, "field 'mRecyclerViewGoal'", RecyclerView.class);
    target.mTextViewDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    target.edittextGoalDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edittext_goal_description, "field 'edittextGoalDescription'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_next, "method 'onNextClick'");
    nextView = view;
    // The debouncing listener forwards a click to the fragment's handler; target is final so the
    // listener can capture it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoalAddInfoFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewGoal = null;
    target.mTextViewDate = null;
    target.mTextViewName = null;
    target.edittextGoalDescription = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
