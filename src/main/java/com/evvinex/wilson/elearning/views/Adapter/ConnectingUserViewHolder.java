/*
 * Fills a team-list row from a ParticipantDTO with the full name, a two-letter initials badge
 * whose background depends on the participant id, and completed and pending counts read from
 * OperationDatabase. A tap stores the name in AppUtils.selectedParticipantName and opens
 * ConnectingSupportActivity with the id and name as extras. While AppUtils.currentModule is 6, any
 * bound participant with zero completed items sets ConnectingTeamListFragment.isCompleted to
 * false, so that flag reflects only rows already bound.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.ConnectingSupportActivity;
import com.evvinex.wilson.elearning.views.fragments.ConnectingTeamListFragment;

public class ConnectingUserViewHolder extends RecyclerView.ViewHolder {

    /**
     * These three views come from findViewById in the constructor, and the two buttons come from
     * ButterKnife.
     */
    public TextView userNameView;
    public TextView shortNameView;
    public LinearLayout linearLayout;
    @BindView(R.id.button_Completed)
    Button buttonCompleted;
    @BindView(R.id.button_Pending)
    Button buttonPending;
    private Activity activity;
    /**
     * Static, so each new holder's constructor replaces the single instance that all holders use
     * in bind.
     */
    private static OperationDatabase dbHelper;
    private int[] backgrounds = new int[]{R.drawable.textviewbg, R.drawable.textviewbg1, R.drawable.textviewbg2,
            R.drawable.textviewbg3, R.drawable.textviewbg4, R.drawable.textviewbg5, R.drawable.textviewbg6,
            R.drawable.textviewbg7, R.drawable.textviewbg8, R.drawable.textviewbg9
    };

    public ConnectingUserViewHolder(View itemView, Activity currentActivity) {
        super(itemView);

        userNameView = itemView.findViewById(R.id.textView_UserName);
        shortNameView = itemView.findViewById(R.id.textView_ShortName);
        linearLayout = itemView.findViewById(R.id.linearLayout2);
        ButterKnife.bind(this, itemView);
        dbHelper = new OperationDatabase(currentActivity);

    }



    public void bind(final ParticipantDTO participantDTO, final int color, final Activity currentActivity) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(currentActivity, ConnectingSupportActivity.class);
                intent.putExtra("participantID", participantDTO.getParticipantID());
                intent.putExtra("participantName", participantDTO.getFname() + " " + participantDTO.getLname());
                AppUtils.selectedParticipantName = participantDTO.getFname() + " " + participantDTO.getLname();

                currentActivity.startActivity(intent);

            }
        });
        this.activity = currentActivity;
        userNameView.setText(participantDTO.getFname() + " " + participantDTO.getLname());
        // An id that is null or not an integer falls back to 0, which selects the first
        // background.
        int identifier = 0;
        try {
            identifier = Integer.parseInt(participantDTO.getParticipantID());
        } catch (Exception e) {
        }

        int currentIndex;
        // The last decimal digit of the id picks the badge background, e.g. id "27" gives index 7.
        currentIndex = identifier % 10;
        shortNameView.setBackgroundResource(AppUtils.backgroundDrawables[currentIndex]);
        // Initials appear only when both names are non-empty, e.g. "ann" and "lee" give "AL";
        // otherwise the badge is blank.
        if (participantDTO.getFname() != null && participantDTO.getFname().length() > 0 && participantDTO.getLname() != null && participantDTO.getLname().length() > 0)
            shortNameView.setText(participantDTO.getFname().substring(0, 1).toUpperCase() + "" + participantDTO.getLname().substring(0, 1).toUpperCase());
        else
            shortNameView.setText("");

        buttonCompleted.setVisibility(View.VISIBLE);
        buttonPending.setVisibility(View.VISIBLE);
        String supportToID = "1";
        String none_EMP_PARTICIPANT_ROLE_ID = "0";

        dbHelper.open();
        String counter = dbHelper.getSupportConnectingRatio(participantDTO.getParticipantID(), supportToID, none_EMP_PARTICIPANT_ROLE_ID);
        dbHelper.close();

        // The ratio comes back as "completed/pending".
        if (counter != null) {
            // The ratio splits into the two counts, e.g. "3/2" gives completed "3" and pending
            // "2".
            String[] completed = counter.split("/");

            try {
                Log.d("TAG5", "Integer.parseInt(completed[0]==" + Integer.parseInt(completed[0]));
                // A non-numeric first part throws inside this try and is ignored, so the flag is
                // left unchanged.
                if ((Integer.parseInt(completed[0]) == 0) && (AppUtils.currentModule == 6) ) {
                    ConnectingTeamListFragment.isCompleted = false;
                }
            } catch (Exception e) {
            }
            try {

                // If the ratio has no "/", completed[1] throws and both buttons are reset to "0",
                // even though the first was already set.
                buttonCompleted.setText(completed[0]);
                buttonPending.setText(completed[1]);
            } catch (Exception e) {
                buttonCompleted.setText("0");
                buttonPending.setText("0");
            }
        } else {
            buttonCompleted.setText("0");
            buttonPending.setText("0");
        }



    }

}
