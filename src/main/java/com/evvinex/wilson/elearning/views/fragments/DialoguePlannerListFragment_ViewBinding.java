/*
 * Looks up the planner list fragment's RecyclerView, empty text and refresh layout in its root
 * view and stores them in the fragment's fields; unbind sets them back to null.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;

import butterknife.internal.Utils;

public class DialoguePlannerListFragment_ViewBinding implements Unbinder {
  private DialoguePlannerListFragment target;

  public DialoguePlannerListFragment_ViewBinding(DialoguePlannerListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.reminderList = Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DialoguePlannerListFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderList = null;
    target.empty = null;
    target.refreshLayout = null;
  }
}
