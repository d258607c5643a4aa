package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.MTFInstructionActivityFragment;

/**
 * Hosts MTFInstructionActivityFragment, the Match the Following instructions opened from
 * MtfFragment's info button.
 */
public class MTFInstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new MTFInstructionActivityFragment())
                    .commit();
        }
    }
}
