/*
 * Shows the scenario detail screen by putting a ScenarioDetailActivityFragment into the frame of
 * the activity_frame layout when the activity is first created.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.ScenarioDetailActivityFragment;

/**
 * Hosts ScenarioDetailActivityFragment in R.id.frame, where its Next replaces it with the
 * questions.
 */
public class ScenarioDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // On recreation the fragment manager restores the fragment already in the frame, so adding
        // another one here would stack a second copy on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new ScenarioDetailActivityFragment())
                    .commit();
        }
    }
}
