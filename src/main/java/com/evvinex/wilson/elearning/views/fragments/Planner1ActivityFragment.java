/*
 * Runs a drag-and-drop planner. Participants from OperationDatabase appear as an unassigned card
 * list (quadrant code 0) and as four three-column grids for codes 1 to 4. Dropping a dragged item
 * on a quadrant layout or on the delete strip writes the new code and reloads every list.
 * onViewCreated binds the views, installs the drop listeners and fills the four grids; onResume
 * then fills the unassigned list, so both must have run before any drop or refresh. The views,
 * adapters, activity, database and delete state are static, so all instances share them until
 * onDestroyView clears them.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantRowAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

import java.util.ArrayList;

/**
 * Every list load follows one pattern: open the database, query one quadrant code for
 * AppUtils.userId, close it, then build a new adapter around the returned list and set it on the
 * matching recycler.
 */
public class Planner1ActivityFragment extends Fragment {

	private TextView alertText;
	private RelativeLayout highHighLayout, highLowLayout, lowLowLayout, lowHighLayout;
	/**
	 * Because these are static, a later instance's onViewCreated overwrites the references an
	 * earlier one stored; onDestroyView compares participantRecycler against its own view to tell
	 * which instance holds them.
	 */
	private static RecyclerView highHighRecycler, highLowRecycler, lowLowRecycler, lowHighRecycler, participantRecycler;

	private static ParticipantRowAdapter highHighAdapter, highLowAdapter, lowLowAdapter, lowHighAdapter;
	private static ParticipantCardAdapter participantAdapter;

	/**
	 * Holds the scroll listener that onResume attaches to the unassigned list and onDestroyView
	 * removes.
	 */
	private ScrollListenerHolder spacing = new ScrollListenerHolder();

	/**
	 * Each list is replaced by a fresh query result on every reload rather than edited in place,
	 * and is handed straight to the new adapter.
	 */
	private ArrayList<ParticipantDTO> participants = new ArrayList<>();
	private ArrayList<ParticipantDTO> highLowParticipants = new ArrayList<>();
	private ArrayList<ParticipantDTO> highHighParticipants = new ArrayList<>();
	private ArrayList<ParticipantDTO> lowLowParticipants = new ArrayList<>();
	private ArrayList<ParticipantDTO> lowHighParticipants = new ArrayList<>();

	private SwipeRefreshLayout refreshLayout;

	private static LinearLayout deleteLayout;

	/**
	 * Set by showDeleteLayout and cleared by hideDeleteLayout; while it is true, the
	 * ACTION_DRAG_STARTED handlers of the highLow and lowLow layouts make deleteLayout visible.
	 */
	private static boolean deleteMode;

	private static Activity activity;
	private static OperationDatabase database;

	public Planner1ActivityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_planner2, container, false);
	}

	/**
	 * Finds the four quadrant drop targets, their grids and the empty-list alert; the unassigned
	 * recycler, refresh layout and delete strip are found separately in onViewCreated.
	 */
	private void bindViews(View view) {
		alertText = view.findViewById(R.id.textview_Alert);
		highHighLayout = view.findViewById(R.id.relatvieLayoutHH);
		highLowLayout = view.findViewById(R.id.relatvieLayoutHL);
		lowLowLayout = view.findViewById(R.id.relatvieLayoutLL);
		lowHighLayout = view.findViewById(R.id.relatvieLayoutLH);
		highHighRecycler = view.findViewById(R.id.recycler_viewHH);
		highLowRecycler = view.findViewById(R.id.recycler_viewHL);
		lowLowRecycler = view.findViewById(R.id.recycler_viewLL);
		lowHighRecycler = view.findViewById(R.id.recycler_viewLH);
	}

	/**
	 * Re-reads all five lists, code 0 into the card adapter and codes 1 to 4 into the grids, as
	 * moveParticipant does but without writing first. The null check skips the work before
	 * onViewCreated has created the database or after onDestroyView has cleared it. Unlike the
	 * refresh handler, it leaves alertText unchanged.
	 */
	public void reloadParticipants() {
		if (database != null) {
			// Each query gets its own open and close pair, so the database is not held open
			// between lists.
			database.open();
			participants = database.getParticipants(AppUtils.userId, 0);
			database.close();
			participantAdapter = new ParticipantCardAdapter(participants, activity);
			participantRecycler.setAdapter(participantAdapter);
			participantAdapter.notifyDataSetChanged();

			database.open();
			highLowParticipants = database.getParticipants(AppUtils.userId, 1);
			database.close();
			highLowAdapter = new ParticipantRowAdapter(highLowParticipants, activity);
			highLowRecycler.setAdapter(highLowAdapter);
			highLowAdapter.notifyDataSetChanged();


			database.open();
			highHighParticipants = database.getParticipants(AppUtils.userId, 2);
			database.close();
			highHighAdapter = new ParticipantRowAdapter(highHighParticipants, activity);
			highHighRecycler.setAdapter(highHighAdapter);
			highHighAdapter.notifyDataSetChanged();


			database.open();
			lowLowParticipants = database.getParticipants(AppUtils.userId, 3);
			database.close();
			lowLowAdapter = new ParticipantRowAdapter(lowLowParticipants, activity);
			lowLowRecycler.setAdapter(lowLowAdapter);
			lowLowAdapter.notifyDataSetChanged();

			database.open();
			lowHighParticipants = database.getParticipants(AppUtils.userId, 4);
			database.close();
			lowHighAdapter = new ParticipantRowAdapter(lowHighParticipants, activity);
			lowHighRecycler.setAdapter(lowHighAdapter);
			lowHighAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Stored in the static field so that the adapters and drop handlers built later all use
		// this activity.
		activity = getActivity();
		new DashboardActivity().setHeaderTitle("" + AppUtils.currentModule);
		database = new OperationDatabase(getActivity());
		participantRecycler = view.findViewById(R.id.recycler_Participant);
		refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
		deleteLayout = view.findViewById(R.id.linearLayoutDelete);
		refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);

		// Swipe-to-refresh reloads only the unassigned list (code 0) and leaves the grids as they
		// are. alertText is visible exactly when that list is empty, and setRefreshing(false)
		// stops the spinner after the query.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				database.open();
				participants = database.getParticipants(AppUtils.userId, 0);
				database.close();
				participantAdapter = new ParticipantCardAdapter(participants, activity);
				participantRecycler.setAdapter(participantAdapter);
				participantAdapter.notifyDataSetChanged();
				if (participants.size() > 0) {
					alertText.setVisibility(View.GONE);
				} else {
					alertText.setVisibility(View.VISIBLE);
				}
				refreshLayout.setRefreshing(false);
			}
		});

		// Each drop listener returns true for ACTION_DRAG_STARTED, which under Android's drag
		// rules keeps the view receiving later events of that drag, ACTION_DROP included. On a
		// drop, the clip description's label identifies the participant for
		// updateParticipantQuadrant, and the first clip item's text is passed along as name. This
		// layout writes code 2, so a card dropped here leaves list 0 and shows up in
		// highHighRecycler after the reload.
		highHighLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();

				switch (action) {
					case DragEvent.ACTION_DRAG_STARTED:
						Log.d("TAG", "HHAACTION_DRAG_STARTED");
						break;
					case DragEvent.ACTION_DROP:
						// getClipData() carries the dragged data only during ACTION_DROP, so the
						// clip is read in this case alone.
						final String name = event.getClipData().getItemAt(0).getText().toString();
						final String clipDescription = event.getClipDescription().getLabel().toString();
						moveParticipant(name, clipDescription, 2);
						playDropSound();
						return true;
					case DragEvent.ACTION_DRAG_ENDED:
						Log.d("TAG", "HHACTION_DRAG_ENDED");
						return true;
				}
				return true;
			}
		});

		highLowLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();

				switch (action) {
					case DragEvent.ACTION_DRAG_STARTED:
						Log.d("TAG", "HLAACTION_DRAG_STARTED");
						// With delete mode on, the start of any drag reveals the delete strip so
						// that it can take the drop.
						if (deleteMode)
							deleteLayout.setVisibility(View.VISIBLE);
						break;
					case DragEvent.ACTION_DROP:
						final String name = event.getClipData().getItemAt(0).getText().toString();
						final String clipDescription = event.getClipDescription().getLabel().toString();
						// Code 1 files the participant under the highLow grid.
						moveParticipant(name, clipDescription, 1);
						playDropSound();
						return true;
					case DragEvent.ACTION_DRAG_ENDED:
						Log.d("TAG", "HLACTION_DRAG_ENDED");

						return true;
				}
				return true;
			}
		});

		lowLowLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();

				switch (action) {
					case DragEvent.ACTION_DRAG_STARTED:
						Log.d("TAG", "HHAACTION_DRAG_STARTED");
						if (deleteMode)
							deleteLayout.setVisibility(View.VISIBLE);
						break;
					case DragEvent.ACTION_DROP:
						final String name = event.getClipData().getItemAt(0).getText().toString();
						final String clipDescription = event.getClipDescription().getLabel().toString();
						// Code 3 files the participant under the lowLow grid.
						moveParticipant(name, clipDescription, 3);
						playDropSound();
						return true;

					case DragEvent.ACTION_DRAG_ENDED:
						Log.d("TAG", "HHACTION_DRAG_ENDED");
						// Of the five listeners, only this one hides the delete strip again when a
						// drag ends, whether or not the drop landed.
						deleteLayout.setVisibility(View.GONE);
						return true;
				}
				return true;
			}
		});

		lowHighLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();

				switch (action) {
					case DragEvent.ACTION_DRAG_STARTED:
						Log.d("TAG", "HLAACTION_DRAG_STARTED");
						break;
					case DragEvent.ACTION_DROP:
						final String name = event.getClipData().getItemAt(0).getText().toString();
						final String clipDescription = event.getClipDescription().getLabel().toString();
						// Code 4 files the participant under the lowHigh grid.
						moveParticipant(name, clipDescription, 4);
						playDropSound();
						return true;
					case DragEvent.ACTION_DRAG_ENDED:
						Log.d("TAG", "HLACTION_DRAG_ENDED");

						return true;
				}
				return true;
			}
		});


		// Dropping on the delete strip writes code 0, which puts the participant back into the
		// list queried with code 0, the unassigned cards. This case breaks out of the switch
		// instead of returning, but reaches the same return true.
		deleteLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();

				switch (action) {
					case DragEvent.ACTION_DROP:
						final String name = event.getClipData().getItemAt(0).getText().toString();
						final String clipDescription = event.getClipDescription().getLabel().toString();
						moveParticipant(name, clipDescription, 0);
						Log.d("TAG", "5555HHACTION_ACTION_DROP");

						playDropSound();
						break;

					case DragEvent.ACTION_DRAG_ENDED:
						Log.d("TAG", "HLACTION_DRAG_ENDED");
						return true;
				}
				return true;
			}
		});

		// Fixed size lets RecyclerView skip re-measuring the recycler itself when adapter contents
		// change; each grid lays out three items per row.
		highLowRecycler.setHasFixedSize(true);
		highHighRecycler.setHasFixedSize(true);
		lowLowRecycler.setHasFixedSize(true);
		lowHighRecycler.setHasFixedSize(true);

		GridLayoutManager highLowLayoutManager = new GridLayoutManager(activity, 3);
		GridLayoutManager highHighLayoutManager = new GridLayoutManager(activity, 3);
		GridLayoutManager lowLowLayoutManager = new GridLayoutManager(activity, 3);
		GridLayoutManager lowHighLayoutManager = new GridLayoutManager(activity, 3);

		highLowRecycler.setLayoutManager(highLowLayoutManager);
		highHighRecycler.setLayoutManager(highHighLayoutManager);
		lowLowRecycler.setLayoutManager(lowLowLayoutManager);
		lowHighRecycler.setLayoutManager(lowHighLayoutManager);

		// First load of the four quadrants. The unassigned list is loaded and laid out in onResume().
		database.open();
		highLowParticipants = database.getParticipants(AppUtils.userId, 1);
		database.close();
		highLowAdapter = new ParticipantRowAdapter(highLowParticipants, activity);
		highLowRecycler.setAdapter(highLowAdapter);
		highLowAdapter.notifyDataSetChanged();

		database.open();
		highHighParticipants = database.getParticipants(AppUtils.userId, 2);
		database.close();
		highHighAdapter = new ParticipantRowAdapter(highHighParticipants, activity);
		highHighRecycler.setAdapter(highHighAdapter);
		highHighAdapter.notifyDataSetChanged();

		database.open();
		lowLowParticipants = database.getParticipants(AppUtils.userId, 3);
		database.close();
		lowLowAdapter = new ParticipantRowAdapter(lowLowParticipants, activity);
		lowLowRecycler.setAdapter(lowLowAdapter);
		lowLowAdapter.notifyDataSetChanged();

		database.open();
		lowHighParticipants = database.getParticipants(AppUtils.userId, 4);
		database.close();
		lowHighAdapter = new ParticipantRowAdapter(lowHighParticipants, activity);
		lowHighRecycler.setAdapter(lowHighAdapter);
		lowHighAdapter.notifyDataSetChanged();

	}

	/**
	 * Writes the new quadrant code for the participant keyed by clipDescription, then rebuilds all
	 * five adapters from fresh queries, so the dragged item leaves its old list and appears in its
	 * new one. The write must come first so that the reads see it. Quadrant is 0 for the delete
	 * strip and 1 to 4 for the quadrant layouts.
	 */
	private void moveParticipant(String name, String clipDescription, int Quadrant) {
		database.open();
		database.updateParticipantQuadrant(clipDescription, Quadrant);
		database.close();

		database.open();
		participants = database.getParticipants(AppUtils.userId, 0);
		database.close();
		participantAdapter = new ParticipantCardAdapter(participants, activity);
		participantRecycler.setAdapter(participantAdapter);
		participantAdapter.notifyDataSetChanged();


		database.open();
		highLowParticipants = database.getParticipants(AppUtils.userId, 1);
		database.close();
		highLowAdapter = new ParticipantRowAdapter(highLowParticipants, activity);
		highLowRecycler.setAdapter(highLowAdapter);
		highLowAdapter.notifyDataSetChanged();


		database.open();
		highHighParticipants = database.getParticipants(AppUtils.userId, 2);
		database.close();
		highHighAdapter = new ParticipantRowAdapter(highHighParticipants, activity);
		highHighRecycler.setAdapter(highHighAdapter);
		highHighAdapter.notifyDataSetChanged();

		database.open();
		lowLowParticipants = database.getParticipants(AppUtils.userId, 3);
		database.close();
		lowLowAdapter = new ParticipantRowAdapter(lowLowParticipants, activity);
		lowLowRecycler.setAdapter(lowLowAdapter);
		lowLowAdapter.notifyDataSetChanged();

		database.open();
		lowHighParticipants = database.getParticipants(AppUtils.userId, 4);
		database.close();
		lowHighAdapter = new ParticipantRowAdapter(lowHighParticipants, activity);
		lowHighRecycler.setAdapter(lowHighAdapter);
		lowHighAdapter.notifyDataSetChanged();
	}

	/**
	 * MediaPlayer.create returns an already prepared player, so start() can follow directly. Each
	 * drop gets its own player, which the completion listener resets and releases once the sound
	 * ends, so native players do not accumulate.
	 */
	private void playDropSound() {
		MediaPlayer player = MediaPlayer.create(activity, R.raw.drop);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
		player.start();
	}

	/**
	 * Can be called when no view is bound, hence the null check; deleteMode is set either way, so
	 * the next drag start shows the strip once views exist.
	 */
	public void showDeleteLayout() {
		if (deleteLayout != null)
			deleteLayout.setVisibility(View.VISIBLE);
		deleteMode = true;
	}

	/**
	 * With deleteMode false, drag starts no longer reveal the strip.
	 */
	public void hideDeleteLayout() {
		if (deleteLayout != null)
			deleteLayout.setVisibility(View.GONE);
		deleteMode = false;
	}

	/**
	 * The ownership test compares the static recycler with the one inside this fragment's own
	 * view, so if another instance has since bound its views, its references stay intact. Instance
	 * fields such as alertText and refreshLayout are not cleared here.
	 */
	@Override
	public void onDestroyView() {
		// Drop the shared references only if this instance still owns them.
		if (participantRecycler != null && getView() != null
				&& participantRecycler == getView().findViewById(R.id.recycler_Participant)) {
			participantRecycler.removeOnScrollListener(spacing.scrollListener);
			// Nulling the static references lets the old views and activity go once this view is
			// gone; database also becomes null, which reloadParticipants checks for.
			highHighRecycler = highLowRecycler = lowLowRecycler = lowHighRecycler = participantRecycler = null;
			highHighAdapter = highLowAdapter = lowLowAdapter = lowHighAdapter = null;
			participantAdapter = null;
			deleteLayout = null;
			activity = null;
			database = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Runs after onViewCreated, so database, participantRecycler and alertText are already
		// set. A new LinearLayoutManager and card adapter are installed on every resume.
		super.onResume();
		database.open();
		participants = database.getParticipants(AppUtils.userId, 0);
		database.close();
		participantAdapter = new ParticipantCardAdapter(participants, activity);
		participantRecycler.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		participantRecycler.setLayoutManager(linearLayoutManager);

		if (participants.size() > 0) {
			alertText.setVisibility(View.GONE);
		} else {
			alertText.setVisibility(View.VISIBLE);
		}

		participantRecycler.setAdapter(participantAdapter);
		// Removing before adding keeps exactly one copy of the scroll listener attached, however
		// often the fragment resumes.
		participantRecycler.removeOnScrollListener(spacing.scrollListener);
		participantRecycler.addOnScrollListener(spacing.scrollListener);


	}
}
