/*
 * Shows the recognition list for one participant and goal, and lets a floating button open a form
 * to add a recognition on top of that list. onCreate reads the participant and goal from the
 * intent extras into static fields. openAddRecognition later reads those fields to query
 * OperationDatabase and to build the form's arguments, so onCreate must run before the button can
 * do anything. Both fragments sit in R.id.frame, and the form is pushed on the back stack. The
 * back key and the toolbar up arrow therefore close the form first and finish the activity only
 * when the stack is empty.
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
import com.evvinex.wilson.elearning.views.fragments.AddRecognitionFragment;
import com.evvinex.wilson.elearning.views.fragments.RecognitionListFragment;

public class RecognitionPlannerActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields through
     * RecognitionPlannerActivity_ViewBinding, so each id must exist in
     * activity_recognition_planner.
     */
    @BindView(R.id.textViewHeader)
    TextViewCorbelRegular textViewHeader;
    @BindView(R.id.swipe_delete)
    ImageView swipeDelete;
    @BindView(R.id.toolbar)
   Toolbar toolbar;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * These are static, so they are shared by every instance of this activity and keep the values
     * from the most recent onCreate. openAddRecognition and the fragment arguments read them.
     */
    public static String participantId,participantName,goalId,goalDesc;
    /**
     * Created in onCreate; each use below is wrapped in its own open/close pair.
     */
    private static OperationDatabase dbHelper;

    // pops every entry of the fragment back stack
    private void popAllFragments() {
        // Each pass pops everything back to the bottom of the stack, and the count is read again
        // before every pass. popBackStack is asynchronous, so entries disappear only when the
        // manager runs its pending operations.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Static and assigned in onCreate; setFabVisible assumes that assignment has already happened.
     */
    static ImageView fabButton;

    /**
     * Called from the floating button. When the planner check returns true it only shows a
     * blocking message; otherwise it sets the next recognition title and pushes
     * AddRecognitionFragment over the list.
     */
    public void openAddRecognition() {
        boolean flag;
        dbHelper.open();
                // The check takes the participant and goal from onCreate and the literal "0" as
                // its second argument. A true result means the user sees the dialog and no form
                // opens.
                flag = dbHelper.hasRecognitionPlannerComplete(participantId, "0",goalId);
                dbHelper.close();
        Log.d("TAG5", "flag==" + flag);

        if (flag) {
            AlertDialog.Builder dialogBuilder;
            // On API 21 and above the dialog uses the platform Material light alert theme; older
            // devices get the default dialog theme.
            if (Build.VERSION.SDK_INT >= 21) {
                dialogBuilder = new AlertDialog.Builder(RecognitionPlannerActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                dialogBuilder = new AlertDialog.Builder(RecognitionPlannerActivity.this);
            }
            dialogBuilder
                    .setMessage("Please complete existing feedback for " +participantName+" before you start new.")
                    .setTitle("");
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = dialogBuilder.create();
            // A tap outside the dialog dismisses it too, just like the OK button.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } else {
            dbHelper.open();
            // The title becomes "Recognition " followed by the value returned by
            // getRecognitionNextId. For example, a return of 3 gives "Recognition 3".
            AppUtils.appTitle= "Recognition " +dbHelper.getRecognitionNextId(participantId,goalId);
            dbHelper.close();
            AddRecognitionFragment fragment = new AddRecognitionFragment();
            // Arguments are attached only when a participant id is present; with a null or empty
            // id the form gets no arguments at all.
            if (participantId!=null && !participantId.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("participantID", participantId);
                bundle.putString("participantName", participantName);
                bundle.putString("goalID", goalId);
                bundle.putString("goalDesc", goalDesc);
                fragment.setArguments(bundle);
            }
            // add keeps the list fragment underneath instead of replacing it, and addToBackStack
            // lets back or up remove the form and show the list again.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, fragment, AddRecognitionFragment.fragmentTag)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * GONE removes the button from layout entirely, rather than just hiding it while keeping its
     * space.
     */
    public void setFabVisible(boolean isVisible) {
        if (isVisible){
            fabButton.setVisibility(View.VISIBLE);
        }else{
            fabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops only the top entry, which is the add form when one is open, and finishes once
        // nothing is left to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognition_planner);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Clears any back stack entries before the list fragment is set up.
        popAllFragments();

        // The activity must be started with extras; without them getExtras returns null and the
        // getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        dbHelper=new OperationDatabase(this);
        participantId= bundle.getString("participantID");
        participantName= bundle.getString("participantName");
         goalId= bundle.getString("KEY_GOAL_ID");
         goalDesc= bundle.getString("KEY_GOAL_DESC");

        // Publishes this activity's fragment manager through AppUtils so that other code can reach
        // it.
        AppUtils.fragmentManager=getSupportFragmentManager();
       RecognitionListFragment  fragment = new RecognitionListFragment();
        if (participantId!=null && !participantId.isEmpty()) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("participantID", participantId);
            bundle1.putString("participantName", participantName);
            bundle1.putString("goalID", goalId);
            fragment.setArguments(bundle1);
        }

        // After recreation the framework restores the list fragment by itself, so the fragment is
        // added only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, fragment, RecognitionListFragment.FRAGMENT_NAME)
                    .commit();
        }
        // The floating button is looked up directly rather than bound by ButterKnife, and each tap
        // runs openAddRecognition.
        fabButton = findViewById(R.id.fab);
        fabButton.setVisibility(View.VISIBLE);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddRecognition();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves the same way as onBackPressed.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
