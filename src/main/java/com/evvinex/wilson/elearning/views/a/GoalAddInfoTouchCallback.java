/*
 * Lets the user reorder GoalAddInfoAdapter rows by dragging up or down after a long press. Each
 * step of the drag passes the source and target adapter positions to moveItem. Swipe directions
 * are declared in the flags, and onSwiped would call removeItem. isItemViewSwipeEnabled returns
 * false, so ItemTouchHelper starts no swipe and only dragging takes effect.
 */
package com.evvinex.wilson.elearning.views.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.evvinex.wilson.elearning.views.Adapter.GoalAddInfoAdapter;

public class GoalAddInfoTouchCallback extends ItemTouchHelper.Callback {
    private final GoalAddInfoAdapter adapter;

    public GoalAddInfoTouchCallback(GoalAddInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called each time the dragged row crosses another during the drag. Returning true tells
        // ItemTouchHelper the adapter has applied the move.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
