package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.Planner1ActivityFragment;

/**
 * The team planner opened from the dashboard drawer: hosts the quadrant board. The participant
 * holders check this class's simple name to talk to Planner1ActivityFragment instead of
 * Planner1Fragment.
 */
public class Planner1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner1);
        // The participant holders play their pick-up sound through this activity.
        AppUtils.currentActivity = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new Planner1ActivityFragment())
                    .commit();
        }
    }
}
