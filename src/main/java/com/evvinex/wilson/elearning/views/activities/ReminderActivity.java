/*
 * Shows reminders by hosting one ReminderFragment that is asked for ReminderType.ALL, under a
 * toolbar whose header reads "Reminder". onCreate publishes the fragment manager in AppUtils and
 * the header view in a static field so other code can reach them. onDestroy clears that static
 * only while it still belongs to this instance. The up arrow finishes the activity without looking
 * at the back stack.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ReminderFragment;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.testfairy.TestFairy;

public class ReminderActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    /**
     * Static so that code outside this activity can change the header text; it is set in onCreate
     * and cleared in onDestroy.
     */
    public static TextView headerText;

    //delete all fragments in backstack
    private void clearBackStack() {
        // Pops the whole back stack inclusively on each pass, reading the count again each time;
        // the pops run asynchronously.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtils.fragmentManager=getSupportFragmentManager();
        setSupportActionBar(toolbar);
        // Starts a TestFairy session for this activity with the given app token.
        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headerText = findViewById(R.id.textViewHeader);
        headerText.setText("Reminder");

        //delete all fragments in backstack
        clearBackStack();

        fragmentManager=getSupportFragmentManager();

        Bundle b=new Bundle();
        // The fragment receives its reminder type as a Serializable under the key "type".
        b.putSerializable("type",
                ReminderType.ALL);
        Fragment f=new ReminderFragment();
        f.setArguments(b);
        // On recreation the framework restores the fragment, so it is added only when there is no
        // saved state.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                   .add(R.id.frame,f)
                   .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still points at this activity's view, so a view set by
        // another instance is left alone. Dropping the reference keeps the static from holding the
        // destroyed activity.
        if (headerText != null && headerText.getContext() == this) {
            headerText = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes immediately, even when fragments are on the back stack.
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
