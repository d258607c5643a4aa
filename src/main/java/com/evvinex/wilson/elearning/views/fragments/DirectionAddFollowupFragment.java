/*
 * Shows the follow-up reminders of one participant's direction planner and saves, cancels or
 * completes that planner, both locally and on a server. newInstance stores the planner and
 * participant name as arguments, and onCreate and onViewCreated copy them into static fields that
 * every later method reads, so the values of the most recently created instance are the ones in
 * effect. loadReminders reads the reminders table for the current plannerId and module and
 * rebuilds the list. Tapping a row or the plus control opens CreateOrEditAlertActivity, and
 * deletions go through AlarmService. Reminder ids reported through onReminderUpdated are collected
 * in AppUtils.addedReminderIds: Cancel deletes them, while Save and Complete clear the collection
 * and reopen DirectionPlannerListActivity.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.utilities.ReminderDbHelper;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.DirectionFollowupAdapter;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionAddFollowupFragment extends Fragment {


    /**
     * Static, so it is shared by every instance of this fragment. onCreateView sets it, and
     * loadReminders, onViewCreated and the view fallbacks look views up through it.
     */
    private static View rootView;
    /**
     * Set in onViewCreated. Dialogs, database helpers, services and the asynchronous server
     * callbacks all use it, so those callbacks act on whichever activity was stored last.
     */
    private static Activity activity;
    Unbinder unbinder;
    @BindView(R.id.checkboxIschecked)
    CheckBox checkboxIschecked;
    private static String participantName;
    @BindView(R.id.mTextViewName)
    TextView mTextViewName;
    private static String plannerId;
    private static Dialogue_PlannerDTO planner;
    /**
     * Decides in onSaveClick whether the planner is updated in place or inserted as new. It is
     * true when the planner arrived with a title, and onViewClicked also sets it.
     */
    private static boolean hasPlanner;
    /**
     * Only resolvePlannerId sets this, when it has inserted the planner locally. Because it is an
     * instance field, a new fragment starts with false, and onSaveClick then skips the server
     * insert for an updated planner.
     */
    private boolean plannerInsertedLocally;
    private static OperationDatabase plannerDao;
    private static Reminder reminder;
    @BindView(R.id.addReminder)
    ImageView addReminder;
    /**
     * Replaced on each loadReminders call by a fresh query result, which is then handed to a new
     * adapter.
     */
    private ArrayList<Reminder> reminders = new ArrayList<>();
    /**
     * Holds the single scroll listener object. loadReminders removes it before adding it, so
     * repeated reloads attach it only once.
     */
    private ScrollListenerHolder decoration = new ScrollListenerHolder();
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView empty;

   @BindView(R.id.textviewFollowUp)
    TextView textviewFollowUp;

    public DirectionAddFollowupFragment() {
    }

    /**
     * The planner must be Serializable for putSerializable. onCreate reads both values back under
     * the same two keys.
     */
    public static DirectionAddFollowupFragment newInstance(Dialogue_PlannerDTO planner, String participantName) {
        DirectionAddFollowupFragment fragment = new DirectionAddFollowupFragment();
        Bundle args = new Bundle();
        args.putSerializable("dialog_planner_key", planner);
        args.putString("participantName", participantName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Writes into static fields, so a second instance overwrites the planner and name of
            // the first.
            planner = (Dialogue_PlannerDTO) getArguments().getSerializable("dialog_planner_key");
            participantName = getArguments().getString("participantName");
        }
        plannerDao = new OperationDatabase(getActivity());
        // Starts the session's tracking of added reminders empty. Without this, ids left from an
        // earlier screen would be deleted by Cancel on this one.
        AppUtils.addedReminderIds.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Binds a second time to the same root view. Only the Unbinder from onCreateView is kept
        // and released in onDestroyView.
        ButterKnife.bind(this, rootView);
        hasPlanner = false;

        checkboxIschecked.setVisibility(View.GONE);
        mTextViewName.setText(participantName);
        // A planner counts as existing only when it has a title. Then its id selects which
        // reminders are listed and the complete checkbox is shown.
        if (planner != null && planner.getKEY_PLANNER_TITLE() != null) {
            textviewFollowUp.setText("Follow up : " + planner.getKEY_PLANNER_TITLE());
            hasPlanner = true;
            plannerId = planner.getKEY_DIRECTION_PLANNER_ID();
            checkboxIschecked.setVisibility(View.VISIBLE);

        } else {
            // With no existing planner, plannerId is null until the plus control or Save creates
            // one. The app title is written into the planner, so the later local and server
            // inserts use it as the title.
            plannerId = null;
            textviewFollowUp.setText("Follow up : " + AppUtils.appTitle);
           if (planner != null) {
               planner.setKEY_PLANNER_TITLE(AppUtils.appTitle);
           }
        }

        loadReminders();

        // Fallback lookup in case binding left the field null.
        if (refreshLayout == null) {
            refreshLayout = rootView.findViewById(R.id.refresh_layout);
        }
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe reloads synchronously from the database, so the spinner can be
                        // stopped right after.
                        loadReminders();
                        refreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_direction_followup, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Called after a reminder is saved. The list is reloaded first, and then the newest reminder
     * row is recorded so that Cancel can delete it again. The arguments are not used.
     */
    public void onReminderUpdated(String plannerKey, long reminderTime, String reminderID) {
        loadReminders();
        markLastReminderForDeletion();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The activity is created with new rather than taken from the host. Any exception from
            // setFabVisible is swallowed.
            DirectionPlannerListActivity directionPlannerListActivity = new DirectionPlannerListActivity();
            directionPlannerListActivity.setFabVisible(false);
        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.textviewFollowUp, R.id.addReminder})
    public void onViewClicked() {
        hasPlanner = true;
        plannerId = resolvePlannerId();
        planner.setKEY_DIRECTION_PLANNER_ID(plannerId);
        Intent intent = new Intent(getActivity(), CreateOrEditAlertActivity.class);
        intent.putExtra("DirectionPlanner", planner);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before the planner is marked complete. Confirming writes it locally,
     * clears the session's reminder tracking and reports the status to the server.
     */
    @OnClick(R.id.checkboxIschecked)
    public void onChecked() {
        AlertDialog.Builder builder;
        // The Material alert theme is only passed on Lollipop and above; older versions use the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setMessage("Are you sure to complete exisitng planner for particpant " + participantName + "?")
                .setTitle("");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The checkbox has already toggled when the click fires, so this stores its new
                // state. Unchecking and then confirming stores "0", yet completeDirectionPlanner
                // still runs afterwards.
                planner.setKEY_DIRECTION_IS_COMPLETE(checkboxIschecked.isChecked() ? "1" : "0");
                // The DAO is opened and closed around each separate call, which keeps every write
                // in its own open/close pair.
                plannerDao.open();
                plannerDao.updateDialoguePlanner(planner, planner.getKEY_DIRECTION_PLANNER_ID());
                plannerDao.close();
                plannerDao.open();
                plannerDao.completeDirectionPlanner(planner.getKEY_DIRECTION_PLANNER_ID());
                plannerDao.close();
                // Completing ends the session, so the tracked reminder ids are kept rather than
                // deleted by a later Cancel.
                AppUtils.addedReminderIds.clear();
                AppUtils.counter = 0;
                ArrayList<String> serverIDList = new ArrayList<>();
                // Only this planner's server id is sent, as a one-element list.
                serverIDList.add(planner.getKEY_SERVERID());
                try {
                    submitPlannerStatus(serverIDList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Resets the box that the click had already checked, so the screen matches the
                // unchanged planner.
                checkboxIschecked.setChecked(false);
            }
        });

        AlertDialog alertDialog = builder.create();
        // Touching outside closes the dialog without either button, so the checkbox is unchecked
        // as Cancel does.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                checkboxIschecked.setChecked(false);
            }
        });
        alertDialog.show();
    }

    /**
     * Builds a body of the form {"data":[{"id":…,"plannerStatus":"3"}]} with one object per id.
     * For ["42"] that gives {"data":[{"id":"42","plannerStatus":"3"}]}. A null id becomes the text
     * "null" through string concatenation.
     */
    private void submitPlannerStatus(final ArrayList<String> serverIDList) throws JSONException {
        // The dialog is configured here but, as noted below, never shown, so the isShowing checks
        // in the callbacks find it hidden.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(activity.getResources().getColor(
                        android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                // the progress dialog is not shown for this request
            }
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {
        }


        ApiService service = RetrofitClients.getRetrofit().create(ApiService.class);


        Log.d("TAG", "serverIDList==" + serverIDList);


        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < serverIDList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // Prefixing "" turns each id into a JSON string even when the list holds non-string
            // text.
            jsonObject.put("id", "" + serverIDList.get(i));
            jsonObject.put("plannerStatus", "3");
            jsonArray.put(jsonObject);
        }

        JSONObject postParam = new JSONObject();
        postParam.put("data", jsonArray);

        // The JSON is sent as the raw request body instead of form fields.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), (
                                postParam.toString()));
        Log.d("TAG1", "postParam.toString()=" + postParam.toString());
        // Passes the session token and fixed header values along with the body. enqueue then runs
        // the request off the main thread and delivers the callbacks later.
        retrofit2.Call<UserFirstSuccessResponseDTO> call = service.updateTeamPlannerArray(
                AppUtils.userToken,
                "application/json",
                "1",
                body
        );
        call.enqueue(new retrofit2.Callback<UserFirstSuccessResponseDTO>() {
            @Override
            public void onResponse(retrofit2.Call<UserFirstSuccessResponseDTO> call, retrofit2.Response<UserFirstSuccessResponseDTO> t) {

                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                Log.d("TAG", "t==" + t.isSuccessful());
                // Success and failure both lead to the same navigation, so the planner list
                // reopens whether or not the server accepted the status. The response status is
                // only logged.
                Intent intent = new Intent(activity, DirectionPlannerListActivity.class);
                intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
                intent.putExtra("participantName", participantName);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFailure(retrofit2.Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                // On a network failure the local completion already stored is kept, and the user
                // is still returned to the planner list.
                Intent intent = new Intent(activity, DirectionPlannerListActivity.class);
                intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
                intent.putExtra("participantName", participantName);
                activity.startActivity(intent);
                activity.finish();

                Log.d("TAG", "t==" + t.toString());
            }
        });


    }

    /**
     * Returns the known plannerId, or inserts the planner into the local database and reads a
     * planner back to get its id. The flag set here tells onSaveClick that the server does not yet
     * have this planner.
     */
    private String resolvePlannerId() {
        if (plannerId != null) {
            return plannerId;
        }
        plannerInsertedLocally = true;
        plannerDao.open();
        plannerDao.insertDialoguePlanner(planner, false);
        plannerDao.close();
        plannerDao.open();
        // Reads a planner back with these fixed arguments and takes its id. The insert above is
        // assumed to be the planner returned.
        Dialogue_PlannerDTO dialoguePlannerDTO = plannerDao.getDialoguePlanner("", false);
        plannerDao.close();
        return dialoguePlannerDTO.getKEY_DIRECTION_PLANNER_ID();
    }

    /**
     * Rebuilds the whole list from the database on every call. That includes swipe refresh,
     * onReminderUpdated and the change observer registered after a delete.
     */
    private void loadReminders() {
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (empty == null) {
            empty = rootView.findViewById(R.id.empty);
        }

        // With no planner id the hint is shown at once. The size check below can still change it.
        if (plannerId == null) {
            empty.setVisibility(View.VISIBLE);
            empty.setText("There is no scheduled planner .click plus button to add follow up for existing planner");
        } else {
            empty.setVisibility(View.GONE);
        }
        // The database is closed right after this read, so the reminders are copied into model
        // objects first.
        reminders = getRemindersByPlanner(db);

        Log.d("TAG4", "reminderItemArrayList==" + reminders.size());

        if (db.isOpen()) {
            db.close();
        }


        final RecyclerView listView = rootView.findViewById(R.id.reminder_list);
        // A new adapter is built on each load instead of updating the old one, and the row
        // callbacks are attached to it after it is set on the view.
        final DirectionFollowupAdapter adapter = new DirectionFollowupAdapter(reminders, activity);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removing before adding keeps exactly one copy of the shared listener on the view across
        // reloads.
        listView.removeOnScrollListener(decoration.scrollListener);
        listView.addOnScrollListener(decoration.scrollListener);
        adapter.setHasStableIds(true);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        adapter.setConnectingListAdapter(new DirectionFollowupAdapter.ConnectingListCallback() {
            @Override
            public void onItemSelected(int position) {
                // The value the adapter reports is looked up as a reminder _id.
                openReminderEditor(position);
            }
        });
        adapter.setConnectingUserAdapter(new DirectionFollowupAdapter.ConnectingUserCallback() {
            @Override
            public void onItemSelected(final int id) {
                confirmDelete(id, adapter);
                Log.d("TAG4", "reminderID" + id);
            }
        });
        // Visibility is decided by the result size alone: an empty result hides the list and shows
        // the hint.
        if (reminders.size() <= 0) {
            listView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setText("There is no scheduled planner .click plus button to add follow up for existing planner");
        } else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        }

    }

    /** Reloads the list once, on the next change of the reminders. */
    private void reloadRemindersOnChange() {
        // The no-argument Handler binds to the calling thread's looper. Called from a dialog
        // click, that makes onChange run on the main thread, where loadReminders may touch views.
        // With notifyForDescendants true, changes under child URIs also count.
        activity.getContentResolver().registerContentObserver(ReminderContract.AlertColumns.uri, true,
                new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        // Unregistering first makes the observer fire only once per delete, so
                        // later unrelated changes do not reload the list again.
                        activity.getContentResolver().unregisterContentObserver(this);
                        loadReminders();
                    }
                });
    }

    /**
     * On confirmation, removes the id from the session list, asks AlarmService to delete that
     * reminder, and reloads the list once the service has deleted it.
     */
    private void confirmDelete(final int reminderID, final DirectionFollowupAdapter adapter) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setMessage(R.string.delete_prompt)
                .setTitle(R.string.confirm);
        builder.setPositiveButton("YEs", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Boxing to Integer selects the remove(Object) overload, so the id is removed by
                // value and not treated as a position.
                Integer reminderID1 = reminderID;
                AppUtils.addedReminderIds.remove(reminderID1);
                Intent alarmService = new Intent(activity, AlarmService.class);
                alarmService.putExtra("_id", reminderID);
                alarmService.setAction("DELETE");
                // The list is reloaded once the service has deleted the row.
                reloadRemindersOnChange();
                // The observer is registered before the service starts, so a change the service
                // makes quickly is not missed.
                activity.startService(alarmService);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        // Unlike the completion dialog, this one can only be closed through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        try {
            // Showing a dialog on a finishing activity would fail, so the dialog is skipped then
            // and any other error is swallowed.
            if (activity != null && !activity.isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Records the highest reminder _id in the whole table, without a planner or module filter, as
     * added during this session. If reminders 3, 7 and 9 exist, 9 is recorded. An empty table
     * records 0.
     */
    private void markLastReminderForDeletion() {
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int lastId = findLastReminderId(db);
        if (db.isOpen()) {
            db.close();
        }
        Integer reminderID1 = lastId;
        AppUtils.addedReminderIds.add(reminderID1);
    }

    private int findLastReminderId(SQLiteDatabase db) {
        int reminderID = 0;
        // Sorting by _id descending with LIMIT 1 returns the newest row, so the loop below reads
        // at most one value. It returns 0 when there are no rows.
        String selectQuery = "select * from reminders ORDER BY _id DESC LIMIT 1";
        Cursor mCursor = null;
        try {

            mCursor = db.rawQuery(selectQuery, null);
            Log.e("OperationDatabase", "gettingLeadlist: " + selectQuery);

        } catch (SQLiteException exSQL) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(exSQL));
            exSQL.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                // This only positions the cursor. The result is discarded and the real check is
                // made again below.
                mCursor.moveToFirst();
            }
        }


        if (mCursor.moveToFirst()) {
            do {
                reminderID = mCursor.getInt(mCursor.getColumnIndex("_id"));
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        return reminderID;
    }



    /**
     * Loads the reminder into the static field and opens the editor with both the planner and that
     * reminder, so the editor can change it instead of creating a new one.
     */
    private void openReminderEditor(int id) {
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        reminder = getReminder(db, id);
        if (db.isOpen()) {
            db.close();
        }
        Intent intent = new Intent(activity, CreateOrEditAlertActivity.class);
        intent.putExtra("DirectionPlanner", planner);
        intent.putExtra("data", reminder);
        activity.startActivity(intent);
    }

    public Reminder getReminder(SQLiteDatabase db, int reminderID) {
        Reminder model = new Reminder();
        // The id is an int, so concatenating it produces a numeric literal. The module is bound as
        // an argument and limits the match to the current module.
        String selectQuery = "select * from reminders where _id = " + reminderID + " AND moduleID = ?";
        String[] selectionArgs = {String.valueOf(AppUtils.currentModule)};
        Cursor mCursor = null;
        try {

            mCursor = db.rawQuery(selectQuery, selectionArgs);
            Log.e("OperationDatabase", "gettingLeadlist: " + selectQuery);

        } catch (SQLiteException exSQL) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(exSQL));
            exSQL.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }


        // If no row matches, the default Reminder is returned unfilled. Unlike
        // getRemindersByPlanner, plannerID is not copied into the model.
        if (mCursor.moveToFirst()) {
            do {
                model.setId(mCursor.getInt(mCursor.getColumnIndex("_id")));
                model.setType(ReminderType.fromValue(mCursor.getString(mCursor.getColumnIndex("type"))));
                model.setContent(mCursor.getString(mCursor.getColumnIndex("content")));
                model.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                model.setTime(mCursor.getLong(mCursor.getColumnIndex("time")));
                model.setFrequency(mCursor.getInt(mCursor.getColumnIndex("frequency")));
                model.setModuleId(mCursor.getString(mCursor.getColumnIndex("moduleID")));
                model.setParticipantId(mCursor.getString(mCursor.getColumnIndex("participantID")));
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return model;
    }

    public ArrayList<Reminder> getRemindersByPlanner(SQLiteDatabase db) {
        String selectQuery = "select * from reminders where plannerID = ? AND moduleID = ?";
        // String.valueOf on a null plannerId yields the text "null". The query then only matches
        // rows whose plannerID holds that text, which is why a new planner lists nothing.
        String[] selectionArgs = {String.valueOf(plannerId), String.valueOf(AppUtils.currentModule)};
        Cursor mCursor = null;
        try {

            mCursor = db.rawQuery(selectQuery, selectionArgs);
            Log.e("OperationDatabase", "gettingLeadlist: " + selectQuery);

        } catch (SQLiteException exSQL) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(exSQL));
            exSQL.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        ArrayList<Reminder> modelArrayList = new ArrayList<>();

        if (mCursor.moveToFirst()) {
            do {
                Reminder model = new Reminder();
                model.setId(mCursor.getInt(mCursor.getColumnIndex("_id")));
                model.setType(ReminderType.fromValue(mCursor.getString(mCursor.getColumnIndex("type"))));
                model.setContent(mCursor.getString(mCursor.getColumnIndex("content")));
                model.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                model.setTime(mCursor.getLong(mCursor.getColumnIndex("time")));
                model.setFrequency(mCursor.getInt(mCursor.getColumnIndex("frequency")));
                model.setModuleId(mCursor.getString(mCursor.getColumnIndex("moduleID")));
                model.setParticipantId(mCursor.getString(mCursor.getColumnIndex("participantID")));
                model.setPlannerId(mCursor.getString(mCursor.getColumnIndex("plannerID")));
                modelArrayList.add(model);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return modelArrayList;
    }

    /**
     * Sends the planner title, user, module and participant as form fields. On a successful
     * response with a result, the first returned value is stored as the server id of the local row
     * identified by plannerId. A failure only closes the progress dialog, so the local planner
     * stays without a server id.
     */
    void createPlannerOnServer() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(activity.getResources().getColor(
                        android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // The dialog is shown only while the activity is alive. The window content is set
            // after show, when the dialog's view exists.
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    activity.getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }
        Log.d("TAG4", "GlobalVariables.userID==" + AppUtils.userId);

        // Read before the call. onViewCreated has already replaced a missing title with the app
        // title.
        String plannerTitle = planner.getKEY_PLANNER_TITLE();
        ApiService service = RetrofitClients.getRetrofit().create(ApiService.class);
        retrofit2.Call<InsertTeamDTO> call = service.insertTeamPlanner(
                AppUtils.userToken,
                "application/x-www-form-urlencoded",
                "1",
                plannerTitle,
                AppUtils.userId,
                AppUtils.currentModule,
                planner.getKEY_PARTICIPANTID(),
                "2"
        );
        call.enqueue(new retrofit2.Callback<InsertTeamDTO>() {
            @Override
            public void onResponse(retrofit2.Call<InsertTeamDTO> call, final retrofit2.Response<InsertTeamDTO> response) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // The body and its result list are checked before use, and element 0 is then taken
                // as the new server id.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    Log.d("TAG4", "response.isSuccessful()==" + response.body().getResult().get(0));
                    Log.d("TAG4", "response.plannerID()==" + plannerId);
                    plannerDao.open();
                    // Uses the static plannerId current when the response arrives. onSaveClick
                    // sets it before starting this call.
                    plannerDao.updateDirectionServerId(response.body().getResult().get(0), plannerId);
                    plannerDao.close();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<InsertTeamDTO> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @OnClick(R.id.button_cancel)
    public void onBackClick() {
        try {
            if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() >0){
                for (Integer item : AppUtils.addedReminderIds) {
                    // Unboxed for putExtra, so the service receives an int extra under "_id", the
                    // same as in confirmDelete.
                    int reminderID = item;
                    //Stop the alarm
                    Intent alarmService = new Intent(activity, AlarmService.class);
                    alarmService.putExtra("_id", reminderID);
                    alarmService.setAction("DELETE");
                    activity.startService(alarmService);
                }
            }
        } catch (Exception e) {
        }

        // Cleared after the loop, so the ids are not deleted again by a later Cancel or kept by
        // Save.
        AppUtils.addedReminderIds.clear();
        getActivity().onBackPressed();
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        new DialogUtils().dismissDialogs(getActivity());
        // Updates an existing planner. The server insert runs only if resolvePlannerId created the
        // local row in this fragment instance, because a planner that arrived with a title is not
        // sent again.
        if (hasPlanner) {
            plannerDao.open();
            plannerDao.updateDialoguePlanner(planner, planner.getKEY_DIRECTION_PLANNER_ID());
            plannerDao.close();
            if (plannerInsertedLocally) {
                createPlannerOnServer();
            }
        } else {
            // No planner yet: it is inserted, its local id read back into plannerId, and then
            // created on the server under that id.
            plannerDao.open();
            plannerDao.insertDialoguePlanner(planner, false);
            plannerDao.close();
            plannerDao.open();
            Dialogue_PlannerDTO dialoguePlannerDTO = plannerDao.getDialoguePlanner("", false);
            plannerDao.close();
            plannerId=dialoguePlannerDTO.getKEY_DIRECTION_PLANNER_ID();
            createPlannerOnServer();
        }

        AppUtils.counter = 0;
        // Clearing here keeps the reminders added this session, since Cancel will no longer find
        // them to delete.
        AppUtils.addedReminderIds.clear();
        Intent intent = new Intent(activity, DirectionPlannerListActivity.class);
        intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
        intent.putExtra("participantName", participantName);
        activity.startActivity(intent);
        activity.finish();
    }
}
