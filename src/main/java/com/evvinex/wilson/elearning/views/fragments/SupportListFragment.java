/*
 * Lists the support-planner records for one participant and goal from the local database in a
 * RecyclerView, and shows the empty-state text when there are none. onViewCreated reads the ids
 * and name from the fragment arguments into static fields. onResume and each pull-to-refresh open
 * the database, query by participant id and goal id, close it and rebuild the list. onResume also
 * turns on the floating action button through SupportActivity and puts the participant's name in
 * the toolbar header. Views are bound in onCreateView and released in onDestroyView.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.SupportAdapter;
import com.evvinex.wilson.elearning.views.activities.SupportActivity;

import java.util.ArrayList;

public class SupportListFragment extends Fragment {

    public static String TAG = "SupportListFragment";
    Unbinder unbinder;
    private String firstParam;
    private String secondParam;
    /**
     * Static, so it holds the adapter built most recently by any instance; every load that finds
     * rows replaces it.
     */
    private static SupportAdapter adapter;
    private Activity activity;
    private ScrollListenerHolder decorations = new ScrollListenerHolder();
    ArrayList<Support_PlannerDTO> planners = new ArrayList<>();
    OperationDatabase database;
    /**
     * All three are static, so every instance shares them. The last instance to run onViewCreated
     * decides which participant and goal every instance loads and which name the header shows.
     */
    private static String participantId;
    private static String participantName;
    private static String goalId;
    @BindView(R.id.reminder_list)
    RecyclerView reminderList;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recognition_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        database = new OperationDatabase(getActivity());

        try {
            // When there are no arguments, getArguments() returns null and this throws. The
            // exception is swallowed and the static ids keep the values an earlier instance
            // stored.
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
            goalId = getArguments().getString("goalID");

        } catch (Exception ex) {
        }

        // A pull-to-refresh runs the same load as onResume() and then always stops the spinner, whether
        // or not rows were found.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                database.open();
                // Records are filtered by both ids, so a null goalId goes into the query as it is.
                planners = database.getSupportPlanners(participantId,goalId);
                database.close();

                // Unlike onResume, an empty result here leaves the previous adapter attached and
                // only shows the empty text.
                if (planners != null && planners.size() > 0) {
                    adapter = new SupportAdapter(planners, activity);
                    reminderList.setHasFixedSize(true);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    reminderList.setLayoutManager(linearLayoutManager);
                    adapter.setHasStableIds(true);
                    reminderList.setAdapter(adapter);
                    reminderList.addOnScrollListener(decorations.scrollListener);

                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        new SupportActivity().setFabVisible(true);
        database.open();
        planners = database.getSupportPlanners(participantId,goalId);
        database.close();

        // Null and empty results are both treated as no data. Detaching the adapter removes rows
        // from an earlier load before the empty text appears.
        if (planners != null && planners.size() > 0) {
            adapter = new SupportAdapter(planners, activity);
            reminderList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            reminderList.setLayoutManager(linearLayoutManager);
            // Called before setAdapter because RecyclerView rejects changing stable ids once the
            // adapter has observers.
            adapter.setHasStableIds(true);
            reminderList.setAdapter(adapter);
            reminderList.addOnScrollListener(decorations.scrollListener);

            empty.setVisibility(View.GONE);
        } else {
            reminderList.setAdapter(null);
            empty.setVisibility(View.VISIBLE);
        }

        //set header
        Toolbar toolbar = getActivity().findViewById(
                R.id.toolbar);
        TextView textViewHeader = toolbar.findViewById(R.id.textViewHeader);
        // With participantName "X" the header reads "X: Support Planner List". Note the single
        // space before the colon is absent here, unlike the connecting list.
        textViewHeader.setText(participantName + ": "+"Support Planner List");
    }
}
