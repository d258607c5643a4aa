/*
 * Shows the participants stored for AppUtils.userId in a swipe-refreshable list, with a
 * tap-to-edit dialog and a long-press action mode for deleting several rows. onCreate builds the
 * selection tracker, the action-mode callback and the row listeners, and onViewCreated then binds
 * the views, does the first load and wires pull-to-refresh. Saving from the dialog and confirming
 * a delete both write through OperationDatabase and end in refreshList, which reloads the rows and
 * installs a new adapter. Every database use here opens the helper, makes one call and closes it
 * again. onDestroy releases the static fields only when they still point at this instance's
 * activity.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantListAdapter;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantViewHolder;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the participants for AppUtils.userId. A tap opens an edit dialog, and a long press
 * starts multi-select delete. The listeners, adapter, tracker and database helper are static
 * fields, so every instance of this fragment shares them and each new setup replaces them.
 */
public class ConnectingTeamActivityFragment extends Fragment {

    private static SharedPreferences preferences;
    public static String TAG = "ConnectingTeamActivityFragment";
    /**
     * Replaced in each onViewCreated; every read or write opens it first and closes it right
     * after.
     */
    private static OperationDatabase dbHelper;
    private static RecyclerView recyclerView;
    private static TextView alertTextView;
    private static ParticipantViewHolder.ParticipantClickListener itemClickListener;
    private static ParticipantViewHolder.ParticipantLongClickListener itemLongClickListener;
    /**
     * Set in onViewCreated and compared in onDestroy to tell whether this instance still owns the
     * static fields.
     */
    private static Activity activity;
    private static ModalMultiSelectorCallback actionModeCallback;
    /**
     * Set when a long press starts selection; the tap listener finishes it when no row is left
     * selected.
     */
    private static ActionMode actionMode;
    /**
     * Rebuilt on every reload, so selected positions are looked up in whichever adapter was
     * installed last.
     */
    private static ParticipantListAdapter adapter;
    /**
     * Given to every adapter built here as its selection checker; selectable mode starts with a
     * long press and stops when the action mode ends.
     */
    private static MultiSelector selectionTracker;
    /**
     * Overwritten by each database read; the tap listener reloads it so an adapter position maps
     * to a freshly read participant.
     */
    private ArrayList<ParticipantDTO> participants = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its scrollListener is added only when the first load returns rows.
     */
    private ScrollListenerHolder utils = new ScrollListenerHolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; all lookups and data loading happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate makes a new tracker, and because the field is static it replaces the one
        // used by earlier instances.
        selectionTracker = new MultiSelector();

        actionModeCallback = new ModalMultiSelectorCallback(selectionTracker) {
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Leaving the action mode clears and disables selection, then reloads so the rows
                // are drawn without selection marks.
                selectionTracker.clearSelections();
                selectionTracker.setSelectable(false);
                refreshList();
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false when the fragment has no activity stops the action mode from
                // starting.
                super.onCreateActionMode(mode, menu);

                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }

                activity.getMenuInflater().inflate(R.menu.menu_mainreminder, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Only the delete item is handled here; the actual deletion and the end of the
                // mode happen in the confirm dialog's Yes handler.
                if (item.getItemId() == R.id.action_del_item) {
                    buildDeleteConfirmDialog(mode).show();
                    return true;
                }
                return false;
            }

        };

        itemClickListener = new ParticipantViewHolder.ParticipantClickListener() {
            @Override
            public void onClick(ParticipantViewHolder vh) {
                if (selectionTracker == null) {
                    return;
                }

                // A false result from tapSelection leads to the edit dialog. A true result counts as
                // a change to the selection.
                if (!selectionTracker.tapSelection(vh)) {
                    // The list is read again on every tap rather than taken from the adapter, and
                    // the size check skips a position that lies past the reloaded list.
                    dbHelper.open();
                    participants = dbHelper.getSupportTeam(AppUtils.userId);
                    dbHelper.close();

                    if (participants.size() > vh.getAdapterPosition()) {
                        // The edit dialog opens only when the host activity's simple class name is
                        // ConnectingTeamActivity, ignoring case; other hosts get no dialog.
                        if (ConnectingTeamActivityFragment.this.getActivity().getClass().getSimpleName().equalsIgnoreCase("ConnectingTeamActivity")) {
                            showParticipantDialog(participants.get(vh.getAdapterPosition()));
                        }
                    }
                } else {
                    // When this tap removed the last selected row, the mode is finished, and
                    // onDestroyActionMode then resets selection and reloads.
                    if (selectionTracker.getSelectedPositions().isEmpty() && actionMode != null) {
                        actionMode.finish();
                    }
                }


                // Rebinds the tapped row so its look follows the tracker's new state.
                adapter.notifyItemChanged(vh.getAdapterPosition());

            }
        };

        itemLongClickListener = new ParticipantViewHolder.ParticipantLongClickListener() {
            @Override
            public boolean onLongClick(ParticipantViewHolder vh) {
                FragmentActivity activity = getActivity();

                if (activity == null) {
                    return false;
                }

                if (selectionTracker == null) {
                    return false;
                }

                // A long press starts selection only once; during selection it returns false. The
                // action mode starts before the pressed row is marked as the first selection, and
                // an error while rebinding that row is ignored.
                if (!selectionTracker.isSelectable()) {
                    actionMode = ((AppCompatActivity) ConnectingTeamActivityFragment.this.getActivity()).startSupportActionMode(actionModeCallback);
                    selectionTracker.setSelectable(true);
                    selectionTracker.setSelected(vh, true);
                    try {
                        adapter.notifyItemChanged(vh.getAdapterPosition());
                    } catch (Exception e) {
                    }

                    return true;
                }

                return false;
            }
        };

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Mode 0 is Context.MODE_PRIVATE; the preferences object is only stored here.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", 0);
        // A new helper per view creation replaces the shared static one.
        dbHelper = new OperationDatabase(getActivity());

        alertTextView = view.findViewById(R.id.textview_Alert);
        recyclerView = view.findViewById(R.id.recycler_Participant);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Pull-to-refresh swaps in a new adapter, updates the empty-list text and sets a layout
        // manager when the first load left none.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                dbHelper.open();
                participants = dbHelper.getSupportTeam(AppUtils.userId);
                dbHelper.close();

                adapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
                adapter.setHasStableIds(true);
                adapter.setSelectionChecker(selectionTracker);
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
                recyclerView.swapAdapter(adapter, false);
                // Null or empty results show the alert text, otherwise it is hidden.
                alertTextView.setVisibility(participants != null && participants.size() > 0 ? View.GONE : View.VISIBLE);
                // Stops the refresh spinner once the new adapter is in place.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        dbHelper.open();
        participants = dbHelper.getSupportTeam(AppUtils.userId);

        dbHelper.close();

        // The layout manager, adapter and scroll listener are attached only when the first load
        // returns rows. With an empty list none of them is set until a reload runs.
        if (participants != null && participants.size() > 0) {
            adapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter.setHasStableIds(true);
            adapter.setSelectionChecker(selectionTracker);
            recyclerView.swapAdapter(adapter, false);
            recyclerView.addOnScrollListener(utils.scrollListener);
            alertTextView.setVisibility(View.GONE);
        } else {
            alertTextView.setVisibility(View.VISIBLE);
        }

        TextView next = view.findViewById(R.id.textViewNext);
        // This screen has no next step, so that control is hidden; back defers to the activity's
        // normal back handling.
        next.setVisibility(View.GONE);

        TextView back = view.findViewById(R.id.textViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

    }

    /**
     * Builds an add or edit dialog for one participant: a null participant gives empty fields, and
     * a participant whose first name is set turns on edit mode. Save requires
     * AppUtils.isNetworkAvailable; without it an alert appears and the dialog stays open.
     */
    public void showParticipantDialog(final ParticipantDTO participantDTO) {
        // Editing an existing participant only when one with a first name was passed in
        final boolean[] isEdit = new boolean[1];

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_team);

        Display display = activity.getWindowManager().getDefaultDisplay();
        int i_Width = display.getWidth();
        double i_Height = display.getHeight();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the centred gravity while only the height is
        // changed.
        lp.copyFrom(dialog.getWindow().getAttributes());

        // The height is half the screen, e.g. 1920 px gives 1920 - 960 = 960.
        lp.height = (int) (i_Height - (i_Height * .50f));
        dialog.getWindow().setAttributes(lp);

        final EditText firstName = dialog.findViewById(R.id.editText_FirstName);
        final EditText lastName = dialog.findViewById(R.id.editText_LastName);
        TextView cancelText = dialog.findViewById(R.id.textViewCancel);
        TextView saveText = dialog.findViewById(R.id.textViewSave);

        if (participantDTO != null) {
            if (participantDTO.getFname() != null) {
                isEdit[0] = true;
                firstName.setText(participantDTO.getFname());
            }

            if (participantDTO.getLname() != null) {
                lastName.setText(participantDTO.getLname());
            }
        }

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The dialog closes before the fields are checked, so empty names end with
                    // only the alert from saveParticipant.
                    dialog.dismiss();
                    String first_Name = firstName.getText().toString();
                    String last_Name = lastName.getText().toString();
                    saveParticipant(first_Name, last_Name, isEdit[0], participantDTO);

                } else {
                    AlertDialog.Builder builder;
                    if (android.os.Build.VERSION.SDK_INT >= 21)
                        builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    else
                        builder = new AlertDialog.Builder(activity);
                    builder.setMessage(getResources().getString(R.string.network_connectivity) + "").setTitle("");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();
                }
            }
        });

        // Shows the dialog only while the activity exists and is not finishing; an exception from
        // showing is just logged.
        try {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.d("TAG5", "Exception=" + e.toString());

        }


    }

    /**
     * Both names must be non-empty; the check is on length only, so names made of spaces pass. An
     * edit updates the participant by its ID, a new entry is inserted under AppUtils.userId, and
     * either way the list then reloads.
     */
    private void saveParticipant(final String firstName, String lastName, boolean isEdit, ParticipantDTO participantDTO) {
        if (firstName == null || firstName.length() <= 0 || lastName == null || lastName.length() <= 0) {

            AlertDialog.Builder builder;
            if (android.os.Build.VERSION.SDK_INT >= 21)
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(activity);
            builder.setMessage("Please enter first name " + " & " + "last name").setTitle("");


            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(false);
            try {
                alert.show();
            } catch (Exception e) {

            }

        } else {

            if (isEdit) {
                dbHelper.open();
                // isEdit is true only when participantDTO was non-null with a first name, so the
                // ID lookup never sees a null participant.
                dbHelper.updateSupportTeamMember(participantDTO.getParticipantID(), firstName, lastName, "1");
            } else {
                dbHelper.open();
                dbHelper.insertSupportTeam(firstName, lastName, AppUtils.userId);
            }

            dbHelper.close();
            refreshList();
        }
    }

    /**
     * Maps each selected position through the current adapter to a participant ID and deletes
     * those rows one at a time, opening and closing the helper for each.
     */
    private void deleteSelected() {
        // When getContext() gives null, nothing is deleted and the selection is left unchanged.
        if (getContext() == null) {
            return;
        }
        List<Integer> positions = selectionTracker.getSelectedPositions();

        Log.d("TAG1", "positions==" + positions.size());

        for (int j = 0; j < positions.size(); j++) {
            int i = positions.get(j);
            ParticipantDTO participantDTO = adapter.getItem(i);
            String participantID = participantDTO.getParticipantID();

            dbHelper.open();
            dbHelper.deleteSupportTeamMember(participantID);
            dbHelper.close();
        }

        // Reload only after all deletions so positions still match the current adapter
        if (!positions.isEmpty()) {
            refreshList();
        }
    }

    /**
     * Reads the rows again, toggles the alert text and installs a new adapter with a new layout
     * manager, reusing the shared selection tracker.
     */
    private void refreshList() {

        dbHelper.open();
        participants = dbHelper.getSupportTeam(AppUtils.userId);
        dbHelper.close();
        if (participants.size() > 0)
            alertTextView.setVisibility(View.GONE);
        else
            alertTextView.setVisibility(View.VISIBLE);

        adapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
        adapter.setHasStableIds(true);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter.setSelectionChecker(selectionTracker);
        recyclerView.swapAdapter(adapter, false);
        adapter.notifyDataSetChanged();
        // Calls reloadParticipants on a newly built Planner1ActivityFragment after every reload.
        Planner1ActivityFragment planner1ActivityFragment=new Planner1ActivityFragment();
        planner1ActivityFragment.reloadParticipants();

    }


    /**
     * Yes deletes the selection, closes the dialog and finishes the mode, which triggers
     * onDestroyActionMode's reset and reload; No only closes the dialog and leaves selection mode
     * open.
     */
    private android.support.v7.app.AlertDialog buildDeleteConfirmDialog(final ActionMode mode) {
        return new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm)

                .setMessage(R.string.delete_prompt)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                        dialog.dismiss();
                        mode.finish();
                        selectionTracker.clearSelections();

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .create();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's static floating action button every time this fragment resumes.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The shared fields are dropped only while this instance still owns them.
        if (activity != getActivity()) {
            super.onDestroy();
            return;
        }
        // The mode is finished before the fields are nulled, so onDestroyActionMode can still
        // reach dbHelper, recyclerView and alertTextView when it reloads.
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onDestroy();
        // Dropping these static references keeps the finished activity and its views from being
        // held after this fragment is destroyed.
        activity = null;
        recyclerView = null;
        alertTextView = null;
        adapter = null;
        dbHelper = null;
        itemClickListener = null;
        itemLongClickListener = null;
        actionModeCallback = null;
        actionMode = null;
    }

}
