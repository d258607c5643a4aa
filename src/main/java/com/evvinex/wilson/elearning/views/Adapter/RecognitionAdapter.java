/*
 * Renders Recognition_PlannerDTO entries as layout_plannerlist rows through
 * RecognitionListViewHolder.bind, with the constructor's activity handed to every holder.
 * getItemId parses the recognition id string into the row id.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.Recognition_PlannerDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class RecognitionAdapter  extends RecyclerView.Adapter<RecognitionListViewHolder> {

    private List<Recognition_PlannerDTO> items;
    private Activity activity;


    public RecognitionAdapter(ArrayList<Recognition_PlannerDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecognitionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View eView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_plannerlist, parent, false);

        return new RecognitionListViewHolder(eView,activity);

    }

    @Override
    public long getItemId(int position) {
        // The recognition id must parse as a long: "15" gives 15, and a non-numeric or null id
        // throws NumberFormatException.
        return Long.parseLong(items.get(position).getKEY_Recognition_ID());
    }

    @Override
    public void onBindViewHolder(RecognitionListViewHolder holder, int position) {

        // Rows past the list end are skipped. An exception from bind is caught here, and unlike
        // the goal and feedback adapters, the row's visibility is not changed.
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
