/*
 * Connects GoalViewFragment to its inflated layout. The constructor looks up each annotated view
 * by id, assigns it to the matching field and gives the next and back views listeners that call
 * the fragment's onViewClicked. unbind clears those fields and listeners again. The constructor
 * has to run on the fragment's own layout, and unbind may run only once per binding.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class GoalViewFragment_ViewBinding implements Unbinder {
  private GoalViewFragment target;
  
  private View nextView;
  
  private View backView;

  public GoalViewFragment_ViewBinding(final GoalViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails as soon as binding starts.
    target.textviewName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.textviewFollowUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_follow_up, "field 'textviewFollowUp'", TextView.class);
    target.reminderList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
    target.empty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_next, "field 'textviewNext' and method 'onViewClicked'");
    target.textviewNext = butterknife.internal.Utils.castView(view, R.id.textview_next, "field 'textviewNext'", TextViewCorbelRegular.class);
    // Kept so that unbind can detach the click listener later.
    nextView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back view is handled like the next view, with its own listener that calls the same
    // onViewClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_back, "field 'textviewBack' and method 'onViewClicked'");
    target.textviewBack = butterknife.internal.Utils.castView(view, R.id.textview_back, "field 'textviewBack'", TextViewCorbelRegular.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relatvieLayoutbottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
    target.edittextGoalDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edittext_goal_description, "field 'edittextGoalDescription'", EditText.class);
    target.mRecyclerViewGoal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view_goal, "field 'mRecyclerViewGoal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoalViewFragment target = this.target;
    // Setting target to null marks the binding as cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewName = null;
    target.textviewDate = null;
    target.textviewFollowUp = null;
    target.reminderList = null;
    target.empty = null;
    target.textviewNext = null;
    target.textviewBack = null;
    target.relatvieLayoutbottom = null;
    target.edittextGoalDescription = null;
    target.mRecyclerViewGoal = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
