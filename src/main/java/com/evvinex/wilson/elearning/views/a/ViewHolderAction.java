/*
 * A one-method callback that is handed a RecyclerView.ViewHolder.
 */
package com.evvinex.wilson.elearning.views.a;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderAction {
	void onAction(RecyclerView.ViewHolder viewHolder);
}
