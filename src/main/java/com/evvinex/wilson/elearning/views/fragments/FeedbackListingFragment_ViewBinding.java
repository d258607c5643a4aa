/*
 * Looks up the list, empty-text and swipe-refresh views by id and stores them in a
 * FeedbackListingFragment's fields, throwing if any id is missing. unbind clears those three
 * fields and the saved target, and a second unbind throws IllegalStateException.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class FeedbackListingFragment_ViewBinding implements Unbinder
{
    private FeedbackListingFragment target;

    public FeedbackListingFragment_ViewBinding(FeedbackListingFragment target, View source)
    {
        this.target = target;

        target.reminderList = Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        FeedbackListingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without holding on to the old
        // view tree.
        target.reminderList = null;
        target.empty = null;
        target.refreshLayout = null;
    }
}
