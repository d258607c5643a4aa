/*
 * Displays ParticipantDTO entries as cards in layout_userlist2, each bound by
 * ParticipantCardViewHolder with the entry and its position. The activity given to the constructor
 * goes to every holder, which checks it when a drag starts to choose which fragment method to
 * call.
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

public class ParticipantCardAdapter extends RecyclerView.Adapter<ParticipantCardViewHolder> {

    private List<ParticipantDTO> items;
    private Activity activity;


    public ParticipantCardAdapter(ArrayList<ParticipantDTO> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public ParticipantCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View userCardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_userlist2, parent, false);

        return new ParticipantCardViewHolder(userCardView,activity);

    }


    @Override
    public void onBindViewHolder(ParticipantCardViewHolder holder, int position) {

        // Positions at or beyond the list size are skipped. An exception from bind is caught here,
        // and the card keeps whatever content its holder last showed.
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
