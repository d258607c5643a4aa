/*
 * Hosts a DirectionPlannerAddInfoFragment for one participant, whose id and name arrive as intent
 * extras and are passed on as fragment arguments. Back and the toolbar up arrow share one exit
 * path. First, every reminder id in AppUtils.addedReminderIds is sent to AlarmService as a DELETE,
 * and the shared set is cleared. Then the fragment back stack is popped, or, if it is empty,
 * DirectionPlannerListActivity opens with the same participant extras and this activity finishes.
 * onCreate also stores its FragmentManager in the static AppUtils.fragmentManager.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlannerAddInfoFragment;
import com.testfairy.TestFairy;

public class AddDialougePlannerActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * AddDialougePlannerActivity_ViewBinding.
     */
    @BindView(R.id.swipe_delete)
            ImageView swipeDelete;
    @BindView(R.id.toolbar)
            Toolbar toolbar;
    @BindView(R.id.frame)
            FrameLayout frame;
    @BindView(R.id.textViewHeader)
    TextViewCorbelRegular textViewHeader;

    /**
     * Static, so the values from the latest onCreate are shared by all instances, and they are
     * what the exit path forwards to the list screen.
     */
    private static String participantId;
    private static String participantName;

    /**
     * Each pass asks to pop everything, because a null name with POP_BACK_STACK_INCLUSIVE clears
     * the whole stack. popBackStack only queues the pop, so the count does not drop while the loop
     * runs.
     */
    private void clearFragmentBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Each id in AppUtils.addedReminderIds goes to AlarmService as a DELETE with key "_id". The set
     * is then cleared, so a second press sends nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                for (int id : AppUtils.addedReminderIds) {
                    Intent i = new Intent(AddDialougePlannerActivity.this, AlarmService.class);
                    i.putExtra("_id", id);
                    i.setAction("DELETE");
                    startService(i);
                }
            }
        } catch (Exception e) {
        }
        // Outside the try, so the set is emptied even when a startService call throws part way
        // through the loop.
        AppUtils.addedReminderIds.clear();
        // A stacked fragment is popped first, and the activity leaves for the list screen only
        // when none remain.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            Intent intent = new Intent(AddDialougePlannerActivity.this, DirectionPlannerListActivity.class);
            intent.putExtra("participantID", participantId);
            intent.putExtra("participantName", participantName);
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dialouge_planner);

        // Must follow setContentView so the @BindView ids can be found in the inflated layout.
        ButterKnife.bind(this);
        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");//For initializing testfairy

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A shared static slot, so this overwrites whatever manager an earlier activity stored
        // there.
        AppUtils.fragmentManager = getSupportFragmentManager();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        clearFragmentBackStack();

        // getExtras is used without a null check, so this activity must be started with an intent
        // that carries extras. A missing key only yields a null string.
        Bundle b = getIntent().getExtras();

        participantId = b.getString("participantID");
        participantName = b.getString("participantName");

        DirectionPlannerAddInfoFragment fragment = new DirectionPlannerAddInfoFragment();
        // A null or empty id leaves the fragment with no arguments bundle at all.
        if (participantId != null && !participantId.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("participantID", participantId);
            bundle.putString("participantName", participantName);
            fragment.setArguments(bundle);
        }
        // getTag is read before the fragment is added, so it is null here and the fragment is
        // added without a tag.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame, fragment, fragment.getTag())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow runs the same reminder cleanup and navigation as onBackPressed and
            // reports the item as handled.
            case android.R.id.home:
                try {
                    if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                        for (int i : AppUtils.addedReminderIds) {
                            Intent intent = new Intent(AddDialougePlannerActivity.this, AlarmService.class);
                            intent.putExtra("_id", i);
                            intent.setAction("DELETE");
                            startService(intent);
                        }
                    }
                } catch (Exception e) {
                }
                AppUtils.addedReminderIds.clear();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    Intent intent = new Intent(AddDialougePlannerActivity.this, DirectionPlannerListActivity.class);
                    intent.putExtra("participantID", participantId);
                    intent.putExtra("participantName", participantName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    startActivity(intent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
