/*
 * Lists the direction planner entries stored locally for one participant, whose ID and name arrive
 * as fragment arguments. onViewCreated copies those arguments into static fields, clears the
 * shared AppUtils.addedReminderIds list, wires pull-to-refresh and writes the name into the host
 * toolbar's header. onResume and refresh both query the DAO by participant ID and attach a new
 * DirectionReminderAdapter, showing the empty view when nothing is found.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.DirectionReminderAdapter;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;

import java.util.ArrayList;

public class DialoguePlannerListFragment extends Fragment {
    public static String fragmentTag = "DialoguePlannerListFragment";
    private DirectionReminderAdapter adapter;
    /**
     * Static, so every instance sees the last participant opened, and the value survives when a
     * later instance gets no arguments.
     */
    private static String participantId;
    private static String participantName;
    @BindView(R.id.reminder_list)
    RecyclerView reminderList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView empty;
    Unbinder unbinder;
    ArrayList<Dialogue_PlannerDTO> plannerItems = new ArrayList<>();
    OperationDatabase teamDao;
    private ScrollListenerHolder itemDecoration = new ScrollListenerHolder();
    private String param1;
    private String param2;
    private Activity activity;

    public DialoguePlannerListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dialogue_planner_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        teamDao = new OperationDatabase(getActivity());
        // Missing arguments throw here and are ignored, which leaves the previous static ID and
        // name in place.
        try {
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
        } catch (Exception e){

        }

        // Cleared each time the view is created.
        AppUtils.addedReminderIds.clear();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                teamDao.open();
                plannerItems = teamDao.getDialoguePlanners(participantId);
                teamDao.close();
                adapter = new DirectionReminderAdapter(plannerItems, activity);
                adapter.setHasStableIds(true);
                // Sets a layout manager only if onResume has not already set one.
                if (reminderList.getLayoutManager() == null) {
                    reminderList.setLayoutManager(new LinearLayoutManager(activity));
                }
                reminderList.setAdapter(adapter);
                // The empty view shows when the query returns null or an empty list.
                empty.setVisibility(plannerItems != null && plannerItems.size() > 0 ? View.GONE : View.VISIBLE);
                refreshLayout.setRefreshing(false);

            }
        });
        // The header lives in the hosting activity's toolbar, so the activity layout must contain
        // R.id.toolbar with R.id.textViewHeader; a null name shows as "null: Direction Planner
        // List".
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView headerTxt = toolbar.findViewById(R.id.textViewHeader);
        headerTxt.setText(participantName+": Direction Planner List");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        new DirectionPlannerListActivity().setFabVisible(true);
        // Without a participant ID nothing is loaded, and the list and empty view keep their
        // current state.
        if (participantId != null) {
            teamDao.open();
            plannerItems = teamDao.getDialoguePlanners(participantId);
            teamDao.close();
            Log.d("TAG4","getAllDialougePlanner=="+plannerItems.size());
            if (plannerItems != null && plannerItems.size() > 0) {
                adapter = new DirectionReminderAdapter(plannerItems, activity);
                reminderList.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                reminderList.setLayoutManager(layoutManager);
                adapter.setHasStableIds(true);
                reminderList.setAdapter(adapter);
                // Removing before adding keeps the one listener from being registered twice.
                reminderList.removeOnScrollListener(itemDecoration.scrollListener);
                reminderList.addOnScrollListener(itemDecoration.scrollListener);
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
