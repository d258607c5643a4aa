/*
 * Shows Feedback_PlannerDTO entries as RecyclerView rows in the layout_plannerlist layout, handing
 * each entry and its position to FeedbackListViewHolder.bind. The activity given to the
 * constructor is passed to every holder this adapter creates. getItemId turns each entry's
 * feedback id string into its row id.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackListViewHolder> {

    private List<Feedback_PlannerDTO> items;
    private Activity activity;


    public FeedbackAdapter(ArrayList<Feedback_PlannerDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public FeedbackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View planeView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_plannerlist, parent, false);

        return new FeedbackListViewHolder(planeView,activity);

    }

    @Override
    public long getItemId(int position) {
        // The feedback id string must parse as a long: "12" yields row id 12, while "12a" or null
        // throws NumberFormatException.
        return Long.parseLong(items.get(position).getKEY_FEEDBACK_ID());
    }

    @Override
    public void onBindViewHolder(FeedbackListViewHolder holder, int position) {

        // Positions past the end of the list are skipped. Any exception from bind is caught and
        // logged, and the row is hidden.
        try {
            // Update the desired position with the Content
            if (items.size() > position) {
                // Visibility is reset before bind because a recycled holder may still be INVISIBLE
                // from an earlier failed bind.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.bind(items.get(position), position);

            }
        } catch (Exception e) {
            Log.e("FeedbackAdapter", "Failed to bind feedback row at position " + position, e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
