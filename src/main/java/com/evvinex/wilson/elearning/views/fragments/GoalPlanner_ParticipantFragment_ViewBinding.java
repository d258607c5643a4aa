/*
 * Connects the fragment's annotated view fields to views in the inflated layout and routes clicks
 * on the Next view to onViewClicked. The constructor fills every field and the click listener.
 * unbind() clears them all again, and a second unbind() call throws.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class GoalPlanner_ParticipantFragment_ViewBinding implements Unbinder {
  private GoalPlanner_ParticipantFragment target;

  /**
   * Kept so that unbind() can detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View nextView;

  public GoalPlanner_ParticipantFragment_ViewBinding(final GoalPlanner_ParticipantFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error message.
    target.recyclerParticipant = Utils.findRequiredViewAsType(source, R.id.recycler_Participant, "field 'recyclerParticipant'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textviewAlert = Utils.findRequiredViewAsType(source, R.id.textview_Alert, "field 'textviewAlert'", TextViewCorbelRegular.class);
    // Looked up as a plain View first, because the same view serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.textViewNext, "field 'textViewNext' and method 'onViewClicked'");
    target.textViewNext = Utils.castView(view, R.id.textViewNext, "field 'textViewNext'", TextViewCorbelRegular.class);
    nextView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.textViewBack = Utils.findRequiredViewAsType(source, R.id.textViewBack, "field 'textViewBack'", TextViewCorbelRegular.class);
    target.relatvieLayoutbottom = Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoalPlanner_ParticipantFragment target = this.target;
    // The target is cleared first, so any later call fails here rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerParticipant = null;
    target.swipeRefreshLayout = null;
    target.textviewAlert = null;
    target.textViewNext = null;
    target.textViewBack = null;
    target.relatvieLayoutbottom = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class holds
    // through target.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
