/*
 * Shows the recognition plans stored for one participant and goal, with an empty-state text and
 * pull-to-refresh. ButterKnife binds the list, the empty text and the refresh layout in
 * onCreateView. onViewCreated creates the database and reads the participant and goal ids from the
 * arguments, which onResume and the refresh handler then pass to getRecognitionPlanners.
 * onDestroyView unbinds, so the bound views are null once the view is gone.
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

import com.evvinex.wilson.elearning.Models.Recognition_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.RecognitionAdapter;
import com.evvinex.wilson.elearning.views.activities.RecognitionPlannerActivity;

import java.util.ArrayList;

/**
 * Lists the recognition plans for one participant and goal. They are read from the database in onResume()
 * and again on swipe-to-refresh.
 */
public class RecognitionListFragment extends Fragment {
	public static String FRAGMENT_NAME = "RecognitionListFragment";
	/**
	 * Static, so these values outlive this instance and are shared with any other instance of the
	 * fragment.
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

	ArrayList<Recognition_PlannerDTO> recognitions = new ArrayList<>();

	private Activity activity;

	private static RecognitionAdapter adapter;
	Unbinder unbinder;

	private ScrollListenerHolder itemSpacing = new ScrollListenerHolder();
	private String firstParam;
	private String secondParam;
	OperationDatabase database;

	public RecognitionListFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recognition_list, container, false);

		// Kept so that onDestroyView can clear the three bound fields through
		// RecognitionListFragment_ViewBinding.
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
		activity = getActivity();

		// Without arguments, getArguments() returns null and the resulting exception is caught.
		// The three static values then keep whatever an earlier instance stored, or null on first
		// use.
		try {
			participantId = getArguments().getString("participantID");
			participantName = getArguments().getString("participantName");
			goalId = getArguments().getString("goalID");
		} catch (Exception e) {
		}
		// On a null or empty result the adapter is removed so that earlier rows do not stay on
		// screen, and the empty text is shown; the spinner is stopped in both cases.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				database.open();
				recognitions = database.getRecognitionPlanners(participantId, goalId);
				database.close();
				if (recognitions != null && recognitions.size() > 0) {
					adapter = new RecognitionAdapter(recognitions, activity);
					reminderList.setHasFixedSize(true);
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
					reminderList.setLayoutManager(linearLayoutManager);
					// setHasStableIds has to come before setAdapter, because RecyclerView refuses
					// the change once the adapter has registered observers.
					adapter.setHasStableIds(true);
					reminderList.setAdapter(adapter);
					reminderList.removeOnScrollListener(itemSpacing.scrollListener);
					reminderList.addOnScrollListener(itemSpacing.scrollListener);
					empty.setVisibility(View.GONE);

				} else {
					reminderList.setAdapter(null);
					empty.setVisibility(View.VISIBLE);
				}
				refreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Clearing the static adapter stops it from holding the activity after the view is gone.
		// unbind() throws if it has already run, so it must be reached once per onCreateView.
		super.onDestroyView();
		adapter = null;
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		new RecognitionPlannerActivity().setFabVisible(true);

		database.open();
		recognitions = database.getRecognitionPlanners(participantId, goalId);
		database.close();
		if (recognitions != null && recognitions.size() > 0) {
			adapter = new RecognitionAdapter(recognitions, activity);
			reminderList.setHasFixedSize(true);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			reminderList.setLayoutManager(linearLayoutManager);
			adapter.setHasStableIds(true);
			reminderList.setAdapter(adapter);
			reminderList.removeOnScrollListener(itemSpacing.scrollListener);
			reminderList.addOnScrollListener(itemSpacing.scrollListener);
			empty.setVisibility(View.GONE);

		} else {
			// On an empty result only the empty text changes; an adapter set earlier stays
			// attached.
			empty.setVisibility(View.VISIBLE);
		}
		// The header is looked up in the toolbar of getActivity(), outside this fragment's own layout.
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		TextView header = toolbar.findViewById(R.id.textViewHeader);
		// If participantName was never read, string concatenation makes the header begin with the
		// text null.
		header.setText(participantName + " : Recognition Planner List");

	}
}
