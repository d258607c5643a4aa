/*
 * Shows a participant's goal planners, read from OperationDatabase, in a list with pull-to-refresh
 * and an empty-state text. onViewCreated reads the participant, wires the refresh handler and sets
 * the toolbar title. onResume reloads the list each time the fragment comes back to the front.
 * Each load opens the database, queries it and closes it again. The participant id and name are
 * static, so they carry over between instances.
 */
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

public class GoalListingFragment extends android.support.v4.app.Fragment {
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

    private GoalAdapter adapter;
    private Activity activity;
    /**
     * Static: every instance shares these values. If the arguments lack a
     * participant, the id left by an earlier instance is used.
     */
    private static String participantId = null, participantName = null;

    // Inflates the layout and binds its views.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_listing, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    // Reads the participant, sets up pull-to-refresh and the toolbar title.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        database = new OperationDatabase(getActivity());
        try {
            // With no arguments, getArguments() is null and the exception is caught, so the id and
            // name keep their earlier static values.
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
        } catch (Exception ex) {
        }
        AppUtils.addedReminderIds.clear();
        // Refresh replaces the adapter, attaches a layout manager if none is set and updates the
        // empty view.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                database.open();
                // The query runs with whatever participantId holds, even null.
                goals = database.getGoalPlanners(participantId);
                database.close();
                adapter = new GoalAdapter(goals, activity);
                adapter.setHasStableIds(true);
                if (reminderList.getLayoutManager() == null)
                    reminderList.setLayoutManager(new LinearLayoutManager(activity));
                reminderList.setAdapter(adapter);
                // The empty-state text shows when the query returns null or an empty list.
                empty.setVisibility(goals != null && goals.size() > 0 ? View.GONE : View.VISIBLE);
                // Stops the refresh spinner once the list has been replaced.
                refreshLayout.setRefreshing(false);
            }
        });
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView txtHeader = toolbar.findViewById(R.id.textViewHeader);
        // A missing name appears as "null" in the title, because Java string concatenation turns
        // null into "null".
        txtHeader.setText(participantName + ": Goal Planner List");
    }

    // Reloads the participant's goal planners.
    @Override
    public void onResume() {
        super.onResume();
        // The button is shown only in module 3.
        if (AppUtils.currentModule == 3)
            new GoalPlannerListActivity().setFabVisible(true);
        else
            new GoalPlannerListActivity().setFabVisible(false);
        // Without a participant, neither the list nor the empty view is touched.
        if (participantId != null) {
            database.open();
            goals = database.getGoalPlanners(participantId);
            database.close();
            if (goals != null && goals.size() > 0) {
                adapter = new GoalAdapter(goals, activity);
                reminderList.setHasFixedSize(true);
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                reminderList.setLayoutManager(linearLayoutManager);

                adapter.setHasStableIds(true);
                reminderList.setAdapter(adapter);
                // Removing the listener before adding it keeps repeated onResume calls from
                // attaching it twice.
                reminderList.removeOnScrollListener(helper.scrollListener);
                reminderList.addOnScrollListener(helper.scrollListener);
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
                // Outside module 3, the empty text asks the user to add a goal first; in module 3
                // it keeps the layout's text.
                if (AppUtils.currentModule != 3)
                    empty.setText("First add goal for " + participantName + " to proceed here.");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

}
