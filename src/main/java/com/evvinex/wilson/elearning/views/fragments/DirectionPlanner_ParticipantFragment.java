/*
 * Shows the current user's participants from the local database in a pull-to-refresh list. The
 * first time the view is created for a module and section, it also stores a fixed first response,
 * posts it to the server and marks it synced on success. The Next handler reads a JSON completion
 * map from shared preferences and asks for confirmation while team planners or the assessment are
 * pending. Otherwise it marks the planner done, posts the module status once and opens
 * FeedbackFragment. onViewCreated must run before onResume and the network methods, since it sets
 * the activity, database and preferences they use.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public class DirectionPlanner_ParticipantFragment extends Fragment {

    @BindView(R.id.recycler_Participant)
    RecyclerView recyclerParticipant;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    Unbinder unbinder;
    public static String TAG = "DirectionPlanner_ParticipantFragment";
    /**
     * The static fields among these are shared by every instance. They are assigned in onViewCreated, and
     * showSyncProgress, saveChoice, the callbacks and the Next handler all rely on that having
     * run.
     */
    private DirectionUserAdapter adapter;

    /**
     * Context for the dialogs, the adapter and the database; it is assigned from getActivity in
     * onViewCreated, so it is null before then.
     */
    private Activity activity;
    static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;
    /**
     * Holds the choice passed to the most recent saveChoice call.
     */
    private static String lastChoice;
    private static OperationDatabase database;
    /**
     * Supplies the scroll listener that onResume attaches to the list.
     */
    private ScrollListenerHolder itemSpacing = new ScrollListenerHolder();
    /**
     * Replaced rather than updated in place by each reload in onResume and on refresh.
     */
    private ArrayList<ParticipantDTO> participants = new ArrayList<>();
    private String firstArgument;
    private String secondArgument;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Public and static, so code outside this class can change it; onResume and the refresh
     * listener set it to true, and Next shows the pending-planner prompt only while it is false.
     */
    public static boolean canProceed = true;
    @BindView(R.id.textview_Alert)
    TextViewCorbelRegular textviewAlert;

    @BindView(R.id.textViewNext)
    TextViewCorbelRegular textViewNext;
    @BindView(R.id.textViewBack)
    TextViewCorbelRegular textViewBack;
    @BindView(R.id.relatvieLayoutbottom)
    RelativeLayout relatvieLayoutbottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_planner__participant, container, false);
        // Binds the annotated fields and the Next click through the generated binding class; the
        // returned Unbinder must be released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Posts the current module's status and, when the server answers with a non-null response
     * object, stores "AllModuleComplete1" as "completed" in preferences. A non-cancelable spinner
     * dialog covers the request and is dismissed in either callback, and a network failure shows a
     * "Server issue." alert. In this class it is called only from the Next handler, after the
     * completion map has been committed.
     */
    void showSyncProgress() {
        Log.d("TAG9", "Direction==");

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // The transparent window background leaves only the custom spinner layout visible.
        progressDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(activity.getResources()
                        .getColor(android.R.color.transparent)));

        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // Showing a dialog on a finishing activity throws, so show is skipped in that case and
            // any exception is swallowed.
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        // Set after show because a ProgressDialog installs its own layout when it is first shown,
        // which would replace a content view set earlier.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            // Tints the indeterminate spinner with colorPrimaryDark; failures here, such as the
            // layout lacking the bar, are ignored so the request still goes out.
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                            PorterDuff.Mode.MULTIPLY);
        } catch (Exception ignored) {
        }
        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks on
        // it, so they may touch the dialog and show alerts.
        RetrofitClients.getClient()
                .create(ApiService.class)
                .insertModuleStatus(AppUtils.userToken, "application/x-www-form-urlencoded", "1", AppUtils.userId, AppUtils.currentModule + "", "1")
                .enqueue(new Callback<ProfileDataDTO>() {
                    @Override
                    public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {
                        try {
                            // The dialog may never have been shown, so dismissal is guarded and
                            // its errors are ignored.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                        if (response.isSuccessful()) {
                            if (response != null && response.body() != null) {
                                if (response.body().getResponse() != null) {
                                    editor.putString("AllModuleComplete1", "completed");
                                    // commit writes synchronously before returning, so the flag is
                                    // on disk as soon as the callback ends.
                                    editor.commit();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileDataDTO> call, Throwable t) {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.d("TAG", "t==" + t.toString());
                        AlertDialog.Builder builder;
                        // From API 21 the Material light alert theme is used; older devices get
                        // the default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(activity);
                        }
                        // The user sees no detail of the failure; the throwable is only logged.
                        builder.setMessage("Server issue.").setTitle("");


                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; with no bundle both fields stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Each access in this class opens the database, makes a single call and closes it again.
        database = new OperationDatabase(getActivity());
        // Uses the application context; this "Wilson" file is the same one the Next handler reads
        // the completion map from.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", 0); // 0 - for private mode
        // Edits made through this editor reach disk only at the commit calls in showSyncProgress
        // and the Next handler.
        editor = preferences.edit();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Pull to refresh reloads participants synchronously on the main thread, swaps in a fresh
        // adapter and then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canProceed = true;
                database.open();
                // Runs the same query as onResume: the user's participants, with the argument 5 as
                // passed.
                participants = database.getParticipants(AppUtils.userId, 5);
                database.close();

                adapter = new DirectionUserAdapter(participants, activity, "2");
                // Must come before setAdapter, because RecyclerView throws IllegalStateException
                // when stable ids are changed on an adapter that already has observers.
                adapter.setHasStableIds(true);
                recyclerParticipant.setAdapter(adapter);
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        // Runs on every view creation, but saveChoice writes and sends only when no first response
        // exists yet, so coming back to this screen does not resend; here the choice is "1" with 2
        // points.
        saveChoice("1", 2);
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only pops the back stack, while the Next click is wired through ButterKnife
                // instead.
                getFragmentManager().popBackStack();
            }
        });


    }

    // Stores the response locally once and sends it to the server if it was not stored before.
    private void saveChoice(String choice, int dynamicScore) {

        USerFirstResponseDTO dto = new USerFirstResponseDTO();
        // The question id is also set to the current module, so for module 4 both fields are "4",
        // and the section id comes from AppUtils.currentSection.
        dto.setCurrentModuleID(AppUtils.currentModule + "");
        dto.setQuestionID(AppUtils.currentModule + "");
        dto.setCurrentSectionID(AppUtils.currentSection + "");
        dto.setUserchoice_data(choice);
        dto.setUserchoice_points(dynamicScore + "");
        dto.setUserID(AppUtils.userId);
        // New rows start unsynced, and only sendAnswer's success callback marks them synced.
        dto.setSync(false);
        lastChoice = choice;


        database.open();
        // The lookup matches on question, section and module ids.
        boolean alreadyExists = database.hasFirstResponse(dto.getQuestionID(), dto.getCurrentSectionID(), dto.getCurrentModuleID());
        database.close();

        if (!alreadyExists) {
            database.open();
            // The row is stored before the request, so the answer is kept locally even if the post
            // fails.
            database.insertFirstResponse(dto, true);
            database.close();
            sendAnswer(dto);
        }
    }

    /**
     * Posts one stored first response together with the current date and time. Its string fields
     * go through Integer.parseInt, so they must hold decimal integers; saveChoice builds them from
     * numbers, turning for example choice "1" into 1 and points "2" into 2. When the server body
     * reports true, the local row for that question and section is marked synced; a failure leaves
     * it unsynced and shows an alert.
     */
    void sendAnswer(final USerFirstResponseDTO userFirstResponseDTO) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(activity.getResources()
                        .getColor(android.R.color.transparent)));

        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                            PorterDuff.Mode.MULTIPLY);
        } catch (Exception ignored) {
        }
        RetrofitClients.getClient()
                .create(ApiService.class)
                .insertUserFirstResponse(AppUtils.userToken,
                        "application/x-www-form-urlencoded",
                        "1",
                        AppUtils.currentDateTime(),
                        AppUtils.userId,
                        Integer.parseInt(userFirstResponseDTO.getQuestionID()),
                        Integer.parseInt(userFirstResponseDTO.getUserchoice_data()),
                        Integer.parseInt(userFirstResponseDTO.getUserchoice_points()),
                        Integer.parseInt(userFirstResponseDTO.getCurrentModuleID()),
                        Integer.parseInt(userFirstResponseDTO.getCurrentSectionID())
                )
                .enqueue(new Callback<UserFirstSuccessResponseDTO>() {
                    @Override
                    public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.d("TAG1", "response.isSuccessful()=" + response);
                        Log.d("TAG1", "response.isSuccessful()=" + response.isSuccessful());
                        if (response.isSuccessful()) {
                            if (response != null && response.body() != null) {
                                // getResponse is read as a boolean here, so false leaves the row
                                // unsynced just like a failed request.
                                if (response.body().getResponse()) {
                                    database.open();
                                    // This update matches on question and section ids only, not on
                                    // the module id.
                                    database.markFirstResponseSynced(userFirstResponseDTO.getQuestionID(), userFirstResponseDTO.getCurrentSectionID());
                                    database.close();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.d("TAG", "t==" + t.toString());
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(activity);
                        }
                        builder.setMessage("Server issue.").setTitle("");


                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the Next listener; a second unbind would throw
        // from the binding class.
        unbinder.unbind();
    }


    /**
     * Decides whether leaving for FeedbackFragment needs confirmation. For module 4 the keys are
     * "modulePlanner4", "moduleAssessment4" and "moduleComplete4". A false canProceed gives the
     * pending-planner prompt. Otherwise the map stored under "moduleComplete4" must map
     * "moduleAssessment4" to 2, or the pending-assessment prompt appears. OK in either prompt, or
     * a passed check, replaces the frame with FeedbackFragment, while Cancel stays here.
     */
    @OnClick(R.id.textViewNext)
    public void onViewClicked() {

        String currentModuleCompletion = "modulePlanner" + AppUtils.currentModule;
        String currentModuleQuize = "moduleAssessment" + AppUtils.currentModule;
        String currentModuleComplete = "moduleComplete" + AppUtils.currentModule;
        if (!canProceed) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setMessage("Pending : Planner for one or more team members is incomplete.Do you want to proceed?").setTitle("");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // OK here navigates without updating the completion map or posting the status.
                    FeedbackFragment fragment = new FeedbackFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    transaction.replace(R.id.frame, fragment, FeedbackFragment.TAG);
                    // A null back stack name still records the transaction, so Back returns here
                    // from FeedbackFragment.
                    transaction.addToBackStack((String) null);
                    transaction.commit();

                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            // Touches outside do not close the prompt; only a button or the Back key does.
            alert.setCanceledOnTouchOutside(false);
            try {
                if (activity != null && !activity.isFinishing()) {
                    alert.show();
                }
            } catch (Exception k) {
            }
            return;
        } else {
            boolean canOk = false;
            // The TypeToken subclass keeps the generic type, so Gson builds Integer values instead
            // of the Double numbers a raw map would get.
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }
                    .getType();
            // Holds JSON written by this handler, for example
            // {"moduleAssessment4":2,"modulePlanner4":2}; a missing entry leaves canOk false.
            String moduleCompletin = preferences.getString(currentModuleComplete, null);

            if (moduleCompletin != null) {
                // Replaces the shared AppUtils.resourceIdMap with the parsed map, which the
                // success path below then updates.
                AppUtils.resourceIdMap = new Gson().fromJson(moduleCompletin, type);
                Log.d("TAG5", " GlobalVariables.moduleCompleteion" + AppUtils.resourceIdMap);

                try {
                    // A missing key makes get return null, and unboxing it throws
                    // NullPointerException, which the catch turns into canOk false; any value
                    // other than 2 also counts as incomplete.
                    if (AppUtils.resourceIdMap != null && AppUtils.resourceIdMap.get(currentModuleQuize) == 2) {
                        canOk = true;
                    }
                } catch (Exception k) {
                    canOk = false;
                }
            }
            if (!canOk) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Pending : Test Your Knowledge is incomplete.Do you want to proceed?").setTitle("");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FeedbackFragment fragment = new FeedbackFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.frame, fragment, FeedbackFragment.TAG);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);

                try {
                    if (activity != null && !activity.isFinishing()) {
                        alert.show();
                    }
                } catch (Exception k) {
                }
                return;
            } else if (canProceed) {
                if (canOk) {
                    try {

                        // Marks this module's planner with 2, the same value the assessment must
                        // reach above.
                        AppUtils.resourceIdMap.put(currentModuleCompletion, 2);
                        String map_value_updated = new Gson().toJson(AppUtils.resourceIdMap);
                        String moduleCompletin1 = preferences.getString("ModuleDirection", null);
                        // The key carries no module number, so once "completed" is stored
                        // (compared ignoring case), later presses skip saving the map and posting
                        // the status and only navigate.
                        if (moduleCompletin1 == null || moduleCompletin1.length() <= 1 || !moduleCompletin1.equalsIgnoreCase("completed")) {
                            editor.putString("ModuleDirection", "completed");
                            editor.putString(currentModuleComplete, map_value_updated);
                            editor.commit();
                            // Started after commit, so the preferences already hold the update
                            // even if the request fails.
                            showSyncProgress();
                        }

                        // Navigation runs whether or not the status was posted, but any exception
                        // earlier in this block skips it along with the rest.
                        FeedbackFragment fragment = new FeedbackFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.frame, fragment, FeedbackFragment.TAG);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                    } catch (Exception j) {
                    }
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dashboard's static floating button is hidden while this screen is in front and
            // shown again in onPause; errors such as a null button are ignored.
            DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        } catch (Exception h) {
        }
        // Each resume resets canProceed to true before the list is reloaded.
        canProceed = true;
        database.open();
        participants = database.getParticipants(AppUtils.userId, 5);
        database.close();

        // A null or empty result shows the alert text instead and leaves any earlier adapter in
        // place.
        if (participants != null && participants.size() > 0) {
            adapter = new DirectionUserAdapter(participants, activity, "2");
            // Tells RecyclerView that content changes do not resize it, so it can skip
            // re-measuring.
            recyclerParticipant.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerParticipant.setLayoutManager(linearLayoutManager);
            adapter.setHasStableIds(true);
            recyclerParticipant.setAdapter(adapter);
            recyclerParticipant.addOnScrollListener(itemSpacing.scrollListener);
            textviewAlert.setVisibility(View.GONE);
        } else {
            textviewAlert.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Restores the button that onResume hid.
            DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
        } catch (Exception h) {
        }

    }


}
