/*
 * Shows a list of milestone strings as RecyclerView rows in layout_milestonelist. Each string, its
 * position, the activity and the editable flag are passed to MilestoneViewHolder.bind. getItems
 * hands back the same list the adapter renders, so callers can read or change it directly.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class MilestoneAdapter extends RecyclerView.Adapter<MilestoneViewHolder> {

    private List<String> items;
    private Activity activity;
    /**
     * Fixed at construction and forwarded to every bind, so all rows share the same editable
     * setting.
     */
    private boolean editable;


    public MilestoneAdapter(ArrayList<String> items, Activity activity, boolean editable) {
        this.items = items;
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public MilestoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View milestoneView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_milestonelist, parent, false);

        return new MilestoneViewHolder(milestoneView);

    }

    public List<String> getItems() {
        // Returns the live list, not a copy. Changes made through it appear in the rows only after
        // the adapter is notified.
        return items;
    }

    @Override
    public void onBindViewHolder(MilestoneViewHolder holder, int position) {

        // Out-of-range positions are skipped. Any exception from bind is logged and the row is
        // hidden.
        try {
            // Update the desired position with the Content
            if (items.size() > position) {
                // Set visible first, since a recycled holder stays INVISIBLE after an earlier
                // failed bind.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.bind(items.get(position), position,activity, editable);

            }
        } catch (Exception e) {
            Log.e("MilestoneAdapter", "Failed to bind milestone at position " + position, e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
