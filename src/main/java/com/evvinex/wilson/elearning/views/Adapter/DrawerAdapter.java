/*
 * Binds a list of DrawerItem entries to RecyclerView rows, each showing a title and an icon over a
 * background that alternates by position. Each holder sets its own click handler, which forwards
 * the row's view and adapter position to the OnItemClickListener given through
 * setOnItemClickListener. That listener has to be set before the first click, because the handler
 * calls it directly.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.DrawerItem;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
    private ArrayList<DrawerItem> items;
    private OnItemClickListener listener;


    class DrawerViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout container;

        public DrawerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            iconView = view.findViewById(R.id.icon);
            container = view.findViewById(R.id.linearLayout2);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time rather than captured at bind, so a
                    // recycled holder reports the row it currently shows.
                    listener.onItemClick(view,getAdapterPosition());
                }
            });
        }
    }



    /**
     * The list is kept by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public DrawerAdapter(ArrayList<DrawerItem> items ) {
        this.items = items;
    }

    @Override
    public DrawerAdapter.DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_custom, parent, false);
        return new DrawerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerAdapter.DrawerViewHolder viewHolder, int position) {
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.iconView.setImageResource(items.get(position).getIcon());
        // Alternate row backgrounds
        if(position%2==0)
        viewHolder.container.setBackgroundResource(R.drawable.dark_patch);
        else
            viewHolder.container.setBackgroundResource(R.drawable.lite_patch);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces any earlier listener. Holders read this field on every click, so the new listener
     * also applies to rows that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
