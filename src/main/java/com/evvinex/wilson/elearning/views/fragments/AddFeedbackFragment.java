/*
 * A screen for adding, editing, viewing or completing a participant's feedback planner, made of
 * five guided text answers and a follow-up date and time. onViewCreated chooses the mode from the
 * arguments and fills the form: a serialized planner means edit or view, and participant and goal
 * strings mean add. Pressing next validates the form and builds a Reminder, which saveReminder
 * writes through the ContentResolver and hands to AlarmService. savePlanner then stores the
 * planner in OperationDatabase and, for a new planner, posts it to the server and records the
 * returned server id. Ticking the checkbox marks the planner complete locally, sends status "3" to
 * the server and returns to FeedbackPlannerActivity; most form state lives in static fields that
 * onViewCreated resets.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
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
import com.evvinex.wilson.elearning.views.activities.FeedbackPlannerActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFeedbackFragment extends Fragment {
  /**
   * Captured in onViewCreated and used for dialogs, service intents and navigation, including from
   * inside the Retrofit callbacks.
   */
  private static Activity activity;
  /**
   * Created in onViewCreated; every call site wraps each database operation in its own open() and
   * close() pair.
   */
  private static OperationDatabase database;
  public static String TAG = "AddFeedbackFragment";


  @BindView(R.id.textview_back)
  TextViewCorbelRegular textviewBack;
  @BindView(R.id.textview_name)
  TextView textviewName;
  @BindView(R.id.textview_date)
  TextView textviewDate;
  @BindView(R.id.edittext_goal_description)
  EditText edittextGoalDescription;
  @BindView(R.id.checkbox_ischecked)
  CheckBox checkboxIschecked;
  @BindView(R.id.textview_understand)
  TextView textviewUnderstand;
  @BindView(R.id.textview_reinforce)
  TextView textviewReinforce;
  @BindView(R.id.edittext_reinforce)
  EditText edittextReinforce;
  @BindView(R.id.textview_explore_performance)
  TextView textviewExplorePerformance;
  @BindView(R.id.edittext_explore_performance)
  EditText edittextExplorePerformance;
  @BindView(R.id.textview_assess_environment)
  TextView textviewAssessEnvironment;
  @BindView(R.id.edittext_assess_environment)
  EditText edittextAssessEnvironment;
  @BindView(R.id.textview_decide_actionplan)
  TextView textviewDecideActionPlan;
  @BindView(R.id.edittext_decide_actionplan)
  EditText edittextDecideActionPlan;
  @BindView(R.id.textview_seekconfidence)
  TextView textviewSeekconfidence;
  @BindView(R.id.edittext_seekconfidence)
  EditText edittextSeekconfidence;
  @BindView(R.id.textview_Dialogdate)
  TextView textviewDialogdate;
  @BindView(R.id.textview_next)
  TextViewCorbelRegular textviewNext;
  @BindView(R.id.relatviewlayoutbottom)
  RelativeLayout relatvieLayoutbottom;
  /**
   * Twelve-hour clock with an AM/PM marker, so 14:05 formats as "02:05 PM"; its output becomes
   * dialogTime, which validateInputs treats as proof that a follow-up was chosen.
   */
  private static final DateFormat timeFormat =
      new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
  private static final DateFormat dateFormat =
      new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
  /**
   * Used for the follow-up label in edit mode, so the label reads as the date pattern followed by
   * the time pattern, like the text the pickers build.
   */
  private static final DateFormat dateTimeFormat =
      new SimpleDateFormat("EEE MMM dd yyyy hh:mm aa", Locale.ENGLISH);
  private static String participantId;
  private static String participantName;
  /**
   * Static, so these survive from one fragment instance to the next; onCreate may replace the
   * planner from the arguments, and onViewCreated then decides between edit and add.
   */
  private static boolean isEditMode = false;
  private static Feedback_PlannerDTO feedbackPlanner = new Feedback_PlannerDTO();
  Unbinder unbinder;
  /**
   * Id of the reminder row tied to this planner; savePlanner stores it as KEY_REMINDERID.
   */
  private int reminderId;
  /**
   * In edit mode this is the planner's stored date; in add mode it comes from
   * AppUtils.currentDate().
   */
  private String currentDate;
  private static String goalId;
  private static String goalDesc;
  private static String feedbackId;
  /**
   * True when the loaded planner's KEY_IS_COMPLETE is null or anything other than "0"; the next
   * button then only goes back.
   */
  private static boolean isComplete = false;
  /**
   * Filled by the time and date pickers; in edit mode dialogTime is also restored from the stored
   * follow-up time.
   */
  private String dialogTime,dialogDate;
  /**
   * Holds the chosen follow-up moment; the pickers change its fields, and both the reminder time
   * and KEY_FOLLOWUPTIME are read from it.
   */
  private Calendar calendar;
  private ContentResolver contentResolver;

  // Returns the _id of the most recently inserted reminder, or 0 if there is none.
  private int queryLastReminderId(SQLiteDatabase db) {
    int lastReminderID = 0;
    Cursor cursor = null;
    // Ordering by _id descending with LIMIT 1 returns the highest id, taken as the newest row, so
    // the loop below runs at most once.
    String selectQuery = "select * from reminders ORDER BY _id DESC LIMIT 1";
    try {
      cursor = db.rawQuery(selectQuery, null);
      Log.e("OperationDatabase",
          "gettingLeadlist: "+ selectQuery);
    } catch (SQLiteException e) {
      Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(e));
      e.printStackTrace();
    } catch (Exception e) {
      Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(e));
      e.printStackTrace();
    }
    if (cursor != null) {
      cursor.moveToFirst();
    }
    // With no rows moveToFirst is false and the method returns 0; otherwise it reads _id from the
    // single row.
    if (cursor.moveToFirst()) {
      do {
        lastReminderID=cursor.getInt(cursor.getColumnIndex("_id"));
      } while (cursor.moveToNext());
    }
    cursor.close();
    return lastReminderID;
  }

  /**
   * Only the planner is put in the arguments under "KeyFeedback", which onCreate reads back; the
   * participant keys are absent, so onViewCreated finds no participantID and stays in edit mode.
   */
  public static AddFeedbackFragment newInstance(Feedback_PlannerDTO feedback_plannerDTO){
    AddFeedbackFragment architectFragment = new AddFeedbackFragment();
    Bundle args = new Bundle();
    args.putSerializable("KeyFeedback",feedback_plannerDTO);
    architectFragment.setArguments(args);
    return architectFragment;
  }

  /**
   * A positive id means the reminder already exists, so its alarm is cancelled, its row updated
   * and the alarm rescheduled under the same id. Otherwise a new row is inserted, an alarm is
   * scheduled with the id from the returned URI, and the newest id is queried again before the
   * planner is saved.
   */
  private void saveReminder(Reminder reminder) {
    if (reminder.getId() > 0) {
      // Update old reminder
      // Unschedule old reminder
      Intent intent_delete = new Intent(activity, AlarmService.class);
      intent_delete.putExtra("_id", reminder.getId());
      // Cancelling before the update stops the alarm from firing at the old time; scheduleAlarm
      // below sends CREATE for the same id once the row holds the new time.
      intent_delete.setAction("CANCEL");
      activity.startService(intent_delete);

      ContentValues values = new ContentValues();
      values.put("title", reminder.getTitle());
      values.put("content", reminder.getContent());
      values.put("time", reminder.getTime());
      values.put("frequency",
          reminder.getFrequency());
      values.put("participantID",
          participantId);
      values.put("moduleID",
          AppUtils.currentModule);
      // plannerID is written as an empty string in both branches.
      values.put("plannerID",
          "");
      reminderId = reminder.getId();
      Uri uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, reminder.getId());
      // The row is addressed by the id appended to the URI, so no selection arguments are needed.
      contentResolver.update(uri, values, null, null);
      scheduleAlarm(reminder.getId());
      savePlanner(reminderId);
    } else {
      // Create new reminder
      ContentValues values = new ContentValues();
      // The reminder type is written only when the row is created; updates leave it unchanged.
      values.put("type",
          ReminderType.ALERT.getValue());
      values.put("title", reminder.getTitle());
      values.put("content", reminder.getContent());
      values.put("time", reminder.getTime());
      values.put("frequency", reminder.getFrequency());
      values.put("participantID",
          participantId);
      values.put("moduleID",
          AppUtils.currentModule);
      values.put("plannerID",
          "");
      Uri uri = contentResolver.insert(ReminderContract.NoteColumns.uri, values);
      if (uri != null) {
        // The new row id is the last path segment of the returned URI, so a URI ending in 42
        // schedules alarm 42.
        scheduleAlarm(Integer.parseInt(uri.getLastPathSegment()));
      }
      // The planner's reminder id comes from a separate query for the highest _id, which runs even
      // when insert returned null.
      loadLastReminderId();
    }
  }

 @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
   // Inflate the layout for this fragment
   View view = inflater.inflate(R.layout.fragment_add_feedback, container, false);
   // Binds the @BindView fields and the @OnClick handler to this view; onDestroyView releases the
   // binding through unbinder.
   unbinder = ButterKnife.bind(this, view);
   return view;
  }
  /**
   * Builds {"data":[{"id":"<server id>","plannerStatus":"3"}, ...]} with one entry per id and
   * posts it with updateTeamPlannerArray; an empty list still posts "data":[]. On success and on
   * failure alike it dismisses the progress dialog, opens FeedbackPlannerActivity and finishes the
   * host, so the server result is only logged.
   */
  private void updatePlannerStatus(final ArrayList<String> serverIdList) throws JSONException {
    final ProgressDialog progressDialog = new ProgressDialog(activity);
    progressDialog.setCancelable(false);
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
    progressDialog.getWindow().setGravity(Gravity.CENTER);
    try {
      // The dialog is shown only while the host activity is not finishing; any exception from
      // show() is ignored.
      if (activity != null && !activity.isFinishing()) {
        progressDialog.show();
      }
    }catch (Exception e){
    }
    // Replaces the dialog content with the progressdialog layout, whose progressBar is then
    // tinted; failures in the tint step are swallowed.
    progressDialog.setContentView(R.layout.progressdialog);
    try {
      ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
      progressBar.getIndeterminateDrawable().setColorFilter(getResources()
          .getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
    }catch (Exception e){
    }
    ApiService apiService = RetrofitClients.getClient().create(ApiService.class);
    Log.d("TAG","serverIDList=="+serverIdList);
    JSONArray postParam = new JSONArray();
    for (int i =0 ; i<serverIdList.size(); i++){
      JSONObject postParamCategory = new JSONObject();
      // The server id is converted to a string, so a null id is sent as "null".
      postParamCategory.put("id", ""+serverIdList.get(i));
      postParamCategory.put("plannerStatus", "3");
      postParam.put(postParamCategory);
    }
    JSONObject postPeoplePostData = new JSONObject();
    postPeoplePostData.put("data", postParam);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postPeoplePostData.toString());
    Log.d("TAG1","postParam.toString()="+postPeoplePostData.toString());
    // The request passes the user token, the JSON content type and a "1" argument along with the
    // body.
    Call<UserFirstSuccessResponseDTO> post = apiService.updateTeamPlannerArray(AppUtils.userToken,
        "application/json","1", body);
    post.enqueue(new Callback<UserFirstSuccessResponseDTO>() {
      @Override
      public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {
        try {
          if (progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception e) {
        }
        Log.d("TAG","t=="+response.isSuccessful());
        // The local database was already marked complete before this call, so leaving the screen
        // here does not depend on the server response.
        Intent goalIntent = new Intent(activity, FeedbackPlannerActivity.class);
        goalIntent.putExtra("participantID", feedbackPlanner.getKEY_PARTICIPANTID());
        goalIntent.putExtra("participantName", AppUtils.selectedParticipantName);
        goalIntent.putExtra("KEY_GOAL_ID", feedbackPlanner.getKEY_GOAL_ID());
        goalIntent.putExtra("KEY_GOAL_DESC", FeedbackPlannerActivity.goalDesc);
        activity.startActivity(goalIntent);
        activity.finish();
      }

      @Override
      public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
        try {
          if (progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception e) {
        }
        Intent goalIntent = new Intent(activity, FeedbackPlannerActivity.class);
        goalIntent.putExtra("participantID", feedbackPlanner.getKEY_PARTICIPANTID());
        goalIntent.putExtra("participantName", AppUtils.selectedParticipantName);
        goalIntent.putExtra("KEY_GOAL_ID", feedbackPlanner.getKEY_GOAL_ID());
        goalIntent.putExtra("KEY_GOAL_DESC", FeedbackPlannerActivity.goalDesc);
        activity.startActivity(goalIntent);
        activity.finish();
        Log.d("TAG","t=="+t.toString());
      }
    });

  }
  /**
   * Opens at the calendar's current hour and minute in twelve-hour mode (the false argument). On
   * confirm it sets hour and minute, clears seconds so the alarm falls on the minute, and shows
   * "dialogDate dialogTime" in the label.
   */
  private TimePickerDialog createTimePickerDialog() {
    return new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
      @Override
      public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        dialogTime = timeFormat.format(calendar.getTime());
        textviewDialogdate.setText(dialogDate + " " + dialogTime);
      }
    }, calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE), false);
  }

  /**
   * Choosing a date writes year, month and day into calendar and immediately opens the time
   * picker, so the label updates only after the time is also picked.
   */
  private DatePickerDialog createDatePickerDialog() {
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            // DatePicker months are zero-based like Calendar.MONTH, so the value is copied without
            // adjustment.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);
            dialogDate = dateFormat.format(calendar.getTime());
            createTimePickerDialog().show();

          }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE));
    // The minimum is one second before now, so today stays selectable and earlier days cannot be
    // chosen.
    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    return datePickerDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any failure reading the serialized planner is ignored, leaving whatever planner the static
    // field already held.
    if (getArguments() != null) {
      try {
        feedbackPlanner = (Feedback_PlannerDTO) getArguments().getSerializable("KeyFeedback");
      }catch (Exception e){

      }
    }
  }

  @OnClick({R.id.textview_Dialogdate, R.id.textview_back, R.id.textview_next,
      R.id.checkbox_ischecked})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.textview_Dialogdate:
        createDatePickerDialog().show();
        break;
      case R.id.textview_back:
        getActivity().onBackPressed();
        break;
      case R.id.textview_next:
        // A completed planner is read-only, so next just navigates back.
        if(!isComplete) {
          if (validateInputs()) {
            Reminder reminder = new Reminder();
            // Edit mode reuses the stored reminder id so saveReminder updates the existing row; a
            // non-numeric id is ignored and the reminder keeps its default id.
            if (isEditMode) {
              try {
                reminder.setId(Integer.parseInt(feedbackPlanner.getKEY_REMINDERID()));
              } catch (NumberFormatException e) {
              }
            }
            if (isEditMode) {
              // Titles take the form "<participant name> / <title>", using the stored planner
              // title when editing and AppUtils.appTitle when adding.
              reminder.setTitle(AppUtils.selectedParticipantName + " / " +feedbackPlanner.getKEY_PLANNER_TITLE());
            } else {
              reminder.setTitle(participantName + " / " + AppUtils.appTitle);
            }
            reminder.setContent(edittextGoalDescription.getText().toString());
            // The time is the follow-up moment chosen in the pickers or restored from the stored
            // planner; frequency 0 is written for every reminder saved here.
            reminder.setTime(calendar.getTimeInMillis());
            reminder.setFrequency(0);
            saveReminder(reminder);
          }
        }else{
          getActivity().onBackPressed();
        }
        break;
      case R.id.checkbox_ischecked:
        // Completing requires the same valid form. Confirming copies the five answers and the
        // complete flag into the planner, updates and completes it locally, then reports its
        // server id; Cancel or touching outside the dialog unticks the box.
        if (validateInputs()) {
          AlertDialog.Builder builder;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
          } else {
            builder = new AlertDialog.Builder(activity);
          }
          builder.setMessage("Are you sure to complete exisitng planner for particpant "
              + AppUtils.selectedParticipantName + "?")
              .setTitle("");
          builder.setPositiveButton("Yes",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // The flag follows the checkbox, which the click has just ticked, so this
                  // normally stores "1".
                  feedbackPlanner.setKEY_IS_COMPLETE((checkboxIschecked.isChecked()) ? "1" : "0");
                  feedbackPlanner.setKEY_Reinforce_Positive_Intent(edittextReinforce.getText().toString());
                  feedbackPlanner.setKEY_Seek_Expression_Confidence(edittextSeekconfidence.getText().toString());
                  feedbackPlanner.setKEY_Decideonan_Action_Plan(edittextDecideActionPlan.getText().toString());
                  feedbackPlanner.setKEY_Explore_Performance_with_Fulfilment(edittextExplorePerformance.getText().toString());
                  feedbackPlanner.setKEY_Assessthe_Environment(edittextAssessEnvironment.getText().toString());
                  // Each call gets its own open and close; the update saves the edited answers
                  // before completeFeedbackPlanner runs on the same feedback id.
                  database.open();
                  database.updateFeedbackPlanner(feedbackPlanner,feedbackPlanner.getKEY_FEEDBACK_ID());
                  database.close();
                  database.open();
                  database.completeFeedbackPlanner(feedbackPlanner.getKEY_FEEDBACK_ID());
                  database.close();
                  ArrayList<String> updatedLeadsArrayList = new ArrayList<>();
                  // Only this planner's server id is sent, so the request body holds a single
                  // entry.
                  updatedLeadsArrayList.add(feedbackPlanner.getKEY_SERVERID());
                  try {
                    updatePlannerStatus(updatedLeadsArrayList);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              });
          builder.setNegativeButton("Cancel",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  checkboxIschecked.setChecked(false);
                }
              });
          AlertDialog alert = builder.create();
          // An outside touch cancels the dialog, which fires the cancel listener below and unticks
          // the box, matching the Cancel button.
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
    }
  }

  /**
   * Checks first that a follow-up time was chosen (dialogTime not empty), then each answer in
   * screen order: reinforce, explore performance, assess environment, decide action plan, seek
   * confidence. The first gap shows its own message and returns false; the goal description field
   * is not checked.
   */
  private boolean validateInputs() {
    if (dialogTime != null && dialogTime.length() > 0) {
      if (edittextReinforce.getText().toString().isEmpty()) {
        DialogUtils.showDialog((getActivity()), getString(R.string.edittextReinforce),
            getString(R.string.ok));
      } else if (edittextExplorePerformance.getText().toString().isEmpty()) {
        DialogUtils.showDialog((getActivity()), getString(R.string.edittextExplorePerformance),
            getString(R.string.ok));
      } else if (edittextAssessEnvironment.getText().toString().isEmpty()) {
        DialogUtils.showDialog((getActivity()), getString(R.string.edittextAssessEnvironment),
            getString(R.string.ok));
      } else if (edittextDecideActionPlan.getText().toString().isEmpty()) {
        DialogUtils.showDialog((getActivity()), getString(R.string.edittextDecideActionPlan),
            getString(R.string.ok));
      } else if (edittextSeekconfidence.getText().toString().isEmpty()) {
        DialogUtils.showDialog((getActivity()), getString(R.string.edittextSeekconfidence),
            getString(R.string.ok));
      } else {
        return true;
      }
    } else {
      DialogUtils.showDialog((getActivity()), getString(R.string.datetime), getString(R.string.ok));
    }
    return false;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Stored in the static field so later dialogs and network callbacks can reach the host.
    activity=getActivity();
    try {
      // When only "KeyFeedback" was supplied these keys read as null; an exception from missing
      // arguments is swallowed.
      participantId = null;
      participantId = getArguments().getString("participantID");
      participantName = getArguments().getString("participantName");
      goalId = getArguments().getString("goalID");
      goalDesc = getArguments().getString("goalDesc");
    }catch (Exception e){
    }
    // A participant id in the arguments means add mode, so any planner left from onCreate or an
    // earlier instance is dropped.
    if (participantId != null && participantId.length() > 0) {
      feedbackPlanner = null;
    }
    // The static flags are reset on every view creation, because earlier instances may have left
    // them set.
    isEditMode = false;
    isComplete = false;
    contentResolver = activity.getContentResolver();
    database = new OperationDatabase(activity);
    calendar = Calendar.getInstance();
    setQuestionTitles();
    Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
    TextView title = toolbar.findViewById(R.id.textViewHeader);
    // Edit or view branch: the ids, the date and the five answers come from the stored planner,
    // and the goal text comes from FeedbackPlannerActivity.goalDesc.
    if(feedbackPlanner != null) {
      isEditMode=true;
      participantId = feedbackPlanner.getKEY_PARTICIPANTID();
      goalId = feedbackPlanner.getKEY_GOAL_ID();
      feedbackId= feedbackPlanner.getKEY_FEEDBACK_ID();
      currentDate = feedbackPlanner.getKEY_DATE();
      textviewName.setText(AppUtils.selectedParticipantName);
      textviewDate.setText("Date\n" + feedbackPlanner.getKEY_DATE());
      edittextGoalDescription.setText(FeedbackPlannerActivity.goalDesc);
      checkboxIschecked.setVisibility(View.VISIBLE);
      edittextReinforce.setText(feedbackPlanner.getKEY_Reinforce_Positive_Intent());
      edittextExplorePerformance.setText(feedbackPlanner.getKEY_Explore_Performance_with_Fulfilment());
      edittextAssessEnvironment.setText(feedbackPlanner.getKEY_Assessthe_Environment());
      edittextDecideActionPlan.setText(feedbackPlanner.getKEY_Decideonan_Action_Plan());
      edittextSeekconfidence.setText(feedbackPlanner.getKEY_Seek_Expression_Confidence());
      String goalMode="";
      // Only KEY_IS_COMPLETE equal to "0", in any case, keeps the form editable; any other value,
      // including null, gives a read-only view with next hidden and the checkbox ticked and
      // disabled.
      if (feedbackPlanner.getKEY_IS_COMPLETE() != null && feedbackPlanner.getKEY_IS_COMPLETE().equalsIgnoreCase("0")) {
        goalMode = "Update Feedback Planner";
        isComplete = false;
        checkboxIschecked.setEnabled(true);
        textviewDialogdate.setEnabled(true);
        edittextReinforce.setEnabled(true);
        edittextExplorePerformance.setEnabled(true);
        edittextAssessEnvironment.setEnabled(true);
        edittextDecideActionPlan.setEnabled(true);
        edittextSeekconfidence.setEnabled(true);
        textviewNext.setVisibility(View.VISIBLE);
      } else {
        goalMode = "View Feedback Planner";
        isComplete = true;
        textviewNext.setVisibility(View.INVISIBLE);
        checkboxIschecked.setChecked(true);
        checkboxIschecked.setEnabled(false);
        textviewDialogdate.setEnabled(false);
        edittextReinforce.setEnabled(false);
        edittextExplorePerformance.setEnabled(false);
        edittextAssessEnvironment.setEnabled(false);
        edittextDecideActionPlan.setEnabled(false);
        edittextSeekconfidence.setEnabled(false);
      }
      title.setText(goalMode);
      try {
        // Restoring the stored follow-up millis sets calendar, the label and dialogTime, so
        // validation passes without reopening the pickers. A parse failure leaves calendar at now
        // and dialogTime unset, and validateInputs then asks for a date and time.
        long timeInMiliSec = Long.parseLong(feedbackPlanner.getKEY_FOLLOWUPTIME());
        calendar.setTimeInMillis(timeInMiliSec);
        textviewDialogdate.setText(dateTimeFormat.format(timeInMiliSec));
        dialogTime = timeFormat.format(timeInMiliSec);
      }catch (Exception e){
      }
    }else{
      // Add branch: a fresh planner is filled later by savePlanner, and the complete checkbox is
      // hidden since there is nothing to complete yet.
      feedbackPlanner = new Feedback_PlannerDTO();
      isEditMode = false;
      textviewName.setText(participantName);
      currentDate = AppUtils.currentDate();
      textviewDate.setText("Date\n" + currentDate);
      edittextGoalDescription.setText(goalDesc);
      checkboxIschecked.setVisibility(View.GONE);
      title.setText("Add Feedback Planner");
    }

  }

  /**
   * Opens the reminder database through ReminderDbHelper, takes the highest reminder _id, closes
   * the database, and then saves the planner with that id.
   */
  private void loadLastReminderId() {
    ReminderDbHelper reminderDbHelper = new ReminderDbHelper(activity);
    SQLiteDatabase db = reminderDbHelper.getWritableDatabase();
    reminderId = queryLastReminderId(db);
    if (db.isOpen()) {
      db.close();
    }
    savePlanner(reminderId);

  }

  /**
   * Html.fromHtml renders each heading in blue, bold and underlined, followed by a smaller grey
   * hint, on the five question labels.
   */
  private void setQuestionTitles() {
    textviewReinforce.setText(Html.fromHtml("<font color=#236294><b><u>Reinforce positive intent.</b></u></font>" +
        "<small><font color=#767676>  Explain benefits of dialogue." +
        " show a desire to help, listen to others.</small>"));
    textviewExplorePerformance.setText(Html.fromHtml("<font color=#236294><b><u>Explore performance with fullfillment.</b></u></font>" +
        "<small><font color=#767676>  Elicit others perceptions, observe nonverbal responces.</small>"));
    textviewAssessEnvironment.setText(Html.fromHtml("<font color=#236294><b><u>Assess the environment.</b></u></font>" +
        "<small><font color=#767676>  Identify factors that support and inhibit goal achivement.</small>"));
    textviewDecideActionPlan.setText(Html.fromHtml("<font color=#236294><b><u>Decide on an action plan.</b></u></font>" +
        "<small><font color=#767676>  Decide what to reinforce, redirect, or renegotiate.</small>"));
    textviewSeekconfidence.setText(Html.fromHtml("<font color=#236294><b><u>Seek an expression of confidence.</b></u></font>" +
        "<small><font color=#767676>  Ensure others are confident in the plan.</small>"));
  }

  /**
   * Copies the form, the AppUtils session values, the reminder id and the follow-up millis into
   * the planner, and always resets KEY_IS_COMPLETE to "0". Edit mode updates the row by
   * KEY_FEEDBACK_ID; add mode inserts, reads the row back to learn its feedback id, then starts
   * the server sync. Both paths end by returning to FeedbackPlannerActivity.
   */
  private void savePlanner(int reminderId) {
    feedbackPlanner.setKEY_IS_COMPLETE("0");
    feedbackPlanner.setKEY_PARTICIPANTID(participantId);
    feedbackPlanner.setKEY_MODULEID(AppUtils.currentModule+"");
    feedbackPlanner.setKEY_SECTIONID(AppUtils.currentSection+"");
    feedbackPlanner.setKEY_USERID(AppUtils.userId+"");
    feedbackPlanner.setKEY_DATE(currentDate);
    feedbackPlanner.setKEY_Reinforce_Positive_Intent(edittextReinforce.getText().toString());
    feedbackPlanner.setKEY_Seek_Expression_Confidence(edittextSeekconfidence.getText().toString());
    feedbackPlanner.setKEY_Decideonan_Action_Plan(edittextDecideActionPlan.getText().toString());
    feedbackPlanner.setKEY_Explore_Performance_with_Fulfilment(edittextExplorePerformance.getText().toString());
    feedbackPlanner.setKEY_Assessthe_Environment(edittextAssessEnvironment.getText().toString());
    feedbackPlanner.setKEY_REMINDERID(reminderId+"");
    // The follow-up is stored as decimal epoch millis, the form that onViewCreated parses back
    // with Long.parseLong.
    feedbackPlanner.setKEY_FOLLOWUPTIME(calendar.getTimeInMillis()+"");
    feedbackPlanner.setKEY_GOAL_ID(goalId);
    feedbackPlanner.setKEY_PLANNER_TITLE(AppUtils.appTitle);
    if (isEditMode) {
      database.open();
      database.updateFeedbackPlanner(feedbackPlanner,feedbackPlanner.getKEY_FEEDBACK_ID());
      database.close();
    }else {

      database.open();
      database.insertFeedbackPlanner(feedbackPlanner, true);
      database.close();

      database.open();
      // The feedback id read back here is what the sync callback uses to attach the server id to
      // the right row.
      Feedback_PlannerDTO feedbackPlannerDTO = database.getFeedbackPlanner("",false);
      database.close();
      feedbackId= feedbackPlannerDTO.getKEY_FEEDBACK_ID();
      // The request is only enqueued, so the navigation below runs without waiting for the server.
      syncFeedbackPlanner();// Sync online
    }
    // The same extras are passed on every return path, carrying participant, name, goal id and
    // goal description back to the list screen.
    Intent goalIntent = new Intent(activity , FeedbackPlannerActivity.class);
    goalIntent.putExtra("participantID", feedbackPlanner.getKEY_PARTICIPANTID());
    goalIntent.putExtra("participantName",AppUtils.selectedParticipantName);
    goalIntent.putExtra("KEY_GOAL_ID", feedbackPlanner.getKEY_GOAL_ID());
    goalIntent.putExtra("KEY_GOAL_DESC", FeedbackPlannerActivity.goalDesc);
    activity.startActivity(goalIntent);
    activity.finish();
  }

  /**
   * AlarmService receives the reminder id under "_id" with action CREATE; saveReminder uses CANCEL
   * with the same extra to unschedule.
   */
  private void scheduleAlarm(int reminderId) {
    Intent intent = new Intent(activity, AlarmService.class);
    intent.putExtra("_id", reminderId);
    intent.setAction("CREATE");
    activity.startService(intent);
  }

  // Sync with server
  void syncFeedbackPlanner() {
    // Shows the same transparent progress dialog as updatePlannerStatus while the planner is
    // posted.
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
      ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
      progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources()
          .getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
    }catch (Exception e){
    }
    Log.d("TAG4","GlobalVariables.userID=="+AppUtils.userId);
    ApiService apiService = RetrofitClients.getClient().create(ApiService.class);
    // Sends the planner title, user id, module and participant as form fields, along with the
    // token and the literal values "1" and "2".
    apiService.insertTeamPlanner(AppUtils.userToken, "application/x-www-form-urlencoded",
        "1", feedbackPlanner.getKEY_PLANNER_TITLE(), AppUtils.userId,AppUtils.currentModule,feedbackPlanner.getKEY_PARTICIPANTID(),
        "2").enqueue(new Callback<InsertTeamDTO>() {
      @Override
      public void onResponse(Call<InsertTeamDTO> call,Response<InsertTeamDTO> response) {
        try {
          if (progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception e) {
        }

        Log.d("TAG4","response.isSuccessful()=="+response.isSuccessful());
        // Only a successful response with a non-null result writes the server id; the first result
        // element is cast to String and stored against feedbackId.
        if (response.isSuccessful()&&response.body()!=null&&response.body().getResult()!=null){
          database.open();
          database.updateFeedbackServerId((String) response.body().getResult().get(0),feedbackId);
          database.close();
        }
      }
      @Override
      public void onFailure(Call<InsertTeamDTO> call,Throwable t) {
        // On failure the dialog is dismissed and the local planner keeps no server id.
        try {
          if (progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception e) {
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife view bindings made in onCreateView.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // On each resume, setFabVisible(false) is called on a newly constructed
    // FeedbackPlannerActivity object.
    FeedbackPlannerActivity newFragment = new FeedbackPlannerActivity();
    newFragment.setFabVisible(false);
  }
}
