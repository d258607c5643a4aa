package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.FullScreenImageActivityFragment;

/**
 * Hosts FullScreenImageActivityFragment, the zoomable image opened from a page-turn clip or a
 * success story.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new FullScreenImageActivityFragment())
                    .commit();
        }
    }
}
