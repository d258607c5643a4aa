package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.GoalAdapter;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;

import java.util.ArrayList;

/**
 * Lists one participant's goal planners, with pull-to-refresh.
 */
public class GoalListingFragment extends android.support.v4.app.i {
    public static String TAG = GoalListingFragment.class.getSimpleName();
    private String firstArgument;
    private String secondArgument;
    ArrayList<Goal_PlannerDTO> goals = new ArrayList<>();

    OperationDatabase database;

    @BindView(R.id.reminder_list)
    RecyclerView reminderList;

    @BindView(R.id.empty)
    TextView empty;

    Unbinder unbinder;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ScrollListenerHolder helper = new ScrollListenerHolder();

    private static GoalAdapter adapter;
    private Activity activity;
    /**
     * Static, like adapter: every instance shares these values. If the arguments lack a
     * participant, the id left by an earlier instance is used.
     */
    private static String participantId = null, participantName = null;

    // Inflates the layout and binds its views.
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_listing, container, false);

        unbinder = ButterKnife.a(this, view);

        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (i() != null) {
            firstArgument = i().getString("param1");
            secondArgument = i().getString("param2");
        }
    }

    // Reads the participant, sets up pull-to-refresh and the toolbar title.
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        activity = m();
        database = new OperationDatabase(m());
        // A failure reading the arguments is ignored, and the static participant values stay as
        // they were.
        try {
            participantId = i().getString("participantID");
            participantName = i().getString("participantName");
        } catch (Exception ex) {
        }
        AppUtils.intSparseArray.clear();
        // Refresh replaces the adapter but leaves the empty view and the layout manager as they
        // were set in the resume step.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
            @Override
            public void a() {
                // The database is opened only for each query and closed right after.
                database.open();
                goals = database.getGoalPlanners(participantId);
                database.close();
                adapter = new GoalAdapter(goals, activity);
                adapter.setHasStableIds(true);
                reminderList.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
            }
        });
        Toolbar toolbar = m().findViewById(R.id.toolbar);
        TextView txtHeader = toolbar.findViewById(R.id.textViewHeader);
        txtHeader.setText(participantName + ": Goal Planner List");
    }

    // Reloads the participant's goal planners.
    @Override
    public void u() {
        super.u();
        // The add button is shown only in module 3.
        if (AppUtils.moduleId == 3)
            new GoalPlannerListActivity().setFabVisible(true);
        else
            new GoalPlannerListActivity().setFabVisible(false);
        // With no participant nothing is loaded, and the empty view keeps its layout state.
        if (participantId != null) {
            database.open();
            goals = database.getGoalPlanners(participantId);
            database.close();
            if (goals != null && goals.size() > 0) {
                adapter = new GoalAdapter(goals, activity);
                reminderList.setHasFixedSize(true);
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m());
                reminderList.setLayoutManager(linearLayoutManager);

                adapter.setHasStableIds(true);
                reminderList.setAdapter(adapter);
                reminderList.a(helper.scrollListener);
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
                // The hint text is set only outside module 3.
                if (AppUtils.moduleId != 3)
                    empty.setText("First add goal for " + participantName + " to proceed here.");
            }
        }
    }

    @Override
    public void e() {
        super.e();
        unbinder.a();
    }

}
