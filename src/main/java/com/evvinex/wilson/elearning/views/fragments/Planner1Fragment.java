/*
 * Shows a pool of participants and four quadrant grids, lets the user drag participants between
 * them, and saves each move in the local database before redrawing all five lists. onViewCreated
 * binds the views, loads each list for AppUtils.userId by quadrant code (0 for the pool, 1 to 4
 * for the grids), and sets drag listeners on every quadrant and on the delete area. It then
 * records a fixed first answer and logs a count of reminder rows. Views, adapters, the database
 * helper and the activity sit in static fields, so the listeners and reload methods all share one
 * set. The Next button checks the pool and the code 5 list to choose between going straight to
 * FeedbackFragment, after flagging module completion, and asking the user to confirm first.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.ParticipantRowAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Quadrant codes used with getParticipants and updateParticipantQuadrant here: 0 is the unassigned
 * pool, 1 high-low, 2 high-high, 3 low-low and 4 low-high. Every load goes through the static
 * participantDatabase and is wrapped in its own open() and close() pair.
 */
public class Planner1Fragment extends Fragment {
    View rootView;
    public static String TAG = Planner1Fragment.class.getSimpleName();
    /**
     * Created again on each onViewCreated; the drag listeners, moveParticipant, reloadParticipants
     * and the network callbacks all reach the database through this one static reference.
     */
    private static com.evvinex.wilson.elearning.database.OperationDatabase participantDatabase;
    private static RecyclerView lowLowRecycler;
    private static RecyclerView lowHighRecycler;
    private static RecyclerView highLowRecycler;
    private static RecyclerView highHighRecycler;
    /**
     * Each quadrant adapter is replaced by a new instance on every reload rather than updated in
     * place, so a reference held elsewhere can go stale after a drop.
     */
    private static ParticipantRowAdapter highHighAdapter;
    private static ParticipantRowAdapter highLowAdapter;
    private static ParticipantRowAdapter lowLowAdapter;
    private static ParticipantRowAdapter lowHighAdapter;
    private static com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter participantAdapter;
    private static RecyclerView participantRecycler;
    private ScrollListenerHolder scrollListenerHolder;
    /**
     * Set by showDropZone and cleared by hideDropZone; the high-low and low-low listeners read it
     * on ACTION_DRAG_STARTED to decide whether to show deleteLayout.
     */
    private static boolean dragging;
    /**
     * Drop target that sends a participant back to the pool (code 0); its visibility is toggled by
     * showDropZone, hideDropZone and the drag listeners.
     */
    private static LinearLayout deleteLayout;
    private static HashMap<String, Integer> questionScores = new HashMap();
    /**
     * Rows with quadrant code 0; its size decides whether alertText is shown, and it starts empty
     * so those size checks work before the first database load.
     */
    private ArrayList<ParticipantDTO> participantList;
    private ArrayList<ParticipantDTO> highLowList;
    private ArrayList<ParticipantDTO> highHighList;
    private ArrayList<ParticipantDTO> lowLowList;
    private ArrayList<ParticipantDTO> lowHighList;


    /**
     * Assigned in onViewCreated and used for adapters, dialogs and the drop sound, so none of
     * those paths may run before the view has been created.
     */
    private static Activity activity;
    private RelativeLayout hhLayout;
    private RelativeLayout hlLayout;
    private RelativeLayout llLayout;
    private RelativeLayout lhLayout;
    /**
     * Opened in private mode in onViewCreated; editor is the editor for these preferences and is
     * used to write the completion flags.
     */
    private static SharedPreferences preferences;
    /**
     * Set by submitAnswer whether or not the answer was already stored.
     */
    private static String lastUserChoice;
    static SharedPreferences.Editor editor;
    /**
     * Filled from the "param1" and "param2" arguments in onCreate; both stay null when the
     * fragment has no arguments.
     */
    private String firstArgument;
    private String secondArgument;


    private static TextView nextText;
    private static TextView backText;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shown when the pool list is empty and hidden otherwise, updated after every load of code 0.
     */
    private static TextView alertText;

    /**
     * Builds a response for module 1, section 2, question 1 with sync set to false, and stores and
     * sends it only when hasFirstResponse finds no row for that triple. For example, onViewCreated
     * calls submitAnswer("1", 2): the first time this inserts the row and posts choice 1 with
     * points 2, and later calls find the row and stop there.
     */
    private void submitAnswer(String chosenAnswer, int answerPoint) {
        USerFirstResponseDTO data = new USerFirstResponseDTO();
        data.setCurrentModuleID("1");
        data.setQuestionID("1");
        data.setCurrentSectionID("2");
        data.setUserchoice_data(chosenAnswer);
        // Points are stored as text; sendUserChoice parses them back with Integer.parseInt, so
        // they must stay numeric.
        data.setUserchoice_points("" + answerPoint);
        data.setUserID(AppUtils.userId);
        data.setSync(false);
        lastUserChoice = chosenAnswer;
        // The helper is opened and closed around each call, so the check and the insert below run
        // as two separate sessions.
        participantDatabase.open();
        boolean isAttempted = participantDatabase.hasFirstResponse(data.getQuestionID(), data.getCurrentSectionID(), data.getCurrentModuleID());
        participantDatabase.close();
        if (!isAttempted) {
            participantDatabase.open();
            // The row is inserted before the network call, so the answer is kept locally even if
            // the request fails; only a successful reply marks it synced.
            participantDatabase.insertFirstResponse(data, true);
            participantDatabase.close();
            sendUserChoice(data);
        }

    }

    /**
     * Writes the new quadrant code for the participant named by cloneFirstName, then reloads all
     * five lists from the database and gives each RecyclerView a new adapter. For example, a drop
     * on the high-high area passes position 2, so that participant leaves its previous list and
     * shows up in highHighList after the reload.
     */
    private void moveParticipant(String SId, String cloneFirstName, int position) {
        participantDatabase.open();
        participantDatabase.updateParticipantQuadrant(cloneFirstName, position);
        participantDatabase.close();
        participantDatabase.open();
        // The pool is reloaded too, because a participant dragged out of it must disappear from
        // the card list.
        participantList = participantDatabase.getParticipants(AppUtils.userId, 0);
        participantDatabase.close();
        participantAdapter = new com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter(participantList, activity);
        participantRecycler.setAdapter(participantAdapter);
        participantAdapter.notifyDataSetChanged();

        participantDatabase.open();
        highLowList = participantDatabase.getParticipants(AppUtils.userId, 1);
        participantDatabase.close();
        highLowAdapter = new ParticipantRowAdapter(highLowList, activity);
        highLowRecycler.setAdapter(highLowAdapter);
        highLowAdapter.notifyDataSetChanged();

        participantDatabase.open();
        highHighList = participantDatabase.getParticipants(AppUtils.userId, 2);
        participantDatabase.close();
        highHighAdapter = new ParticipantRowAdapter(highHighList, activity);
        highHighRecycler.setAdapter(highHighAdapter);
        highHighAdapter.notifyDataSetChanged();

        participantDatabase.open();
        lowLowList = participantDatabase.getParticipants(AppUtils.userId, 3);
        participantDatabase.close();
        lowLowAdapter = new ParticipantRowAdapter(lowLowList, activity);
        lowLowRecycler.setAdapter(lowLowAdapter);
        lowLowAdapter.notifyDataSetChanged();

        participantDatabase.open();
        lowHighList = participantDatabase.getParticipants(AppUtils.userId, 4);
        participantDatabase.close();
        lowHighAdapter = new ParticipantRowAdapter(lowHighList, activity);
        lowHighRecycler.setAdapter(lowHighAdapter);
        lowHighAdapter.notifyDataSetChanged();
        // If the views have not been bound, alertText is null and the exception from setVisibility
        // is swallowed here instead of stopping the reload.
        try {
            if (participantList.size() > 0) {
                alertText.setVisibility(View.GONE);
            } else {
                alertText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Plays the drop sound once per successful drop; each call makes its own MediaPlayer.
     */
    private void playDropSound() {
        final MediaPlayer mp = MediaPlayer.create(activity, R.raw.drop);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reset and release run when playback finishes, so each player frees its resources
                // after the sound ends and overlapping drops each clean up their own player.
                mp.reset();
                mp.release();
            }
        });

        mp.start();
    }

    /**
     * Stores the header, alert and quadrant views in fields; onViewCreated must call this before
     * it attaches any listener, since those calls use these fields.
     */
    private void bindViews(View v) {
        nextText = v.findViewById(R.id.textViewNext);
        backText = v.findViewById(R.id.textViewBack);
        alertText = v.findViewById(R.id.textview_Alert);

        hhLayout = v.findViewById(R.id.relatvieLayoutHH);
        hlLayout = v.findViewById(R.id.relatvieLayoutHL);
        llLayout = v.findViewById(R.id.relatvieLayoutLL);
        lhLayout = v.findViewById(R.id.relatvieLayoutLH);

        highHighRecycler = v.findViewById(R.id.recycler_viewHH);
        highLowRecycler = v.findViewById(R.id.recycler_viewHL);
        lowLowRecycler = v.findViewById(R.id.recycler_viewLL);
        lowHighRecycler = v.findViewById(R.id.recycler_viewLH);

    }

    /**
     * Posts the stored answer to the server as form data and, on a successful reply whose body
     * reports a true response, marks the local row as synced.
     */
    void sendUserChoice(final USerFirstResponseDTO dto1) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                // the progress dialog is not shown while the answer is sent
            }
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.progressdialog);


        try {
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {

        }
        // Each string field is parsed with Integer.parseInt, which throws NumberFormatException
        // for non-numeric text; the values from submitAnswer ("1", "1", "2", "1") parse to
        // question 1, choice 1, points 2, module 1 and section 2.
        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        Call<UserFirstSuccessResponseDTO> responseCall = apiService.
                insertUserFirstResponse(AppUtils.userToken, "application/x-www-form-urlencoded",
                        "1", AppUtils.currentDateTime(), AppUtils.userId, Integer.parseInt(dto1.getQuestionID()),
                        Integer.parseInt(dto1.getUserchoice_data()), Integer.parseInt(dto1.getUserchoice_points()),
                        Integer.parseInt(dto1.getCurrentModuleID()), Integer.parseInt(dto1.getCurrentSectionID()));
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the database and dialog work below runs there.
        responseCall.enqueue(new Callback<UserFirstSuccessResponseDTO>() {
            @Override
            public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> Fresponse) {

                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG1", "response.isSuccessful()=" + Fresponse);
                Log.d("TAG1", "response.isSuccessful()=" + Fresponse.isSuccessful());
                if (Fresponse.isSuccessful()) {
                    // Both checks must pass: an HTTP error, an empty body or a false response
                    // leaves the row with sync false.
                    if (Fresponse.body() != null && Fresponse.body().getResponse()) {
                        participantDatabase.open();
                        // Matched by question and section only, without the module id used when
                        // the row was checked and inserted.
                        participantDatabase.markFirstResponseSynced(dto1.getQuestionID(), dto1.getCurrentSectionID());
                        participantDatabase.close();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG", "t==" + t.toString());
                // On a transport failure the user sees a plain "Server issue." alert; API 21 and
                // above get the Material light alert theme.
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Server issue.")
                        .setTitle("");
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(true);
                alert.show();


            }
        });
    }

    /**
     * Only inflates the layout; all binding and loading happens in onViewCreated, which stores the
     * view in the rootView field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_planner, container, false);
        return rootView;
    }

    /**
     * Starts every list empty so size checks and adapters have something valid before
     * onViewCreated loads real data; scrollListenerHolder supplies the listener added to the pool
     * list.
     */
    public Planner1Fragment() {
        this.scrollListenerHolder = new ScrollListenerHolder();
        this.participantList = new ArrayList();
        this.highLowList = new ArrayList();
        this.highHighList = new ArrayList();
        this.lowLowList = new ArrayList();
        this.lowHighList = new ArrayList();
    }

    /**
     * Reads every row of the reminders table from the given database and returns one Reminder per
     * row holding only its moduleID. If the query throws, the error is logged, the cursor stays
     * null and an empty list is returned. The caller owns db and must close it; this method only
     * closes the cursor.
     */
    public ArrayList<Reminder> getReminders(SQLiteDatabase db) {
        ArrayList<Reminder> notesList = new ArrayList<>();
        String deleteAll = "select * from reminders";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(deleteAll, null);
            Log.e("OperationDatabase", "gettingLeadlist: " + deleteAll);
        } catch (SQLiteException sqlEx) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(sqlEx));
            sqlEx.printStackTrace();
        } catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        }

        if (cursor != null) {
            cursor.moveToFirst();
        }

        // moveToFirst returns false for an empty result, so the loop body never runs on a table
        // with no rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Reminder reminder = new Reminder();
                reminder.setModuleId(cursor.getString(cursor.getColumnIndex("moduleID")));
                notesList.add(reminder);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return notesList;
    }

    /**
     * Public reload of all five lists from the database, like moveParticipant but without writing
     * a quadrant change. If onViewCreated has not yet created the database helper, nothing is
     * loaded and only the alert visibility is updated.
     */
    public void reloadParticipants() {
        if (participantDatabase != null) {
            participantDatabase.open();
            participantList = participantDatabase.getParticipants(AppUtils.userId, 0);
            participantDatabase.close();
            participantAdapter = new com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter(participantList, activity);
            participantRecycler.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
            participantDatabase.open();
            highLowList = participantDatabase.getParticipants(AppUtils.userId, 1);
            participantDatabase.close();
            highLowAdapter = new ParticipantRowAdapter(highLowList, activity);
            highLowRecycler.setAdapter(highLowAdapter);
            highLowAdapter.notifyDataSetChanged();
            participantDatabase.open();
            highHighList = participantDatabase.getParticipants(AppUtils.userId, 2);
            participantDatabase.close();
            highHighAdapter = new ParticipantRowAdapter(highHighList, activity);
            highHighRecycler.setAdapter(highHighAdapter);
            highHighAdapter.notifyDataSetChanged();
            participantDatabase.open();
            lowLowList = participantDatabase.getParticipants(AppUtils.userId, 3);
            participantDatabase.close();
            lowLowAdapter = new ParticipantRowAdapter(lowLowList, activity);
            lowLowRecycler.setAdapter(lowLowAdapter);
            lowLowAdapter.notifyDataSetChanged();
            participantDatabase.open();
            lowHighList = participantDatabase.getParticipants(AppUtils.userId, 4);
            participantDatabase.close();
            lowHighAdapter = new ParticipantRowAdapter(lowHighList, activity);
            lowHighRecycler.setAdapter(lowHighAdapter);
            lowHighAdapter.notifyDataSetChanged();


        }
        // Runs even when nothing was loaded, using whatever participantList currently holds.
        try {
            if (participantList.size() > 0) {
                alertText.setVisibility(View.GONE);
            } else {
                alertText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reads the optional "param1" and "param2" string arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArgument = getArguments().getString("param1");
            this.secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the lines below use nextText, backText, alertText and the
        // quadrant views.
        bindViews(view);
        rootView = view;
        // The activity must be set before the preferences, the database helper and any adapter are
        // created, since all of them use it.
        activity = getActivity();
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson",
                Activity.MODE_PRIVATE);
        editor = preferences.edit();
        DashboardActivity dashboardActivity = new DashboardActivity();
        dashboardActivity.setHeaderTitle("" + AppUtils.currentModule);
        // A new helper replaces the static one on every view creation, so older listeners also use
        // this instance from now on.
        participantDatabase = new com.evvinex.wilson.elearning.database.OperationDatabase(getActivity());
        participantRecycler = view.findViewById(R.id.recycler_Participant);
        deleteLayout = view.findViewById(R.id.linearLayoutDelete);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);

        // A pull to refresh reloads only the pool list (code 0); the four quadrant grids keep
        // their current adapters until a drop or reloadParticipants.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                participantDatabase.open();
                participantList = participantDatabase.getParticipants(AppUtils.userId, 0);
                participantDatabase.close();
                participantAdapter = new com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter(participantList, activity);
                participantRecycler.setAdapter(participantAdapter);
                participantAdapter.notifyDataSetChanged();
                if (participantList.size() > 0) {
                    alertText.setVisibility(View.GONE);
                } else {
                    alertText.setVisibility(View.VISIBLE);
                }
                // Stops the spinner, which would otherwise keep spinning after the synchronous
                // reload.
                refreshLayout.setRefreshing(false);


            }
        });


        participantDatabase.open();
        participantList = participantDatabase.getParticipants(AppUtils.userId, 0);
        participantDatabase.close();

        participantAdapter = new com.evvinex.wilson.elearning.views.Adapter.ParticipantCardAdapter(participantList, activity);
        // Setting a fixed size tells RecyclerView that adapter changes do not change its own size,
        // so it can skip relayout of itself.
        participantRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        participantRecycler.setLayoutManager(linearLayoutManager);
        if (participantList.size() > 0) {
            alertText.setVisibility(View.GONE);
        } else {
            alertText.setVisibility(View.VISIBLE);
        }

        participantRecycler.setAdapter(participantAdapter);
        // Adds the scroll listener from ScrollListenerHolder to the pool list.
        participantRecycler.addOnScrollListener(scrollListenerHolder.scrollListener);

        // Loads the pool and the code 5 list and takes the direct path only when the pool is empty
        // and the code 5 list has at least one row. For example, pool 0 with code 5 at 3 goes
        // straight to feedback, while pool 2 with any code 5 count shows the confirmation dialog.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                participantDatabase.open();
                ArrayList<ParticipantDTO> participantDTOS1 = participantDatabase.getParticipants(AppUtils.userId, 0);
                participantDatabase.close();

                participantDatabase.open();
                ArrayList<ParticipantDTO> participantDTOS2 = participantDatabase.getParticipants(AppUtils.userId, 5);
                participantDatabase.close();

                Log.d("TAG9", "Planner1==");
                Log.d("TAG9", "participantDTOS1==" + participantDTOS1.size());
                Log.d("TAG9", "participantDTOS2==" + participantDTOS2.size());

                // The null checks never fail here, because the size() calls in the log lines above
                // would already have thrown on a null list.
                if (participantDTOS1 != null && participantDTOS1.size() == 0 && participantDTOS2 != null && participantDTOS2.size() > 0) {
                    String status1 = preferences.getString("ModuleFullFillment",
                            null);
                    Log.d("TAG9", "status1==" + status1);
                    // The completion flag is written and markAllModulesComplete is called only the
                    // first time; once "ModuleFullFillment" is "completed", later taps just
                    // navigate.
                    if (status1 != null && status1.length() > 1 && status1.equalsIgnoreCase("completed")) {
                        Log.d("TAG9", "status2==" + status1);
                    } else {
                        Log.d("TAG9", "status3==" + status1);
                        editor.putString("ModuleFullFillment", "completed");
                        // commit writes synchronously, so the flag is saved before the server call
                        // starts.
                        editor.commit();
                        markAllModulesComplete();
                    }

                    // Replaces the content of R.id.frame and adds the transaction to the back
                    // stack, so pressing Back returns to this fragment.
                    FeedbackFragment feedbackFragment = new FeedbackFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.frame, feedbackFragment, FeedbackFragment.TAG);
                    transaction.addToBackStack(null);
                    transaction.commit();

                } else {
                    // When participants remain unassigned, the user must confirm; OK goes to
                    // feedback without setting any completion flag, and Cancel only closes the
                    // dialog.
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(activity);
                    }
                    builder.setMessage("Pending : Assigning of one or more team members to the Performance & Fulfillment Quadrants." + "Do you want to proceed?")
                            .setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            FeedbackFragment feedbackFragment = new FeedbackFragment();

                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.frame, feedbackFragment, FeedbackFragment.TAG);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog alert = builder.create();
                    // Tapping outside does not close the dialog, so the user must choose OK or
                    // Cancel.
                    alert.setCanceledOnTouchOutside(false);
                    try {
                        // The dialog is shown only while the activity is alive, since showing a
                        // dialog on a finishing activity can throw.
                        if (activity == null || activity.isFinishing()) {

                        } else {
                            alert.show();
                        }
                    } catch (Exception e) {

                    }


                }
            }
        });
        // Back pops the fragment back stack, returning to whatever transaction added this
        // fragment.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        // Handles drags over the high-high area. ACTION_DRAG_LOCATION moves the view from the
        // drag's local state into this container and shows it, ACTION_DRAG_ENDED detaches and
        // hides it, and ACTION_DROP moves the participant to code 2. Each action returns true,
        // including ACTION_DRAG_STARTED through the final return, which keeps this view receiving
        // the rest of the drag's events.
        hhLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        try {
                            // The local state is cast to View; if it is null or not a View, or its
                            // parent is null, the exception is caught and the event is ignored.
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.removeView(endLHView);
                            endLHView.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        Log.d("TAG5", "HHACTION_DRAG_ENDED");
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.addView(endLHView);
                            endLHView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        return true;
                    case DragEvent.ACTION_DROP:
                        // The participant id comes from the first clip item's text and the name
                        // from the clip description label; moveParticipant looks the participant
                        // up by that name.
                        String sId = event.getClipData().getItemAt(0).getText().toString();
                        String cloneFirstName = event.getClipDescription().getLabel().toString();

                        moveParticipant(sId, cloneFirstName, 2);
                        playDropSound();
                        Log.d("TAG5", "HHACTION_ACTION_DROP");
                        break;
                }

                return true;
            }
        });
        // Same handling for the high-low area with code 1, and on ACTION_DRAG_STARTED it also
        // shows the delete area when a drag was flagged through showDropZone.
        hlLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.removeView(endLHView);
                            endLHView.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        Log.d("TAG", "HLACTION_DRAG_ENDED");
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.addView(endLHView);
                            endLHView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        return true;

                    // ACTION_DRAG_STARTED is delivered to every listener on screen when a drag
                    // begins, so this shows deleteLayout even if the drag starts outside this
                    // quadrant.
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (dragging) {
                            deleteLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                    case DragEvent.ACTION_DROP:
                        String sId = event.getClipData().getItemAt(0).getText().toString();
                        String cloneFirstName = event.getClipDescription().getLabel().toString();
                        moveParticipant(sId, cloneFirstName, 1);
                        Log.d("TAG", "22222HHACTION_ACTION_DROP");
                        playDropSound();
                        return true;
                }

                return true;
            }
        });
        // Same handling for the low-low area with code 3; its ACTION_DRAG_ENDED also hides the
        // delete area, so the drop zone closes when any drag finishes.
        llLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {

                    case DragEvent.ACTION_DRAG_LOCATION:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout llcontainer = (RelativeLayout) v;
                            llcontainer.addView(endLHView);
                            endLHView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (dragging) {
                            deleteLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        String sId = event.getClipData().getItemAt(0).getText().toString();
                        String cloneFirstName = event.getClipDescription().getLabel().toString();
                        moveParticipant(sId, cloneFirstName, 3);
                        Log.d("TAG", "33333HHACTION_ACTION_DROP");
                        playDropSound();
                        return true;
                    case DragEvent.ACTION_DRAG_ENDED:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout llcontainer = (RelativeLayout) v;
                            llcontainer.removeView(endLHView);
                            endLHView.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        // Hides deleteLayout but does not clear dragging; only hideDropZone resets
                        // that flag.
                        deleteLayout.setVisibility(View.GONE);
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:


                        break;
                    case DragEvent.ACTION_DRAG_EXITED:

                        break;
                }

                return true;
            }
        });
        // Same handling for the low-high area with code 4.
        lhLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.removeView(endLHView);
                            endLHView.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                        Log.d("TAG", "HLACTION_DRAG_ENDED");
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                        try {
                            View endLHView = (View) event.getLocalState();
                            ViewGroup endLHOwner = (ViewGroup) endLHView.getParent();
                            endLHOwner.removeView(endLHView);
                            RelativeLayout lhcontainer = (RelativeLayout) v;
                            lhcontainer.addView(endLHView);
                            endLHView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        return true;
                    case DragEvent.ACTION_DROP:
                        String sId = event.getClipData().getItemAt(0).getText().toString();
                        String cloneFirstName = event.getClipDescription().getLabel().toString();
                        moveParticipant(sId, cloneFirstName, 4);
                        Log.d("TAG", "44444HHACTION_ACTION_DROP");
                        playDropSound();
                        return true;


                }

                return true;
            }


        });
        // A drop on the delete area sends the participant back to code 0, so it returns to the
        // pool card list; this listener never hides the area itself.
        deleteLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_ENDED:
                        Log.d("TAG", "HLACTION_DRAG_ENDED");
                        return true;
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DROP:
                        String sId = event.getClipData().getItemAt(0).getText().toString();
                        String cloneFirstName = event.getClipDescription().getLabel().toString();
                        moveParticipant(sId, cloneFirstName, 0);
                        Log.d("TAG", "5555HHACTION_ACTION_DROP");
                        playDropSound();
                        break;
                }

                return true;
            }
        });
        // The four grid sizes do not depend on their content, so the adapters can change without
        // resizing the RecyclerViews.
        highLowRecycler.setHasFixedSize(true);
        highHighRecycler.setHasFixedSize(true);
        lowLowRecycler.setHasFixedSize(true);
        lowHighRecycler.setHasFixedSize(true);

        // Each grid gets its own three-column manager, since a LayoutManager can be attached to
        // only one RecyclerView at a time.
        final GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 3);
        final GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 3);
        final GridLayoutManager gridLayoutManager3 = new GridLayoutManager(activity, 3);
        final GridLayoutManager gridLayoutManager4 = new GridLayoutManager(activity, 3);


        highLowRecycler.setLayoutManager(gridLayoutManager1);
        highHighRecycler.setLayoutManager(gridLayoutManager2);
        lowLowRecycler.setLayoutManager(gridLayoutManager3);
        lowHighRecycler.setLayoutManager(gridLayoutManager4);

        // First load of the four quadrants; this repeats the steps in moveParticipant so the grids
        // show stored positions as soon as the view opens.
        participantDatabase.open();
        highLowList = participantDatabase.getParticipants(AppUtils.userId, 1);
        participantDatabase.close();
        highLowAdapter = new ParticipantRowAdapter(highLowList, activity);
        highLowRecycler.setAdapter(highLowAdapter);
        highLowAdapter.notifyDataSetChanged();


        participantDatabase.open();
        highHighList = participantDatabase.getParticipants(AppUtils.userId, 2);
        participantDatabase.close();
        highHighAdapter = new ParticipantRowAdapter(highHighList, activity);

        highHighRecycler.setAdapter(highHighAdapter);
        highHighAdapter.notifyDataSetChanged();

        participantDatabase.open();
        lowLowList = participantDatabase.getParticipants(AppUtils.userId, 3);
        participantDatabase.close();
        lowLowAdapter = new ParticipantRowAdapter(lowLowList, activity);

        lowLowRecycler.setAdapter(lowLowAdapter);
        lowLowAdapter.notifyDataSetChanged();

        participantDatabase.open();
        lowHighList = participantDatabase.getParticipants(AppUtils.userId, 4);
        participantDatabase.close();
        lowHighAdapter = new ParticipantRowAdapter(lowHighList, activity);


        lowHighRecycler.setAdapter(lowHighAdapter);
        lowHighAdapter.notifyDataSetChanged();

        // Runs on every view creation; the hasFirstResponse check in submitAnswer keeps the stored
        // answer to a single row.
        submitAnswer("1", 2);
        logQuestionCount();

    }

    /**
     * Opens the reminders database through ReminderDbHelper, logs how many rows getReminders
     * returns, and closes the database it opened.
     */
    private void logQuestionCount() {

        SQLiteDatabase db = new com.evvinex.wilson.elearning.utilities.ReminderDbHelper(activity).getWritableDatabase();
        ArrayList<Reminder> notesList = getReminders(db);
        Log.d("TAG4", "getAllAssessmentQuestion==" + notesList.size());
        // getReminders closes only its cursor, so the database is closed here once the count has
        // been logged.
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Tells the server that all modules are complete for this user, passing currentModule as a string.
     * Only a reply with a non-null response sets "AllModuleComplete1" to "completed".
     */
    void markAllModulesComplete() {
        Log.d("TAG9", "Planner1==");
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            if (activity != null && !activity.isFinishing()) {
                // The dialog is shown only while the activity is alive; onResponse and onFailure
                // dismiss it only if it is showing.
                dialog.show();
            }
        } catch (Exception e) {

        }
        dialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {

        }
        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        // Sends the user token, a form content type, userId and AppUtils.currentModule converted
        // to text, plus the two fixed "1" values.
        Call<ProfileDataDTO> responseCall = apiService.insertModuleStatus(AppUtils.userToken,
                "application/x-www-form-urlencoded", "1",
                AppUtils.userId, "" + AppUtils.currentModule, "1");
        responseCall.enqueue(new Callback<ProfileDataDTO>() {
            @Override
            public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }

                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());
                // Both an HTTP success and a body with a non-null response are required; otherwise
                // nothing is written, and "ModuleFullFillment" remains set from the Next handler.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResponse() != null) {
                        editor.putString("AllModuleComplete1", "completed");
                        editor.commit();


                    }

                }


            }

            @Override
            public void onFailure(Call<ProfileDataDTO> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
                // A transport failure shows the same "Server issue." alert as sendUserChoice.
                Log.d("TAG", "t==" + t.toString());
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Server issue.")
                        .setTitle("");
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(true);
                alert.show();
            }
        });


    }

    /**
     * Shows the delete area and sets dragging so the high-low and low-low listeners also show it
     * on ACTION_DRAG_STARTED.
     */
    public void showDropZone() {
        deleteLayout.setVisibility(View.VISIBLE);
        dragging = true;
    }

    /**
     * Hides the delete area and clears dragging, so a later ACTION_DRAG_STARTED does not bring the
     * area back.
     */
    public void hideDropZone() {
        deleteLayout.setVisibility(View.GONE);
        dragging = false;
    }

    /**
     * Marks section 2 as current and hides the shared floating action button while this screen is
     * in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.currentSection = 2;
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        DashboardActivity dashboardActivity = new DashboardActivity();
        dashboardActivity.setHeaderTitle("" + AppUtils.currentModule);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Shows the floating action button again, pairing with the hide in onResume.
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
    }

}
