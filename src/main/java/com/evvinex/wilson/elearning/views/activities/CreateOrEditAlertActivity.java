/*
 * Runs the screen that creates or edits a timed reminder and stores it through the content
 * resolver. onCreate reads an optional Reminder ("data") and planner extras. It fills the title
 * and content fields, a three-row settings list (date, time, repeat) backed by one shared
 * Calendar, and participant and module spinners. The date, time and repeat dialogs write into that
 * calendar, the row maps and alertData. Every exit (save button, back button, toolbar home, system
 * back) either saves through saveAlert, which writes the row and then starts AlarmService, or asks
 * first, and ends in finishWithFollowUp.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.views.Adapter.StringSpinnerAdapter;
import com.evvinex.wilson.elearning.views.fragments.DirectionAddFollowupFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalAddFollowUpFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dialogs and listeners all change this activity's fields directly. onCreate therefore builds
 * alertData, calendar and the three row maps before it attaches any listener that could read them.
 */
public class CreateOrEditAlertActivity extends AppCompatActivity {
    private boolean editMode = false;
    /**
     * Set true only in onCreate, when the current module is 2 or 3 and the matching planner extra
     * is present. finishWithFollowUp reads it to decide whether to pass the reminder on.
     */
    private boolean fromPlanner = false;
    public TextView saveButton;
    public TextView backButton;
    /**
     * These three ids are kept as strings, with "0" meaning none. saveAlert writes these fields,
     * not the Reminder's own ids, so they must match the spinners and planner when saving.
     */
    private String moduleId;
    private String participantId;
    private String plannerId;
    private ContentResolver contentResolver;

    private Spinner participantSpinner, moduleSpinner;
    ArrayList<ParticipantDTO> participants = new ArrayList<>();
    private OperationDatabase dbHelper;
    private String[] participantNames;
    private int selectedParticipantPosition;
    private StringSpinnerAdapter participantAdapter, moduleAdapter;

    private NestedScrollView scrollView;
    private EditText contentEditText;
    private EditText titleEditText;

    /**
     * The position in this array is the stored frequency: choosing "Weekly" saves 3. onCreate
     * reads a stored frequency back as an index here, so reordering would change how saved
     * reminders display.
     */
    private static final String[] frequencyOptions = {"None", "Hourly", "Daily", "Weekly", "Monthly", "Yearly"};

    /**
     * Each map is one settings row with keys "header" and "content". The dialogs replace "content"
     * in place and notify settingsAdapter, so these exact map instances must be the ones in the
     * adapter's list.
     */
    private Map<String, String> timeValues;
    private Map<String, String> dateValues;
    private Map<String, String> repeatValues;
    private SimpleAdapter settingsAdapter;
    /**
     * Gives 12-hour text, so 14:05 shows as "02:05 PM". Locale.ENGLISH keeps the AM/PM letters the
     * same in any device language.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    private static final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
    private String timeText;
    private String dateText;
    /**
     * Holds the pending date and time together. The date dialog sets only year, month and day, and
     * the time dialog only hour, minute and second, so each keeps what the other chose.
     * alertData's time is copied from it after each change.
     */
    private Calendar calendar;
    /**
     * The choice shown in the repeat dialog: the stored frequency when editing, 0 ("None") for a
     * new reminder.
     */
    private int repeatIndex;
    /**
     * The reminder being built. Its time and frequency follow the dialogs, and its title and
     * content are copied from the text fields only just before saving or prompting.
     */
    private Reminder alertData;
    private Dialogue_PlannerDTO directionPlanner;

    public static TextView headerText;
    private Goal_PlannerDTO goalPlanner = null;
    private DialogUtils fontUtils = new DialogUtils();

    /**
     * Linear search comparing getParticipantID with equals; returns -1 when no participant
     * matches. Callers add 1 because spinner slot 0 is "None", so a missing id selects "None" and
     * the first participant lands on position 1.
     */
    private int findParticipantIndex(String participantID) {
        for (int i = 0; i < participants.size(); i++) {
            if (participants != null && participants.get(i).getParticipantID().equals(participantID)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same rule as the back button: a non-empty title asks
        // whether to save, an empty one leaves without saving.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (titleEditText.getText().toString() != null && titleEditText.getText().toString().length() > 0) {
                    showSavePrompt();
                } else {
                    finishWithFollowUp();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Only Yes writes through saveAlert, but both buttons end in finishWithFollowUp. The planner
     * hand-off therefore happens even when the user declines to save.
     */
    private android.support.v7.app.AlertDialog createSavePromptDialog(final Reminder reminder) {
        return new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.confirm).setMessage(R.string.save_prompt)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveAlert(reminder);
                        finishWithFollowUp();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithFollowUp();
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Sends AlarmService only the row id under "_id" with action CREATE, not the reminder fields.
     * saveAlert calls this last, after the row has been updated or inserted.
     */
    private void scheduleAlarm(final int alertId) {
        Intent alarmService = new Intent(this, AlarmService.class);
        alarmService.putExtra("_id", alertId);
        alarmService.setAction("CREATE");
        startService(alarmService);
    }

    /**
     * A positive id means an existing row: its alarm is cancelled and the row is updated at
     * AlertColumns.uri with the id appended. Otherwise a new row is inserted at NoteColumns.uri
     * and its id is read from the returned uri. For example, an insert returning a uri ending in
     * 12 gives noteId 12, which is then scheduled.
     */
    private void saveAlert(final Reminder reminder) {
        int noteId;

        if (reminder.getId() > 0) {
            // Cancels old alarm
            Intent alarmService = new Intent(this, AlarmService.class);
            alarmService.putExtra("_id", reminder.getId());
            alarmService.setAction("CANCEL");
            startService(alarmService);

            // The update omits "type", so an existing row keeps the type it already had.
            ContentValues values = new ContentValues();

            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);
            values.put("moduleID", moduleId);
            values.put("plannerID", plannerId);

            // When AppUtils.counterD is set, the same title, content and time are also written to
            // OperationDatabase through insertAlertRecord, keyed by the reminder id.
            if (AppUtils.counterD) {
                insertAlertRecord(reminder.getId(), this, reminder.getTitle(), reminder.getContent(), reminder.getTime());
            }

            Uri uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, reminder.getId());
            contentResolver.update(uri, values, null, null);
            noteId = reminder.getId();

        } else {
            // Creates new alert
            ContentValues values = new ContentValues();
            // Only new rows get a type, marking them as alerts.
            values.put("type", ReminderType.ALERT.getValue());
            values.put("title", reminder.getTitle());
            values.put("content", reminder.getContent());
            values.put("time", reminder.getTime());
            values.put("frequency", reminder.getFrequency());
            values.put("participantID", participantId);
            values.put("moduleID", moduleId);
            values.put("plannerID", plannerId);

            Uri uri = contentResolver.insert(ReminderContract.NoteColumns.uri, values);
            // With no uri back, the method returns without scheduling an alarm; callers still go
            // on to finish the screen.
            if (uri == null)
                return;

            // parseInt throws NumberFormatException if the last path segment is not a number.
            noteId = Integer.parseInt(uri.getLastPathSegment());
        }

        scheduleAlarm(noteId);
    }

    /**
     * Opens at the calendar's current hour and minute in 12-hour mode (the false argument).
     * Seconds are zeroed so the stored time falls on a whole minute, while the date part stays as
     * the date dialog left it.
     */
    private TimePickerDialog createTimePickerDialog() {
        return new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                timeText = timeFormat.format(calendar.getTime());

                timeValues.put("content", timeText);
                alertData.setTime(calendar.getTimeInMillis());
                settingsAdapter.notifyDataSetChanged();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    /**
     * The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. Only
     * the date has a lower bound: the time dialog has no minimum, so a time earlier today can
     * still be chosen.
     */
    private DatePickerDialog createDatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateText = dateFormat.format(calendar.getTime());

                dateValues.put("content", dateText);
                alertData.setTime(calendar.getTimeInMillis());
                settingsAdapter.notifyDataSetChanged();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Minimum date is one second before the current time
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return dialog;
    }

    private android.support.v7.app.AlertDialog createRepeatDialog() {
        // Captured when the dialog is built, so Cancel can undo the index changes each tap makes.
        final int originalRepeatIndex = repeatIndex;
        return new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.repeat)
                .setSingleChoiceItems(frequencyOptions, repeatIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap updates only repeatIndex; the row label and alertData change only
                        // when OK is pressed.
                        repeatIndex = which;
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repeatValues.put("content", frequencyOptions[repeatIndex]);
                        alertData.setFrequency(repeatIndex);
                        settingsAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel restores the index and re-applies it to alertData without
                        // touching the row label.
                        repeatIndex = originalRepeatIndex;
                        alertData.setFrequency(repeatIndex);
                    }
                })
                .create();
    }

    // When opened from a planner, passes the reminder to the matching follow-up fragment before finishing.
    private void finishWithFollowUp() {
        if(fromPlanner){
            // AppUtils.currentModule 2 hands the reminder to the direction follow-up and 3 to the goal
            // follow-up. Any other value just finishes.
            if (AppUtils.currentModule == 2) {
                // A new fragment instance receives the values as alertData last held them. Note
                // the argument order differs: the direction call takes content, time, title, while
                // the goal call takes title, time, content.
                DirectionAddFollowupFragment followupFragment=new DirectionAddFollowupFragment();
                followupFragment.onReminderUpdated(alertData.getContent(), alertData.getTime(), alertData.getTitle());
            } else if (AppUtils.currentModule == 3) {
                GoalAddFollowUpFragment followupFragment=new GoalAddFollowUpFragment();
                followupFragment.onReminderSaved(alertData.getTitle(), alertData.getTime(), alertData.getContent());
            }
        }


        // Reached on every path, including module values other than 2 and 3 and when not opened
        // from a planner.
        finish();
    }

    /**
     * Copies the typed title and content into alertData first, so both the save and the follow-up
     * hand-off see what the user typed.
     */
    private void showSavePrompt() {
        alertData.setTitle(titleEditText.getText().toString());
        alertData.setContent(contentEditText.getText().toString());
        createSavePromptDialog(alertData).show();
    }

    /**
     * Opens its own OperationDatabase on the given activity, turns the int id into text (for
     * example 7 becomes "7"), calls updateDirectionReminder and closes the database again.
     */
    public void insertAlertRecord(int refId, Activity activity, String title, String content, long time) {
        OperationDatabase dbHelper = new OperationDatabase(activity);
        dbHelper.open();
        String refID = refId + "";
        dbHelper.updateDirectionReminder(refID, title, content, time);
        dbHelper.close();

    }


    /**
     * Does not call super; finishWithFollowUp ends the activity on both branches, either directly
     * or from the prompt's buttons.
     */
    @Override
    public void onBackPressed() {
        if (titleEditText.getText().toString() != null && titleEditText.getText().toString().length() > 0) {

            showSavePrompt();
        } else {
            finishWithFollowUp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_or_edit_alert);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        com.testfairy.TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");

        headerText = findViewById(R.id.textViewHeader);
        headerText.setText("Reminder");

        // Start as "0" (none); an edited reminder, the spinners or a planner replace them below.
        participantId = "0";
        moduleId = "0";
        plannerId = "0";
        dbHelper = new OperationDatabase(this);
        contentResolver = getContentResolver();

        participantSpinner = findViewById(R.id.spinnerParticipant);
        moduleSpinner = findViewById(R.id.spinnerModuleName);
        saveButton = findViewById(R.id.textViewSave);
        backButton = findViewById(R.id.textViewBack);

        List<Map<String, String>> settings = new ArrayList<>();
        timeValues = new HashMap<>();
        dateValues = new HashMap<>();
        repeatValues = new HashMap<>();
        scrollView = findViewById(R.id.scrollView);
        contentEditText = findViewById(R.id.alert_content);
        titleEditText = findViewById(R.id.alert_title);
        repeatIndex = 0;

        final Intent intent = getIntent();
        // Reminder passed in when an existing alert is edited
        alertData = intent.getParcelableExtra("data");
        // A wrong extra type throws ClassCastException, which is swallowed. The planner field then
        // stays null and the screen behaves as if no planner was given.
        try {
            directionPlanner = (Dialogue_PlannerDTO)
                    intent.getSerializableExtra("DirectionPlanner");
        } catch (Exception e) {

        }
        try {
            goalPlanner = (Goal_PlannerDTO)
                    intent.getSerializableExtra("GoalPlanner");
        } catch (Exception e) {

        }


        calendar = Calendar.getInstance();
        Log.d("TAG4", "mData=" + alertData);

        // Edit path: the fields, calendar, repeat index and the three ids come from the passed
        // reminder, and editMode lets the module 2 block below restore the spinners.
        if (alertData != null) {
            titleEditText.setText(alertData.getTitle());
            contentEditText.setText(alertData.getContent());

            calendar.setTimeInMillis(alertData.getTime());

            repeatIndex = alertData.getFrequency();
            timeText = timeFormat.format(calendar.getTime());
            dateText = dateFormat.format(calendar.getTime());

            participantId = alertData.getParticipantId();
            moduleId = alertData.getModuleId();
            plannerId = alertData.getPlannerId();

            headerText.setText("Edit Reminder");
            editMode = true;
        } else {
            editMode = false;
            // New path: the time is now, the frequency is 0, and the ids stay "0" until the
            // spinners or a planner set them.
            alertData = new Reminder();
            Calendar currentTime = Calendar.getInstance();
            timeText = timeFormat.format(currentTime.getTime());
            dateText = dateFormat.format(currentTime.getTime());
            calendar.setTimeInMillis(currentTime.getTimeInMillis());

            alertData.setTime(currentTime.getTimeInMillis());
            alertData.setFrequency(repeatIndex);
            headerText.setText("Add Reminder");
        }
        // Put time and date into maps for use in list adapter
        timeValues.put("header", "Time");
        timeValues.put("content", timeText);
        dateValues.put("header", "Date");
        dateValues.put("content", dateText);
        repeatValues.put("header", "Repeat");
        repeatValues.put("content", frequencyOptions[repeatIndex]);
        // Rows are added as date, time, repeat, which the click listener relies on as positions 0,
        // 1 and 2. Reordering them means changing the switch as well.
        settings.add(dateValues);
        settings.add(timeValues);
        settings.add(repeatValues);

        // simple_list_item_2 shows "header" in text1 and "content" in text2.
        settingsAdapter = new SimpleAdapter(this, settings, android.R.layout.simple_list_item_2,
                new String[]{"header", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView list = findViewById(R.id.alert_settings);
        list.setAdapter(settingsAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // DatePicker
                        createDatePickerDialog().show();
                        break;
                    case 1: // TimePicker
                        createTimePickerDialog().show();
                        break;
                    case 2: // Repeats
                        createRepeatDialog().show();
                        break;
                    default:
                        Log.e(getClass().getName(), "Out of bounds setting position.");
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleEditText.getText().toString() != null && titleEditText.getText().toString().length() > 0) {
                    showSavePrompt();
                } else {
                    finishWithFollowUp();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertData.setTitle(titleEditText.getText().toString());
                alertData.setContent(contentEditText.getText().toString());
                // getText().toString() never returns null, so only length decides. A title of just
                // spaces counts as present and is saved.
                if (titleEditText.getText().toString() != null && titleEditText.getText().toString().length() > 0) {
                    saveAlert(alertData);
                    finishWithFollowUp();
                } else {

                    AlertDialog.Builder dlgAlert;
                    // On API 21 and above the message uses the Material light alert theme; older
                    // devices get the default dialog style.
                    if (Build.VERSION.SDK_INT >= 21)
                        dlgAlert = new AlertDialog.Builder(CreateOrEditAlertActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    else
                        dlgAlert = new AlertDialog.Builder(CreateOrEditAlertActivity.this);


                    dlgAlert.setMessage("Enter title to proceed");
                    dlgAlert.setTitle("");

                    AlertDialog dialog = dlgAlert.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });
        // The field becomes focusable on first touch. Returning false lets the EditText's own
        // touch handling (cursor, keyboard) run afterwards.
        contentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                contentEditText.setFocusable(true);
                contentEditText.setFocusableInTouchMode(true);
                return false;
            }
        });

        titleEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                titleEditText.setFocusable(true);
                titleEditText.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Loads the participant list once, opening and closing the helper around the query.
        // Spinner positions are offset by one from this list.
        dbHelper.open();
        participants = dbHelper.getParticipants(AppUtils.userId, 5);
        dbHelper.close();

        // One extra slot for "None" at index 0. With three participants the array has four
        // entries, and participant i sits at i + 1.
        participantNames = new String[participants.size() + 1];

        if (participants != null) {
            for (int i = 0; i < participants.size(); i++) {
                participantNames[i + 1] = participants.get(i).getFname() + " " + participants.get(i).getLname();
            }
        }
        participantNames[0] = "None";

        participantAdapter = new StringSpinnerAdapter(this, R.layout.spinner_item);


        participantAdapter.addAll(participantNames);
        // The hint goes after all names, so positions 0..n still map to "None" and the
        // participants.
        participantAdapter.add("Select Participant");

        participantSpinner.setAdapter(participantAdapter);

        // The starting position comes from the adapter's getCount(), which StringSpinnerAdapter
        // supplies.
        participantSpinner.setSelection(participantAdapter.getCount());

        participantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    adapterView.getChildAt(0).setPadding(0, 0, 0, 0);
                } catch (Exception e) {

                }
                // Choosing the hint only restyles the shown text in grey with the dialog typeface.
                // participantId keeps its previous value, "0" for a new reminder.
                if (participantSpinner.getSelectedItem() == "Select Participant") {
                    ((TextView) adapterView.getChildAt(0)).setTypeface(fontUtils.getTypeface(CreateOrEditAlertActivity.this));
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.warm_grey));
                } else {
                    selectedParticipantPosition = position;
                    // Position 0 ("None") maps to "0"; any other position p uses participants[p -
                    // 1]. With three participants, position 2 gives the second participant's id.
                    participantId = position > 0
                            ? participants.get(position - 1).getParticipantID()
                            : "0";
                    Log.d("TAG4", "position===" + position);
                    Log.d("TAG4", "mParticipantID===" + participantId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        moduleAdapter = new StringSpinnerAdapter(this, R.layout.spinner_item);


        moduleAdapter.addAll(AppUtils.performanceCategories);
        moduleAdapter.add("Select Module");


        moduleSpinner.setAdapter(moduleAdapter);
        moduleSpinner.setSelection(moduleAdapter.getCount());

        moduleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    adapterView.getChildAt(0).setPadding(0, 0, 0, 0);
                } catch (Exception e) {
                }
                if (moduleSpinner.getSelectedItem() == "Select Module") {
                    ((TextView) adapterView.getChildAt(0)).setTypeface(fontUtils.getTypeface(CreateOrEditAlertActivity.this));
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.warm_grey));
                } else {

                    // The module id is the position in AppUtils.performanceCategories written as
                    // text. The planner and edit blocks reverse this with Integer.parseInt.
                    moduleId = position + "";
                    Log.d("TAG4", "mModuleID===" + moduleId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // From a goal planner: the planner becomes the reminder's plannerId, and the planner's
        // module and participant are selected and locked. Selection changes reach the listeners
        // above, which set moduleId and participantId.
        if (AppUtils.currentModule == 3) {
            try {
                if (goalPlanner!=null) {
                    fromPlanner=true;
                    if (goalPlanner.getKEY_GOAL_ID() != null) {
                       plannerId = goalPlanner.getKEY_GOAL_ID();
                    }
                    if (goalPlanner.getKEY_MODULEID() != null) {
                        try {
                            // If the stored module id does not parse, the selection stays where it
                            // was, but the spinner is still disabled.
                            moduleSpinner.setSelection(Integer.parseInt(goalPlanner.getKEY_MODULEID()));
                        } catch (Exception e) {
                        }
                        moduleSpinner.setEnabled(false);
                    }
                    if (goalPlanner.getKEY_PARTICIPANTID() != null) {
                        try {
                            // An unknown participant id gives -1 + 1 = 0, so "None" is selected
                            // and locked.
                            participantSpinner.setSelection(findParticipantIndex(goalPlanner.getKEY_PARTICIPANTID()) + 1);
                        } catch (Exception e) {
                        }
                        participantSpinner.setEnabled(false);
                    }
                }else{
                    fromPlanner=false;
                    moduleSpinner.setEnabled(true);
                    participantSpinner.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
        // Same planner handling as module 3, using the direction planner's id, module and
        // participant.
        if (AppUtils.currentModule == 2) {

            if (directionPlanner!=null) {
                fromPlanner=true;
                if (directionPlanner.getKEY_DIRECTION_PLANNER_ID() != null) {
                    plannerId = directionPlanner.getKEY_DIRECTION_PLANNER_ID();
                }
                if (directionPlanner.getKEY_MODULEID() != null) {
                    try {
                        moduleSpinner.setSelection(Integer.parseInt(directionPlanner.getKEY_MODULEID()));
                    } catch (Exception e) {
                    }
                    moduleSpinner.setEnabled(false);
                }
                if (directionPlanner.getKEY_PARTICIPANTID() != null) {
                    try {
                        participantSpinner.setSelection(findParticipantIndex(directionPlanner.getKEY_PARTICIPANTID()) + 1);
                    } catch (Exception e) {
                    }
                    participantSpinner.setEnabled(false);
                }
            }else{
                fromPlanner=false;
                moduleSpinner.setEnabled(true);
                participantSpinner.setEnabled(true);
            }
            // Only under module 2 does edit mode put the spinners back to the saved module and
            // participant. A stored "0" module selects position 0, and an unknown participant
            // selects "None".
            if (editMode) {
                if (moduleId != null) {
                    try {
                        moduleSpinner.setSelection(Integer.parseInt(moduleId));
                    } catch (Exception e) {
                    }
                }
                if (participantId != null) {
                    try {
                        participantSpinner.setSelection(findParticipantIndex(participantId) + 1);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
