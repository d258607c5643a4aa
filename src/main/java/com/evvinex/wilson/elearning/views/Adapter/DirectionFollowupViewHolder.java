/*
 * Fills a follow-up row from a Reminder with its title, an optional note and the follow-up time. A
 * tap on the row reports the reminder id to the list callback. A long press on the row or on the
 * note field reports it to the user callback. A null callback is skipped.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;

public class DirectionFollowupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textview_date)
    TextView textviewDate;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.edittext_note)
    EditText edittextNote;
    @BindView(R.id.textview_Title)
    TextView textviewTitle;
    @BindView(R.id.relatvieLayout)
    RelativeLayout relatvieLayout;
    /**
     * Reset on every bind so a recycled row never shows the previous reminder's time.
     */
    private long followupTime;
    private Activity activity;

    public DirectionFollowupViewHolder(View itemView, Activity currentActivity) {
        super(itemView);
        this.activity = currentActivity;
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Reminder reminder, final int color, final DirectionFollowupAdapter.ConnectingListCallback listCallback, final DirectionFollowupAdapter.ConnectingUserCallback userCallback) {
        relatvieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listCallback != null)
                    listCallback.onItemSelected(reminder.getId());
            }
        });
        relatvieLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (userCallback != null)
                    userCallback.onItemSelected(reminder.getId());

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        edittextNote.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (userCallback != null)
                    userCallback.onItemSelected(reminder.getId());

                return true;
            }
        });

        textviewTitle.setText("Title : " + reminder.getTitle());

        // A null or empty note hides both the label and the note field, so no empty note box is
        // shown.
        if (reminder.getContent() != null && (reminder.getContent().length()) > 0) {
            edittextNote.setVisibility(View.VISIBLE);
            textviewNote.setVisibility(View.VISIBLE);
            edittextNote.setText(reminder.getContent());
        } else {
            textviewNote.setVisibility(View.GONE);
            edittextNote.setVisibility(View.GONE);
        }

        // Stays 0 if getTime throws, which leaves the date text blank below.
        followupTime = 0;
        try {
            followupTime = reminder.getTime();
        } catch (Exception e) {

        }

        // Zero means no follow-up time. Otherwise the pattern gives day, month and four-digit
        // year, then 12-hour time with an AM/PM marker.
        if (followupTime != 0) {
            String date = AppUtils.formatDate(followupTime, "dd/MM/yyyy hh:mm a");
            textviewDate.setText("Follow up time: " + date);
        } else {
            textviewDate.setText("");
        }

    }
}
