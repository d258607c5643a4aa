/*
 * Hosts a GoalAddInfoFragment for one participant, whose id and name come from the intent extras
 * and go to the fragment as arguments when the id is non-empty. Pressing back or the toolbar up
 * arrow deletes, through AlarmService, every reminder listed in the shared
 * AppUtils.addedReminderIds, and then empties that set. After that, a stacked fragment is popped
 * if there is one. Otherwise GoalPlannerListActivity is started with the same participant extras
 * and this activity finishes. onCreate also places its FragmentManager in the static
 * AppUtils.fragmentManager.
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
import com.evvinex.wilson.elearning.views.fragments.GoalAddInfoFragment;
import com.testfairy.TestFairy;

public class AddGoalPlannerActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate assigns these through AddGoalPlannerActivity_ViewBinding.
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
     * Static fields, so they hold the last participant seen by any instance, and both exit paths
     * read them to return to the list screen.
     */
    private static String participantId;
    private static String participantName;

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE requests removal of every entry. The pops are
     * queued rather than run immediately, so the loop bound is the count read on each pass, not
     * the count after the pops.
     */
    private void clearFragmentBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Every id in AppUtils.addedReminderIds is sent to AlarmService with action DELETE, and the set
     * is then emptied.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                for (int id : AppUtils.addedReminderIds) {
                    Intent i = new Intent(AddGoalPlannerActivity.this, AlarmService.class);
                    i.putExtra("_id", id);
                    i.setAction("DELETE");
                    startService(i);
                }
            }
        } catch (Exception e) {
        }
        // Sits outside the try, so the set is cleared even if a startService call threw before
        // every id was sent.
        AppUtils.addedReminderIds.clear();
        // Stacked fragments are unwound one at a time, and the list activity opens only once the
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            Intent intent = new Intent(AddGoalPlannerActivity.this, GoalPlannerListActivity.class);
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
        setContentView(R.layout.activity_add_goal_planner);

        // Must run after setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");//For initializing testfairy

        // Overwrites the shared static slot with this activity's manager.
        AppUtils.fragmentManager = getSupportFragmentManager();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        clearFragmentBackStack();

        // Needs an intent that carries extras, since getExtras is dereferenced directly. A missing
        // key just gives a null string.
        Bundle b = getIntent().getExtras();

        participantId = b.getString("participantID");
        participantName = b.getString("participantName");

        GoalAddInfoFragment fragment = new GoalAddInfoFragment();
        // With a null or empty id, the fragment starts with no arguments bundle.
        if (participantId != null && !participantId.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("participantID", participantId);
            bundle.putString("participantName", participantName);
            fragment.setArguments(bundle);
        }
        // fragment.getTag() is still null before the add, so the fragment is added without a tag.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame, fragment, fragment.getTag())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow repeats onBackPressed's cleanup and navigation and returns true so the
            // event counts as handled.
            case android.R.id.home:
                try {
                    if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                        for (int i : AppUtils.addedReminderIds) {
                            Intent intent = new Intent(AddGoalPlannerActivity.this, AlarmService.class);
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
                    Intent intent = new Intent(AddGoalPlannerActivity.this, GoalPlannerListActivity.class);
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
