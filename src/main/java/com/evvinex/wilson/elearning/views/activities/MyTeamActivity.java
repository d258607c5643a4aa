package com.evvinex.wilson.elearning.views.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.MyTeamActivityFragment;

/**
 * Host of MyTeamActivityFragment, opened from the dashboard's drawer. Its add button opens the
 * fragment's participant form empty, for a new team member.
 */
public class MyTeamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new MyTeamActivityFragment())
                    .commit();
        }

        FloatingActionButton addButton = findViewById(R.id.fab_AddTeam);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTeamActivityFragment fragment = (MyTeamActivityFragment) getSupportFragmentManager()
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
