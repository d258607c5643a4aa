/*
 * Binds the fragment's views by id into its fields and routes Next clicks to onViewClicked, and
 * unbind reverses this. It must be built against the inflated root, and unbind may run only once.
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

public class DirectionPlanner_ParticipantFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private DirectionPlanner_ParticipantFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View nextView;

  public DirectionPlanner_ParticipantFragment_ViewBinding(
      final DirectionPlanner_ParticipantFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent from the layout; the
    // AsType variant also checks the view's class.
    target.recyclerParticipant = Utils.findRequiredViewAsType(source, R.id.recycler_Participant, "field 'recyclerParticipant'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textviewAlert = Utils.findRequiredViewAsType(source, R.id.textview_Alert, "field 'textviewAlert'", TextViewCorbelRegular.class);
    // Looked up once and then cast, since the same view feeds both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.textViewNext, "field 'textViewNext' and method 'onViewClicked'");
    target.textViewNext = Utils.castView(view, R.id.textViewNext, "field 'textViewNext'", TextViewCorbelRegular.class);
    nextView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main thread,
    // so rapid taps on Next call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Back is bound only as a field; its click listener is set in the fragment's onViewCreated.
    target.textViewBack = Utils.findRequiredViewAsType(source, R.id.textViewBack, "field 'textViewBack'", TextViewCorbelRegular.class);
    target.relatvieLayoutbottom = Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DirectionPlanner_ParticipantFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerParticipant = null;
    target.swipeRefreshLayout = null;
    target.textviewAlert = null;
    target.textViewNext = null;
    target.textViewBack = null;
    target.relatvieLayoutbottom = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener holds.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
