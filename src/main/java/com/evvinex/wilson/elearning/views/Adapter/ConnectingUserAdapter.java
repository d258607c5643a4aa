/*
 * Lists ParticipantDTO entries in a RecyclerView, with one ConnectingUserViewHolder per row
 * inflated from layout_userlist. onCreateViewHolder delegates to inflateViewHolder, and
 * onBindViewHolder casts the holder and calls bindItem, which also passes the Activity to the
 * holder's bind. The list from the constructor is shared with the caller by reference. Each row's
 * stable id is its participant id parsed as a long.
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

public class ConnectingUserAdapter extends RecyclerView.Adapter {
    private List<ParticipantDTO> items;
    private Activity activity;

    public ConnectingUserAdapter(ArrayList<ParticipantDTO> models, Activity activity) {
        this.items = models;
        this.activity = activity;

    }

    public ConnectingUserViewHolder inflateViewHolder(ViewGroup parent
            , int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_userlist, parent, false);

        ConnectingUserViewHolder viewHolder = new ConnectingUserViewHolder(view, activity);

        return viewHolder;
    }

    /**
     * The row is made VISIBLE before binding because holders are recycled. A holder hidden after
     * an earlier failed bind would otherwise stay blank when reused for a good item.
     */
    public void bindItem(ConnectingUserViewHolder holder, int position) {
        try {
            if (items.size() > position) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.bind(items.get(position), position,activity);
            }
        }catch (Exception e){
            Log.e("ConnectingUserAdapter", "Failed to bind participant row", e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The participant id string is parsed as a long, so "7" gives 7. A non-numeric id throws from
     * Long.parseLong.
     */
    @Override
    public long getItemId(int index) {
        return Long.parseLong(items.get(index).getParticipantID());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ConnectingUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
