/*
 * Shows the current user's support team from the local database and, on Next, moves on to the
 * feedback screen. onViewCreated stores the activity, the "Wilson" preferences and their editor,
 * and wires pull-to-refresh. onResume and refresh both query the team and attach a fresh adapter.
 * Next first checks the static isCompleted flag and the stored quiz score for the current module,
 * and asks for confirmation when either is pending. When both pass, it records the planner as done
 * in a JSON map, sets the module's one-time goal flag and reports the status for modules 3 to 6,
 * then opens the next fragment.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.ConnectingUserAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the support team for the current user role, with Next and Back buttons. A few fields are
 * static, so every instance shares them.
 */
public class ConnectingTeamListFragment extends Fragment {

    public static String fragmentTag = "ConnectingTeamListFragment";

    /**
     * Static, so all instances share the value. onResume and pull-to-refresh set it back to true,
     * and Next shows the pending-planner prompt only while it is false.
     */
    public static boolean isCompleted = true;
    private TextView alertText;
    private SharedPreferences preferences;
    /**
     * Static, and replaced with a new editor on the "Wilson" preferences each time onViewCreated
     * runs; the callbacks in loadProfileData write through whichever editor is current when they
     * fire.
     */
    static SharedPreferences.Editor editor;
    private OperationDatabase teamDao;
    private ConnectingUserAdapter participantAdapter;
    private RecyclerView participantList;
    private Activity activity;
    Unbinder unbinder;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One holder per fragment, so the same scroll listener object can be removed and added again
     * on each resume.
     */
    private ScrollListenerHolder itemDecoration = new ScrollListenerHolder();
    /**
     * Replaced by the list each DAO query returns, rather than updated in place.
     */
    private ArrayList<ParticipantDTO> participants = new ArrayList<>();
    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView, so it is valid only while
     * the view exists.
     */
    @BindView(R.id.textViewNext)
    TextViewCorbelRegular textViewNext;
    @BindView(R.id.textViewBack)
    TextViewCorbelRegular textViewBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reports the current module's status to the server behind a non-cancelable progress dialog.
     * It depends on the activity and editor that onViewCreated stores. goalKey names the module's
     * one-time goal flag, which is cleared again when the status does not reach the server.
     */
    void loadProfileData(final String goalKey) {


        Log.d("TAG9", "ConnectingTeamListFragment==");
        // Built on the stored activity, so onViewCreated must have run first; the transparent,
        // centred window leaves only the custom layout visible.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // Shown only while the activity is alive; a failure to show is ignored and the request
            // still goes out.
            if (activity != null && !activity.isFinishing())
                progressDialog.show();
        } catch (Exception e) {

        }
        // Set after show, because showing a ProgressDialog runs its onCreate, which installs the
        // standard layout and would replace one set earlier.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
            // Tints the spinner with the primary dark colour; if the view or its drawable is
            // missing, the exception is swallowed and the default look stays.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        // The module is sent as the string form of AppUtils.currentModule, so currentModule 6 sends "6".
        Call<ProfileDataDTO> call = RetrofitClients.getRetrofit().create(ApiService.class).insertModuleStatus(AppUtils.userToken, "application/x-www-form-urlencoded", "1", AppUtils.userId, String.valueOf(AppUtils.currentModule), "1");

        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so the dialogs can be touched directly from them.
        call.enqueue(new Callback<ProfileDataDTO>() {
            @Override
            public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {
                try {
                    // Dismissal is guarded because the activity may have gone away while the
                    // request was running.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {

                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // Only a reply with both a body and an inner response marks completion. Any other
                // reply clears the module's goal flag so the status is sent again, and shows nothing.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    // success
                    editor.putString("AllModuleComplete1","completed");
                    // commit writes synchronously and returns only after the values are stored,
                    // unlike apply.
                    editor.commit();

                } else {
                    editor.remove(goalKey);
                    editor.commit();
                }
            }


            @Override
            public void onFailure(Call<ProfileDataDTO> call, Throwable t) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {

                }
                Log.d("TAG", "t==" + t.toString());
                // A transport failure also clears the goal flag, so the next Next tap on this
                // module sends the status again.
                editor.remove(goalKey);
                editor.commit();
                // The alert is skipped when there is no live activity to show it on.
                if (activity == null || activity.isFinishing())
                    return;
                AlertDialog.Builder builder;
                // From Lollipop on, the Material light alert theme is used; older versions get the
                // default dialog theme.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                else
                    builder = new AlertDialog.Builder(activity);
                builder.setMessage("Server issue.").setTitle("");
                AlertDialog dialog = builder.create();
                // Unlike the confirmation prompts on Next, this message closes on a touch outside
                // it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity, preferences, editor and views are reassigned every time a view is
        // created.
        activity = getActivity();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", 0);
        editor = preferences.edit();
        // Each query below opens this DAO just before a single call and closes it right after.
        teamDao = new OperationDatabase(getActivity());
        alertText = view.findViewById(R.id.textview_Alert);
        participantList = view.findViewById(R.id.recycler_Participant);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
        // Refresh rebuilds the adapter but keeps the layout manager and scroll listener set in
        // onResume, and does not touch alertText, so an empty result shows an empty list with the
        // alert left as it was.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isCompleted = true;
                teamDao.open();
                participants = teamDao.getSupportTeam(AppUtils.userId);
                teamDao.close();
                participantAdapter = new ConnectingUserAdapter(participants, activity);
                participantAdapter.setHasStableIds(true);
                participantList.setAdapter(participantAdapter);
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two button fields and detaches their click listeners; a second call throws.
        unbinder.unbind();
    }

    /**
     * Both buttons reach this method through the binding's click listeners.
     */
    @OnClick({R.id.textViewNext, R.id.textViewBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewNext:
                //move to next module
                String key = "modulePlanner"+AppUtils.currentModule;
                String keyAssessment="moduleAssessment"+AppUtils.currentModule;
                String keyComplete = "moduleComplete"+AppUtils.currentModule;
                // A pending planner only warns: OK opens the next screen directly, without the
                // quiz check, the completion record or the status report.
                if (!isCompleted) {
                    AlertDialog.Builder builder;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                        builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    else
                        builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Pending : Planner for one or more team members is incomplete.Do you want to proceed?").setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            openNextFragment();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    // Touching outside does not close the prompt, so the user must choose OK or
                    // Cancel.
                    dialog.setCanceledOnTouchOutside(false);
                    try {
                        if (activity != null && !activity.isFinishing())
                            dialog.show();
                    } catch (Exception e) {

                    }

                } else {

                    boolean isQuizCompleted = false;
                    Gson gson = new Gson();
                    Type mapType = new TypeToken<HashMap<String, Integer>>() {
                    }.getType();
                    // With nothing stored under the moduleComplete key, the quiz counts as not
                    // done.
                    String json = preferences.getString(keyComplete, null);
                    if (json != null) {
                        // The parsed map replaces the shared AppUtils.resourceIdMap, which the
                        // completion step below then updates.
                        AppUtils.resourceIdMap = gson.fromJson(json, mapType);
                        Log.d("TAG5", " GlobalVariables.moduleCompleteion" + AppUtils.resourceIdMap);
                        try {
                            // Only a stored value of 2 counts as complete, so
                            // {"moduleAssessment6":2} passes for module 6 and
                            // {"moduleAssessment6":1} does not. A missing key unboxes null and
                            // throws, which the catch turns into not complete.
                            if (AppUtils.resourceIdMap != null && AppUtils.resourceIdMap.get(keyAssessment) == 2)
                                isQuizCompleted = true;
                        } catch (Exception e){

                        }

                    }
                    // Accepting this prompt opens the next screen without recording or reporting
                    // anything; the return ends the method whichever button is chosen.
                    if (!isQuizCompleted) {
                        AlertDialog.Builder builder;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        else
                            builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Pending : Test Your Knowledge is incomplete.Do you want to proceed?").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                openNextFragment();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        try {
                            if (activity != null && !activity.isFinishing())
                                dialog.show();
                        } catch (Exception e) {

                        }

                        return;
                    }
                    Log.d("TAG9","isCompleted=="+isCompleted);
                    Log.d("TAG9","isQuizCompleted=="+isQuizCompleted);
                    if (isCompleted && isQuizCompleted) {
                        try {
                            // Marks the planner entry with 2, the same value the quiz check treats
                            // as complete, and serialises the whole map for saving.
                            AppUtils.resourceIdMap.put(key, 2);
                            String completionJson = new Gson().toJson(AppUtils.resourceIdMap);
                            // Modules 3 to 6 each have their own goal flag; the map is saved and
                            // the server called only while that flag is not yet "completed". For
                            // any other module, or a flag already set, the updated map stays in
                            // memory only.
                            if (AppUtils.currentModule == 3) {

                                String goalFlag = preferences.getString("ModuleGoal", null);
                                // Passes when the flag is absent, one character or shorter, or any
                                // text other than "completed" ignoring case, so "Completed" is
                                // skipped while "done" is sent again.
                                if (goalFlag == null || goalFlag.length() <= 1 || !goalFlag.equalsIgnoreCase("completed")) {

                                    // The flag is saved before the request so repeated taps do not
                                    // resend; loadProfileData removes it again if the report does
                                    // not reach the server.
                                    editor.putString("ModuleGoal", "completed");
                                    editor.putString(keyComplete, completionJson);
                                    editor.commit();
                                    loadProfileData("ModuleGoal");
                                }
                                  } else if (AppUtils.currentModule == 4) {
                                String goalFlag = preferences.getString("FeedbackGoal", null);
                                if (goalFlag == null || goalFlag.length() <= 1 || !goalFlag.equalsIgnoreCase("completed")) {

                                    editor.putString("FeedbackGoal", "completed");
                                    editor.putString(keyComplete, completionJson);
                                    editor.commit();
                                    loadProfileData("FeedbackGoal");
                                }
                            }else if (AppUtils.currentModule == 5) {
                                String goalFlag = preferences.getString("RecogGoal", null);
                                if (goalFlag == null || goalFlag.length() <= 1 || !goalFlag.equalsIgnoreCase("completed")) {

                                    editor.putString("RecogGoal", "completed");
                                    editor.putString(keyComplete, completionJson);
                                    editor.commit();
                                    loadProfileData("RecogGoal");
                                }
                            }
                            else if (AppUtils.currentModule == 6) {
                                String goalFlag = preferences.getString("SupportGoal1", null);
                                if (goalFlag == null || goalFlag.length() <= 1 || !goalFlag.equalsIgnoreCase("completed")) {

                                    editor.putString("SupportGoal1", "completed");
                                    editor.putString(keyComplete, completionJson);
                                    editor.commit();
                                    loadProfileData("SupportGoal1");
                                }
                            }
                            Log.d("TAG6","GlobalVariables.moduleID"+AppUtils.currentModule);

                        } catch (Exception e) {

                        }

                        // Runs even when saving or reporting threw, and while the upload may still
                        // be running, so its callbacks can fire after this fragment has been
                        // replaced.
                        openNextFragment();
                    }
                }
                break;
            case R.id.textViewBack:
                // Returns to the entry that was on the back stack before this fragment.
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void openNextFragment() {

        FeedbackFragment detailFragment = new FeedbackFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever R.id.frame holds; the unnamed back stack entry lets Back bring this
        // list back, and onResume then reloads it.
        transaction.replace(R.id.frame, detailFragment, FeedbackFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's static floating action button while this screen is shown.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        isCompleted = true;
        // Reloads on every resume, including the return from the feedback screen, after resetting
        // isCompleted.
        teamDao.open();
        participants = teamDao.getSupportTeam(AppUtils.userId);
        teamDao.close();
        if (participants != null && participants.size() > 0) {
            // A new adapter is built on each load; stable IDs are enabled before setAdapter, since
            // RecyclerView rejects that change once an adapter has observers.
            participantAdapter = new ConnectingUserAdapter(participants, activity);
            participantList.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            participantList.setLayoutManager(layoutManager);
            participantAdapter.setHasStableIds(true);
            participantList.setAdapter(participantAdapter);
            // Removing before adding keeps exactly one registration of the listener across
            // repeated resumes.
            participantList.removeOnScrollListener(itemDecoration.scrollListener);
            participantList.addOnScrollListener(itemDecoration.scrollListener);
            alertText.setVisibility(View.GONE);
        } else {
            // With no team, any adapter from an earlier load stays attached and only the alert
            // text becomes visible.
            alertText.setVisibility(View.VISIBLE);
        }
    }
}
