/*
 * Each team member row shows the member's full name and initials, and the numeric id picks the
 * background behind the initials. A tap stores the name in AppUtils and opens the member's planner
 * list. On each bind the row opens the database, reads a "completed/pending" ratio for the current
 * module and shows both numbers on the buttons. A zero completed count lowers a static completion
 * flag in the direction or goal participant fragment, so the flag reflects every row bound since
 * something else last reset it.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlanner_ParticipantFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment;

/**
 * Team member row of the module planners (layout_userlist, as ConnectingUserViewHolder). A tap
 * opens the member's planner list of the current module: the direction dialogue planners in module
 * 2, the goal planners in modules 3 to 6. The two buttons show completed / pending planners of the
 * module, and a member with none completed marks the team list as not finished.
 */
public class DirectionUserViewHolder extends RecyclerView.ViewHolder {

    public TextView userNameView;
    public TextView shortNameView;
    public LinearLayout linearLayout;
    Button buttonCompleted;
    Button buttonPending;
    private Activity activity;
    /**
     * The helper is static and each new holder replaces it, so all holders share the helper of the
     * holder built last.
     */
    private static OperationDatabase dbHelper;

    public DirectionUserViewHolder(View itemView, Activity currentActivity) {
        super(itemView);

        userNameView = itemView.findViewById(R.id.textView_UserName);
        shortNameView = itemView.findViewById(R.id.textView_ShortName);
        linearLayout = itemView.findViewById(R.id.linearLayout2);
        buttonCompleted = itemView.findViewById(R.id.button_Completed);
        buttonPending = itemView.findViewById(R.id.button_Pending);
        this.activity = currentActivity;
        dbHelper = new OperationDatabase(currentActivity);
    }

    public void bind(final ParticipantDTO participantDTO, final int position) {
        // The module is read once per bind, so a module change after binding does not alter where
        // this row's click leads.
        final boolean direction = AppUtils.currentModule == 2;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, direction ? DirectionPlannerListActivity.class : GoalPlannerListActivity.class);
                intent.putExtra("participantID", participantDTO.getParticipantID());
                intent.putExtra("participantName", participantDTO.getFname() + " " + participantDTO.getLname());
                // The planner screens show this as the participant's name.
                AppUtils.selectedParticipantName = participantDTO.getFname() + " " + participantDTO.getLname();

                activity.startActivity(intent);
            }
        });
        userNameView.setText(participantDTO.getFname() + " " + participantDTO.getLname());
        int identifier = 0;
        try {
            // A non-numeric id leaves identifier at 0, which gives the first background. An id of
            // "27" gives 27 % 10 = 7, the eighth of the ten drawables.
            identifier = Integer.parseInt(participantDTO.getParticipantID());
        } catch (Exception e) {
        }

        shortNameView.setBackgroundResource(AppUtils.backgroundDrawables[identifier % 10]);
        // Initials need both names to be non-empty. A first name starting with "s" and a last name
        // starting with "l" give "SL"; otherwise the circle is blank.
        if (participantDTO.getFname() != null && participantDTO.getFname().length() > 0 && participantDTO.getLname() != null && participantDTO.getLname().length() > 0)
            shortNameView.setText(participantDTO.getFname().substring(0, 1).toUpperCase() + "" + participantDTO.getLname().substring(0, 1).toUpperCase());
        else
            shortNameView.setText("");

        buttonCompleted.setVisibility(View.VISIBLE);
        buttonPending.setVisibility(View.VISIBLE);

        dbHelper.open();
        // Each module counts its own planners: 2 direction, 3 goal, 4 feedback, 5 recognition, 6 support.
        String id = participantDTO.getParticipantID();
        // Modules other than 2, 4, 5 and 6, module 3 among them, fall through to the goal ratio.
        String counter = direction ? dbHelper.getDirectionCompletionRatio(id, "1", "0")
                : AppUtils.currentModule == 4 ? dbHelper.getFeedbackCompletionRatio(id, "1", "0")
                : AppUtils.currentModule == 5 ? dbHelper.getRecognitionCompletionRatio(id, "1", "0")
                : AppUtils.currentModule == 6 ? dbHelper.getSupportPlannerRatio(id, "1", "0")
                : dbHelper.getGoalCompletionRatio(id, "1", "0");
        dbHelper.close();

        // The ratio comes back as "completed/pending".
        String[] completed = counter.split("/");
        // For "0/4", completed[0] is "0", so this participant lowers the flag; nothing here sets
        // it back to true. A ratio that is not two numbers around "/" throws here or when the
        // pending count is read.
        if (Integer.parseInt(completed[0]) == 0) {
            if (direction) {
                DirectionPlanner_ParticipantFragment.canProceed = false;
            } else {
                GoalPlanner_ParticipantFragment.isCompleted = false;
            }
        }
        buttonCompleted.setText(completed[0]);
        buttonPending.setText(completed[1]);
    }
}
