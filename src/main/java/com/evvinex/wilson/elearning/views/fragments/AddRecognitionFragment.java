/*
 * Lets the user create, edit or view a recognition planner for one participant: a goal
 * description, a list of milestones and a follow-up date and time. onCreate takes a serialized
 * planner from the arguments. onViewCreated picks add mode when a participantID argument is
 * present or no planner exists, and edit or view mode otherwise; it then fills the views and binds
 * the milestone list to a RecyclerView. On Next the inputs are validated and a reminder row is
 * inserted or updated through the ContentResolver, with its alarm scheduled by AlarmService; the
 * planner is then saved in OperationDatabase with that reminder id, the planner list activity is
 * restarted and, for new planners, a server insert stores the returned server id. Ticking the
 * checkbox marks the planner complete locally and posts a status update to the server. Most state
 * is held in static fields, which every instance and callback share.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.Recognition_PlannerDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.R;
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
import com.evvinex.wilson.elearning.views.Adapter.MilestoneAdapter;
import com.evvinex.wilson.elearning.views.activities.RecognitionPlannerActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for adding, updating or viewing a recognition planner
 */
public class AddRecognitionFragment extends Fragment {

    /**
     * Public tag string for callers that add or look up this fragment by tag.
     */
    public static String fragmentTag = "AddRecognitionFragment";
    /**
     * These static fields outlive any one view and are shared by all instances; onViewCreated
     * reassigns most of them each time a view is built, and the network callbacks read them after
     * the activity has been finished.
     */
    static RecyclerView recyclerView;
    private static Activity activity;
    private static OperationDatabase operationDatabase;
    private static ContentResolver contentResolver;
    private static MilestoneAdapter milestoneAdapter;
    /**
     * participantId is the participant the planner belongs to, and recognitionId is the local
     * planner row id used to attach the server id once the insert request returns.
     */
    private static String participantId, participantName, goalId, goalDesc, recognitionId;

    /**
     * 12-hour time with an AM/PM marker; the English locale keeps the text the same on every
     * device language.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    /**
     * Weekday, month abbreviation, two-digit day and four-digit year; selectedDate uses this
     * pattern.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
    /**
     * Date and time patterns joined by a space, so text built from a stored follow-up time looks
     * the same as selectedDate plus " " plus selectedTime from the pickers.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm aa", Locale.ENGLISH);
    /**
     * isEditing is true when an existing planner is shown; isCompleted is true when that planner's
     * complete flag is anything other than "0", which makes the screen view-only.
     */
    private static boolean isEditing = false, isCompleted = false;
    /**
     * The planner being edited or built. onCreate replaces it with the argument, onViewCreated
     * clears it when a participantID argument is present, and f fills it before saving.
     */
    private static Recognition_PlannerDTO planner = new Recognition_PlannerDTO();
    /**
     * Backing list handed to MilestoneAdapter; the add, edit and delete dialogs change it in place
     * and then notify the adapter.
     */
    private static ArrayList<String> milestones = new ArrayList<>();
    private static ScrollListenerHolder scrollListenerHolder = new ScrollListenerHolder();


    /**
     * Id of the reminder saved last: the existing id on update, or the highest _id in the
     * reminders table after an insert.
     */
    private int lastReminderId;
    /**
     * Holds the chosen follow-up moment. It starts at the current time, is set from the stored
     * follow-up in edit mode, and is written by the pickers; the reminder time and the planner
     * follow-up both come from getTimeInMillis.
     */
    private Calendar calendar;
    /**
     * Formatted date text from the date picker; it is set before the time picker can open.
     */
    private String selectedDate;
    /**
     * Formatted time text; null or empty makes validateInputs fail. It is set only by the time
     * picker or, in edit mode, from the stored follow-up time.
     */
    private String selectedTime;
    /**
     * Holds the ButterKnife bindings made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.textview_AddMileStone)
    TextView textviewAddMileStone;
    @BindView(R.id.relatvieLayoutbottom)
    RelativeLayout relatvieLayoutbottom;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_Date)
    TextView textviewDate;
    @BindView(R.id.edittext_GoalDescription)
    EditText edittextGoalDescription;
    @BindView(R.id.textview_Understand)
    TextView textviewUnderstand;
    @BindView(R.id.textview_Dialogdate)
    TextView textviewDialogdate;
    @BindView(R.id.textview_back)
    TextViewCorbelRegular textviewBack;
    @BindView(R.id.textview_next)
    TextViewCorbelRegular textviewNext;
    @BindView(R.id.textview_alert)
    TextViewCorbelRegular textviewAlert;
    @BindView(R.id.checkbox_ischecked)
    CheckBox checkboxIschecked;

    /**
     * Date stored on the planner: the current date for a new planner and the stored date when
     * editing.
     */
    private String plannerDate;


    /**
     * Returns the highest _id in the reminders table, or 0 when the table is empty. The caller
     * owns the database and closes it afterwards.
     */
    private int queryLastReminderId(SQLiteDatabase db) {
        String query = "select * from reminders ORDER BY _id DESC LIMIT 1";
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            Log.e("OperationDatabase", "gettingLeadlist: " + query);
        } catch (SQLiteException e) {
            Log.e("OperationDatabase", "gettingLeadlist: " + "SQLException Stack Trace: \r" + Log.getStackTraceString(e));
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("OperationDatabase", "gettingLeadlist: " + "Exception Stack Trace: \r" + Log.getStackTraceString(e));
            e.printStackTrace();
        }

        // 0 is what the planner receives as its reminder id when no reminder row exists.
        int leadID = 0;
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // LIMIT 1 allows at most one row, so the loop body runs once at most and leadID ends as
        // that row's _id.
        if (cursor.moveToFirst()) {
            do {
                leadID = cursor.getInt(cursor.getColumnIndex("_id"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return leadID;
    }

    /**
     * Create returns a new instance of Fragment Add Recognition.
     */
    public static AddRecognitionFragment newInstance(Recognition_PlannerDTO plannerm) {
        // The planner is stored under "KeyRecognition" and read back in onCreate; a null planner
        // leads to add mode, because onCreate then sets planner to null.
        AddRecognitionFragment fragment = new AddRecognitionFragment();
        Bundle args = new Bundle();
        args.putSerializable("KeyRecognition", plannerm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Add or update a reminder in the database and schedule its alarm
     *
     * @param reminder reminder type object needed for input reminder fields
     */
    private void saveReminder(Reminder reminder) {
        Intent intent;
        // An id above 0 means the reminder already exists. Its alarm is cancelled first, the row
        // is updated through a URI with the id appended, a new alarm is created and the planner is
        // saved with the same id.
        if (reminder.getId() > 0) {
            intent = new Intent(activity, AlarmService.class);
            intent.putExtra("_id", reminder.getId());
            intent.setAction("CANCEL");
            activity.startService(intent);

            // The update does not write the type column, so an existing row keeps its type.
            ContentValues values = new ContentValues();
            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);
            values.put("moduleID", AppUtils.currentModule);
            // The plannerID column is always written as an empty string, on both update and
            // insert.
            values.put("plannerID", "");
            lastReminderId = reminder.getId();
            Uri uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, reminder.getId());
            // The URI has the reminder id appended, so only that row is updated.
            contentResolver.update(uri, values, null, null);
            e(reminder.getId());
            f(lastReminderId);

        } else {
            // New reminder: the row is inserted with the alert type, the alarm is scheduled from
            // the id in the returned URI, and the planner's reminder id is then read back from the
            // table.
            ContentValues values = new ContentValues();
            values.put("type", ReminderType.ALERT.getValue());
            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);

            values.put("moduleID", AppUtils.currentModule);
            values.put("plannerID", "");
            Uri uri = contentResolver.insert(ReminderContract.NoteColumns.uri, values);

            if (uri != null) {
                // The returned URI's last path segment is parsed as the new row id and passed to
                // AlarmService for scheduling.
                e(Integer.parseInt(uri.getLastPathSegment()));
            }

            // This reads the highest _id and saves the planner with it, so the planner's reminder
            // id is the newest row in the table.
            refreshLastReminderId();
        }
    }

    /**
     * Checks the time first and then the milestones, and shows an alert only for the first
     * failure. A list holding one milestone of any text passes.
     */
    private boolean validateInputs() {
        String message = "";

        if (selectedTime == null || !(selectedTime.length() > 0)) {
            message = getString(R.string.datetime);
            DialogUtils.showAlertDialog(getActivity(), message, getString(R.string.ok));
            return false;
        } else if (milestones != null && milestones.size() > 0) {
            return true;
        } else {
            message = "Add at least a milestone";
            DialogUtils.showAlertDialog(getActivity(), message, getString(R.string.ok));
            return false;
        }
    }

    /**
     * Create time picker dialog
     */
    private TimePickerDialog createTimePickerDialog() {
        // The picker opens at the calendar's current hour and minute in 12-hour mode, since the
        // last argument turns off the 24-hour view.
        return new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // The chosen time goes into the same calendar that already holds the chosen day,
                // so getTimeInMillis gives the full follow-up moment.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are zeroed, so a time picked as 10:30 gives an alarm at 10:30:00 instead
                // of carrying the seconds of the moment the screen opened.
                calendar.set(Calendar.SECOND, 0);
                selectedTime = timeFormat.format(calendar.getTime());
                // This picker opens only from onDateSet, so selectedDate is already set when the
                // combined text is shown.
                textviewDialogdate.setText(selectedDate + " " + selectedTime);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    /**
     * Create date picker dialog; picking a date opens the time picker
     */
    private DatePickerDialog createDatePickerDialog() {
        // Opens at the calendar's current date. Picking a day writes year, month and day into the
        // calendar and chains straight to the time picker, so the shown text changes only once a
        // time is picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        selectedDate = dateFormat.format(calendar.getTime());
                        createTimePickerDialog().show();
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked while today stays selectable; times earlier in the
        // current day are not limited.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return datePickerDialog;
    }

    /**
     * Query the latest reminder id in the database and save the planner with it
     */
    private void refreshLastReminderId() {
        // Opens its own writable database through ReminderDbHelper, reads the highest reminder id
        // and closes the database before f saves the planner.
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        lastReminderId = queryLastReminderId(database);
        if (database.isOpen()) {
            database.close();
        }
        f(lastReminderId);
    }

    /**
     * Builds a JSON body of the form {"data":[{"id":...,"plannerStatus":"3"}]} with one object per
     * server id and posts it with the user token. Success and failure both return to
     * RecognitionPlannerActivity, so the local completion stands whatever the server answers.
     */
    private void completeRecognitionOnServer(ArrayList<String> serverIDList) throws JSONException {

        final ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setCancelable(false);
        progressBar.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressBar.getWindow().setGravity(Gravity.CENTER);

        try {
            if (activity != null && !activity.isFinishing()) {
                // the progress dialog is not shown here
            }

        } catch (Exception e) {

        }

        progressBar.setContentView(R.layout.progressdialog);
        ProgressBar progressBar1 = null;
        try {
            progressBar1 = progressBar.findViewById(R.id.progressBar);
            progressBar1.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {

        }

        ApiService apiService =
                RetrofitClients.getClient().create(ApiService.class);


        Log.d("TAG", "serverIDList==" + serverIDList);

        // Each server id becomes one object in the array, so a single id gives a one-element data
        // array.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < serverIDList.size(); i++) {

            JSONObject postParam = new JSONObject();
            // Ids are sent as strings; an id of 42 becomes "42".
            postParam.put("id", "" + serverIDList.get(i));


            postParam.put("plannerStatus", "3");
            jsonArray.put(postParam);

        }

        JSONObject contentParam = new JSONObject();
        contentParam.put("data", jsonArray);


        // The body is sent as raw JSON text with a UTF-8 charset, matching the JSON content type
        // passed with the call.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        contentParam.toString());
        Log.d("TAG1", "postParam.toString()=" + contentParam.toString());

        retrofit2.Call<UserFirstSuccessResponseDTO> call21 = apiService.updateTeamPlannerArray(AppUtils.userToken, "application/json", "1", body);

        // enqueue runs the request off the main thread and delivers the callbacks later, after the
        // confirm dialog has closed.
        call21.enqueue(new retrofit2.Callback<UserFirstSuccessResponseDTO>() {
            @Override
            public void onResponse(retrofit2.Call<UserFirstSuccessResponseDTO> call, retrofit2.Response<UserFirstSuccessResponseDTO> response) {

                try {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG", "t==" + response.isSuccessful());
                // Restarting the list activity with the participant and goal extras and finishing
                // this one brings the user back to a list that shows the completed planner.
                Intent intent = new Intent(activity, RecognitionPlannerActivity.class);
                intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
                intent.putExtra("participantName", AppUtils.selectedParticipantName);
                intent.putExtra("KEY_GOAL_ID", planner.getKEY_GOAL_ID());
                intent.putExtra("KEY_GOAL_DESC", RecognitionPlannerActivity.goalDesc);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFailure(retrofit2.Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                try {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {

                }
                Intent intent = new Intent(activity, RecognitionPlannerActivity.class);
                intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
                intent.putExtra("participantName", AppUtils.selectedParticipantName);
                intent.putExtra("KEY_GOAL_ID", planner.getKEY_GOAL_ID());
                intent.putExtra("KEY_GOAL_DESC", RecognitionPlannerActivity.goalDesc);
                activity.startActivity(intent);
                activity.finish();
                Log.d("TAG", "t==" + t.toString());
            }
        });

    }


    /**
     * Asks AlarmService, with the CREATE action, to schedule the alarm for the reminder row whose
     * id is put in the "_id" extra.
     */
    private void e(int id) {
        Intent intent = new Intent(activity, AlarmService.class);
        intent.putExtra("_id", id);
        intent.setAction("CREATE");
        activity.startService(intent);
    }

    /**
     * Fills the planner from screen and app state and saves it: milestones joined with the
     * separator, participant, module, section, user, date, the reminder id as text, the follow-up
     * time in epoch milliseconds, goal and title. Then it restarts the list activity and finishes
     * this one.
     */
    private void f(int id) {


        String miles = joinMilestones((ArrayList<String>) milestoneAdapter.getItems());
        Log.d("TAG5", "miles==" + miles);
        // The complete flag is reset to "0" on every save, so saving always leaves the planner
        // open; completion goes only through the checkbox.
        planner.setKEY_IS_COMPLETE("0");
        planner.setKEY_PARTICIPANTID(participantId);
        planner.setKEY_MODULEID("" + AppUtils.currentModule);
        planner.setKEY_SECTIONID("" + AppUtils.currentSection);
        planner.setKEY_USERID("" + AppUtils.userId);
        planner.setKEY_DATE(plannerDate);
        planner.setKEY_Milestone("" + miles);
        planner.setKEY_REMINDERID("" + id);
        planner.setKEY_FOLLOWUPTIME("" + calendar.getTimeInMillis());
        planner.setKEY_GOAL_ID(goalId);
        planner.setKEY_PLANNER_TITLE(AppUtils.appTitle);
        // Editing updates the existing row by its recognition id; otherwise a new row is inserted
        // and read back.
        if (isEditing) {
            operationDatabase.open();
            operationDatabase.updateRecognitionPlanner(planner, planner.getKEY_Recognition_ID());
            operationDatabase.close();

        } else {

            operationDatabase.open();
            operationDatabase.insertRecognitionPlanner(planner, true);
            operationDatabase.close();

            operationDatabase.open();


            // The row read back is taken as the one just inserted, and its id goes into
            // recognitionId, which the server insert callback needs when it stores the server id.
            Recognition_PlannerDTO recognitionPlannerDTO = operationDatabase.getRecognitionPlanner("", false);

            operationDatabase.close();

            recognitionId = recognitionPlannerDTO.getKEY_Recognition_ID();
        }

        Intent intent = new Intent(activity, RecognitionPlannerActivity.class);
        intent.putExtra("participantID", planner.getKEY_PARTICIPANTID());
        intent.putExtra("participantName", AppUtils.selectedParticipantName);
        intent.putExtra("KEY_GOAL_ID", planner.getKEY_GOAL_ID());
        intent.putExtra("KEY_GOAL_DESC", RecognitionPlannerActivity.goalDesc);
        activity.startActivity(intent);
        activity.finish();
        if (!isEditing) {
            // The request is asynchronous and is sent after the finish above, so no progress
            // dialog is shown. Its callback reaches the database and recognitionId only through
            // the static fields.
            insertRecognitionOnServer();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the annotated view fields here, which onViewCreated relies on when it
        // sets their text and visibility.
        View view = inflater.inflate(R.layout.fragment_add_recognition, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Appends each milestone followed by AppUtils.milestoneSeparator, so the result ends with a
     * separator; two milestones give first, separator, second, separator. onViewCreated splits
     * stored text on the same separator.
     */
    String joinMilestones(ArrayList<String> mileStones) {
        StringBuffer sb = new StringBuffer();
        for (String milestone : mileStones) {
            sb.append(milestone);
            sb.append(AppUtils.milestoneSeparator);
        }
        sb.substring(0, sb.length() - 6);
        return sb.toString();
    }

    /**
     * Sends the planner title, user id, current module and participant id as form fields. A
     * successful reply with a result list stores its first element as the server id of the local
     * row named by recognitionId; a failure only dismisses the dialog, and the planner stays local
     * without a server id.
     */
    void insertRecognitionOnServer() {

        final ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setCancelable(false);
        progressBar.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressBar.getWindow().setGravity(Gravity.CENTER);

        try {
            if (activity != null && !activity.isFinishing()) {
                progressBar.show();
            }

        } catch (Exception e) {

        }

        progressBar.setContentView(R.layout.progressdialog);
        ProgressBar progressBar1 = null;
        try {
            progressBar1 = progressBar.findViewById(R.id.progressBar);
            progressBar1.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {

        }
        Log.d("TAG4", "GlobalVariables.userID==" + AppUtils.userId);

        // The planner title is sent as the text parameter of the insert call.
        String param = planner.getKEY_PLANNER_TITLE();

        ApiService apiService =
                RetrofitClients.getClient().create(ApiService.class);

        // The participant id comes from the planner that f filled just before, not from the static
        // participantId.
        retrofit2.Call<InsertTeamDTO> call = apiService.insertTeamPlanner(AppUtils.userToken, "application/x-www-form-urlencoded",
                "1", param, AppUtils.userId, AppUtils.currentModule,
                planner.getKEY_PARTICIPANTID(),
                "2");

        call.enqueue(new retrofit2.Callback<InsertTeamDTO>() {
            @Override
            public void onResponse(retrofit2.Call<InsertTeamDTO> call, retrofit2.Response<InsertTeamDTO> response) {

                try {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {

                }

                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // The server id is stored only when the response is successful and both the body
                // and its result list are present.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getResult() != null) {
                            operationDatabase.open();
                            operationDatabase.updateRecognitionServerId(response.body().getResult().get(0), recognitionId);
                            operationDatabase.close();
                        }
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<InsertTeamDTO> call, Throwable t) {
                try {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the planner from "KeyRecognition". Without arguments the static planner keeps its
        // earlier value, and a failed cast is ignored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                planner = (Recognition_PlannerDTO) bundle.getSerializable("KeyRecognition");
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cached in a static field, and the dialogs, services and callbacks use it
        // after this method returns.
        activity = getActivity();
        recyclerView = view.findViewById(R.id.recycler_Participant);

        try {
            // participantId is cleared before it is read, so a missing argument leaves it null
            // instead of keeping a value from an earlier screen.
            participantId = null;
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
            goalId = getArguments().getString("goalID");
            goalDesc = getArguments().getString("goalDesc");
        } catch (Exception e) {

        }
        // A non-empty participantID argument forces add mode even when a planner was also passed.
        if (participantId != null && participantId.length() > 0) {
            planner = null;
        }
        isEditing = false;
        isCompleted = false;
        contentResolver = activity.getContentResolver();
        operationDatabase = new OperationDatabase(activity);
        calendar = Calendar.getInstance();
        TextView textView_Participant = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).
                findViewById(R.id.textViewHeader);


        // Edit or view mode: ids, date and follow-up come from the stored planner, while the
        // participant name and goal description come from the static fields in AppUtils and
        // RecognitionPlannerActivity.
        if (planner != null) {
            isEditing = true;
            participantId = planner.getKEY_PARTICIPANTID();
            goalId = planner.getKEY_GOAL_ID();
            recognitionId = planner.getKEY_Recognition_ID();
            plannerDate = planner.getKEY_DATE();
            textviewName.setText(AppUtils.selectedParticipantName);
            textviewDate.setText("Date" + "\n" + planner.getKEY_DATE());

            edittextGoalDescription.setText(RecognitionPlannerActivity.goalDesc);

            // Stored milestone text is split on the same separator joinMilestones writes, which
            // rebuilds the list the adapter shows.
            String arrayList1[] = planner.getKEY_Milestone().split(AppUtils.milestoneSeparator);
            Log.d("TAG5", "getKEY_Milestone=" + planner.getKEY_Milestone());
            Log.d("TAG5", "arrayList1=" + arrayList1.toString());


            milestones = new ArrayList<String>(Arrays.asList(arrayList1));
            checkboxIschecked.setVisibility(View.VISIBLE);
            String headerText = "Update Recognition Planner";
            // The flag is compared case-insensitively with "0"; "0" keeps the planner editable,
            // and any other value, including null, makes the screen view-only, with Next hidden
            // and the checkbox ticked and disabled.
            if (planner.getKEY_IS_COMPLETE() != null
                    && planner.getKEY_IS_COMPLETE().equalsIgnoreCase("0")) {
                isCompleted = false;
                headerText = "Update Recognition Planner";
                checkboxIschecked.setEnabled(true);
                textviewDialogdate.setEnabled(true);
                textviewNext.setVisibility(View.VISIBLE);
            } else {
                isCompleted = true;
                headerText = "View Recognition Planner";
                textviewAddMileStone.setText("Milestone List");
                textviewAddMileStone.setCompoundDrawables(null, null, null, null);
                textviewNext.setVisibility(View.INVISIBLE);
                checkboxIschecked.setChecked(true);
                checkboxIschecked.setEnabled(false);
                textviewDialogdate.setEnabled(false);

            }
            textView_Participant.setText(headerText);


            // The follow-up time is stored as epoch milliseconds in text. If it does not parse,
            // the calendar stays at the current time and selectedTime stays unset, so validation
            // asks for a time.
            try {
                long alarmMillisec = Long.parseLong(planner.getKEY_FOLLOWUPTIME());

                calendar.setTimeInMillis(alarmMillisec);
                textviewDialogdate.setText(dateTimeFormat.format(alarmMillisec));
                // Setting selectedTime from the stored value lets an edit pass validation without
                // picking a new time.
                selectedTime = timeFormat.format(alarmMillisec);
            } catch (Exception e) {

            }

        } else {
            // Add mode: a new DTO, today's date from AppUtils, the goal description from the
            // arguments, an empty milestone list and a hidden checkbox.
            planner = new Recognition_PlannerDTO();
            String title = "Add Recognition Planner";
            isEditing = false;
            textviewName.setText(participantName);
            plannerDate = AppUtils.currentDate();
            textviewDate.setText("Date" + "\n" + plannerDate);

            edittextGoalDescription.setText(goalDesc);
            checkboxIschecked.setVisibility(View.GONE);
            milestones = new ArrayList<>();
            textView_Participant.setText(title);
        }


        // The adapter receives the same list object the dialogs change, together with the
        // completed flag.
        milestoneAdapter = new MilestoneAdapter(milestones, activity, isCompleted);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // Stable ids are turned on before the adapter is attached to the RecyclerView.
        milestoneAdapter.setHasStableIds(true);
        recyclerView.setAdapter(milestoneAdapter);
        recyclerView.addOnScrollListener(scrollListenerHolder.scrollListener);


    }

    /**
     * Adds or replaces a milestone. With isEdit true the text replaces the entry at index,
     * otherwise it is appended; a non-null milestone fills the input beforehand.
     */
    public void showMilestoneDialog(String milestone, boolean isEdit, int index) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_milestone);
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog is half the display height; a 1920-pixel display gives 960.
        lp.height = (int) (height - 0.5 * height);
        dialog.getWindow().setAttributes(lp);
        final EditText editText_Milestone = dialog.findViewById(R.id.editText_Milestone);
        TextView textViewCancel = dialog.findViewById(R.id.textViewCancel);
        TextView textViewSave = dialog.findViewById(R.id.textViewSave);
        if (milestone != null) {
            editText_Milestone.setText(milestone);
        }
        textViewCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        textViewSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save accepts whatever text is present, including empty text, then changes the
                // shared list and refreshes the adapter.
                String milestone = editText_Milestone.getText().toString();
                if (milestone != null) {
                    dialog.dismiss();


                    if (isEdit) {
                        milestones.set(index, milestone);
                    } else {
                        milestones.add(milestone);
                    }

                    milestoneAdapter.notifyDataSetChanged();
                }


            }
        });
        // The dialog is shown only while the activity is not finishing, and any failure to show it
        // is logged.
        try {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.d("TAG5", "Exception=" + e.toString());
        }


    }

    /**
     * Asks for confirmation before removing the milestone at position. On API 21 and later the
     * Material light alert theme is used.
     */
    public void confirmDeleteMilestone(int position) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setMessage(R.string.delete_prompt)
                .setTitle(R.string.confirm);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Log.d("TAG5", "arrayList==" + milestones.size());
                if (milestones != null) {
                    // An out-of-range position leaves the list unchanged, but the adapter is still
                    // refreshed.
                    if (milestones.size() > position) {
                        milestones.remove(position);

                    }
                }
                milestoneAdapter.notifyDataSetChanged();


                dialog.dismiss();
            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog

                dialog.dismiss();
            }
        });
        // Set other dialog properties
        final AlertDialog dialog = builder.create();
        // Tapping outside does not close this dialog, so only Yes or No ends it.
        dialog.setCanceledOnTouchOutside(false);


        dialog.show();
        // The button colours are set after show, once the dialog has created its buttons.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.clear_blue));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.clear_blue));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.textview_AddMileStone, R.id.textview_back, R.id.textview_next, R.id.textview_Dialogdate, R.id.checkbox_ischecked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_AddMileStone:
                // Opens the dialog with empty text in append mode; the index is ignored when
                // isEdit is false.
                showMilestoneDialog("", false, 0);
                break;
            case R.id.textview_back:
                getActivity().onBackPressed();
                break;
            case R.id.textview_next:

                // For a completed planner Next only goes back; otherwise the inputs are validated
                // and the reminder, and then the planner, are saved.
                if (!isCompleted) {
                    if (validateInputs()) {

                        Reminder reminder = new Reminder();
                        // Editing reuses the stored reminder id so saveReminder takes the update
                        // path; text that does not parse leaves the id as the Reminder was
                        // constructed.
                        if (isEditing) {
                            try {
                                reminder.setId(Integer.parseInt(planner.getKEY_REMINDERID()));
                            } catch (NumberFormatException e) {
                            }
                        }
                        // The title is the participant name, " / " and the planner title; editing
                        // uses the stored planner title and AppUtils.selectedParticipantName.
                        String title = participantName + " / " + AppUtils.appTitle;
                        if (isEditing) {
                            title = AppUtils.selectedParticipantName + " / " + planner.getKEY_PLANNER_TITLE();
                        }
                        reminder.setTitle(title);
                        reminder.setContent(edittextGoalDescription.getText().toString());
                        // The reminder fires at the picked calendar moment, with frequency 0.
                        reminder.setTime(calendar.getTimeInMillis());
                        reminder.setFrequency(0);
                        saveReminder(reminder);


                    }
                } else {
                    getActivity().onBackPressed();
                }

                break;

            case R.id.textview_Dialogdate:
                // The date picker opens first and chains to the time picker, so both parts of the
                // follow-up are picked together.
                DatePickerDialog datePickerDialog = createDatePickerDialog();
                datePickerDialog.show();
                break;


            case R.id.checkbox_ischecked:
                // Completion needs the same valid time and milestones as Next before the
                // confirmation is shown.
                if (validateInputs()) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                String name = AppUtils.selectedParticipantName;
                builder.setMessage("Are you sure to complete exisitng planner for particpant " + name + "?")
                        .setTitle("");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        dialog.dismiss();
                        // The checkbox state is read when Yes is pressed, so a ticked box stores
                        // "1".
                        planner.setKEY_IS_COMPLETE(checkboxIschecked.isChecked() ? "1" : "0");
                        operationDatabase.open();
                        // The complete flag is saved in the planner row before the row is marked
                        // complete; completion is local first, and the server update follows.
                        operationDatabase.updateRecognitionPlanner(planner, planner.getKEY_Recognition_ID());
                        operationDatabase.close();

                        operationDatabase.open();
                        operationDatabase.completeRecognitionPlanner(planner.getKEY_Recognition_ID());
                        operationDatabase.close();
                        ArrayList<String> serverIDList = new ArrayList<>();
                        // The server id stored by the insert callback names the planner on the
                        // server.
                        serverIDList.add(planner.getKEY_SERVERID());
                        try {
                            completeRecognitionOnServer(serverIDList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Cancel, tapping outside and the Yes press are the three ways this dialog ends;
                // the first two both untick the checkbox.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                        checkboxIschecked.setChecked(false);

                    }
                });
                // Set other dialog properties
                final AlertDialog dialog = builder.create();
                // Tapping outside cancels the dialog, and the cancel listener below then unticks
                // the checkbox.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        checkboxIschecked.setChecked(false);
                    }
                });


                dialog.show();
                }

                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        RecognitionPlannerActivity recognitionPlannerActivity = new RecognitionPlannerActivity();
        recognitionPlannerActivity.setFabVisible(false);
    }


}
