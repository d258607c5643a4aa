/*
 * Shows a form for adding, updating or viewing one support planner for a participant and goal, and
 * saves it as a local reminder and a local planner row; new planners are also sent to the server.
 * A planner passed under "KeySupport" puts the form in edit mode, unless the arguments also carry
 * a participant ID, which switches it to add mode. The date picker leads into the time picker,
 * which sets the shared calendar and selectedTime, and validateInput needs both. Next runs
 * saveReminder, which leads to savePlanner, which writes the database and restarts
 * SupportActivity. Ticking the checkbox marks the planner complete locally and on the server. Much
 * state sits in static fields, which every instance of the fragment shares.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.Gravity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderContract.AlertColumns;
import com.evvinex.wilson.elearning.utilities.ReminderContract.NoteColumns;
import com.evvinex.wilson.elearning.utilities.ReminderDbHelper;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.views.activities.SupportActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSupportFragment extends android.support.v4.app.Fragment {

  /**
   * Static, so the last attached activity stays set across fragment instances; assigned in
   * onViewCreated and used by the dialogs, service starts and navigation below.
   */
  private static Activity hostActivity;
  /**
   * Set by the date picker with dateFormat, and joined with selectedTime for the label; stays null
   * on edit, where the label comes from the stored follow-up time instead.
   */
  private String selectedDate;
  /**
   * Non-empty only after a time is picked or a stored follow-up time is parsed; validateInput
   * rejects the form while it is null or empty.
   */
  private String selectedTime;
  /**
   * hh with aa gives a 12-hour clock, so an hour of 14 and minute of 5 format as 02:05 PM; the
   * English locale keeps the AM/PM text fixed.
   */
  private static final DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
  /**
   * Weekday, month name, two-digit day and four-digit year, in English whatever the device locale.
   */
  private static final DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
  /**
   * The fields of dateFormat followed by those of timeFormat, so a label built by the time picker
   * from the two parts matches one formatted from a stored millisecond value.
   */
  private static final DateFormat dateTimeFormat =
          new SimpleDateFormat("EEE MMM dd yyyy hh:mm aa", Locale.ENGLISH);


  /**
   * Used by saveReminder to insert or update reminder rows through the content provider.
   */
  private static ContentResolver contentResolver;
  /**
   * Holds the follow-up moment: the pickers write into it, and saveReminder and savePlanner both
   * read its milliseconds, so the reminder time and the stored follow-up time agree.
   */
  private Calendar calendar;
  /**
   * The planner's own date: the stored date when editing, today's when adding; savePlanner writes
   * it back unchanged.
   */
  private String currentDate;
  private String secondParam;
  /**
   * Rebuilt in each onViewCreated and opened and closed around each single call.
   */
  private static OperationDatabase plannerDatabase;
  /**
   * True for an existing planner whose completion flag is not "0"; Next then only goes back
   * instead of saving.
   */
  private static boolean isReadOnly = false;


  /**
   * Taken from the arguments when adding, or from the planner when editing; also written into each
   * reminder row and the saved planner.
   */
  private static String participantId;
  private static String participantName;
  private static String goalId;
  private static String goalDesc;
  /**
   * Local ID of the planner row; for a new planner it is read back after the insert so the server
   * response can be stored against that row.
   */
  private static String supportId;
  /**
   * ID of the reminder the planner points to: the edited reminder's ID, or after an insert the
   * highest reminder _id.
   */
  private int reminderId;
  @BindView(R.id.textview_back)
  TextViewCorbelRegular textviewBack;
  @BindView(R.id.textview_next)
  TextViewCorbelRegular textviewNext;
  @BindView(R.id.relatvie_layoutbottom)
  RelativeLayout relatvieLayoutbottom;

  @BindView(R.id.textview_name)
  TextView textviewName;
  @BindView(R.id.textview_date)
  TextView textviewDate;

  @BindView(R.id.edittext_goalDescription)
  EditText edittextGoalDescription;
  @BindView(R.id.textview_Dialogdate)
  TextView textviewDialogdate;
  @BindView(R.id.checkbox_ischecked)
  CheckBox checkboxIschecked;
  @BindView(R.id.textview_radio)
  TextView textviewRadio;
  @BindView(R.id.radio0)
  RadioButton radio0;
  @BindView(R.id.radio1)
  RadioButton radio1;
  @BindView(R.id.radio2)
  RadioButton radio2;
  @BindView(R.id.radio3)
  RadioButton radio3;
  @BindView(R.id.radioGroup1)
  RadioGroup radioGroup1;
  @BindView(R.id.textview_support)
  TextView textviewSupport;
  @BindView(R.id.edittext_supportDescription)
  EditText edittextSupportDescription;
  @BindView(R.id.textview_understand)
  TextView textviewUnderstand;
  /**
   * Chooses an update over an insert, both for the reminder ID on Next and in savePlanner; reset
   * at the start of each onViewCreated.
   */
  private static boolean isEditing = false;
  /**
   * Replaced from the arguments in onCreate, and by a fresh object in onViewCreated when adding;
   * savePlanner fills it from the form before writing it.
   */
  private static Support_PlannerDTO plannerDto = new Support_PlannerDTO();
  Unbinder unbinder;

  public AddSupportFragment() {
    // Required empty public constructor
  }

  /**
   * The planner travels under "KeySupport" and is read back in onCreate(Bundle).
   */
  public static AddSupportFragment newInstance(Support_PlannerDTO plannerDTO) {
    // A null plannerDTO is stored as null, so onCreate leaves plannerDto null and onViewCreated
    // takes the add branch.
    AddSupportFragment fragment = new AddSupportFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("KeySupport", plannerDTO);
    fragment.setArguments(bundle);
    return fragment;
  }

  // Reads the planner passed through newInstance
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A failed cast is swallowed, leaving plannerDto at the value left by an earlier instance.
      try {
        plannerDto = (Support_PlannerDTO) getArguments().getSerializable("KeySupport");
      } catch (Exception e) {
      }
      secondParam = getArguments().getString("param2");
    }
  }

  // Fills the form for a new planner or an existing one
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Stored first, since the resolver, the database and the toolbar lookup below all need it.
    hostActivity = getActivity();

    try{
      // Cleared first so a participant left by an earlier instance cannot force add mode; if there
      // are no arguments the exception is swallowed and participantId stays null, while the other
      // three keep their old static values.
      participantId = null;
      participantId = getArguments().getString("participantID");
      participantName = getArguments().getString("participantName");
      goalId = getArguments().getString("goalID");
      goalDesc = getArguments().getString("goalDesc");
    } catch (Exception e){

    }
    // A participant passed in the arguments means a new planner
    if(participantId!=null && participantId.length()>0){
      plannerDto=null;
    }
    // Both flags are static, so they are reset here before the branch below decides them.
    isEditing   = false;
    isReadOnly  = false;
    contentResolver= hostActivity.getContentResolver();
    plannerDatabase=new OperationDatabase(hostActivity);
    calendar = Calendar.getInstance();
    // The header text lives in the host activity's toolbar, so the activity layout must contain
    // both of these IDs.
    Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
    TextView textViewHeader = mToolbar.findViewById(R.id.textViewHeader);

    if (plannerDto != null) {
      isEditing = true;
      participantId=plannerDto.getKEY_PARTICIPANTID();
      goalId=plannerDto.getKEY_GOAL_ID();
      supportId=plannerDto.getKEY_Support_ID();

      // The name and goal description come from AppUtils and SupportActivity rather than from the
      // planner.
      textviewName.setText(AppUtils.selectedParticipantName);
      currentDate = plannerDto.getKEY_DATE();
      textviewDate.setText("Date\n" + plannerDto.getKEY_DATE());
      edittextGoalDescription.setText(SupportActivity.goalDesc);
      // The support type is stored as the index of the chosen radio button, so a stored "2" checks
      // the third child; a value that does not parse falls back to 0, the first button.
      int id=0;
      try {
        id=Integer.parseInt(plannerDto.getKEY_SUPPORTTYPE());
      } catch (Exception e){

      }
      radioGroup1.check(radioGroup1.getChildAt(id).getId());
      edittextSupportDescription.setText(plannerDto.getKEY_SUPPORTDESC());


      checkboxIschecked.setVisibility(View.VISIBLE);
      // Only a flag equal to "0", ignoring case, is editable; null or any other value shows the
      // planner read-only with the box ticked and disabled.
      if (plannerDto.getKEY_IS_COMPLETE() != null && plannerDto.getKEY_IS_COMPLETE().equalsIgnoreCase("0")) {
        isReadOnly = false;
        checkboxIschecked.setEnabled(true);
        textviewDialogdate.setEnabled(true);
        radioGroup1.setEnabled(true);
        textviewNext.setVisibility(View.VISIBLE);
        textViewHeader.setText("Update Support Planner");
      } else {
        isReadOnly = true;
        radioGroup1.setEnabled(false);
        textviewNext.setVisibility(View.INVISIBLE);
        checkboxIschecked.setChecked(true);
        checkboxIschecked.setEnabled(false);
        textviewDialogdate.setEnabled(false);
        textViewHeader.setText("View Support Planner");
      }
        try {
          // The stored follow-up time is epoch milliseconds as text; it seeds calendar so the
          // pickers open at that moment, and sets selectedTime so validation passes without
          // picking again. A value that does not parse leaves both unchanged.
          long d = Long.parseLong(plannerDto.getKEY_FOLLOWUPTIME());
          calendar.setTimeInMillis(d);
          textviewDialogdate.setText(dateTimeFormat.format(d));
          selectedTime = timeFormat.format(d);
        } catch (Exception e) {

        }
    } else {
      // A fresh object, so savePlanner does not carry fields over from an earlier planner.
      plannerDto = new Support_PlannerDTO();
      isEditing = false;

      textviewName.setText(participantName);
      currentDate = AppUtils.currentDate();
      textviewDate.setText("Date\n" + currentDate);
      edittextGoalDescription.setText(goalDesc);
      // Completion only applies to existing planners, so the box is hidden when adding.
      checkboxIschecked.setVisibility(View.GONE);
      textViewHeader.setText("Add Support Planner");
    }
  }

  // Releases the view bindings
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_support, container, false);
    // Views bind here, before onViewCreated(View, Bundle) fills them.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @OnClick({R.id.textview_back, R.id.textview_next, R.id.checkbox_ischecked, R.id.textview_Dialogdate})
  public void onViewClicked(View view) {
    // Dispatch by ID: Back leaves; Next saves unless read-only, when it only goes back; the date
    // label opens the picker chain; the checkbox asks to confirm completion. Any other ID returns
    // at once.
    int id = view.getId();
    if (id != R.id.checkbox_ischecked) {
      if (id != R.id.textview_Dialogdate) {
        if (id != R.id.textview_back) {
          if (id != R.id.textview_next) {
            return;
          }
          if (!isReadOnly) {
            if (validateInput()) {
              Reminder baseReminder = new Reminder();
              if (isEditing) {
                try {
                  // Reuses the stored reminder ID so saveReminder updates that reminder; a missing
                  // or non-numeric value leaves the ID as constructed, and saveReminder decides by
                  // its own check of getId() > 0.
                  baseReminder.setId(Integer.parseInt(plannerDto.getKEY_REMINDERID()));
                } catch (NumberFormatException e) {
                }
              }
              // The title pairs the participant name with the planner title when editing, or with
              // the app title when adding.
              baseReminder.setTitle(isEditing ? (AppUtils.selectedParticipantName+" / "+ plannerDto.getKEY_PLANNER_TITLE()) : (participantName+" / "+AppUtils.appTitle));
              baseReminder.setContent(edittextGoalDescription.getText().toString());
              // The reminder fires at the picked follow-up moment; a frequency of 0 is passed for
              // every reminder saved here.
              baseReminder.setTime(calendar.getTimeInMillis());
              baseReminder.setFrequency(0);
              saveReminder(baseReminder);
            }
            return;
          }
          getActivity().onBackPressed();
        } else {
          getActivity().onBackPressed();
        }
      } else {
        createDatePickerDialog().show();
      }
    } else if (validateInput()) {
      AlertDialog.Builder builder1;
      // The Material alert theme only exists from Lollipop on; older devices get the default
      // dialog theme.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        builder1 = new AlertDialog.Builder(hostActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
      } else {
        builder1 = new AlertDialog.Builder(hostActivity);
      }
      builder1.setMessage("Are you sure to complete exisitng planner for particpant " + AppUtils.selectedParticipantName + "?").setTitle("");
      builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // The flag follows the box, so it is "1" after a tick; the row is saved with it, then
          // marked complete by a second database call.
          plannerDto.setKEY_IS_COMPLETE(checkboxIschecked.isChecked() ? "1" : "0");
          plannerDatabase.open();
          plannerDatabase.updateSupportPlanner(plannerDto, plannerDto.getKEY_Support_ID());
          plannerDatabase.close();
          plannerDatabase.open();
          plannerDatabase.completeSupportPlanner(plannerDto.getKEY_Support_ID());
          plannerDatabase.close();
          // updateServerStatus takes a list, which here holds only this planner's server ID.
          ArrayList<String> complete_ids = new ArrayList<>();

          complete_ids.add(plannerDto.getKEY_SERVERID());
          try {
            updateServerStatus(complete_ids);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
      builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // Cancel unticks the box so it matches the stored state again.
          checkboxIschecked.setChecked(false);
        }
      });
      AlertDialog alert11 = builder1.create();
      alert11.setCanceledOnTouchOutside(true);
      alert11.show();
    }
  }

  /**
   * Posts a new planner to the server and stores the returned server ID on the local row named by
   * supportId. savePlanner calls it just before restarting the activity, so the callback reads
   * only static fields and plannerDatabase.
   */
  void syncPlannerToServer() {
    final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
    progressDialog.setCancelable(false);
    // Transparent background and centred window, so only the progress layout set below shows.
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(hostActivity.getResources().getColor(android.R.color.transparent)));
    progressDialog.getWindow().setGravity(Gravity.CENTER);
    try {
      // Shown only while the activity is alive; the content view is set after show(), since the
      // dialog installs its own layout when first shown and would replace this one.
      if (hostActivity != null && !hostActivity.isFinishing()) {
        progressDialog.show();
      }
    } catch (Exception ex) {
    }
    progressDialog.setContentView(R.layout.progressdialog);
    try {
      ((ProgressBar) progressDialog.findViewById(R.id.progressBar)).getIndeterminateDrawable()
              .setColorFilter(hostActivity.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
    } catch (Exception e) {
    }
    ApiService mapiService = RetrofitClients
            .getRetrofit()
            .create(ApiService.class);
    Log.d("TAG4", "AppUtils.userId==" + AppUtils.userId);
    // The title, user, module and participant sent here identify the new record; the participant
    // comes from the planner just filled by savePlanner.
    String name = plannerDto.getKEY_PLANNER_TITLE();

    Call<InsertTeamDTO> call = mapiService.insertTeamPlanner(AppUtils.userToken, "application/x-www-form-urlencoded", "1", name, AppUtils.userId, AppUtils.currentModule, plannerDto.getKEY_PARTICIPANTID(), "2");
    call.enqueue(new Callback<InsertTeamDTO>() {
      @Override
      public void onResponse(Call<InsertTeamDTO> call, Response<InsertTeamDTO> response) {
        try {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception ex) {
        }
        Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
        if (response.isSuccessful()) {
          if (response.body() != null) {
            if (response.body().getResult() != null) {
              plannerDatabase.open();
              // The first result element is cast to String and stored as the server ID of the
              // local row.
              plannerDatabase.updateSupportServerId((String) response.body().getResult().get(0), supportId);
              plannerDatabase.close();
            }
          }
        }
      }

      @Override
      public void onFailure(Call<InsertTeamDTO> call, Throwable t) {
        try {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception ex) {
        }
      }
    });
  }

  /**
   * Sends status "3" for each server ID as the body {"data":[{"id":...,"plannerStatus":"3"},...]},
   * then restarts SupportActivity for this participant and goal whether the call succeeds or
   * fails.
   */
  private void updateServerStatus(ArrayList<String> serverIDList) throws JSONException {
    final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
    progressDialog.setCancelable(false);
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(hostActivity.getResources().getColor(android.R.color.transparent)));
    progressDialog.getWindow().setGravity(Gravity.CENTER);
    try {
      if (hostActivity != null && !hostActivity.isFinishing()) {
        progressDialog.show();
      }
    } catch (Exception ex) {
    }
    progressDialog.setContentView(R.layout.progressdialog);
    try {
      ((ProgressBar) progressDialog.findViewById(R.id.progressBar)).getIndeterminateDrawable()
              .setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
    } catch (Exception e) {
    }
    ApiService mapiService = RetrofitClients
            .getRetrofit()
            .create(ApiService.class);

    Log.d("TAG", "serverIDList==" + serverIDList);

    JSONArray postParam = new JSONArray();
    for (int i = 0; i < serverIDList.size(); i++) {
      JSONObject jsonObject = new JSONObject();
      // The "" + prefix turns a null server ID into the text "null" instead of leaving out the
      // key.
      jsonObject.put("id", "" + serverIDList.get(i));
      jsonObject.put("plannerStatus", "3");
      postParam.put(jsonObject);
    }
    JSONObject jsonParam = new JSONObject();
    jsonParam.put("data", postParam);

    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    // The JSON text is sent as a raw request body with a JSON media type, not as form fields.
    RequestBody body = RequestBody.create(mediaType, jsonParam.toString());
    Log.d("TAG1", "postParam.toString()=" + jsonParam.toString());
    Call<UserFirstSuccessResponseDTO> call = mapiService.updateTeamPlannerArray(AppUtils.userToken, "application/json", "1", body);
    call.enqueue(new Callback<UserFirstSuccessResponseDTO>() {
      @Override
      public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {
        try {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception ex) {
        }
        Log.d("TAG", "t==" + response.isSuccessful());
        // Success and failure navigate the same way; only the logging differs.
        Intent intent = new Intent(hostActivity, SupportActivity.class);
        intent.putExtra("participantID", plannerDto.getKEY_PARTICIPANTID());
        intent.putExtra("participantName", AppUtils.selectedParticipantName);
        intent.putExtra("KEY_GOAL_ID", plannerDto.getKEY_GOAL_ID());
        intent.putExtra("KEY_GOAL_DESC", SupportActivity.goalDesc);
        hostActivity.startActivity(intent);
        hostActivity.finish();

      }

      @Override
      public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
        try {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        } catch (Exception ex) {
        }
        Intent intent = new Intent(hostActivity, SupportActivity.class);
        intent.putExtra("participantID", plannerDto.getKEY_PARTICIPANTID());
        intent.putExtra("participantName", AppUtils.selectedParticipantName);
        intent.putExtra("KEY_GOAL_ID", plannerDto.getKEY_GOAL_ID());
        intent.putExtra("KEY_GOAL_DESC", SupportActivity.goalDesc);
        hostActivity.startActivity(intent);
        hostActivity.finish();
        Log.d("TAG", "t==" + t.toString());

      }
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    SupportActivity supportActivity = new SupportActivity();
    supportActivity.setFabVisible(false);
  }


  /**
   * AlarmService gets the reminder _id with action CREATE; for an existing reminder saveReminder
   * sends CANCEL first.
   */
  private void scheduleAlarm(int id) {
    Intent intent = new Intent(hostActivity, AlarmService.class);
    intent.putExtra("_id", id);
    intent.setAction("CREATE");
    hostActivity.startService(intent);
  }

  /**
   * Returns the _id of the newest row in reminders, or 0 when the table is empty or the query
   * fails. Descending order with LIMIT 1 gives at most one row, so the loop body runs at most
   * once.
   */
  private int getLastReminderId(SQLiteDatabase db) {

    Cursor cursor = null;
    try {
      String sql = "select * from reminders ORDER BY _id DESC LIMIT 1";
      cursor = db.rawQuery(sql, null);
      Log.e("OperationDatabase", "gettingLeadlist: " + sql);
    } catch (SQLiteException e) {
      Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(e));
      e.printStackTrace();
    } catch (Exception e) {
      Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(e));
      e.printStackTrace();
    }
    if (cursor != null)
      cursor.moveToFirst();

    int id = 0;
    if (cursor != null && cursor.moveToFirst()) {
      do {
        id = cursor.getInt(cursor.getColumnIndex("_id"));

      } while (cursor.moveToNext());
    }

    if (cursor != null) {
      cursor.close();
    }
    return id;
  }

  private void refreshLastReminderId() {

    SQLiteDatabase db;
    // A fresh helper is opened because the insert went through the content provider; closing it
    // afterwards does not touch the provider's own connection.
    db = new ReminderDbHelper(hostActivity).getWritableDatabase();
    reminderId = getLastReminderId(db);

    if (db.isOpen()) {
      db.close();
    }
    // The planner is saved with the ID just read, so it points at the reminder inserted a moment
    // before.
    savePlanner(reminderId);


  }

  /**
   * A positive ID updates the existing reminder, reschedules its alarm and saves the planner;
   * otherwise a new alert reminder is inserted, its alarm scheduled from the returned URI, and the
   * planner saved through refreshLastReminderId with the ID read back from the table.
   */
  private void saveReminder(Reminder baseReminder) {
    if (baseReminder.getId() > 0) {
      Intent aIntent = new Intent(hostActivity, AlarmService.class);
      aIntent.putExtra("_id", baseReminder.getId());
      aIntent.setAction("CANCEL");
      // The old alarm is cancelled before the reminder's time changes and created again after the
      // update.
      hostActivity.startService(aIntent);

      // ContentValues to be used with ContentProvider to update
      ContentValues values = new ContentValues();
      values.put("title", baseReminder.getTitle());
      values.put("content", baseReminder.getContent());
      values.put("time", baseReminder.getTime());
      values.put("frequency", baseReminder.getFrequency());
      values.put("participantID", participantId);
      values.put("moduleID", AppUtils.currentModule);
      values.put("plannerID", "");
      // Build the content URI
      reminderId = baseReminder.getId();
      Uri contentUri = ContentUris.withAppendedId(AlertColumns.uri, baseReminder.getId());
      // Update the reminder
      contentResolver.update(contentUri, values, null, null);

      scheduleAlarm(baseReminder.getId());
      savePlanner(reminderId);
    } else {
      // ContentValues to be used with ContentProvider to insert
      ContentValues values = new ContentValues();
      // Only inserts set the type, so an updated reminder keeps the type it was created with.
      values.put("type", ReminderType.ALERT.getValue());
      values.put("title", baseReminder.getTitle());
      values.put("content", baseReminder.getContent());
      values.put("time", baseReminder.getTime());
      values.put("frequency", baseReminder.getFrequency());
      values.put("participantID", participantId);
      values.put("moduleID", AppUtils.currentModule);
      values.put("plannerID", "");
      // Add Alert
      Uri uri = contentResolver.insert(NoteColumns.uri, values);
      if (uri != null) {
        // The last path segment of the inserted URI is the new row ID, so a URI ending in 5
        // schedules alarm 5; a null URI skips scheduling, but refreshLastReminderId still runs.
        scheduleAlarm(Integer.parseInt(uri.getLastPathSegment()));
      }

      refreshLastReminderId();
    }
  }


  /**
   * Checks in order that a time was chosen, the support description is not empty and a support
   * type is checked; only the first failure is shown, so an empty description with no type checked
   * reports just the description.
   */
  private boolean validateInput() {
    String errorMessage = "";
    if ((selectedTime != null && (selectedTime.length() > 0))) {
      if (edittextSupportDescription.getText().toString().isEmpty()) {
        errorMessage = getString(R.string.supportdescription);
      } else if (radioGroup1.getCheckedRadioButtonId() == -1) {
        errorMessage = getString(R.string.supportkind);
      }else{
        return true;
      }
    } else {
      errorMessage = getString(R.string.datetime);
    }
    DialogUtils.showAlertDialog(getActivity(), errorMessage, getString(R.string.ok));
    return false;
  }

  /**
   * Opens at the calendar's hour and minute in 12-hour mode (false); on set, seconds go to 0 and
   * the label joins date and time. Only opened from onDateSet, so selectedDate is already set.
   */
  private TimePickerDialog createTimePickerDialog() {
    return new TimePickerDialog(hostActivity,
            new TimePickerDialog.OnTimeSetListener() {
              @Override
              public void onTimeSet(TimePicker timePicker, int hour,
                                    int min) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                calendar.set(Calendar.SECOND, 0);
                selectedTime = timeFormat.format(calendar.getTime());
                textviewDialogdate.setText(selectedDate+" "+selectedTime);
              }
            }, calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE), false);
  }

  private DatePickerDialog createDatePickerDialog() {
    DatePickerDialog datePickerDialog = new DatePickerDialog(hostActivity, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
        // Month is zero-based, as the picker passes it straight to Calendar; the hour and minute
        // already in calendar are kept until the time picker sets them.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate = dateFormat.format(calendar.getTime());
        createTimePickerDialog().show();
      }

    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
    // The minimum is one second before now, so today stays selectable and earlier days are
    // blocked.
    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
    return datePickerDialog;
  }

  /**
   * Copies the form into plannerDto, then updates the row when editing, or inserts a new row,
   * reads it back for its local ID and starts the server sync. Both paths end by starting
   * SupportActivity and finishing the host, so Back does not return to this form.
   */
  private void savePlanner(int reminderId) {
    // The saved support type is the checked button's position among the group's children, the
    // reverse of the lookup in onViewCreated; validateInput has already made sure one is checked.
    int radioId = radioGroup1.getCheckedRadioButtonId();
    View radioButton = radioGroup1.findViewById(radioId);
    int idx = radioGroup1.indexOfChild(radioButton);

    // Saving resets the completion flag to "0"; only the checkbox path sets it to "1".
    plannerDto.setKEY_IS_COMPLETE("0");
    plannerDto.setKEY_PARTICIPANTID(participantId);
    plannerDto.setKEY_MODULEID("" + AppUtils.currentModule);
    plannerDto.setKEY_SECTIONID("" + AppUtils.currentSection);
    plannerDto.setKEY_USERID("" + AppUtils.userId);
    plannerDto.setKEY_DATE(currentDate);
    plannerDto.setKEY_SUPPORTTYPE("" + idx);
    plannerDto.setKEY_SUPPORTDESC("" + edittextSupportDescription.getText().toString());
    plannerDto.setKEY_REMINDERID("" + reminderId);
    // The follow-up time is stored as epoch milliseconds text, which onViewCreated parses back.
    plannerDto.setKEY_FOLLOWUPTIME("" + calendar.getTimeInMillis());
    plannerDto.setKEY_GOAL_ID(goalId);
    plannerDto.setKEY_PLANNER_TITLE(AppUtils.appTitle);


    if (isEditing) {
      plannerDatabase.open();
      plannerDatabase.updateSupportPlanner(plannerDto, plannerDto.getKEY_Support_ID());
      plannerDatabase.close();
    } else {
      plannerDatabase.open();
      plannerDatabase.insertSupportPlanner(plannerDto, true);
      plannerDatabase.close();
      plannerDatabase.open();
      // The row read back here supplies supportId, which syncPlannerToServer's callback uses to
      // store the server ID.
      Support_PlannerDTO recogPlanner = plannerDatabase.getSupportPlanner("", false);
      plannerDatabase.close();
      supportId=recogPlanner.getKEY_Support_ID();
      syncPlannerToServer();
    }
    Intent intent = new Intent(hostActivity, SupportActivity.class);
    intent.putExtra("participantID", plannerDto.getKEY_PARTICIPANTID());
    intent.putExtra("participantName", AppUtils.selectedParticipantName);
    intent.putExtra("KEY_GOAL_ID", plannerDto.getKEY_GOAL_ID());
    intent.putExtra("KEY_GOAL_DESC", SupportActivity.goalDesc);
    hostActivity.startActivity(intent);
    hostActivity.finish();

  }
}
