/*
 * Binds Dialogue_PlannerDTO items to DirectionReminderViewHolder rows in a RecyclerView. It
 * inflates layout_plannerlist, the same layout ConnectingListAdapter uses. onCreateViewHolder
 * calls inflateViewHolder, and onBindViewHolder casts the holder and calls bindItem. The
 * constructor list is shared by reference with the caller, so the caller's updates change what
 * later binds and counts see.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class DirectionReminderAdapter extends RecyclerView.Adapter {
    private List<Dialogue_PlannerDTO> items;
    private Activity activity;

    public DirectionReminderAdapter(ArrayList<Dialogue_PlannerDTO> models, Activity activity) {
        this.items = models;
        this.activity = activity;

    }

    public DirectionReminderViewHolder inflateViewHolder(ViewGroup parent
            , int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_plannerlist, parent, false);

        DirectionReminderViewHolder viewHolder = new DirectionReminderViewHolder(view, activity);

        return viewHolder;
    }

    /**
     * Positions at or beyond the list size are skipped. A bind failure is logged with its
     * position, and the row is otherwise left as it was.
     */
    public void bindItem(DirectionReminderViewHolder holder, int position) {
        try {
        if (items.size() > position) {
            holder.bind(items.get(position), position);
        }
        }catch (Exception e){
            Log.e("DirectionReminderAdapter", "Failed to bind planner row at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The stable id is the string from getKEY_DIRECTION_PLANNER_ID parsed as a long, so "15" gives
     * 15. A non-numeric value throws NumberFormatException.
     */
    @Override
    public long getItemId(int index) {
        return Long.parseLong(items.get(index).getKEY_DIRECTION_PLANNER_ID());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DirectionReminderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
