/*
 * A fragment that adds, views or updates a "connecting support" planner entry for a participant:
 * three text answers and a follow-up date and time that becomes a reminder alarm. onCreate takes a
 * serialized planner from the arguments. onViewCreated drops that planner when a participant id
 * argument is present, then either fills the form for editing (read-only when the entry is
 * complete) or prepares an empty form. Next validates the input, writes a reminder through the
 * content resolver and starts AlarmService, then saveConnectingSupport stores the planner through
 * OperationDatabase and restarts ConnectingSupportActivity. Much of the state is static, so it is
 * shared across instances and reset in onViewCreated, which must run before any click handler.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.Support_ConnectingPlannerDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.utilities.ReminderDbHelper;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.views.activities.ConnectingSupportActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddConnectingSupportFragment extends Fragment {


    /**
     * Static and set in onViewCreated; the dialogs, the service intents and the database helpers
     * all use it.
     */
    private static Activity activity;


    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_date)
    TextView textviewDate;
    @BindView(R.id.checkbox_ischecked)
    CheckBox checkboxIschecked;
    @BindView(R.id.textview_Dialogdate)
    TextView textviewDialogdate;
    @BindView(R.id.edittext_understand)
    EditText edittextUnderstand;
    @BindView(R.id.textview_understand)
    TextView textviewUnderstand;
    @BindView(R.id.edittext_align)
    EditText edittextAlign;
    @BindView(R.id.textview_align)
    TextView textviewAlign;
    @BindView(R.id.edittext_act)
    EditText edittextAct;
    @BindView(R.id.textview_act)
    TextView textviewAct;

    /**
     * timeText is set only once a follow-up time is picked or loaded, and validateInputs uses it
     * as the sign that a date-time exists. dateText is set by the date picker and joined with
     * timeText in the label.
     */
    private String timeText;
    private String dateText;
    /**
     * These formats use a fixed English locale, so the labels don't change with the device
     * language; "hh:mm aa" is a 12-hour clock with an AM/PM marker.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    private static final DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm aa", Locale.ENGLISH);
    /**
     * The chosen follow-up moment; the pickers change it field by field, and its millis become
     * both the reminder time and KEY_FOLLOWUPTIME.
     */
    private Calendar calendar;

    Unbinder unbinder;
    private ContentResolver contentResolver;
    /**
     * Id of the reminder that was last updated or inserted, which is handed to
     * saveConnectingSupport.
     */
    private int reminderId;
    /**
     * Date shown in the header: taken from the planner when editing and from AppUtils.currentDate
     * when adding, and saved as KEY_DATE.
     */
    private String currentDateText;

    /**
     * These statics are reset or reassigned in onViewCreated each time a view is created.
     */
    private static OperationDatabase connectingDao;
    private static String participantId;
    private static String connectingPointsId;
    private static boolean isEditing = false;
    private static boolean isCompleted = false;
    private static String participantName;

    /**
     * Static: onCreate replaces it from the arguments, onViewCreated nulls it when a participant
     * id is given, and the add branch then creates an empty one.
     */
    private static Support_ConnectingPlannerDTO plannerDto = new Support_ConnectingPlannerDTO();
    @BindView(R.id.textview_back)
    TextViewCorbelRegular textviewBack;
    @BindView(R.id.textview_next)
    TextViewCorbelRegular textviewNext;
    @BindView(R.id.relatviewLayoutbottom)
    RelativeLayout relatvieLayoutbottom;


    public AddConnectingSupportFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_connecting_support, container, false);
        // The view bindings stay valid until onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failing cast is swallowed and leaves the previous static value, while a missing key
        // sets it to null.
        if (getArguments() != null)
            try {
                plannerDto = (Support_ConnectingPlannerDTO) getArguments().getSerializable("KeyConnecting");
            } catch (Exception e) {
            }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        try {
            // Cleared first so that a missing argument or an exception leaves null rather than a
            // previous fragment's value.
            participantId = null;
            participantId = getArguments().getString("participantID");
            participantName = getArguments().getString("participantName");
        } catch (Exception e) {
        }
        // A participant id argument means add mode: dropping the planner forces the else branch
        // below.
        if (participantId != null && participantId.length() > 0) {
            plannerDto = null;
        }
        isEditing = false;
        isCompleted = false;
        contentResolver = activity.getContentResolver();
        connectingDao = new OperationDatabase(activity);

        calendar = Calendar.getInstance();
        TextView title = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.textViewHeader);
        // Edit branch: the participant id and the points id come from the planner and override the
        // arguments.
        if (plannerDto != null) {
            isEditing = true;
            participantId = plannerDto.getKEY_PARTICIPANTID();
            connectingPointsId = plannerDto.getKEY_CONNECTING_POINTS_ID();
            textviewName.setText(AppUtils.selectedParticipantName);
            currentDateText = plannerDto.getKEY_DATE();
            textviewDate.setText("Date\n" + plannerDto.getKEY_DATE());
            checkboxIschecked.setVisibility(View.VISIBLE);
            edittextUnderstand.setText(plannerDto.getKEY_SUPPORT_UNDERSTAND());
            edittextAlign.setText(plannerDto.getKEY_SUPPORT_ALIGN());
            edittextAct.setText(plannerDto.getKEY_SUPPORT_ACT());
            // Only the value "0" keeps the form editable; null or any other value is treated as
            // completed, which gives a read-only form with Next hidden.
            if (plannerDto.getKEY_IS_COMPLETE() != null
                    && plannerDto.getKEY_IS_COMPLETE().equalsIgnoreCase
                    ("0")) {
                isCompleted = false;
                checkboxIschecked.setEnabled(true);
                textviewDialogdate.setEnabled(true);
                edittextUnderstand.setEnabled(true);
                edittextAlign.setEnabled(true);
                edittextAct.setEnabled(true);
                title.setText("Update Connecting Support");
                textviewNext.setVisibility(View.VISIBLE);

            } else {
                isCompleted = true;
                textviewNext.setVisibility(View.INVISIBLE);
                checkboxIschecked.setChecked(true);
                checkboxIschecked.setEnabled(false);
                textviewDialogdate.setEnabled(false);
                edittextUnderstand.setEnabled(false);
                edittextAlign.setEnabled(false);
                edittextAct.setEnabled(false);
                title.setText("View Connecting Support");

            }
            try {
                // KEY_FOLLOWUPTIME holds epoch millis as a string. If parsing fails, calendar
                // stays at now and timeText stays null, so validation asks the user to pick a
                // date-time again.
                long plannedTime = Long.parseLong(plannerDto.getKEY_FOLLOWUPTIME());
                calendar.setTimeInMillis(plannedTime);
                textviewDialogdate.setText(dateTimeFormat.format(plannedTime));
                timeText = timeFormat.format(plannedTime);
            } catch (Exception e) {
            }
        } else {
            // Add branch: starts a fresh DTO and hides the completion checkbox because there is
            // nothing to complete yet.
            plannerDto = new Support_ConnectingPlannerDTO();
            isEditing = false;
            textviewName.setText(participantName);
            currentDateText = AppUtils.currentDate();
            textviewDate.setText("Date\n" + currentDateText);

            checkboxIschecked.setVisibility(View.GONE);
            title.setText("Add Connecting Support");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * One handler serves all four views and dispatches on the view id.
     */
    @OnClick({R.id.checkbox_ischecked, R.id.textview_Dialogdate, R.id.textview_back, R.id.textview_next})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_ischecked:
                // Checkbox path: after validation a confirmation dialog appears. Yes saves the
                // edited fields and marks the planner complete; Cancel or a tap outside unchecks
                // the box again.
                if (validateInputs()) {
                    AlertDialog.Builder builder;
                    // Uses the Material light alert theme on API 21 and above.
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder = new AlertDialog.Builder(activity, android.R.style
                                .Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(activity);
                    }
                    builder.setMessage("Are you sure to complete exisitng planner for " +
                            "particpant "
                            + AppUtils.selectedParticipantName + "?")
                            .setTitle("");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The CheckBox toggles itself before the click handler runs, so
                            // isChecked here reflects the state after the tap.
                            plannerDto.setKEY_IS_COMPLETE(checkboxIschecked.isChecked() ? "1" : "0");
                            plannerDto.setKEY_SUPPORT_UNDERSTAND(edittextUnderstand.getText().toString());
                            plannerDto.setKEY_SUPPORT_ALIGN(edittextAlign.getText().toString());
                            plannerDto.setKEY_SUPPORT_ACT(edittextAct.getText().toString());
                            plannerDto.setKEY_FOLLOWUPTIME(calendar.getTimeInMillis() + "");
                            // The edited fields are written first, then a separate open/close pair
                            // marks the same points id complete.
                            connectingDao.open();
                            connectingDao.updateSupportConnecting(plannerDto, plannerDto
                                    .getKEY_CONNECTING_POINTS_ID());
                            connectingDao.close();
                            connectingDao.open();
                            connectingDao.completeSupportConnecting(plannerDto.getKEY_CONNECTING_POINTS_ID());
                            connectingDao.close();
                            // Restarts the list screen for this participant and finishes the host
                            // activity, so Back does not return to the form.
                            Intent returnIntent = new Intent (activity, ConnectingSupportActivity.class);
                            returnIntent.putExtra("participantID", plannerDto.getKEY_PARTICIPANTID());
                            returnIntent.putExtra("participantName", AppUtils.selectedParticipantName);
                            activity.startActivity(returnIntent);
                            activity.finish();

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkboxIschecked.setChecked(false);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            checkboxIschecked.setChecked(false);
                        }
                    });
                    alert.show();
                }
                break;
            case R.id.textview_Dialogdate:
                // Picking a date opens the time picker next, so both parts get set.
                createDatePickerDialog().show();
                break;
            case R.id.textview_back:
                getActivity().onBackPressed();
                break;
            case R.id.textview_next:
                // A completed planner has Next hidden; if Next is reached anyway it just goes
                // back.
                if (!isCompleted) {
                    if (validateInputs()) {
                        Reminder reminder = new Reminder();
                        // Editing reuses the reminder id stored on the planner. If it doesn't
                        // parse, the id stays as Reminder sets it, and saveReminder inserts a new
                        // reminder unless that id is above 0.
                        if (isEditing) {
                            try {
                                reminder.setId(Integer.parseInt(plannerDto.getKEY_REMINDERID()));
                            } catch (NumberFormatException e) {
                            }
                        }
                        // Title is the participant name plus the planner title when editing, or
                        // the participant name plus the app title when adding.
                        reminder.setTitle(isEditing ? AppUtils.selectedParticipantName + " / "
                                + plannerDto.getKEY_PLANNER_TITLE() : (participantName + " / "
                                + AppUtils.appTitle));
                        reminder.setContent("Support at Connecting Points. ");
                        reminder.setTime(calendar.getTimeInMillis());
                        reminder.setFrequency(0);
                        saveReminder(reminder);
                    }

                }else {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Checks run in order (date-time, understand, align, act) and stop at the first failure with
     * its message; only zero-length text fails, so whitespace passes.
     */
    private boolean validateInputs() {
        if (timeText == null || timeText.length() <= 0) {
            DialogUtils.showAlert(getActivity(), getString(R
                    .string.datetime), getString(R.string
                    .ok));
            return false;
        } else if (edittextUnderstand.getText().toString().isEmpty()) {
            DialogUtils.showAlert(getActivity(), getString(R
                    .string.understand_validation), getString(R
                    .string.ok));
            return false;
        } else  if (edittextAlign.getText().toString().isEmpty()) {
            DialogUtils.showAlert(getActivity(), getString(R
                    .string.align_validation), getString(R
                    .string.ok));
            return false;
        } else  if (edittextAct.getText().toString().isEmpty()) {
            DialogUtils.showAlert(getActivity(), getString(R
                    .string.act_validation), getString(R
                    .string.ok));
            return false;
        }
        return true;
    }

    private void saveReminder(Reminder reminder) {
        // An id above 0 means the reminder row exists and is overwritten; otherwise a new row is
        // inserted.
        if (reminder.getId() > 0) {

            // Cancel existing notification of the reminder by using its ID
            Intent intent = new Intent(activity, AlarmService.class);
            intent.putExtra("_id", reminder.getId());
            intent.setAction("CANCEL");
            // The old alarm is cancelled before the row is rewritten, and scheduleAlarm later
            // re-creates it under the same id, so one alarm is left for this reminder.
            activity.startService(intent);

            // Create the updated model and commit to database
            // Use same ID to overwrite existing record
            ContentValues values = new ContentValues();
            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);
            values.put("moduleID", AppUtils.currentModule);
            // plannerID is left empty; the planner links to the reminder through KEY_REMINDERID
            // instead.
            values.put("plannerID", "");
            reminderId = reminder.getId();

            // Update path: the row is addressed by appending the reminder id to the AlertColumns
            // uri, and "type" is not put in the values.
            Uri uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, reminder.getId
                    ());
            contentResolver.update(uri, values, null, null);

            // Register a new alarm
            scheduleAlarm(reminder.getId());
            saveConnectingSupport(reminderId);
        } else {

            // Create new model and insert to database
            ContentValues values = new ContentValues();
            values.put("type", ReminderType.ALERT.getValue());
            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);
            values.put("moduleID", AppUtils.currentModule);
            values.put("plannerID", "");

            // The insert returns a uri whose last segment is the new row id, e.g. ".../42"
            // schedules alarm 42.
            Uri uri = contentResolver.insert(ReminderContract.NoteColumns.uri, values);

            if (uri != null)
                scheduleAlarm(Integer.parseInt(uri.getLastPathSegment()));
            // The id stored on the planner is read back from the table by refreshLastReminderId,
            // not taken from the uri.
            refreshLastReminderId();
        }
    }

    /**
     * 12-hour picker (is24HourView false) seeded from calendar; seconds are zeroed so the alarm
     * time falls on the start of the chosen minute.
     */
    private TimePickerDialog createTimePickerDialog() {

        return new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                timeText = timeFormat.format(calendar.getTime());
                // The label combines dateText from the earlier date pick with the new time.
                textviewDialogdate.setText(dateText + " " + timeText);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    /**
     * Today stays selectable because the minimum date is now minus one second; earlier days are
     * blocked.
     */
    private DatePickerDialog createDatePickerDialog() {

        DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog
                .OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Stored before the time picker opens so onTimeSet can join date and time in the
                // label.
                dateText = dateFormat.format(calendar.getTime());

                createTimePickerDialog().show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                .DAY_OF_MONTH));
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return datePicker;

    }

    /**
     * Asks AlarmService to create the alarm for this id through the "CREATE" action and the "_id"
     * extra, the counterpart of the "CANCEL" intent in saveReminder.
     */
    private void scheduleAlarm(int reminderId) {
        Intent intent = new Intent(activity, AlarmService.class);
        intent.putExtra("_id", reminderId);
        intent.setAction("CREATE");
        activity.startService(intent);

    }

    /**
     * Runs after an insert: opens the reminders database through the helper, reads the highest
     * _id, closes it, then saves the planner with that id.
     */
    private void refreshLastReminderId() {

        ReminderDbHelper reminderDbHelper = new ReminderDbHelper(activity);

        SQLiteDatabase db = reminderDbHelper.getWritableDatabase();
        reminderId = queryLastReminderId(db);
        if (db.isOpen()) {
            db.close();
        }
        saveConnectingSupport(reminderId);

    }


    // Returns the ID of the most recently inserted reminder, or 0 if there is none
    private int queryLastReminderId(SQLiteDatabase database) {
        int reminderid1;
        String query = "select * from reminders ORDER BY _id DESC LIMIT 1";
        Cursor c = null;
        try {
            c = database.rawQuery(query, null);
            Log.e("OperationDatabase", "gettingLeadlist: " + query);
        } catch (SQLiteException SE) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log
                    .getStackTraceString(SE));
            SE.printStackTrace();

        } catch (Exception E) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log
                    .getStackTraceString(E));
            E.printStackTrace();
        }
        if (c != null) {
            c.moveToFirst();
        }
        // With ORDER BY _id DESC LIMIT 1 there is at most one row, so the loop body runs once, or
        // the id becomes 0 on an empty table.
        if (c.moveToFirst()) {
            do {
                reminderid1 = c.getInt(c.getColumnIndex("_id"));

            } while (c.moveToNext());
        } else {
            reminderid1 = 0;
        }
        c.close();
        return reminderid1;
    }


    /**
     * The planner is stored under "KeyConnecting", which onCreate reads back; passing null leads
     * to add mode.
     */
    public static AddConnectingSupportFragment newInstance(Support_ConnectingPlannerDTO plannerDto) {
        AddConnectingSupportFragment fragment = new AddConnectingSupportFragment();

        Bundle args = new Bundle();
        args.putSerializable("KeyConnecting", plannerDto);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Copies the form values and the current module, section, user and app title from AppUtils
     * into plannerDto, stores it by update or insert, then reopens the list screen.
     */
    private void saveConnectingSupport(int reminderIDs) {

        // Always "0" here: this path only saves, and completion goes through the checkbox path.
        plannerDto.setKEY_IS_COMPLETE("0");
        plannerDto.setKEY_PARTICIPANTID(participantId);
        plannerDto.setKEY_MODULEID(AppUtils.currentModule + "");
        plannerDto.setKEY_SECTIONID(AppUtils.currentSection + "");
        plannerDto.setKEY_USERID(AppUtils.userId + "");
        plannerDto.setKEY_DATE(currentDateText);
        plannerDto.setKEY_SUPPORT_UNDERSTAND(edittextUnderstand.getText().toString());
        plannerDto.setKEY_SUPPORT_ALIGN(edittextAlign.getText().toString());
        plannerDto.setKEY_SUPPORT_ACT(edittextAct.getText().toString());
        plannerDto.setKEY_REMINDERID(reminderIDs + "");
        plannerDto.setKEY_FOLLOWUPTIME(calendar.getTimeInMillis() + "");
        plannerDto.setKEY_PLANNER_TITLE(AppUtils.appTitle);
        // Edit updates the row by its points id; add inserts a new row and then reads a planner
        // back to keep its points id.
        if (isEditing) {
            connectingDao.open();
            connectingDao.updateSupportConnecting(plannerDto, plannerDto
                    .getKEY_CONNECTING_POINTS_ID());
            connectingDao.close();

        } else {
            connectingDao.open();
            connectingDao.insertSupportConnecting(plannerDto, true);
            connectingDao.close();
            connectingDao.open();
            Support_ConnectingPlannerDTO existingCnnectingPlanner = connectingDao.getSupportConnecting("",
                    false);
            connectingDao.close();
            connectingPointsId = existingCnnectingPlanner
                    .getKEY_CONNECTING_POINTS_ID();
        }
        // Same restart as the completion path: participant extras go to a new
        // ConnectingSupportActivity, and the host finishes.
        Intent returnIntent = new Intent (activity, ConnectingSupportActivity.class);
        returnIntent.putExtra("participantID", plannerDto.getKEY_PARTICIPANTID());
        returnIntent.putExtra("participantName", AppUtils.selectedParticipantName);
        activity.startActivity(returnIntent);
        activity.finish();


    }

    @Override
    public void onResume() {
        super.onResume();
        new ConnectingSupportActivity().setFabVisible(false);
    }
}
