/*
 * Shows the follow-up reminders attached to one participant's goal planner, and lets the user add,
 * edit or delete them and then save or complete the planner. The planner and participant name
 * arrive as arguments. onViewCreated decides whether the planner is already stored (it has a
 * title, so its goal id becomes plannerId) or is new (plannerId stays null until a reminder is
 * added or the planner is saved). Reminders are read from the SQLite reminders table, filtered by
 * plannerID and AppUtils.currentModule, and listed in a RecyclerView. Edits go to
 * CreateOrEditAlertActivity and deletes go to AlarmService. Most state sits in static fields
 * shared by every instance and by the asynchronous callbacks, while AppUtils.addedReminderIds
 * records reminders added here so that Back can cancel their alarms.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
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
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Build it through newInstance so that the planner and the participant name reach onCreate as
 * arguments.
 */
public class GoalAddFollowUpFragment extends Fragment{

    Unbinder unbinder;
    @BindView(R.id.reminder_list)
    RecyclerView reminderList;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_follow_up)
    TextView textviewFollowUp;
    @BindView(R.id.addReminder)
    ImageView addReminder;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in onViewCreated from preferences and used by the add and save paths; commit()
     * writes synchronously before the next screen opens.
     */
    static SharedPreferences.Editor preferencesEditor;
    @BindView(R.id.relatvieLayoutbottom)
    RelativeLayout relatvieLayoutbottom;
    @BindView(R.id.textview_back)
    TextViewCorbelRegular textviewBack;
    @BindView(R.id.textview_save)
    TextViewCorbelRegular textviewSave;
    @BindView(R.id.checkbox_ischecked)
    CheckBox checkboxIschecked;
    /**
     * Replaced as a whole on every loadReminders call with the rows for the current plannerId and
     * module.
     */
    private ArrayList<Reminder> reminders = new ArrayList<>();
    /**
     * Created in onCreate; every use below is wrapped in its own open()/close() pair.
     */
    private static OperationDatabase plannerRepository;
    /**
     * Changed in place (title, goal id, complete flag) and handed on to OperationDatabase and
     * CreateOrEditAlertActivity, so those edits travel with it.
     */
    private static Goal_PlannerDTO planner;
    private ArrayList<GoalAddInfoDto> goalAddInfos=new ArrayList<>();

    /**
     * Set from the goal id in onViewCreated, from resolvePlannerId when adding a reminder, and
     * from the planner read back on save; the upload callback reads it when the response arrives.
     */
    private static String plannerId; // id of the stored planner; null while the planner is not stored yet
    /**
     * Static and set in onViewCreated rather than onAttach, so loadReminders and the dialogs work
     * only after the view exists.
     */
    private static Activity activity;
    /**
     * Cleared in onDestroyView only while it still holds this fragment's view, so a newer
     * instance's view is kept.
     */
    private static View rootView;

    /**
     * Holds the last reminder opened for editing; it is passed to the editor as the "data" extra.
     */
    private static Reminder selectedReminder;

    private static String participantName;

    /**
     * Its single scroll listener is detached and re-attached on each reload, so reloads never
     * stack copies of it.
     */
    private ScrollListenerHolder itemDecoration = new ScrollListenerHolder();

    /**
     * Points at the last progress dialog shown by uploadPlanner or markPlannersCompleted, so
     * onDestroy can dismiss it before the window goes away.
     */
    private ProgressDialog shownProgressDialog;

    /**
     * Set to true only when resolvePlannerId inserts the planner; save then uploads it, because
     * nothing else has sent it to the server.
     */
    private boolean plannerInsertedLocally;

/**
 * True when the planner came with a title or a reminder add was started here; on save it selects
 * update over insert.
 */
private static boolean isFollowUp ;
    private static SharedPreferences preferences;

    /**
     * The bundle keys must match the ones read in onCreate; the planner goes in as a Serializable,
     * so it needs Goal_PlannerDTO to be serializable.
     */
    public static GoalAddFollowUpFragment newInstance(Goal_PlannerDTO goal_planner,String participantName) {
        GoalAddFollowUpFragment dialogFragment = new GoalAddFollowUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialog_planner_key1",goal_planner);
        bundle.putString("participantName",participantName);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goal_add_follow_up, container, false);
        unbinder= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the static planner and participantName keep whatever an earlier
        // instance stored in them.
        if (getArguments() != null) {
            planner = (Goal_PlannerDTO) getArguments().getSerializable("dialog_planner_key1");
            participantName = getArguments().getString("participantName");
        }
        plannerRepository = new OperationDatabase(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity =  getActivity();


        // The private "ElearningPrefs" file holds per-participant values, which the add and save
        // paths copy to per-planner keys.
        preferences = getActivity().getApplicationContext().getSharedPreferences("ElearningPrefs", Context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        rootView = view;
        isFollowUp = false;
        Log.d("TAG5","goal_plannerDTO=33="+planner.getKEY_NOTES());
        // The complete checkbox is hidden by default and shown only for a planner that arrived
        // with a title, because completion updates a stored planner.
        checkboxIschecked.setVisibility(View.GONE);
        textviewName.setText(participantName);

       // Example: a planner titled "Budget" shows "Follow up : Budget", sets isFollowUp and takes
       // its goal id as plannerId. A planner without a title gets AppUtils.appTitle as its title,
       // and uploadPlanner later sends that title.
       if(planner != null && planner.getKEY_PLANNER_TITLE() !=null)
       {

           textviewFollowUp.setText("Follow up : "+planner.getKEY_PLANNER_TITLE());
           isFollowUp = true;
           plannerId = planner.getKEY_GOAL_ID();
           checkboxIschecked.setVisibility(View.VISIBLE);

       }
       else
       {
           plannerId = null;
           textviewFollowUp.setText("Follow up : " + AppUtils.appTitle);
           planner.setKEY_PLANNER_TITLE(AppUtils.appTitle);
       }
        // Runs after activity and rootView are set, because loadReminders reads both.
        loadReminders();
        // The field is normally bound by ButterKnife; the lookup through rootView is a fallback.
        if (refreshLayout == null)
            refreshLayout = rootView.findViewById(R.id.refresh_layout);

        // The reload reads the database synchronously, so the spinner is stopped as soon as
        // loadReminders returns.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReminders();
                refreshLayout.setRefreshing(false);
            }
        });
        Log.d("TAG5","goal_plannerDTO=44="+planner.getKEY_NOTES());

    }

    /**
     * The arguments are not read. It reloads the list and records the newest row's id, so it must
     * run after the reminder row is written.
     */
    public void onReminderSaved( String title, long time,
                                String content) {


        loadReminders();
        trackLastReminder();
    }

    /**
     * Opens the reminders database, reads the rows for plannerId and the module, closes the
     * database, then builds a fresh adapter with its edit and delete callbacks and switches
     * between the list and the empty message.
     */
    private void loadReminders()
    {

        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(empty==null)
            empty = rootView.findViewById(R.id.empty);
        // This message covers a planner that is not stored yet; the row-count check further down
        // decides the final visibility.
        if(plannerId== null)
        {
            empty.setVisibility(View.VISIBLE);
            empty.setText("There is no scheduled planner .click plus button to add follow up for existing planner");
        }
        else
            empty.setVisibility(View.GONE);

        // queryReminders closes only its cursor, so the database is closed here.
        reminders = queryReminders(database);
        Log.d("TAG4","reminderItemArrayList=="+reminders.size());
        if(database.isOpen())
            database.close();
        RecyclerView reminderListView = rootView.findViewById(R.id.reminder_list);

        // A new adapter is made on each reload, so both callbacks have to be set again every time.
        final DirectionFollowupAdapter directionFollowupAdapter = new DirectionFollowupAdapter(reminders,activity);

        reminderListView.setHasFixedSize(true);
        reminderListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removing before adding keeps exactly one registration of the shared listener across
        // repeated reloads.
        reminderListView.removeOnScrollListener(itemDecoration.scrollListener);
        reminderListView.addOnScrollListener(itemDecoration.scrollListener);
        directionFollowupAdapter.setHasStableIds(true);
        directionFollowupAdapter.notifyDataSetChanged();

        reminderListView.setAdapter(directionFollowupAdapter);
        // A tap on a row opens that reminder in the editor.
        directionFollowupAdapter.setConnectingListAdapter(new DirectionFollowupAdapter.ConnectingListCallback() {
            @Override
            public void onItemSelected(int reminderID) {
                openReminderEditor(reminderID);


            }
        });
        // This second callback comes from the row's delete action and asks for confirmation before
        // anything is removed.
        directionFollowupAdapter.setConnectingUserAdapter(new DirectionFollowupAdapter.ConnectingUserCallback() {
            @Override
            public void onItemSelected(int reminderID) {

                confirmDelete(reminderID,directionFollowupAdapter);
                Log.d("TAG4","reminderID"+reminderID);

            }
        });
        // Example: with plannerId "12" but no rows for it, the list is hidden and the empty
        // message is shown anyway.
        if (reminders.size() <= 0) {
            reminderListView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setText("There is no scheduled planner .click plus button to add follow up for existing planner");

        } else {
            empty.setVisibility(View.GONE);
            reminderListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the progress dialog so it does not outlive the fragment. The static activity is
     * cleared only if it is still this fragment's host, because another instance may have replaced
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shownProgressDialog != null && shownProgressDialog.isShowing())
            shownProgressDialog.dismiss();
        shownProgressDialog = null;
        if (activity == getActivity())
            activity = null;
    }

    /**
     * Unbinds the ButterKnife views; rootView is cleared only while it still refers to this
     * instance's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (rootView == getView())
            rootView = null;
    }

    /**
     * Records the highest reminder _id in AppUtils.addedReminderIds, assuming the row saved last
     * has the largest id; the Back handler cancels those alarms.
     */
    private void trackLastReminder(){
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int tempreminder =  queryLastReminderId(database);
        if(database.isOpen())
            database.close();
        AppUtils.addedReminderIds.add(tempreminder);
    }

    /**
     * Returns the _id of the row with the highest _id, or 0 when the table is empty; because of
     * LIMIT 1 the loop runs at most once.
     */
    private int queryLastReminderId(SQLiteDatabase database) {
        int counter = 0;
        Cursor cursor = null;
        try {
            // There is no planner or module filter here; the query takes the newest row in the
            // whole table.
            final String SQL_GET_LEAD_LIST = "select * from reminders ORDER BY _id DESC LIMIT 1";
            cursor = database.rawQuery(SQL_GET_LEAD_LIST, null);
            Log.e("OperationDatabase", "gettingLeadlist: " + SQL_GET_LEAD_LIST);
        } catch (android.database.sqlite.SQLiteException ex) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {
                counter = cursor.getInt(cursor.getColumnIndex("_id"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return counter;
    }

    /** Reloads the list once, on the next change of the reminders. */
    private void reloadRemindersOnChange() {
        // The Handler is made on the calling (main) thread, so onChange and the reload run on that
        // thread; passing true also reports changes to URIs below this one.
        activity.getContentResolver().registerContentObserver(ReminderContract.AlertColumns.uri, true,
                new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        // Unregistering first makes the observer fire only once; later changes to
                        // the reminders do not reload the list through it.
                        activity.getContentResolver().unregisterContentObserver(this);
                        loadReminders();
                    }
                });
    }

    /**
     * Asks for confirmation, then hands the delete to AlarmService as a DELETE intent carrying the
     * reminder _id; the list refreshes through the content observer, not through the adapter
     * passed in.
     */
    private void confirmDelete(final int reminderID, final DirectionFollowupAdapter directionFollowupAdapter) {
        AlertDialog.Builder builder;
        // Uses the Material light alert theme on API 21 and above, and the default dialog theme
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setMessage(R.string.delete_prompt).setTitle(R.string.confirm);
        builder.setPositiveButton("YEs", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                AppUtils.addedReminderIds.remove(reminderID);
                Intent intent = new Intent(activity, AlarmService.class);
                intent.putExtra("_id", reminderID);
                intent.setAction("DELETE");
                // The DELETE intent goes to AlarmService. The list is reloaded once the service
                // has deleted the row.
                reloadRemindersOnChange();
                // The observer is registered just before this call, so the change the service
                // makes cannot arrive before something is listening.
                activity.startService(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; only Yes or No does.
        dialog.setCanceledOnTouchOutside(false);
        try {//Just to be sure that it doesnt crash
            // The dialog is not shown while the activity is finishing, and any exception from
            // show() is swallowed.
            if (activity != null && !activity.isFinishing())
                dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The id is concatenated into the SQL as an integer, while the module is bound as a parameter.
     * If no row matches, an empty Reminder with default fields is returned. Unlike queryReminders
     * it does not set plannerId.
     */
    public Reminder queryReminder(SQLiteDatabase database, int id) {
        Reminder reminder = new Reminder();
        Cursor cursor = null;
        try {
            final String SQL_GET_LEAD_LIST = "select * from reminders where _id = " + id + " AND moduleID = ?";
            cursor = database.rawQuery(SQL_GET_LEAD_LIST, new String[]{String.valueOf(AppUtils.currentModule)});
            Log.e("OperationDatabase", "gettingLeadlist: " + SQL_GET_LEAD_LIST);
        } catch (android.database.sqlite.SQLiteException ex) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {

                reminder.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                reminder.setType(ReminderType.fromValue(cursor.getString(cursor.getColumnIndex("type"))));
                reminder.setContent(cursor.getString(cursor.getColumnIndex("content")));
                reminder.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                reminder.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                reminder.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
                reminder.setModuleId(cursor.getString(cursor.getColumnIndex("moduleID")));
                reminder.setParticipantId(cursor.getString(cursor.getColumnIndex("participantID")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return reminder;
    }

    /**
     * Returns one Reminder per row whose plannerID and moduleID equal plannerId and
     * AppUtils.currentModule, both compared as strings.
     */
    public ArrayList<Reminder> queryReminders(SQLiteDatabase database) {
        ArrayList<Reminder> reminderArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            final String SQL_GET_LEAD_LIST = "select * from reminders where plannerID = ? AND moduleID = ?";
            // String.valueOf on a null plannerId gives the text "null", so a planner that is not
            // stored matches only rows whose plannerID holds that text.
            cursor = database.rawQuery(SQL_GET_LEAD_LIST, new String[]{String.valueOf(plannerId), String.valueOf(AppUtils.currentModule)});
            Log.e("OperationDatabase", "gettingLeadlist: " + SQL_GET_LEAD_LIST);
        } catch (android.database.sqlite.SQLiteException ex) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: " + "\r" + android.util.Log.getStackTraceString(ex));
            ex.printStackTrace();
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {

                Reminder reminder = new Reminder();
                reminder.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                reminder.setType(ReminderType.fromValue(cursor.getString(cursor.getColumnIndex("type"))));
                reminder.setContent(cursor.getString(cursor.getColumnIndex("content")));
                reminder.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                reminder.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                reminder.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
                reminder.setModuleId(cursor.getString(cursor.getColumnIndex("moduleID")));
                reminder.setParticipantId(cursor.getString(cursor.getColumnIndex("participantID")));
                reminder.setPlannerId(cursor.getString(cursor.getColumnIndex("plannerID")));
                reminderArrayList.add(reminder);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return reminderArrayList;
    }
    /**
     * Reads the full row, closes the database, then opens the editor with the planner as
     * "GoalPlanner" and the reminder as "data".
     */
    private void openReminderEditor(int reminderId) {
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        selectedReminder = queryReminder(db, reminderId);
        if(db.isOpen())
            db.close();

        Intent intent = new Intent(activity, CreateOrEditAlertActivity.class);
        intent.putExtra("GoalPlanner",planner);
        intent.putExtra("data", selectedReminder);
        activity.startActivity(intent);
    }

    @OnClick({R.id.textview_back, R.id.textview_save, R.id.addReminder,R.id.checkbox_ischecked})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only the complete branch waits for the user; the
        // others act at once.
        switch (view.getId()) {

            // Completing asks for confirmation. Yes updates and completes the planner locally,
            // resets the AppUtils tracking, then sends the planner's server id to
            // markPlannersCompleted, which opens the planner list when the server responds.
            case R.id.checkbox_ischecked:
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Are you sure to complete exisitng planner for particpant " + AppUtils.selectedParticipantName+"?").setTitle("");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        // Stores "1" when the box is ticked and "0" otherwise, before the planner
                        // row is updated.
                        planner.setKEY_IS_COMPLETE(checkboxIschecked.isChecked() ? "1" : "0");
                        plannerRepository.open();
                        plannerRepository.updateGoalPlanner(planner, planner.getKEY_GOAL_ID());
                        plannerRepository.close();
                        plannerRepository.open();
                        plannerRepository.completeGoalPlanner(planner.getKEY_GOAL_ID());
                        plannerRepository.close();

                        AppUtils.reminderCount = 0;
                        AppUtils.addedReminderIds.clear();
                        ArrayList<String> task_id = new ArrayList<>();
                        task_id.add(planner.getKEY_SERVERID());
                        try {
                            markPlannersCompleted(task_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // Cancel unticks the box so it matches the planner, which stays unchanged.
                        checkboxIschecked.setChecked(false);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;

            case R.id.addReminder:

                // Adding a reminder needs a stored planner id, so resolvePlannerId may insert the
                // planner first; from then on save takes the update path.
                isFollowUp = true;
                plannerId = resolvePlannerId();
                // Example: participant "P7" with planner id "12" copies the value under
                // "module3P7" to "module3P712". If the participant has no value, putString(key,
                // null) removes the planner key instead.
                String participantKey = "module3" + planner.getKEY_PARTICIPANTID();
                String participantValue = preferences.getString(participantKey, null);
                String plannerKey = "module3" + planner.getKEY_PARTICIPANTID() + plannerId;
                preferencesEditor.putString(plannerKey, participantValue);
                preferencesEditor.commit();
                // The resolved id is written into the planner so that the editor receives the
                // stored planner's goal id.
                planner.setKEY_GOAL_ID(plannerId);
                Intent intent = new Intent(getActivity(), CreateOrEditAlertActivity.class);
                intent.putExtra("GoalPlanner",planner);
                startActivity(intent);


                break;
            case R.id.textview_save:
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.hideKeyboard(getActivity());
                // isFollowUp is true when the planner arrived with a title or a reminder was added
                // on this screen. In both cases plannerId names a stored planner, so it is
                // updated, and sent to the server when adding the reminder stored it. Otherwise
                // the planner is inserted here and then sent to the server.
                if(isFollowUp)
                {
                    // Updates the stored planner and copies the participant preference to the key
                    // of the planner's own goal id.
                    Log.d("TAG5","goal_plannerDTO=="+planner.getKEY_NOTES());
                    plannerRepository.open();
                    plannerRepository.updateGoalPlanner(planner, planner.getKEY_GOAL_ID());
                    plannerRepository.close();
                    participantKey="module3"+planner.getKEY_PARTICIPANTID();
                    participantValue=preferences.getString(participantKey,null);
                    plannerKey="module3"+planner.getKEY_PARTICIPANTID()+planner.getKEY_GOAL_ID();
                    preferencesEditor.putString(plannerKey,participantValue);
                    preferencesEditor.commit();
                    // Uploads only when resolvePlannerId inserted the planner during this screen's
                    // life.
                    if (plannerInsertedLocally)
                        uploadPlanner();
                }
                else {
                    plannerRepository.open();
                    plannerRepository.insertGoalPlanner(planner, false);
                    plannerRepository.close();
                    plannerRepository.open();;
                    // The planner returned by getGoalPlanner("", false) supplies the goal id,
                    // which is then taken as the new planner's id for plannerId and the preference
                    // key.
                    Goal_PlannerDTO goalPlanner = plannerRepository.getGoalPlanner("", false);
                    plannerRepository.close();
                    plannerId =goalPlanner.getKEY_GOAL_ID();
                    participantKey="module3"+planner.getKEY_PARTICIPANTID();
                    participantValue=preferences.getString(participantKey,null);
                    plannerKey="module3"+planner.getKEY_PARTICIPANTID()+goalPlanner.getKEY_GOAL_ID();
                    preferencesEditor.putString(plannerKey,participantValue);
                    preferencesEditor.commit();
                    // Called after plannerId is set, because the upload callback stores the server
                    // id against plannerId.
                    uploadPlanner();
                }


                // Clears the tracked reminder ids so they are kept, not cancelled. The next screen
                // opens at once, without waiting for the upload response.
                AppUtils.reminderCount = 0;
                AppUtils.addedReminderIds.clear();
                Intent intent1 = new Intent(activity, GoalPlannerListActivity.class);
                intent1.putExtra("participantID",planner.getKEY_PARTICIPANTID());
                intent1.putExtra("participantName",participantName);
                activity.startActivity(intent1);
                activity.finish();

                break;
            case R.id.textview_back:
                try {
                    //Cancel the alarms of reminders added on this screen
                    if (AppUtils.addedReminderIds != null && AppUtils.addedReminderIds.size() > 0) {
                        // Each reminder recorded by onReminderSaved gets a DELETE intent to
                        // AlarmService; any exception is swallowed so that Back still runs.
                        for (int _id : AppUtils.addedReminderIds) {
                            Intent intent2 = new Intent(activity, AlarmService.class);
                            intent2.putExtra("_id", _id);
                            intent2.setAction("DELETE");
                            activity.startService(intent2);
                        }
                    }
                }catch (Exception ex){

                }
                AppUtils.addedReminderIds.clear();

                // Leaves through the host activity's back handling once the tracked ids are
                // cleared.
                getActivity().onBackPressed();
                break;
        }
    }
    void uploadPlanner(){
        // Shows a non-cancelable progress dialog with a transparent background, then posts the
        // planner title, user, module and participant through insertTeamPlanner.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        shownProgressDialog = progressDialog;
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        // Set after show(), because the dialog builds its default layout when first shown and this
        // call replaces it.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception ex) {
        }
        Log.d("TAG4","GlobalVariables.userID=="+AppUtils.userId);
        String directionTitle =  planner.getKEY_PLANNER_TITLE();
        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        // The form content type, "1" and "2" are passed as they stand; the response's result list
        // carries the server id of the new planner.
        Call<InsertTeamDTO> listCall = apiService.insertTeamPlanner(AppUtils.userToken, "application/x-www-form-urlencoded", "1", directionTitle, AppUtils.userId
                , AppUtils.currentModule, planner.getKEY_PARTICIPANTID(), "2");
        listCall.enqueue(new Callback<InsertTeamDTO>() {

            @Override
            public void onResponse(Call<InsertTeamDTO> call, Response<InsertTeamDTO> t) {


                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                }
                Log.d("TAG4","response.isSuccessful()=="+t.isSuccessful());
                // Only a successful response with a body and a result list changes anything; other
                // responses and failures just dismiss the dialog.
                if (t.isSuccessful() && t.body()!=null)
                {
                    final InsertTeamDTO data=t.body();
                    if(data!=null&&data.getResult()!=null){
                        plannerRepository.open();
                        // Stores the first result element as the server id of the local row named
                        // by plannerId, read when the response arrives.
                        plannerRepository.updateGoalServerId((String) data.getResult().get(0),plannerId);
                        plannerRepository.close();
                    }

                }
            }

            @Override
            public void onFailure(Call<InsertTeamDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        new GoalPlannerListActivity().setFabVisible(false);

    }

    /*** Marking completed task to server ****/
    private void markPlannersCompleted(ArrayList<String> server_Ids) throws JSONException {
        // Builds one JSON entry per server id with plannerStatus "3" and posts it to
        // updateTeamPlannerArray. Success and failure both open the planner list and finish the
        // host activity.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        shownProgressDialog = progressDialog;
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
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception ex) {

        }
        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        Log.d("TAG", "serverIDList==" + server_Ids);
        // Example: ids ["45"] produce {"data":[{"id":"45","plannerStatus":"3"}]} as the request
        // body.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < server_Ids.size(); i++) {
            JSONObject json = new JSONObject();
            json.put("id", "" + server_Ids.get(i));
            json.put("plannerStatus", "3");
            jsonArray.put(json);
        }

        JSONObject postParam = new JSONObject();
        postParam.put("data", jsonArray);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postParam.toString());
        Log.d("TAG1", "postParam.toString()=" + postParam.toString());
        Call<UserFirstSuccessResponseDTO> userSuccessfulCall = apiService.updateTeamPlannerArray(AppUtils.userToken, "application/json", "1", body);
        userSuccessfulCall.enqueue(new Callback<UserFirstSuccessResponseDTO>() {

            @Override
            public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                }
                Log.d("TAG", "t==" + t.isSuccessful());
                // When the fragment has been destroyed before the response, the static activity is
                // null and navigation is skipped.
                if (activity == null)
                    return;

                Intent intent1 = new Intent(activity, GoalPlannerListActivity.class);
                intent1.putExtra("participantID",planner.getKEY_PARTICIPANTID());
                intent1.putExtra("participantName",participantName);
                activity.startActivity(intent1);
                activity.finish();
            }

            @Override
            public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                }
                if (activity == null)
                    return;
                Intent intent1 = new Intent(activity, GoalPlannerListActivity.class);
                intent1.putExtra("participantID",planner.getKEY_PARTICIPANTID());
                intent1.putExtra("participantName",participantName);
                activity.startActivity(intent1);
                activity.finish();
                Log.d("TAG", "t==" + t.toString());
            }
        });
    }
    /**
     * Returns the existing id when there is one. Otherwise it inserts the planner, reads its goal
     * id back and sets plannerInsertedLocally. Once plannerId is set, later calls insert nothing.
     */
    private String resolvePlannerId() {
        if(plannerId!=null)
            return plannerId;

        plannerInsertedLocally = true;
        plannerRepository.open();
        plannerRepository.insertGoalPlanner(planner,false);
        plannerRepository.close();
        plannerRepository.open();;
        Goal_PlannerDTO goalPlanner = plannerRepository.getGoalPlanner("",false);
        plannerRepository.close();

        return goalPlanner.getKEY_GOAL_ID();

    }

}
