/*
 * Shows ParticipantDTO entries as rows in layout_userlist1, bound by ParticipantRowViewHolder with
 * each entry and its position. Every holder gets the activity from the constructor. The holder
 * uses it to inflate its drag view and to choose the fragment method called when a drag starts.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;
import java.util.List;

public class ParticipantRowAdapter extends RecyclerView.Adapter<ParticipantRowViewHolder> {

    private List<ParticipantDTO> items;
    private Activity activity;

    public ParticipantRowAdapter(ArrayList<ParticipantDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public ParticipantRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_userlist1, parent, false);

        return new ParticipantRowViewHolder(rowView,activity);

    }

    @Override
    public void onBindViewHolder(ParticipantRowViewHolder holder, int position) {

        // Positions at or past the list size are skipped. An exception from bind is caught here,
        // and the row keeps the content it last showed.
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
