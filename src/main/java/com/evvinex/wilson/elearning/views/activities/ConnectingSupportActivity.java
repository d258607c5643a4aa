/*
 * The activity reads the person's id and name from the intent into static fields, sets
 * AppUtils.fragmentManager and puts the connecting support list fragment in the frame as its base
 * content. The floating button calls openAddConnectingSupport, which checks the database for an
 * open support and then either shows a dialog or adds the add screen over the list on the back
 * stack. Back and the toolbar's home button pop one back-stack entry at a time and finish the
 * activity once only the list is left. The floating button is static so that fragments can hide or
 * show it through setFabVisible.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.AddConnectingSupportFragment;
import com.evvinex.wilson.elearning.views.fragments.SupportConnectingListFragment;

/**
 * Hosts the support-at-connecting-points list of one connecting-point person. The floating button
 * opens the add screen in the same frame. Twin of SupportActivity, without the goal.
 */
public class ConnectingSupportActivity extends AppCompatActivity {

    /**
     * Static, so the extras of the most recent onCreate are shared by every instance.
     */
    public static String participantId, participantName;
    /**
     * The helper is static and replaced in each onCreate; each query is wrapped in open and close.
     */
    private static OperationDatabase dbHelper;

    static ImageView fabButton;

    // pops every entry of the fragment back stack
    private void popAllFragments() {
        // This runs before the list is added, so back-stack entries restored with saved state do
        // not sit above the new list.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * While the person has an open connecting support ("0"), this shows a dialog instead of the add
     * screen. Otherwise it sets the title and puts AddConnectingSupportFragment in the frame.
     */
    public void openAddConnectingSupport() {
        // A second tap while the add screen is in the frame does nothing, so the screen is never
        // stacked twice.
        if (getSupportFragmentManager().findFragmentByTag("AddConnectingSupportFragment") != null) {
            return;
        }
        boolean flag;
        dbHelper.open();
        flag = dbHelper.hasSupportConnectingComplete(participantId, "0");
        dbHelper.close();

        if (flag) {
            AlertDialog.Builder dialogBuilder;
            // API 21 and later get the platform's Material light alert theme; older versions use
            // the default dialog theme.
            if (Build.VERSION.SDK_INT >= 21) {
                dialogBuilder = new AlertDialog.Builder(ConnectingSupportActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                dialogBuilder = new AlertDialog.Builder(ConnectingSupportActivity.this);
            }
            dialogBuilder
                    .setMessage("Please complete existing support for " + participantName + " before you start new.")
                    .setTitle("");
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = dialogBuilder.create();
            // Tapping outside the dialog also closes it.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } else {
            dbHelper.open();
            // The title carries the next support number, for example "Support 3" when the database
            // returns 3 for this person.
            AppUtils.appTitle = "Support " + dbHelper.getSupportPlannerNextId(participantId);
            dbHelper.close();
            AddConnectingSupportFragment fragment = new AddConnectingSupportFragment();
            // Without an id the fragment gets no arguments at all.
            if (participantId != null && !participantId.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("participantID", participantId);
                bundle.putString("participantName", participantName);
                fragment.setArguments(bundle);
            }
            // Using add rather than replace keeps the list under the add screen, and the
            // back-stack entry lets Back remove only the add screen.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, fragment, "AddConnectingSupportFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Fragments call this on a new instance, so it works on the static button set in onCreate.
     */
    public void setFabVisible(boolean isVisible) {
        if (isVisible) {
            fabButton.setVisibility(View.VISIBLE);
        } else {
            fabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The list is added without a back-stack entry, so a count of 0 means only the list is
        // showing and Back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        popAllFragments();

        Bundle bundle = getIntent().getExtras();
        dbHelper = new OperationDatabase(this);
        // getExtras returns null when the intent has no extras, so this activity must be started
        // with the participantID and participantName extras.
        participantId = bundle.getString("participantID");
        participantName = bundle.getString("participantName");

        // Row holders such as FeedbackListViewHolder and GoalListViewHolder replace R.id.frame
        // through this shared manager, so it must belong to the activity now showing.
        AppUtils.fragmentManager = getSupportFragmentManager();
        SupportConnectingListFragment fragment = new SupportConnectingListFragment();
        if (participantId != null && !participantId.isEmpty()) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("participantID", participantId);
            bundle1.putString("participantName", participantName);
            fragment.setArguments(bundle1);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame, fragment, SupportConnectingListFragment.TAG)
                .commit();
        // The static reference now points at this activity's button, which is what later
        // setFabVisible calls change.
        fabButton = findViewById(R.id.fab);
        fabButton.setVisibility(View.VISIBLE);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddConnectingSupport();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button works the same way as onBackPressed.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
