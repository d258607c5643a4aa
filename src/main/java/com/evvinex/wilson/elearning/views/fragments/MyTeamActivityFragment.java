/*
 * Shows the signed-in user's team members from the local database in a RecyclerView and lets the
 * user add, edit and delete them through a remote API, writing each confirmed change back to the
 * database. onCreate builds the multi-select tracker, its action-mode callback and the row
 * listeners, and onViewCreated then uses them to build the first adapter. A plain tap opens an
 * edit dialog whose Save runs saveParticipant, which sends an update or insert request. A long
 * press starts selection mode, whose delete action sends one delete request per selected row.
 * Every successful request ends in reloadParticipants, which re-reads the database and installs a
 * fresh adapter.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.AddMyTeamDTO;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantListAdapter;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view-related fields below are static, so they are shared by every instance of this fragment
 * and keep their values after a view is destroyed; onViewCreated overwrites them for each new
 * view.
 */
public class MyTeamActivityFragment extends Fragment {

    private static Activity activity;
    /**
     * Opened and closed around each read or write rather than held open for the fragment's
     * lifetime.
     */
    private static OperationDatabase dbHelper;
    private static SharedPreferences preferences;
    /**
     * Set by the long-click listener when selection mode starts, so the click listener can finish
     * it once the last row is deselected.
     */
    private static ActionMode actionMode;
    /**
     * The callback and tracker are created in onCreate and shared with every adapter built later
     * through setSelectionChecker, so selection state survives each adapter replacement.
     */
    private static com.bignerdranch.android.multiselector.ModalMultiSelectorCallback selectionCallback;
    private static com.bignerdranch.android.multiselector.MultiSelector selectionTracker;
    /**
     * Replaced, never mutated, on every reload; deleteSelected reads items from whichever adapter
     * is current.
     */
    private static ParticipantListAdapter participantAdapter;
    private static RecyclerView participantRecyclerView;
    private static TextView alertTextView;
    /**
     * Its scrollListener is attached only on the first load with a non-empty list.
     */
    private ScrollListenerHolder dividerDecoration = new ScrollListenerHolder();

    /**
     * Reassigned from the database before each use rather than kept in sync by hand.
     */
    private ArrayList<ParticipantDTO> participants = new ArrayList<ParticipantDTO>();
    private SwipeRefreshLayout refreshLayout;
    private static ParticipantViewHolder.ParticipantClickListener itemClickListener;

    private static ParticipantViewHolder.ParticipantLongClickListener itemLongClickListener;

    public MyTeamActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated in the fragment lifecycle, so the tracker and both
        // listeners exist before any adapter receives them.
        selectionTracker = new com.bignerdranch.android.multiselector.MultiSelector();

        selectionCallback = new com.bignerdranch.android.multiselector.ModalMultiSelectorCallback(selectionTracker) {
            // Runs when the action mode ends for any reason, including the mode.finish() calls in
            // the click listener and the delete dialog; the reload redraws every row in its
            // unselected state.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                selectionTracker.clearSelections();
                selectionTracker.setSelectable(false);
                reloadParticipants();
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                super.onCreateActionMode(mode, menu);
                Activity activity = getActivity();

                // Returning false here makes the framework abort the action mode when the fragment
                // is no longer attached.
                if (activity == null) return false;

                MenuInflater inflater = activity.getMenuInflater();

                inflater.inflate(R.menu.menu_mainreminder, menu);

                return true;
            }

            // Only the delete item is handled; the action mode is passed on so the confirmation
            // dialog can close it after deleting.
            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                int itemId = item.getItemId();

                if (itemId == R.id.action_del_item) {
                    buildDeleteDialog(mode).show();

                    return true;
                }

                return false;
            }
        };

        // Assigned to a static field, so all adapters created later, including those from swipe
        // refresh and reloadParticipants, share this one listener.
        itemClickListener = new ParticipantViewHolder.ParticipantClickListener() {
            @Override
            public void onClick(ParticipantViewHolder participantViewHolder) {
                if (selectionTracker == null) return;

                // On a plain click the list is re-read from the database, not taken from the
                // adapter. The dialog shows the database row at the index from
                // participantViewHolder.getAdapterPosition(). The size check covers a list that has shrunk since
                // the adapter was built.
                if (!selectionTracker.tapSelection(participantViewHolder)) {
                    dbHelper.open();
                    participants = dbHelper.getParticipants(AppUtils.userId, 5);
                    dbHelper.close();
                    if (participants.size() > participantViewHolder.getAdapterPosition()) {
                        showParticipantDialog(participants.get(participantViewHolder.getAdapterPosition()));

                    }
                }
                else if (selectionTracker.getSelectedPositions().isEmpty()) {
                    if (actionMode != null) actionMode.finish();
                }
                // Runs in both branches so the tapped row redraws to match its current selected
                // state.
                participantAdapter.notifyItemChanged(participantViewHolder.getAdapterPosition());
            }
        };

        // A long press is what switches the list into selection mode; taps then toggle rows
        // instead of opening the edit dialog.
        itemLongClickListener = new ParticipantViewHolder.ParticipantLongClickListener() {

            @Override
            public boolean onLongClick(ParticipantViewHolder participantViewHolder) {
                Activity activity = getActivity();
                if (activity == null || selectionTracker == null) return false;

                boolean isSelected = selectionTracker.isSelectable();

                if (!isSelected) {

                    // The started mode is stored so it can be finished later from the click
                    // listener.
                    actionMode = ((AppCompatActivity) getActivity())
                            .startSupportActionMode(selectionCallback);

                    // Selectable must be switched on before marking the row, so later taps go
                    // through tapSelection's toggle path.
                    selectionTracker.setSelectable(true);
                    selectionTracker.setSelected(participantViewHolder, true);

                    // Any exception from the redraw is swallowed; the row still counts as selected
                    // in the tracker.
                    try
                    {
                        participantAdapter.notifyItemChanged(participantViewHolder.getAdapterPosition());
                    }catch (Exception e)
                    {}


                    return true;
                }

                // When selectionTracker.isSelectable() is already true, no new action mode is started and the
                // long press is not consumed.
                return false;
            }
        };

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static activity field is reassigned on every new view, and the dialogs and network
        // helpers below all use it.
        activity = getActivity();
        // Opened with mode 0 (Context.MODE_PRIVATE); addParticipant reads its module-status
        // strings from here.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", 0);
        dbHelper = new OperationDatabase(this.getActivity());
        alertTextView = view.findViewById(R.id.textview_Alert);
        participantRecyclerView = view.findViewById(R.id.recycler_Participant);

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
        // Swipe refresh re-reads the database and swaps in a new adapter, but leaves the
        // empty-state text and layout manager as they are.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dbHelper.open();
                participants = dbHelper.getParticipants(AppUtils.userId, 5);
                dbHelper.close();
                participantAdapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
                // RecyclerView only allows stable ids to be switched on before the adapter has
                // observers, so this call must come before swapAdapter attaches it.
                participantAdapter.setHasStableIds(true);
                participantAdapter.setSelectionChecker(selectionTracker);
                // Passing false to swapAdapter keeps the existing item views for the new adapter
                // to rebind.
                participantRecyclerView.swapAdapter(participantAdapter, false);
                refreshLayout.setRefreshing(false);
            }
        });

        dbHelper.open();
        participants = dbHelper.getParticipants(AppUtils.userId, 5);
        dbHelper.close();
        // When the first load is empty only the empty-state text is shown; no adapter or layout
        // manager is set until reloadParticipants runs.
        if (participants != null && participants.size() > 0) {
            participantAdapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
            participantRecyclerView.setHasFixedSize(true);
            LinearLayoutManager l = new LinearLayoutManager(getActivity());
            participantRecyclerView.setLayoutManager(l);
            // Like the refresh path, stable ids are set before the adapter is attached.
            participantAdapter.setHasStableIds(true);
            participantAdapter.setSelectionChecker(selectionTracker);
            participantRecyclerView.swapAdapter(participantAdapter, false);
            // Added only here, so one scroll listener is attached per created view.
            participantRecyclerView.addOnScrollListener(dividerDecoration.scrollListener);
            alertTextView.setVisibility(View.GONE);
        } else {
            alertTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the add/edit form: fields are prefilled from participant, and a non-null first name
     * puts Save into update mode for that participant's id.
     */
    public void showParticipantDialog(final ParticipantDTO participant) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The no-title feature has to be requested before setContentView, otherwise Android
        // rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_team);
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // The dialog height is half the display height: a display 1920 pixels tall gives 1920 -
        // 960 = 960.
        params.height = (int) (height - (height * 0.5));
        dialog.getWindow().setAttributes(params);
        final EditText firstNameEditText = dialog.findViewById(R.id.editText_FirstName);
        final EditText lastNameEditText = dialog.findViewById(R.id.editText_LastName);

        final TextView cancelTextView = dialog.findViewById(R.id.textViewCancel);
        final TextView saveTextView = dialog.findViewById(R.id.textViewSave);


        // True only when participant and its first name are both non-null; a null participant or a
        // null first name means Save adds a new team member.
        final boolean update;

        if (participant != null) {
            if (participant.getFname() != null) {
                firstNameEditText.setText(participant.getFname());
                update = true;
            } else {
                update = false;
            }

            if (participant.getLname() != null) {
                lastNameEditText.setText(participant.getLname());
            }
        } else {
            update = false;
        }


        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Save reads the fields only when Save is pressed, so edits typed into the dialog are what
        // get sent.
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the form stays open with its text and only a connectivity
                // alert is shown; the request path runs only when a network is available.
                if (AppUtils.isNetworkAvailable(activity)) {
                    dialog.dismiss();
                    String firstName = firstNameEditText.getText().toString();
                    String lastName = lastNameEditText.getText().toString();
                    saveParticipant(firstName, lastName, update, participant);
                } else {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(activity);
                    }
                    builder.setMessage(getResources().getString(R.string.network_connectivity)).setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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

        // Not shown while the activity is finishing; any exception from show() is logged and the
        // dialog is dropped.
        try {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.d("TAG5", "Exception=" + e.toString());
        }

    }

    /**
     * Routes to updateParticipant or addParticipant, and sends nothing when either name is null or
     * empty.
     */
    private void saveParticipant(String firstName, String lastName, boolean update, ParticipantDTO participant) {
        // Only the length is checked, so a name of a single space passes: "Ann" and " " go on to
        // the request, while "Ann" and "" show the alert below.
        if (firstName != null && firstName.length() > 0 && lastName != null && lastName.length() > 0) {
            if (update) {
                updateParticipant(firstName, lastName, participant.getParticipantID());
            } else {
                addParticipant(firstName, lastName);
            }
        }
        else {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setMessage("Please enter first name  & last name").setTitle("");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            // Unlike the connectivity alert, this one is not dismissed by touching outside it; the
            // OK button closes it.
            alert.setCanceledOnTouchOutside(false);
            try
            {
                alert.show();
            }catch (Exception e)
            {

            }
        }
    }
    /**
     * Sends an insert request and, on a usable response, writes the new row locally, reloads the
     * list and shows one of two confirmation alerts.
     */
    void addParticipant(final String fName, final String lName) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // Not cancelable, so it stays until one of the callbacks below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        // The custom layout is set after show(), once the dialog has created its own content, so
        // this replaces that content; it also runs when show() was skipped.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            // If the layout has no progress bar the exception is swallowed and the bar keeps its
            // default color.
            ProgressBar pBar = ((ProgressBar) progressDialog.findViewById(R.id.progressBar));
            pBar.getIndeterminateDrawable().setColorFilter(
                    activity.getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }
        Log.d("TAG4", "GlobalVariables.userID==" + AppUtils.userId);
        // Uses the static token and user id from AppUtils; the request is asynchronous and enqueue
        // returns at once.
        Call<AddMyTeamDTO> playersList1 = RetrofitClients.getClient().create(ApiService.class).insertTeam(AppUtils.userToken, "application/x-www-form-urlencoded", "1", fName, lName, AppUtils.userId);

        // On Android, Retrofit delivers these callbacks on the main thread, so the database writes
        // and dialog calls here run on the UI thread.
        playersList1.enqueue(new Callback<AddMyTeamDTO>() {
            @Override
            public void onResponse(Call<AddMyTeamDTO> call, Response<AddMyTeamDTO> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // The database is written only for a 2xx response whose body and getResult() are
                // both non-null. Any other response closes the progress dialog and shows the
                // "Server issue." alert.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResult() != null) {
                        dbHelper.open();
                        dbHelper.insertParticipant(fName, lName, AppUtils.userId,
                                response.body().getResult());
                        dbHelper.close();
                        reloadParticipants();

                        // Each preference value is a string or null; a missing key gives null and
                        // counts as not completed.
                        String moduleCompleted1 = preferences.getString("ModuleFullFillment", null);
                        String moduleCompleted2 = preferences.getString("ModuleDirection", null);
                        String moduleCompleted3 = preferences.getString("ModuleGoal", null);
                        // Any one of the three values equal to "completed", ignoring case, picks
                        // the first message; for example ModuleDirection stored as "Completed" is
                        // enough even when the other two are null.
                        if ((moduleCompleted1 != null && moduleCompleted1.equalsIgnoreCase("completed")) || moduleCompleted2 != null && moduleCompleted2.equalsIgnoreCase("completed") || moduleCompleted3 != null && moduleCompleted3.equalsIgnoreCase("completed")) {
                            DialogUtils.showAlert(activity,
                                    "Check what Dialogues must be completed with this team member for previous modules.",
                                    activity.getString(R.string.ok));
                        } else {
                            DialogUtils.showAlert(activity,
                                    "Participant added successfully.",
                                    activity.getString(R.string.ok));

                        }
                        return;
                    }
                }
                // Reached for a non-2xx response and for a 2xx response whose body or result is
                // null.
                showServerIssue();


            }

            // A network or parsing failure closes the progress dialog and shows the same
            // server-issue alert, with nothing written locally.
            @Override
            public void onFailure(Call<AddMyTeamDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                showServerIssue();

            }
        });

    }


    /**
     * Same request-and-dialog pattern as addParticipant, but targets an existing participant id
     * and changes the local row instead of inserting one.
     */
    void updateParticipant(final String fName, final String lName, final String participantID) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar pBar = ((ProgressBar) progressDialog.findViewById(R.id.progressBar));
            pBar.getIndeterminateDrawable().setColorFilter(
                    activity.getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }
        // The participant id goes in as the first argument, ahead of the same token, content type,
        // constant and names sent for an insert.
        Call<AddMyTeamDTO> playersList1 = RetrofitClients.getClient().create(ApiService.class).updateTeam(participantID, AppUtils.userToken, "application/x-www-form-urlencoded", "1", fName, lName, AppUtils.userId);

        playersList1.enqueue(new Callback<AddMyTeamDTO>() {
            @Override
            public void onResponse(Call<AddMyTeamDTO> call, Response<AddMyTeamDTO> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                if (response.isSuccessful()) {
                    // Success here depends on getResponse() being non-null, not getResult() as in
                    // addParticipant.
                    if (response.body() != null && response.body().getResponse() != null) {
                        Log.d("TAG4", "response.body().getResponse()==" + response.body().getResponse());

                        dbHelper.open();
                        // The local row is changed only after the server accepts the update, so a
                        // failed request leaves the database untouched.
                        dbHelper.updateParticipant(participantID, fName, lName, "1");
                        dbHelper.close();
                        reloadParticipants();

                        // The success alert is built directly rather than through
                        // DialogUtils.showAlert.
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(activity);
                        }
                        builder.setMessage("Team updated successfully").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setCanceledOnTouchOutside(true);
                        alert.show();
                        return;
                    }
                }
                // Any non-2xx response, or a 2xx response whose body or getResponse() is null,
                // lands here.
                showServerIssue();


            }

            @Override
            public void onFailure(Call<AddMyTeamDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                showServerIssue();
            }
        });
    }

    /**
     * Shared by all three request paths as their failure alert.
     */
    private void showServerIssue() {
        // Returns with no alert while the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        // The alert has no buttons; it closes on a touch outside it or on back, since it stays
        // cancelable.
        builder.setMessage("Server issue.").setTitle("");
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }
    /**
     * deleteSelected reads its positions from selectionTracker.getSelectedPositions() before mode.finish() and
     * selectionTracker.clearSelections() run in this handler. Keep it first when reordering these calls.
     */
    private android.support.v7.app.AlertDialog buildDeleteDialog(final ActionMode mode) {
        // Built but not shown here; onActionItemClicked calls show() on the result.
        return new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm)
                .setMessage(R.string.delete_prompt)
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each delete request is asynchronous, so this returns before any
                                // response and the action mode is finished straight away.
                                deleteSelected();
                                dialog.dismiss();
                                // Finishing the mode runs the callback's onDestroyActionMode,
                                // which already clears the tracker and reloads the list.
                                mode.finish();
                                // Runs after that reload, clearing the tracker a second time.
                                selectionTracker.clearSelections();
                            }
                        }
                )
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .create();
    }

    /**
     * Sends one delete request for each selected row, looked up by adapter position.
     */
    private void deleteSelected() {
        // Returns with nothing deleted when the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // Read from the tracker before onDestroyActionMode clears it; the positions refer to rows
        // of the adapter current at that moment.
        List<Integer> secondList = selectionTracker.getSelectedPositions();
        Log.d("TAG1", "positions==" + secondList.size());
        // Every request is enqueued before any response can run reloadParticipants, so each
        // getItem call below reads from the same adapter.
        for (int i = 0; i < secondList.size(); i++) {
            int pos = secondList.get(i);
            // Each position maps to the participant's id in the current adapter; with two rows
            // selected, two separate requests are sent, each with its own progress dialog.
            String participantId = participantAdapter.getItem(pos).getParticipantID();

            deleteParticipant(participantId);
        }
    }

    /**
     * Used after every successful change and when selection mode ends, so the list always reflects
     * the database rather than in-memory edits.
     */
    private void reloadParticipants() {

        dbHelper.open();
        participants = dbHelper.getParticipants(AppUtils.userId, 5);
        dbHelper.close();
        // participants is used without a null check here, unlike the first load in onViewCreated.
        if (participants.size() > 0) {
            alertTextView.setVisibility(View.GONE);
        } else {
            alertTextView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built each time instead of updating the old one, and it gets the same
        // listeners and shared selection tracker.
        participantAdapter = new ParticipantListAdapter(participants, itemClickListener, itemLongClickListener);
        participantAdapter.setHasStableIds(true);
        LinearLayoutManager l = new LinearLayoutManager(getActivity());
        // A fresh layout manager is set on each reload, which also covers a first load that was
        // empty and never set one.
        participantRecyclerView.setLayoutManager(l);
        participantAdapter.setSelectionChecker(selectionTracker);
        // The adapter is configured before swapAdapter, keeping the order stable ids require.
        participantRecyclerView.swapAdapter(participantAdapter, false);
        participantAdapter.notifyDataSetChanged();
        // A new Planner1ActivityFragment is created here just to call its reloadParticipants.
        Planner1ActivityFragment planner1ActivityFragment = new Planner1ActivityFragment();
        planner1ActivityFragment.reloadParticipants();

    }

    /**
     * Sends a delete request for one participant id; each call shows its own progress dialog.
     */
    void deleteParticipant(String participantID) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Uses the fragment's getResources() here, where the add and update paths go through the
        // activity's resources.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar pBar = ((ProgressBar) progressDialog.findViewById(R.id.progressBar));
            pBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        // No user id or names are sent, only the participant id, token, content type and the
        // constant "1".
        Call<AddMyTeamDTO> playersList1 = RetrofitClients.getClient().create(ApiService.class).deleteTeam(participantID, AppUtils.userToken, "application/x-www-form-urlencoded", "1");
        playersList1.enqueue(new Callback<AddMyTeamDTO>() {
            @Override
            public void onResponse(Call<AddMyTeamDTO> call, Response<AddMyTeamDTO> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // A non-2xx response only closes the progress dialog, with no alert and no reload.
                if (response.isSuccessful()) {
                    // The local row to delete is chosen by the server's getResult() value, not by
                    // the participantID that was sent.
                    if (response.body() != null) {
                        dbHelper.open();
                        dbHelper.deleteParticipant(response.body().getResult());
                        dbHelper.close();
                    }
                    // Runs for any 2xx response, even one with a null body, so the list is re-read
                    // either way.
                    reloadParticipants();
                }


            }

            // A failed delete leaves the local row in place and shows the server-issue alert.
            @Override
            public void onFailure(Call<AddMyTeamDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                showServerIssue();
            }
        });
    }


}
