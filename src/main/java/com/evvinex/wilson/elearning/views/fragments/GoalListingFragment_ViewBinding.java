/*
 * Looks up GoalListingFragment's list, empty-state text and refresh layout by id and assigns them
 * to its fields; unbind sets them back to null.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;

public class GoalListingFragment_ViewBinding implements Unbinder {
  private GoalListingFragment target;

  public GoalListingFragment_ViewBinding(GoalListingFragment target, View source) {
    this.target = target;

    target.reminderList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
    target.empty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoalListingFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderList = null;
    target.empty = null;
    target.refreshLayout = null;
  }
}
