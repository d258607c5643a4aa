package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.ConnectingTeamActivityFragment;

/**
 * Host of ConnectingTeamActivityFragment, opened from module 6's support planner. Its add button
 * opens the fragment's person form empty, for a new connecting-point person.
 */
public class ConnectingTeamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.textViewHeader)).setText(R.string.connecting_team_title);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new ConnectingTeamActivityFragment(), ConnectingTeamActivityFragment.TAG)
                    .commit();
        }

        FloatingActionButton addButton = findViewById(R.id.fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectingTeamActivityFragment fragment = (ConnectingTeamActivityFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.frame);
                if (fragment != null) {
                    fragment.showParticipantDialog(null);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
