/*
 * Lists the goals of one participant. onCreate copies the participant id and name from the
 * launching intent into static fields, shows a GoalListingFragment in the frame, and wires the fab
 * to addNewGoal. addNewGoal asks OperationDatabase whether to block; if not, it sets
 * AppUtils.appTitle and opens AddGoalPlannerActivity with the same id and name. Leaving through
 * back or the up arrow first sends a DELETE request to AlarmService for each id in
 * AppUtils.addedReminderIds, empties that list, then pops one fragment or finishes.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.GoalListingFragment;
import com.testfairy.TestFairy;

public class GoalPlannerListActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; setFabVisible dereferences it, so onCreate must have run first.
     */
    static ImageView fabButton;
    /**
     * Filled from the intent extras in onCreate; null when an extra is missing, in which case the
     * listing gets no arguments.
     */
    private static String participantId, participantName;
    /**
     * Recreated in each onCreate; every query opens it just before and closes it right after.
     */
    private static OperationDatabase databaseHelper;
    @BindView(R.id.textViewHeader)
    TextViewCorbelRegular textViewHeader;
    @BindView(R.id.swipe_delete)
    ImageView swipeDelete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frame)
    FrameLayout frame;

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE asks for every entry to be popped, so the activity
     * starts with only the goal listing.
     */
    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            // 1 = pop back stack inclusive
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Blocks a new goal while hasGoalComplete reports one for this participant. The literal "0" is
     * passed through as given.
     */
    public void addNewGoal() {
        databaseHelper.open();
        // The database is open only for this query and is closed before the dialog or the next
        // screen.
        boolean flag = databaseHelper.hasGoalComplete(participantId, "0");
        databaseHelper.close();

        if (flag) {

            AlertDialog.Builder builder;
            // The Material light alert theme exists only from API 21; older devices use the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            builder.setMessage("Please complete existing goal planner for " + participantName + " before you start new.")
                    .setTitle("");


            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            // Tapping outside closes the dialog just as OK does.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } else {
            databaseHelper.open();
            // The new screen's title is "Goal " plus the participant's next goal id, so a next id
            // of 4 gives "Goal 4".
            AppUtils.appTitle = "Goal " + databaseHelper.getGoalNextId(participantId);
            databaseHelper.close();

            // The add screen is a separate activity, so nothing is pushed on this activity's
            // fragment back stack.
            Intent i = new Intent(GoalPlannerListActivity.this, AddGoalPlannerActivity.class);
            i.putExtra("participantID", participantId);
            i.putExtra("participantName", participantName);
            startActivity(i);
        }
    }

    public void setFabVisible(boolean visible) {

        if (visible) {
            fabButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            fabButton.setVisibility(View.GONE);
        }
    }

    /**
     * Before leaving, each alarm id collected in AppUtils.addedReminderIds is sent to AlarmService
     * as its own DELETE intent, with the id in "_id".
     */
    @Override
    public void onBackPressed() {
        // Any exception while sending is swallowed so that leaving the screen still goes ahead.
        try {
            // ask AlarmService to delete each collected alarm id
            if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                for (int i : AppUtils.addedReminderIds) {
                    Intent intent = new Intent(GoalPlannerListActivity.this, AlarmService.class);
                    // Each id gets its own service start, so ids 5 and 9 start AlarmService twice.
                    intent.putExtra("_id", i);
                    intent.setAction("DELETE");
                    startService(intent);
                }
            }
        } catch (Exception ignored) {
        }


        // Emptied even if sending failed partway, so a later back press does not send the same ids
        // again.
        AppUtils.addedReminderIds.clear();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_reminder_list);
        ButterKnife.bind(this);

        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");

        // Set before the toolbar and fragments are set up, pointing AppUtils at this activity's
        // fragment manager.
        AppUtils.fragmentManager = getSupportFragmentManager();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        clearBackStack();

        Bundle extras = getIntent().getExtras();

        databaseHelper = new OperationDatabase(this);
        // getExtras must be non-null, so a launching intent with extras is required; an absent key
        // yields null.
        participantId = extras.getString("participantID");
        participantName = extras.getString("participantName");

        GoalListingFragment goalListingFragment = new GoalListingFragment();

        if (participantId != null && !participantId.isEmpty()) {
            Bundle args = new Bundle();
            args.putString("participantID", participantId);
            args.putString("participantName", participantName);

            goalListingFragment.setArguments(args);
        }

        // After recreation the restored fragments are already present, so the listing is added
        // only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, goalListingFragment, GoalListingFragment.TAG)
                    .commit();
        }

        fabButton = findViewById(R.id.fab);
        fabButton.setVisibility(View.VISIBLE);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewGoal();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Repeats the reminder cleanup from onBackPressed, because the up arrow is handled
                // here rather than there.
                try {
                    if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                        for (int i : AppUtils.addedReminderIds) {
                            Intent intent = new Intent(GoalPlannerListActivity.this, AlarmService.class);
                            intent.putExtra("_id", i);
                            intent.setAction("DELETE");
                            startService(intent);
                        }
                    }
                } catch (Exception ignored) {
                }


                AppUtils.addedReminderIds.clear();

                // One entry is popped per press; with none left the activity finishes.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
