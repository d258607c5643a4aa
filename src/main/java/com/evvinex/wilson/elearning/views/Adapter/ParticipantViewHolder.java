/*
 * One participant row. It shows the full name, and two-letter initials on a background picked from
 * the participant id, and it turns a selected or white background on request. Row clicks and long
 * clicks go to listeners that the adapter sets on every bind. With no listener a click does
 * nothing and a long click returns false, leaving the press unconsumed. As a SwappingHolder bound
 * to a MultiSelector, it has its selection-mode drawable and animator cleared in the constructor,
 * so setHighlighted's background color is the only selection cue.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;

public class ParticipantViewHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {
	public TextView userNameText;

	public TextView shortNameText;
	public LinearLayout contentLayout;

	private ParticipantClickListener clickListener;
	private ParticipantLongClickListener longClickListener;

	public ParticipantViewHolder(View v, MultiSelector checker) {
		super(v, checker);
		v.setOnClickListener(this);
		v.setOnLongClickListener(this);

		userNameText = v.findViewById(R.id.textView_UserName);
		shortNameText = v.findViewById(R.id.textView_ShortName);
		contentLayout = v.findViewById(R.id.linearLayout2);

		// Passing null removes the selector's own selected-state drawing, which would otherwise
		// compete with contentLayout's color.
		setSelectionModeBackgroundDrawable((Drawable)null);
		setSelectionModeStateListAnimator((StateListAnimator) null);
	}

	public void bind( ParticipantDTO dto,int pos) {
		// The empty string is written back into the dto itself, so the list item is changed and
		// later reads of the last name see "" instead of null.
		if (dto.getLname() == null || dto.getLname().length() <= 0) {
			dto.setLname("");
		}
		try {
			// One of ten backgrounds, chosen by the participant id
			int PartId = Integer.parseInt(dto.getParticipantID());
			// For example, id 37 gives 37 % 10 = 7, the eighth entry of
			// AppUtils.backgroundDrawables. A non-numeric id throws, is caught, and leaves
			// whatever background the recycled view already had.
			int backgroundValue = PartId % 10;
			shortNameText.setBackgroundResource(AppUtils.backgroundDrawables[backgroundValue]);
		}
		catch (Exception e)
		{

		}


		// The name line joins the first name, a space and the last name, so an empty last name
		// leaves a trailing space.
		userNameText.setText(dto.getFname() + " " + dto.getLname());
		// Initials appear only when both names are non-empty; for example "jane" and "doe" give
		// "JD". Otherwise the text is cleared.
		if(dto.getFname() != null && dto.getFname().length() > 0 && dto.getLname() != null && dto.getLname().length() > 0)
			shortNameText.setText(dto.getFname().substring(0, 1).toUpperCase() + dto.getLname().substring(0, 1).toUpperCase());
		else
			shortNameText.setText("");

	}

	public void setClickListener(ParticipantClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setLongClickListener(ParticipantLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	/**
	 * Called on every bind, so a recycled row is always reset to the color for its current
	 * position.
	 */
	public void setHighlighted(boolean highlighted) {
		if (highlighted) {
			contentLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.itemSelected));
		} else {
			contentLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (longClickListener != null) {
			return longClickListener.onLongClick(this);
		}
		return false;
	}

	/**
	 * Both callbacks receive the holder itself, from which the receiver can read its adapter
	 * position or views.
	 */
	public interface ParticipantClickListener {
		public void onClick(ParticipantViewHolder dto);
	}

	public interface ParticipantLongClickListener {
		public boolean onLongClick(ParticipantViewHolder dto);
	}
}
