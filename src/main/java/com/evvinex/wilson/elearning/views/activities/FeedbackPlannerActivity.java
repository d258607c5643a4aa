/*
 * Hosts the feedback screens for one participant and goal. onCreate copies the participant and
 * goal ids and names from the launching intent into static fields, shows a FeedbackListingFragment
 * in the frame, and wires the fab to addNewFeedback. addNewFeedback asks OperationDatabase whether
 * to block; if not, it sets AppUtils.appTitle and pushes an AddFeedbackFragment over the list.
 * Back and the toolbar up arrow pop one entry, and finish the activity once the stack is empty.
 * The fields are static, so they hold whatever the most recent onCreate read, and onCreate must
 * run before addNewFeedback or setFabVisible.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.AddFeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.FeedbackListingFragment;

public class FeedbackPlannerActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; setFabVisible dereferences it, so it cannot be used before onCreate
     * has run.
     */
    static ImageView fabButton;
    /**
     * Read from the intent extras in onCreate; a missing extra leaves null, and the fragments then
     * get no arguments.
     */
    public static String participantId, participantName;
    public static String goalId, goalDesc;
    /**
     * Recreated in each onCreate with this activity as context; every query below opens it just
     * before and closes it right after.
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
     * starts with only the listing fragment.
     */
    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            // 1 = pop back stack inclusive
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Only one unfinished feedback is allowed per participant and goal. If hasFeedbackPlannerComplete
     * reports one, a dialog is shown instead of the form. The literal "0" is passed through as
     * given.
     */
    public void addNewFeedback() {
        databaseHelper.open();
        // The database stays open only for this one query and is closed before any dialog or
        // fragment work.
        boolean flag = databaseHelper.hasFeedbackPlannerComplete(participantId, "0", goalId);
        databaseHelper.close();

        Log.d("TAG5", "flag==" + flag);

        if (flag) {

            AlertDialog.Builder builder;
            // The Material light alert theme exists only from API 21; older devices get the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            builder.setMessage("Please complete existing feedback for " + participantName + " before you start new.")
                    .setTitle("");


            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            // Tapping outside closes the dialog just as OK does, and nothing else happens either
            // way.
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.show();


        } else {
            databaseHelper.open();
            // The form's title is "Feedback " plus the next id for this participant and goal, so a
            // next id of 3 gives "Feedback 3".
            AppUtils.appTitle = "Feedback " + databaseHelper.getFeedbackNextId(participantId, goalId);
            databaseHelper.close();

            AddFeedbackFragment addFeedbackFragment = new AddFeedbackFragment();

            // Arguments are attached only when a participant id is present; otherwise the form
            // gets no arguments.
            if (participantId != null && !participantId.isEmpty()) {
                Bundle args = new Bundle();
                args.putString("participantID", participantId);
                args.putString("participantName", participantName);
                args.putString("goalID", goalId);
                args.putString("goalDesc", goalDesc);


                addFeedbackFragment.setArguments(args);
            }

            // add rather than replace keeps the listing underneath, and addToBackStack lets back
            // or up remove the form and show the list again.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, addFeedbackFragment, AddFeedbackFragment.TAG)
                    .addToBackStack(null)
                    .commit();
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

    @Override
    public void onBackPressed() {
        // One press undoes one transaction, for example closing the add form; with nothing on the
        // stack the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_planner);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Runs before any fragment is added, so no old entries sit above the new listing.
        clearBackStack();

        Bundle extras = getIntent().getExtras();

        databaseHelper = new OperationDatabase(this);
        // getExtras must be non-null, so the activity needs a launching intent with extras; any
        // absent key simply yields null.
        participantId = extras.getString("participantID");
        participantName = extras.getString("participantName");
        // The goal extras use the KEY_GOAL_ keys, but the fragments receive them as goalID and
        // goalDesc.
        goalId = extras.getString("KEY_GOAL_ID");
        goalDesc = extras.getString("KEY_GOAL_DESC");
        AppUtils.fragmentManager = getSupportFragmentManager();

        FeedbackListingFragment listingFragment = new FeedbackListingFragment();

        if (participantId != null && !participantId.isEmpty()) {
            Bundle args = new Bundle();
            args.putString("participantID", participantId);
            args.putString("participantName", participantName);
            args.putString("goalID", goalId);
            // Unlike the add form, the listing fragment is given no goalDesc.
            listingFragment.setArguments(args);
        }

        // After recreation the fragment manager restores the fragments it had, so the listing is
        // added only on a fresh start, which avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, listingFragment, FeedbackListingFragment.TAG)
                    .commit();
        }

        fabButton = findViewById(R.id.fab);
        fabButton.setVisibility(View.VISIBLE);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewFeedback();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same handling as onBackPressed, because the up arrow arrives here instead of
                // there.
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
