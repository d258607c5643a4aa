/*
 * Feeds a RecyclerView from a list of Reminder objects. onCreateViewHolder inflates
 * list_item_layout into a ReminderViewHolder, and onBindViewHolder fills that holder from the
 * reminder at the same position, looking up participant names through an OperationDatabase. The
 * list, both click listeners and the MultiSelector are shared by every holder this adapter
 * creates. setProgressSource must run before rows are created or bound, because both steps use
 * that selector.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {
	private ReminderViewHolder.OnItemClickListener clickListener;
	private ReminderViewHolder.OnItemLongClickListener actionListener;
    private List<Reminder> items;
    /**
     * Null until setProgressSource is called; bindItem calls isSelected on it.
     */
    private MultiSelector progressSource;
	private OperationDatabase database;


    public ItemListAdapter(List<Reminder> items, ReminderViewHolder.OnItemClickListener clickListener, ReminderViewHolder.OnItemLongClickListener actionListener, Activity activity) {
        this.items = items;
        this.clickListener = clickListener;
        this.actionListener=actionListener;
        this.database = new OperationDatabase(activity);
    }

    public Reminder getItem(int position) {
        return items.get(position);
    }

    public ReminderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View inflated = LayoutInflater.from(context).inflate(R.layout.list_item_layout, parent, false);
        return new ReminderViewHolder(inflated, progressSource);
    }

    public void setProgressSource(MultiSelector progressSource) {
        this.progressSource = progressSource;
    }

    public void bindItem(ReminderViewHolder holder, int position) {
        Reminder item = items.get(position);
    	// names starts as "None" and changes only when a participant or module id is set. For
    	// participant "0" and module "7" it ends as "None  (M-7)".
    	String names = "None";
        int iconRes = 0;
        if (item == null) {
            return;
        }
        // Only ALERT reminders show a time and the bell icon. Any other type clears the time and
        // passes 0 as the icon resource.
        if (item.getType().equals(ReminderType.ALERT)) {
            holder.setTime(item.getFormattedTime());
            iconRes = R.drawable.ic_bell_ring_grey_18dp;
            
        } else {
            holder.setTime(null);
        }
        holder.setIcon(iconRes);

        //set clients name and module
        if (!item.getParticipantId().equalsIgnoreCase("0")) {
            // The database is opened and closed around each lookup, so every bound row with a
            // participant costs one open and one close.
            database.open();
            names = database.getParticipantName(item.getParticipantId());
            database.close();
        }
    	if (!item.getModuleId().equalsIgnoreCase("0")) {
            names = names + "  (M-" + item.getModuleId() + ")";
		}
        // names is null only when the lookup returned null and moduleId is "0". In that case
        // setParticipantName is not called.
        if (names != null && names.length() > 0) {
        	holder.setParticipantName(names);
		}
        holder.setTitle(item.getTitle());
        holder.setDescription(item.getContent());
        holder.setClickListener(clickListener);
        holder.setLongClickListener(actionListener);
        // Selection is checked by position with 0 as the id, not by the value getItemId returns.
        holder.setSelected(progressSource.isSelected(position, 0L));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReminderViewHolder instances.
        bindItem((ReminderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
