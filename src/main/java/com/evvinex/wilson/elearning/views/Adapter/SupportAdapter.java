/*
 * Renders Support_PlannerDTO entries as layout_plannerlist rows, each filled by
 * SupportListViewHolder.bind with its entry and position. Every holder receives the constructor's
 * activity. getItemId derives row ids from the support id string.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class SupportAdapter  extends RecyclerView.Adapter<SupportListViewHolder> {

    private List<Support_PlannerDTO> items;
    private Activity activity;


    public SupportAdapter(ArrayList<Support_PlannerDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public SupportListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View eView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_plannerlist, parent, false);

        return new SupportListViewHolder(eView,activity);

    }

    @Override
    public long getItemId(int position) {
        // A support id of "9" yields row id 9, while an id that is null or not a whole number
        // throws NumberFormatException.
        return Long.parseLong(items.get(position).getKEY_Support_ID());
    }

    @Override
    public void onBindViewHolder(SupportListViewHolder holder, int position) {

        // Positions beyond the list are skipped. An exception from bind is caught here, and the
        // row's visibility is left unchanged.
        try {
            // Update the desired position with the Content
            if (items.size() > position) {
                holder.bind(items.get(position), position);

            }
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
