/*
 * Shows the participants stored locally for the current user in a pull-to-refresh list, records
 * one fixed first response for the current module, and moves on to the next planner screen when
 * Next passes its checks. onViewCreated fills the static activity, preferences, editor and
 * database fields, and every later step relies on them. saveChoice writes the response to the
 * local database and then posts it, and a successful reply marks the local row as synced. onResume
 * sets the section and header for the module and loads the list. onViewClicked checks isCompleted
 * and the JSON completion map in SharedPreferences, records the planner as done once per module
 * and posts the module status before it navigates.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.DirectionUserAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalPlanner_ParticipantFragment extends Fragment {
    private String paramOne;
    private String paramTwo;
    public static String tag = "GoalPlanner_ParticipantFragment";
    /**
     * One holder per fragment instance, so onResume can remove and re-add the same listener object
     * and never attach it twice.
     */
    private ScrollListenerHolder helper = new ScrollListenerHolder();
    /**
     * Static and replaced whenever onResume or a refresh reloads the list, so it always refers to
     * the most recently built adapter.
     */
    private static DirectionUserAdapter adapter;
    /**
     * This is public static, so code outside this class can clear it. Within this class it is only
     * ever set to true, on refresh and in onResume().
     */
    public static boolean isCompleted = true;
    /**
     * These statics are assigned in onViewCreated and read by saveChoice, submitAnswer,
     * loadProfile, onViewClicked and onResume. The fragment lifecycle runs onViewCreated before
     * onResume and before any click.
     */
    private static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    private ArrayList<ParticipantDTO> participants = new ArrayList<>();
    private static Activity activity;
    private static OperationDatabase database;
    @BindView(R.id.recycler_Participant)
    RecyclerView recyclerParticipant;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.textview_Alert)
    TextViewCorbelRegular textviewAlert;
    @BindView(R.id.textViewNext)
    TextViewCorbelRegular textViewNext;
    @BindView(R.id.textViewBack)
    TextViewCorbelRegular textViewBack;
    @BindView(R.id.relatvieLayoutbottom)
    RelativeLayout relatvieLayoutbottom;
    Unbinder unbinder;

    /**
     * Builds a response from the AppUtils globals, using the module number as the question id too.
     * With module 3 and section 10 this gives question "3", section "10" and module "3". The row
     * is inserted and submitted only when none exists yet for that question, section and module,
     * so opening the screen again sends nothing.
     */
    private void saveChoice(String value, int points) {
        USerFirstResponseDTO an = new USerFirstResponseDTO();
        an.setCurrentModuleID("" + AppUtils.currentModule);
        an.setQuestionID("" + AppUtils.currentModule);
        an.setCurrentSectionID("" + AppUtils.currentSection);
        an.setUserchoice_data(value);
        an.setUserchoice_points("" + points);
        an.setUserID(AppUtils.userId);
        // New rows start unsynced, and only a successful reply in submitAnswer flips them.
        an.setSync(false);

        // The database is opened and closed around each single call, so no connection stays open
        // between the check and the insert.
        database.open();
        boolean chk = database.hasFirstResponse(an.getQuestionID(), an.getCurrentSectionID(), an.getCurrentModuleID());
        database.close();

        if (!chk) {
            database.open();
            database.insertFirstResponse(an, true);
            database.close();
            submitAnswer(an);
        }
    }

    /**
     * Module 6 leads to SupportPlannerFragment and every other module to FeedbackFragment. Both
     * replace the content of R.id.frame, and the back-stack entry lets Back return to this screen.
     */
    private void goToNextFragment() {
        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        if (AppUtils.currentModule != 6) {
            fragment = new FeedbackFragment();
            tx.replace(R.id.frame, fragment, FeedbackFragment.TAG);
        } else {
            fragment = new SupportPlannerFragment();
            tx.replace(R.id.frame, fragment, "SupportPlannerFragment");
        }

        tx.addToBackStack(null);
        tx.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_planner__participant, container, false);
        // Keeps the binding so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posts a status for AppUtils.currentModule under the user's token. A successful reply with a
     * non-null response stores "AllModuleComplete1" = "completed" through the shared static
     * editor. A network failure shows a "Server issue." dialog. The progress dialog is shown only
     * while the activity is alive.
     */
    void loadProfile() {
        Log.d("TAG9", "Goal==");
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // The dialog window is styled before show() so that it appears centred on a transparent
        // background.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {

            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        // The custom layout is set after show(), replacing the default progress content. If the
        // bar is missing, the tint step fails silently and the dialog stays plain.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        ApiService apiService = RetrofitClients.getClient().create(ApiService.class);
        apiService.insertModuleStatus(AppUtils.userToken, "application/x-www-form-urlencoded", "1", AppUtils.userId, "" + AppUtils.currentModule, "1").enqueue(new Callback<ProfileDataDTO>() {
            @Override
            public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // A non-2xx code or an empty body leaves the preference untouched and shows no
                // message.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    editor.putString("AllModuleComplete1", "completed");
                    editor.commit();

                }


            }

            @Override
            public void onFailure(Call<ProfileDataDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                Log.d("TAG", "t==" + t.toString());
                AlertDialog.Builder alert3;
                // API 21 and above get the Material light alert theme, and older versions get the
                // default theme.
                if (Build.VERSION.SDK_INT >= 21) {
                    alert3 = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    alert3 = new AlertDialog.Builder(activity);
                }

                alert3
                        .setMessage("Server issue.")
                        .setTitle("");
                final AlertDialog dialog3 = alert3.create();
                dialog3.setCanceledOnTouchOutside(true);
                dialog3.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before saveChoice at the end of this method, which opens the database assigned
        // here.
        activity = getActivity();
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        editor = preferences.edit();
        database = new OperationDatabase(getActivity());

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Pull-to-refresh reloads participants and resets isCompleted to true. It always installs
        // a new adapter, even for an empty list, but unlike onResume() it never toggles the empty-state
        // text.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isCompleted = true;
                database.open();
                participants = database.getParticipants(AppUtils.userId, 5);
                database.close();
                adapter = new DirectionUserAdapter(participants, activity, "3");
                adapter.setHasStableIds(true);
                recyclerParticipant.setAdapter(adapter);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The bottom Back/Next bar is hidden only when the host activity's simple class name
        // equals "Planner3Activity", ignoring case.
        if ((activity.getClass().getSimpleName()).equalsIgnoreCase("Planner3Activity")) {
            relatvieLayoutbottom.setVisibility(View.GONE);
        } else {
            relatvieLayoutbottom.setVisibility(View.VISIBLE);
        }

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        // Records the choice "1" worth 2 points each time the view is built. saveChoice itself
        // skips it once a row exists.
        saveChoice("1", 2);
    }

    /**
     * Posts the response, converting each string field with Integer.parseInt. saveChoice builds
     * them from numbers, but a non-numeric value would throw here before any request is sent. A
     * successful reply marks the row synced by question and section only.
     */
    void submitAnswer(final USerFirstResponseDTO dto) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {

            if (activity != null && !activity.isFinishing()) {
                // the dialog is not shown for this request
            }
        } catch (Exception e) {
        }

        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        ApiService apiService = RetrofitClients.getClient().create(ApiService.class);
        apiService.insertUserFirstResponse(AppUtils.userToken, "application/x-www-form-urlencoded",
                "1",
                AppUtils.currentDateTime(),
                AppUtils.userId, Integer.parseInt(dto.getQuestionID())
                , Integer.parseInt(dto.getUserchoice_data())
                , Integer.parseInt(dto.getUserchoice_points())
                , Integer.parseInt(dto.getCurrentModuleID())
                , Integer.parseInt(dto.getCurrentSectionID())).enqueue(new Callback<UserFirstSuccessResponseDTO>() {
            @Override
            public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                Log.d("TAG1", "response.isSuccessful()=" + response);
                Log.d("TAG1", "response.isSuccessful()=" + response.isSuccessful());
                // getResponse() must be true. A false value or an empty body leaves the row
                // unsynced.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse()) {
                    database.open();
                    database.markFirstResponseSynced(dto.getQuestionID(), dto.getCurrentSectionID());
                    database.close();
                }

            }

            @Override
            public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }


                Log.d("TAG", "t==" + t.toString());
                AlertDialog.Builder alert3;
                if (Build.VERSION.SDK_INT >= 21) {
                    alert3 = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    alert3 = new AlertDialog.Builder(activity);
                }

                alert3
                        .setMessage("Server issue.")
                        .setTitle("");
                final AlertDialog dialog3 = alert3.create();
                dialog3.setCanceledOnTouchOutside(true);
                // Unlike loadProfile, the failure dialog is shown only while the activity is still
                // alive.
                if (activity != null && !activity.isFinishing()) {
                    dialog3.show();
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Two gates run in order, and each ends with a confirm dialog whose OK navigates without
     * saving anything. The first gate is isCompleted. The second is whether the stored map marks
     * this module's assessment as 2. Only when both pass is the planner recorded, and then
     * navigation always follows.
     */
    @OnClick(R.id.textViewNext)
    public void onViewClicked() {

        // For module 4 the keys are "modulePlanner4", "moduleAssessment4" and "moduleComplete4".
        // The first two are keys inside the JSON map, and the third is the preference that holds
        // the map.
        String moduleKeyPlanner = "modulePlanner" + AppUtils.currentModule;
        String moduleKeyAssessmentTest = "moduleAssessment" + AppUtils.currentModule;

        String KeyModuleComplete = "moduleComplete" + AppUtils.currentModule;
        Log.d("TAG9", "isCompleted==" + isCompleted);
        if (!isCompleted) {

            AlertDialog.Builder alert3;
            if (Build.VERSION.SDK_INT >= 21) {
                alert3 = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                alert3 = new AlertDialog.Builder(activity);
            }

            alert3
                    .setMessage("Pending : Planner for one or more team members is incomplete.Do you want to proceed?")
                    .setTitle("");


            alert3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    goToNextFragment();
                }
            });

            alert3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog3 = alert3.create();
            // Cancel and OK are the only ways to close the dialog, since a touch outside it is
            // ignored.
            dialog3.setCanceledOnTouchOutside(false);
            try {
                if (activity != null && !activity.isFinishing()) {
                    dialog3.show();
                }
            } catch (Exception e) {

            }
            return;
        }


        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        String moduleCompletionGson = preferences.getString(KeyModuleComplete, null);
        int assessmentCompleted = 0;
        // If nothing is stored, assessmentCompleted stays 0 and the pending dialog appears.
        // AppUtils.resourceIdMap keeps whatever it held before.
        if (moduleCompletionGson != null) {
            // Replaces the global map with the stored one, so the put further down starts from the
            // saved state.
            AppUtils.resourceIdMap = new Gson().fromJson(moduleCompletionGson, type);
            Log.d("TAG5", " GlobalVariables.moduleCompleteion" + AppUtils.resourceIdMap);
            try {
                // An entry of 2 counts as a finished assessment. When the key is absent, unboxing
                // null throws, and the catch leaves assessmentCompleted at 0.
                if (null != AppUtils.resourceIdMap && (AppUtils.resourceIdMap.get(moduleKeyAssessmentTest) == 2)) {
                    assessmentCompleted = 1;
                } else {
                    assessmentCompleted = 0;
                }
            } catch (Exception e) {
            }
        }


        if (assessmentCompleted == 0) {

            AlertDialog.Builder alert3;
            if (Build.VERSION.SDK_INT >= 21) {
                alert3 = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                alert3 = new AlertDialog.Builder(activity);
            }

            alert3
                    .setMessage("Pending : Test Your Knowledge is incomplete.Do you want to proceed?")
                    .setTitle("");


            alert3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    goToNextFragment();
                }
            });

            alert3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog3 = alert3.create();
            dialog3.setCanceledOnTouchOutside(false);
            try {
                if (activity != null && !activity.isFinishing()) {
                    dialog3.show();
                }
            } catch (Exception e) {

            }
            return;
        }
        // Both conditions always hold here, because each failing case has already returned.
        if (isCompleted && assessmentCompleted != 0) {
            try {
                // The planner entry for this module is set to 2 and the whole map is serialised to
                // be stored under the moduleComplete key.
                AppUtils.resourceIdMap.put(moduleKeyPlanner, 2);
                String json = new Gson().toJson(AppUtils.resourceIdMap);
                SharedPreferences.Editor completedEditor;
                if (AppUtils.currentModule == 3) {
                    String ModuleGoal = preferences.getString("ModuleGoal", null);
                    // Each module from 3 to 6 has its own flag: ModuleGoal, FeedbackGoal,
                    // RecogGoal or SupportGoal. Only while that flag is not "completed" (ignoring
                    // case) are the flag and the map JSON committed and loadProfile called. For
                    // module 3 with ModuleGoal unset, both are written and the status is posted,
                    // and a second Next skips all three.
                    if (ModuleGoal == null || ModuleGoal.length() <= 1 || !ModuleGoal.equalsIgnoreCase("completed")) {
                        editor.putString("ModuleGoal", "completed");
                        editor.putString(KeyModuleComplete, json);
                        completedEditor = editor;
                        completedEditor.commit();
                        // The request is asynchronous, so goToNextFragment below runs without
                        // waiting for its reply.
                        loadProfile();
                    }
                } else if (AppUtils.currentModule == 4) {
                    String ModuleToKYC = preferences.getString("FeedbackGoal", null);
                    if (ModuleToKYC == null || ModuleToKYC.length() <= 1 || !ModuleToKYC.equalsIgnoreCase("completed")) {
                        editor.putString("FeedbackGoal", "completed");
                        editor.putString(KeyModuleComplete, json);
                        completedEditor = editor;
                        completedEditor.commit();
                        loadProfile();
                    }
                } else if (AppUtils.currentModule == 5) {
                    String ModuleToKYC = preferences.getString("RecogGoal", null);
                    if (ModuleToKYC == null || ModuleToKYC.length() <= 1 || !ModuleToKYC.equalsIgnoreCase("completed")) {
                        editor.putString("RecogGoal", "completed");
                        editor.putString(KeyModuleComplete, json);
                        completedEditor = editor;
                        completedEditor.commit();
                        loadProfile();
                    }
                } else if (AppUtils.currentModule == 6) {
                    String ModuleToKYC = preferences.getString("SupportGoal", null);
                    if (ModuleToKYC == null || ModuleToKYC.length() <= 1 || !ModuleToKYC.equalsIgnoreCase("completed")) {
                        editor.putString("SupportGoal", "completed");
                        editor.putString(KeyModuleComplete, json);
                        completedEditor = editor;
                        completedEditor.commit();
                        loadProfile();
                    }
                }

                Log.d("TAG6", "GlobalVariables.moduleID" + AppUtils.currentModule);
            } catch (Exception e) {

            }
        }


        // Also reached for modules outside 3 to 6, where nothing is stored before navigating.
        goToNextFragment();
    }


    @Override
    public void onResume() {
        super.onResume();

        DashboardActivity dashboardActivity = new DashboardActivity();
        dashboardActivity.setHeaderTitle("" + AppUtils.currentModule);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView textViewHeader = toolbar.findViewById(R.id.textViewHeader);
        // Each module has a fixed section id and header: 3 maps to 10, 4 to 14, 5 to 18 and 6 to
        // 22. Any other module keeps the current section and header text.
        if (AppUtils.currentModule == 3) {
            AppUtils.currentSection = 10;
            textViewHeader.setText("Goal Planner");
        } else if (AppUtils.currentModule == 4) {
            AppUtils.currentSection = 14;
            textViewHeader.setText("Feedback Planner");
        } else if (AppUtils.currentModule == 5) {
            AppUtils.currentSection = 18;
            textViewHeader.setText("Recognition Planner");
        } else if (AppUtils.currentModule == 6) {
            AppUtils.currentSection = 22;
            textViewHeader.setText("Support Planner");
        }

        // The static button may not exist yet, so the call is wrapped. onPause() makes it visible again.
        try {
            DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        // Resetting here means the incomplete-planner dialog in onViewClicked appears only if
        // other code clears the flag after this point.
        isCompleted = true;
        database.open();
        // Runs the same query as the refresh listener, so both paths show the same rows.
        participants = database.getParticipants(AppUtils.userId, 5);
        database.close();


        // For a null or empty result, only the empty-state text is shown, and the RecyclerView
        // keeps whatever adapter and layout manager it had before.
        if (participants != null && participants.size() > 0) {


            adapter = new DirectionUserAdapter(participants, activity, "3");
            recyclerParticipant.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerParticipant.setLayoutManager(llm);
            adapter.setHasStableIds(true);
            recyclerParticipant.setAdapter(adapter);
            // Removing first keeps one registration across repeated resumes, since
            // addOnScrollListener would otherwise add the same listener again.
            recyclerParticipant.removeOnScrollListener(helper.scrollListener);
            recyclerParticipant.addOnScrollListener(helper.scrollListener);

            textviewAlert.setVisibility(View.GONE);
        } else {
            textviewAlert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Restores the button that onResume hid. The try block also covers the case where the
            // static button is not set.
            DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }

}
