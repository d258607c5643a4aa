/*
 * ButterKnife binder for RecognitionListFragment: the constructor fills its three view fields by
 * id from the given root view, and unbind() sets them back to null.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;

public class RecognitionListFragment_ViewBinding implements Unbinder {
	private RecognitionListFragment target;

	public RecognitionListFragment_ViewBinding(RecognitionListFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or the view has another type; the
		// quoted field name goes into that error.
		target.reminderList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
		target.empty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
		target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
    public void unbind() {
		RecognitionListFragment target = this.target;
		// Clearing target first makes a second unbind() throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.reminderList = null;
		target.empty = null;
		target.refreshLayout = null;
	}
}
