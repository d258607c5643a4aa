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
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.DialoguePlannerListFragment;
import com.testfairy.TestFairy;

/**
 * Lists the direction dialogue planners of one participant; the FAB opens
 * AddDialougePlannerActivity. The FAB and the participant values are static, so fragments can call
 * setFabVisible on a new instance and each onCreate overwrites the values for every instance.
 */
public class DirectionPlannerListActivity extends AppCompatActivity {
    static ImageView fabButton;
    private static String participantId, participantName;
    private static OperationDatabase databaseHelper;

    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            // 1 = pop back stack inclusive
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Blocks a new planner while this participant still has one that is not complete ("0").
     */
    public void addNewPlanner() {
        databaseHelper.open();
        boolean flag = databaseHelper.hasDirectionPlannerComplete(participantId, "0");
        databaseHelper.close();

        if (flag) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            builder.setMessage("Please complete existing direction planner for " + participantName + " before you start new.")
                    .setTitle("");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } else {
            databaseHelper.open();
            // The follow-up screen names a new planner after AppUtils.appTitle, e.g. "Dialogue 2".
            AppUtils.appTitle = "Dialogue " + databaseHelper.getDirectionPlannerNextId(participantId);
            databaseHelper.close();

            Intent i = new Intent(DirectionPlannerListActivity.this, AddDialougePlannerActivity.class);
            i.putExtra("participantID", participantId);
            i.putExtra("participantName", participantName);
            startActivity(i);
        }
    }

    public void setFabVisible(boolean visible) {

        if (visible) {
            fabButton.setVisibility(View.VISIBLE);
        } else {
            fabButton.setVisibility(View.GONE);
        }
    }

    /**
     * Before leaving, each alarm id collected in AppUtils.addedReminderIds is sent to AlarmService
     * as its own DELETE intent, with the id in "_id".
     */
    @Override
    public void onBackPressed() {
        try {
            if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                for (int i : AppUtils.addedReminderIds) {
                    Intent intent = new Intent(DirectionPlannerListActivity.this, AlarmService.class);
                    intent.putExtra("_id", i);
                    intent.setAction("DELETE");
                    startService(intent);
                }
            }
        } catch (Exception ignored) {
        }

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
        setContentView(R.layout.activity_direction_planner_list);

        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");

        // The planner rows replace their fragments through this manager.
        AppUtils.fragmentManager = getSupportFragmentManager();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        clearBackStack();

        Bundle extras = getIntent().getExtras();

        databaseHelper = new OperationDatabase(this);
        participantId = extras.getString("participantID");
        participantName = extras.getString("participantName");

        DialoguePlannerListFragment listFragment = new DialoguePlannerListFragment();

        if (participantId != null && !participantId.isEmpty()) {
            Bundle args = new Bundle();
            args.putString("participantID", participantId);
            args.putString("participantName", participantName);

            listFragment.setArguments(args);
        }

        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, listFragment, DialoguePlannerListFragment.fragmentTag)
                .commit();

        fabButton = findViewById(R.id.fab);
        fabButton.setVisibility(View.VISIBLE);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewPlanner();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
