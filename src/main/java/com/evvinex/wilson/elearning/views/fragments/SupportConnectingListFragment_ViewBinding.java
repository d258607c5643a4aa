/*
 * Connects the fragment's three view fields to views in the inflated layout and clears them again
 * on unbind. ButterKnife.bind in the fragment's onCreateView creates this object, and
 * onDestroyView calls unbind.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class SupportConnectingListFragment_ViewBinding implements Unbinder {
  private SupportConnectingListFragment target;

  public SupportConnectingListFragment_ViewBinding(SupportConnectingListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.reminderList = Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SupportConnectingListFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderList = null;
    target.empty = null;
    target.refreshLayout = null;
  }
}
