/*
 * Displays ParticipantDTO entries in a RecyclerView through DirectionUserViewHolder rows inflated
 * from layout_userlist. RecyclerView creates rows via onCreateViewHolder → inflateViewHolder, then
 * fills them via onBindViewHolder → bindItem → holder.bind with the item and position. The list
 * passed in is kept by reference, so the caller's list and this adapter stay in step.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class DirectionUserAdapter extends RecyclerView.Adapter {
    private List<ParticipantDTO> items;
    private Activity activity;

    /**
     * Only the list and Activity are kept. The searchText argument is not stored.
     */
    public DirectionUserAdapter(ArrayList<ParticipantDTO> models, Activity activity, String searchText) {
        this.items = models;
        this.activity = activity;

    }

    public DirectionUserViewHolder inflateViewHolder(ViewGroup parent
            , int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_userlist, parent, false);

        DirectionUserViewHolder viewHolder = new DirectionUserViewHolder(view, activity);

        return viewHolder;
    }

    /**
     * The size check skips positions beyond the list. A failed bind is logged with its position
     * and otherwise ignored.
     */
    public void bindItem(DirectionUserViewHolder holder, int position) {
        try {
            if (items.size() > position) {
                holder.bind(items.get(position), position);
            }
        }catch (Exception e){
            Log.e("DirectionUserAdapter", "Failed to bind participant at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The participant id string becomes the stable row id, for example "3" gives 3. Long.parseLong
     * throws on a non-numeric value.
     */
    @Override
    public long getItemId(int index) {
        return Long.parseLong(items.get(index).getParticipantID());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DirectionUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
