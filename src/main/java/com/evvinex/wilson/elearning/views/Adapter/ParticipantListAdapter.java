/*
 * Supplies participant rows to a RecyclerView. onCreateViewHolder inflates layout_userlist into a
 * ParticipantViewHolder tied to the MultiSelector. onBindViewHolder fills that holder from the
 * list, attaches the click and long-click listeners, and highlights the row when the selector
 * marks its position. setSelectionChecker must be called before the first bind, because every bind
 * calls isSelected on the selector. Stable item ids come from parsing each participant id as a
 * long.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantViewHolder.ParticipantClickListener;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantViewHolder.ParticipantLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListAdapter extends RecyclerView.Adapter {

	/**
	 * The constructor stores this list by reference, so getItemCount and binding always see its
	 * current contents.
	 */
	private List<ParticipantDTO> participants;

	private MultiSelector selectionChecker;

	private ParticipantLongClickListener longClickListener;
	private ParticipantClickListener clickListener;

	public ParticipantListAdapter(ArrayList<ParticipantDTO> participants, ParticipantClickListener clickListener, ParticipantLongClickListener longClickListener) {
		this.participants = participants;
		this.longClickListener = longClickListener;
		this.clickListener = clickListener;
	}

	public ParticipantDTO getItem(int position) {
		return participants.get(position);
	}

	public ParticipantViewHolder createParticipantViewHolder(ViewGroup parent, int viewType) {
		View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_userlist, parent, false);
		return new ParticipantViewHolder(vw, selectionChecker);
	}

	public void setSelectionChecker(MultiSelector selectionChecker) {
		this.selectionChecker = selectionChecker;
	}

	/**
	 * When the position is past the end of the list, or bind throws, the data step is skipped. The
	 * listeners and the highlight are still applied, so a recycled holder keeps its old text but
	 * gets the current selection state.
	 */
	public void bindParticipantViewHolder(ParticipantViewHolder holder, int position) {
		try {
			if (participants.size() > position) {
				holder.bind(participants.get(position),position);
			}
		} catch (Exception e) {

		}

		holder.setClickListener(clickListener);
		holder.setLongClickListener(longClickListener);

		// The selection lookup is by position, with a fixed id of 0L.
		holder.setHighlighted(selectionChecker.isSelected(position, 0L));
	}

	@Override
	public int getItemCount() {
		int count = participants.size();

		return count;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindParticipantViewHolder((ParticipantViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createParticipantViewHolder(parent, viewType);
	}

	@Override
	public long getItemId(int position) {
		// The participant id string must be a decimal number that fits in a long: "42" gives 42,
		// and a non-numeric id throws NumberFormatException.
		return Long.parseLong(participants.get(position).getParticipantID());
	}
}
