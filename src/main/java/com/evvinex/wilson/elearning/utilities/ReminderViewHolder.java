/*
 * Binds one reminder card in the list and turns presses on it into callbacks. It extends the
 * multiselector library's SwappingHolder so the MultiSelector can track it, registers itself as
 * the view's click and long-click handler, and forwards both to listeners the adapter sets. The
 * setters fill the title, description, participant, time and icon views, and setSelected recolors
 * the card.
 */
package com.evvinex.wilson.elearning.utilities;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;

public class ReminderViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Returns whether the long press was consumed; ReminderFragment returns false once selection
     * mode is active.
     */
    interface OnItemLongClickListener {
        boolean onItemLongClick(ReminderViewHolder holder);
    }

    interface OnItemClickListener {
        void onItemClick(ReminderViewHolder holder);
    }

    private TextView titleView;
    private TextView descriptionView;
    private TextView timeView;
    private ImageView iconView;
    private CardView cardView;
    private TextView participantView;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * The selector is handed to SwappingHolder so the library can bind this holder's selection
     * state.
     */
    public ReminderViewHolder(View view, com.bignerdranch.android.multiselector.MultiSelector itemIdProvider) {

        super(view, itemIdProvider);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.reminder);
        timeView = view.findViewById(R.id.timeLabel);
        iconView = view.findViewById(R.id.icon);
        cardView = view.findViewById(R.id.card_view);
        participantView = view.findViewById(R.id.participantName);

        // Clearing the library's selection drawable and animator leaves setSelected's card color
        // as the only selection styling.
        setSelectionModeBackgroundDrawable((Drawable) null);
        setSelectionModeStateListAnimator((StateListAnimator) null);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setParticipantName(String participantName) {
        participantView.setText(participantName);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * Resource id 0 means no icon, and the view is hidden rather than left showing an older image.
     */
    public void setIcon(int drawableRes) {
        if (drawableRes != 0) {
            iconView.setImageResource(drawableRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Selected cards use the itemSelected color and every other card is set back to white, so a
     * recycled view never keeps a stale color.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            cardView.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.itemSelected));
        } else {
            cardView.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    /**
     * A null time hides the label, so reminders without a time (such as notes) show no empty text.
     */
    public void setTime(String time) {
        if (time != null) {
            timeView.setText(time);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(this);
        }
    }

    /**
     * Without a listener it returns false, so the long press is not consumed and the view may also
     * deliver a normal click.
     */
    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            return longClickListener.onItemLongClick(this);
        }
        return false;
    }
}
