/*
 * Shows the feedback planners stored for one participant and goal in a RecyclerView, or an
 * empty-state text when there are none. onCreateView inflates and binds the views, and
 * onViewCreated reads the participant and goal ids from the arguments and installs the
 * swipe-refresh listener. onResume and that listener run the same query: open OperationDatabase,
 * call getFeedbackPlanners, close, then build a new FeedbackAdapter or show the empty text. The
 * ids set in onViewCreated are the query keys for every later load, and onResume also writes the
 * participant name into the host toolbar's header.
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

import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.FeedbackAdapter;
import com.evvinex.wilson.elearning.views.activities.FeedbackPlannerActivity;

import java.util.ArrayList;

/**
 * Lists feedback planners for one participant and goal, loaded from OperationDatabase in onResume() and
 * again on every swipe refresh.
 */
public class FeedbackListingFragment extends Fragment {

    public static String TAG = "FeedbackListingFragment";

    /**
     * Static, so the adapter last built by any instance of this fragment is shared by all of them;
     * each non-empty load replaces it.
     */
    private static FeedbackAdapter adapter;
    /**
     * These hold the values from this instance's arguments and are read by the refresh listener.
     */
    private String participantId, participantName, goalId;
    @BindView(R.id.reminder_list)
    RecyclerView reminderList;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    OperationDatabase database;
    Unbinder unbinder;
    ArrayList<Feedback_PlannerDTO> feedbackList = new ArrayList<>();
    private Activity activity;
    private String param1;
    private String param2;
    /**
     * Supplies the scroll listener attached to reminderList after each non-empty load.
     */
    private ScrollListenerHolder itemDecoration = new ScrollListenerHolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_feedback_listing, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    // Reads the optional fragment arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // database is created here because onResume, which runs after onViewCreated, opens it
        // without a null check.
        database = new OperationDatabase(getActivity());
        activity = getActivity();

        // If the arguments or a key are missing, the previous values stay in place and any
        // exception here is ignored.
        try {
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
            goalId = getArguments().getString("goalID");
        } catch (Exception e)
        {

        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                database.open();
                // Each refresh replaces feedbackList with the query result; a null result and an
                // empty list both lead to the empty text.
                feedbackList = database.getFeedbackPlanners(participantId, goalId);
                database.close();
                if (feedbackList != null && feedbackList.size() > 0) {


                    // A new adapter is built from the freshly loaded list rather than updating the
                    // old one. setHasStableIds comes before setAdapter because RecyclerView
                    // refuses that change once the adapter has observers.
                    adapter = new FeedbackAdapter(feedbackList,activity);

                    reminderList.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    reminderList.setLayoutManager(layoutManager);

                    adapter.setHasStableIds(true);

                    reminderList.setAdapter(adapter);
                    reminderList.addOnScrollListener(itemDecoration.scrollListener);


                    empty.setVisibility(View.GONE);
                } else {

                    empty.setVisibility(View.VISIBLE);
                }

                // Runs in both branches, so a refresh that finds nothing still stops the spinner.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    // Releases the view bindings
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so they must not be used after this returns.
        unbinder.unbind();

    }

    // Reloads the feedback planners and updates the toolbar title
    @Override
    public void onResume() {
        super.onResume();
        new FeedbackPlannerActivity().setFabVisible(true);
        // The query runs on the main thread between open and close, so the list is fully loaded
        // before the views below are updated.
        database.open();
        feedbackList = database.getFeedbackPlanners(participantId, goalId);
        database.close();
        if (feedbackList != null && feedbackList.size() > 0) {

            adapter = new FeedbackAdapter(feedbackList,activity);
            reminderList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            reminderList.setLayoutManager(layoutManager);
            adapter.setHasStableIds(true);
            reminderList.setAdapter(adapter);
            reminderList.addOnScrollListener(itemDecoration.scrollListener);

            empty.setVisibility(View.GONE);
        } else {

            empty.setVisibility(View.VISIBLE);
        }
        // Needs the host layout to have a toolbar with a textViewHeader child. If the
        // participantName argument was absent the title reads "null: Feedback Planner List".
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView titleView = toolbar.findViewById(R.id.textViewHeader);
        titleView.setText(participantName + ": " + "Feedback Planner List");
    }


}
