/*
 * Lists Goal_PlannerDTO entries in RecyclerView rows using layout_plannerlist, with
 * GoalListViewHolder.bind filling each row from its entry and position. Each holder receives the
 * activity passed to the constructor. The goal id string also serves as the row id through
 * getItemId.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class GoalAdapter  extends RecyclerView.Adapter<GoalListViewHolder> {

    /**
     * Kept by reference from the constructor, so the row count and contents follow the caller's
     * list.
     */
    private List<Goal_PlannerDTO> items;
    private Activity activity;


    public GoalAdapter(ArrayList<Goal_PlannerDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public GoalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View eView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_plannerlist, parent, false);

        return new GoalListViewHolder(eView,activity);

    }

    @Override
    public long getItemId(int position) {
        // The goal id must parse as a long: "7" becomes row id 7, while a non-numeric or null id
        // throws NumberFormatException.
        return Long.parseLong(items.get(position).getKEY_GOAL_ID());
    }

    @Override
    public void onBindViewHolder(GoalListViewHolder holder, int position) {

        // Positions beyond the list are skipped. Any exception thrown by bind is logged and
        // the row is hidden.
        try {
            // Update the desired position with the Content
            if (items.size() > position) {
                // Making the row visible first undoes the INVISIBLE state that a recycled holder
                // keeps if its previous bind threw.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.bind(items.get(position), position);

            }
        } catch (Exception e) {
            Log.e("GoalAdapter", "Failed to bind goal at position " + position, e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
