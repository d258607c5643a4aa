/*
 * Shows Reminder items in a RecyclerView using DirectionFollowupViewHolder rows inflated from
 * layout_followuplist. On each bind, the row gets its item and position along with the two
 * callbacks stored in this adapter. Those callbacks are set through setConnectingListAdapter and
 * setConnectingUserAdapter and are read only at bind time. If a setter is never called, null is
 * passed for that callback. If a setter is called after rows are bound, those rows received the
 * older value and get the new one only when rebound.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.Reminder;

import java.util.ArrayList;
import java.util.List;

public class DirectionFollowupAdapter extends RecyclerView.Adapter {
    private List<Reminder> items;
    private Activity activity;

    public DirectionFollowupAdapter(ArrayList<Reminder> models, Activity activity) {
        this.items = models;
        this.activity = activity;

    }


    public DirectionFollowupViewHolder inflateViewHolder(ViewGroup parent
            , int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_followuplist, parent, false);

        DirectionFollowupViewHolder viewHolder = new DirectionFollowupViewHolder(view, activity);

        return viewHolder;
    }

    /**
     * Only positions below the list size are bound, and exceptions from holder.bind are swallowed.
     * The callback fields are read here on every bind rather than once at holder creation.
     */
    public void bindItem(DirectionFollowupViewHolder holder, int position) {
        try {
            if (items.size() > position) {
                holder.bind(items.get(position), position, connectingListCallback, connectingUserCallback);
            }
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set by setConnectingListAdapter. It stays null until then, and null is what bindItem passes
     * to the holder in that case.
     */
    private ConnectingListCallback connectingListCallback;

    /**
     * Despite its name, this takes a callback, not an adapter. It replaces any earlier callback
     * for rows bound from now on.
     */
    public void setConnectingListAdapter(ConnectingListCallback callback) {
        this.connectingListCallback = callback;
    }

    /**
     * Stores the user callback that bindItem hands to every row it binds after this call.
     */
    public void setConnectingUserAdapter(ConnectingUserCallback callback) {
        this.connectingUserCallback = callback;
    }

    private ConnectingUserCallback connectingUserCallback;

    /**
     * Reminder supplies a numeric id directly, so unlike the other adapters here no string parsing
     * is needed.
     */
    @Override
    public long getItemId(int index) {
        return items.get(index).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DirectionFollowupViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    /**
     * Both interfaces have the same single method. Keeping them as separate types lets a row tell
     * its two listeners apart.
     */
    public interface ConnectingListCallback {
        void onItemSelected(int position);
    }

    public interface ConnectingUserCallback {
        void onItemSelected(int position);
    }
}
