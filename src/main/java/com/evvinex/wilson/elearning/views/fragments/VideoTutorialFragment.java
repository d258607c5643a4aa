/*
 * Plays a bundled tutorial video chosen by AppUtils.currentModule and records, once per
 * question/section/module, that the user viewed it. onViewCreated wires the player, buttons and
 * shared statics. onResume then sets the section, calls recordChoice to store a local row, and on
 * a first view calls submitAnswer, which posts the row with Retrofit and marks it synced when the
 * server accepts it. The player callbacks and onPause switch the requested orientation between
 * unlocked and portrait, and onConfigurationChanged hides or restores the surrounding chrome to
 * match. The Next button swaps in a module-specific planner fragment, and Back pops the back
 * stack.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

/**
 * Implements EasyVideoCallback so that player events reach this fragment through the
 * player.setCallback(this) call in onViewCreated.
 */
public class VideoTutorialFragment extends android.support.v4.app.Fragment implements com.afollestad.easyvideoplayer.EasyVideoCallback {

    private String fragmentParam1;
    private String fragmentParam2;
    /**
     * Static, so it holds the last choice passed to recordChoice across every instance of this
     * fragment.
     */
    private static String userChoice;
    private EasyVideoPlayer player;
    /**
     * Static and recreated on each onViewCreated. Every use opens it just before a query and
     * closes it right after, including the use in the asynchronous Retrofit callback.
     */
    private static OperationDatabase database;
    private boolean videoLoaded = false;
    /**
     * The layout section that is hidden in landscape and shown again in portrait by
     * onConfigurationChanged.
     */
    private static RelativeLayout relativeLayout;
    /**
     * Captured in onViewCreated. submitAnswer and its network callbacks use it to build dialogs
     * instead of calling getActivity().
     */
    private static Activity activity;

    public VideoTutorialFragment() {
        // Required empty public constructor
    }

    TextView nextButton,backButton;
    /**
     * Only inflates the layout. All view lookups and listener wiring happen in onViewCreated,
     * which runs after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video_tutorial, container, false);

        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params are read only when getArguments() is non-null; otherwise both stay null.
        if (getArguments() != null) {
            fragmentParam1 = getArguments().getString(ARG_PARAM1);
            fragmentParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is captured before the database is built, because OperationDatabase takes
        // it as its constructor argument.
        activity = getActivity();
        database = new OperationDatabase(activity);
        relativeLayout=view.findViewById(R.id.relatvieLayout);
        player=view.findViewById(R.id.player);
        // The callback is registered before setSource, so preparation events such as onPreparing
        // already reach this fragment.
        player.setCallback(this);

        // Pick the bundled video for the current module
        String player_url = null;
        // currentModule (1–6) picks the bundled raw video. For any other value player_url stays null.
        if(AppUtils.currentModule==1){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.module1;
        }else if(AppUtils.currentModule==2){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.direction;
        }else if(AppUtils.currentModule==3){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.goal;
        }else if(AppUtils.currentModule==4){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.feedbackvideo;
        }else if(AppUtils.currentModule==5){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.recognition_v1;
        }else if(AppUtils.currentModule==6){
            player_url = "android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.supportvideo;
        }
        player.setSource(Uri.parse(player_url));

        nextButton=view.findViewById(R.id.textViewNext);
        backButton=view.findViewById(R.id.textViewBack);
         // Maps the module to the next screen. Module 1 opens Planner1Fragment, module 2 opens
         // PlannerDirectionFragment, modules 3, 4 and 5 share GoalPlanner_ParticipantFragment, and
         // module 6 opens SupportPlannerFragment. Any other value does nothing.
         nextButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(AppUtils.currentModule==1){
                     Planner1Fragment planner1Fragment = new Planner1Fragment();
                     android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                     transaction.replace(R.id.frame, planner1Fragment, Planner1Fragment.TAG);
                     // Adding the transaction to the back stack lets Back return to this video.
                     // That re-runs onResume, where recordChoice skips the already stored row.
                     transaction.addToBackStack((String)null);
                     transaction.commit();
                 }else if(AppUtils.currentModule==2){
                     PlannerDirectionFragment directionPlannerFragment = new PlannerDirectionFragment();
                     android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                     transaction.replace(R.id.frame, directionPlannerFragment, "DirectionPlannerFragment");
                     transaction.addToBackStack((String)null);
                     transaction.commit();
                 }else if(AppUtils.currentModule==3 || AppUtils.currentModule==4 || AppUtils.currentModule==5){
                     GoalPlanner_ParticipantFragment goalPlannerFragment = new GoalPlanner_ParticipantFragment();
                     android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                     transaction.replace(R.id.frame, goalPlannerFragment, GoalPlanner_ParticipantFragment.tag);
                     transaction.addToBackStack((String)null);
                     transaction.commit();
                 }else if(AppUtils.currentModule==6){
                     SupportPlannerFragment supportPlannerFragment = new SupportPlannerFragment();
                     android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                     transaction.replace(R.id.frame,supportPlannerFragment,"SupportPlannerFragment");
                     transaction.addToBackStack((String)null);
                     transaction.commit();
                 }

             }
         });

              backButton.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                                   // The flag is set before the pop. popBackStack is asynchronous,
                                   // so this fragment is removed after the current click handling
                                   // returns.
                                   AppUtils.connected=true;
                                   getFragmentManager().popBackStack();
                             }
                       });

    }

    /**
     * Bundle keys read in onCreate. The values stored under them are not used anywhere else in
     * this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Builds the viewing record for the current module. Module ID and question ID both come from
     * currentModule and section ID from currentSection. The row starts unsynced, and it is stored and sent
     * only when no row exists for that (question, section, module) triple, so reopening the same
     * video records nothing new.
     */
    private void recordChoice(String choice, int points) {
        USerFirstResponseDTO response = new USerFirstResponseDTO();
        response.setCurrentModuleID("" + AppUtils.currentModule);
        // The question ID reuses the module number. For module 3 the row has module "3", question
        // "3" and section "12", the section having been set in onResume.
        response.setQuestionID("" + AppUtils.currentModule);
        response.setCurrentSectionID("" + AppUtils.currentSection);
        response.setUserchoice_data(choice);
        response.setUserchoice_points("" + points);
        response.setUserID(AppUtils.userId);
        response.setSync(false);

        // The static is updated even when the lookup below finds an existing row and nothing is
        // stored.
        userChoice = choice;
        database.open();
        // The duplicate check uses all three IDs. The sync update in submitAnswer matches on
        // question and section only.
        boolean b = database.hasFirstResponse(response.getQuestionID(), response.getCurrentSectionID(), response.getCurrentModuleID());
        database.close();

        if (!b) {
            database.open();
            database.insertFirstResponse(response, true);
            database.close();

            // Only runs for a newly inserted row. Rows already in the database are never re-posted
            // from here, even when they are still unsynced.
            submitAnswer(response);

        }
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
        // Playback unlocks orientation so the user can rotate to landscape. onConfigurationChanged
        // then goes fullscreen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        // An error locks the screen back to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
        // Preparation also unlocks orientation, so the video can be turned to landscape before
        // playback begins.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        // Finishing the video locks to portrait. If the device was landscape, that rotation
        // triggers the portrait branch of onConfigurationChanged and restores the chrome.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar, the action bar, the relativeLayout section and the
        // dashboard's floating action button, leaving the player on screen. Portrait reverses each
        // of these four steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN );
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
            relativeLayout.setVisibility(View.GONE);
            DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
            relativeLayout.setVisibility(View.VISIBLE);
            DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Posts one viewing record to the server without blocking. The response is never returned to
     * the caller; it only updates the row's sync flag when the post succeeds.
     */
    void submitAnswer(final USerFirstResponseDTO response) {
        // Created with the captured activity. Both callbacks dismiss it only when isShowing is
        // true, inside try blocks that swallow any exception.
        final ProgressDialog deleteDialog = new ProgressDialog(activity);
        deleteDialog.setCancelable(false);

        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        deleteDialog.getWindow().setGravity(Gravity.CENTER);

        try {
            if(!activity.isFinishing()) {
            }
        } catch (Exception e) {
        }

        deleteDialog.setContentView(R.layout.progressdialog);
        try {

            ProgressBar progressBar = deleteDialog.findViewById(R.id.progressBar);
            // Tints the indeterminate spinner with colorPrimaryDark. A missing progressBar view or
            // drawable is absorbed by the surrounding catch.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        ApiService apiInterface = RetrofitClients.getClient().create(ApiService.class);
        // The timestamp is taken at send time, not when the row was inserted in recordChoice.
        String crateddate = AppUtils.currentDateTime();


        // The DTO stores everything as strings, so the values are parsed back to ints here. From
        // onResume the fields parse to choice 1 and 2 points, with module and section such as 3
        // and 12. A non-numeric field would throw NumberFormatException before any request is
        // made.
        int questionid = Integer.parseInt(response.getQuestionID());
    int  userChoiceid=Integer.parseInt(response.getUserchoice_data());
    int  point=Integer.parseInt(response.getUserchoice_points());
    int  moduleid=Integer.parseInt(response.getCurrentModuleID());
        int sectionid=Integer.parseInt(response.getCurrentSectionID());

        // Sends the auth token, a form-encoded content-type header, a constant "1", the send time,
        // the user ID and the five parsed integers as separate arguments.
        retrofit2.Call<UserFirstSuccessResponseDTO> call = apiInterface.insertUserFirstResponse(AppUtils.userToken,"application/x-www-form-urlencoded","1",crateddate,AppUtils.userId,questionid,userChoiceid,point,moduleid,sectionid);

        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, so the dialogs and database calls in them run there.
        call.enqueue(new retrofit2.Callback<UserFirstSuccessResponseDTO>() {

                   @Override
                   public void onResponse(retrofit2.Call<UserFirstSuccessResponseDTO> call, retrofit2.Response<UserFirstSuccessResponseDTO> serverResponse) {
                       try {
                           if (deleteDialog.isShowing()) {
                               deleteDialog.dismiss();
                           }
                       } catch (Exception e) {

                       }
                       Log.d("TAG1", "response.isSuccessful()=" + serverResponse);
                       Log.d("TAG1", "response.isSuccessful()=" + serverResponse.isSuccessful());
                       // The row is marked synced only when three conditions hold: an HTTP success
                       // status, a non-null body, and a body flag of true. An HTTP error or a
                       // false flag leaves the row unsynced without telling the user.
                       if (serverResponse.isSuccessful() && serverResponse.body() != null && serverResponse.body().getResponse()) {
                           database.open();
                           database.markFirstResponseSynced(response.getQuestionID(), response.getCurrentSectionID());
                           database.close();
                       }

                   }

                   @Override
                   public void onFailure(retrofit2.Call<UserFirstSuccessResponseDTO> call, Throwable t) {
                       try {
                           if (deleteDialog.isShowing()) {
                               deleteDialog.dismiss();
                           }
                       } catch (Exception e) {

                       }
                       Log.d("TAG", "t==" + t.toString());
                       AlertDialog.Builder builder;
                       // API 21 and later get the Material light alert theme. Older devices use
                       // the default dialog theme.
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                           builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                       } else {
                           builder = new AlertDialog.Builder(activity);
                       }
                       builder.setMessage("Server issue.")
                               .setTitle("");
                       AlertDialog dialog = builder.create();
                       // The alert has no buttons, so the user dismisses it by touching outside it
                       // or pressing Back.
                       dialog.setCanceledOnTouchOutside(true);
                       try {
                           if (activity != null && !activity.isFinishing()) {
                               dialog.show();
                           }
                       } catch (Exception e) {
                       }
                   }

               }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentSection becomes four times currentModule; for example, module 3 gives section 12. If
        // currentModule is outside 1–6, currentSection keeps its previous value.
        if(AppUtils.currentModule==1){
            AppUtils.currentSection=4;
        }else if(AppUtils.currentModule==2){
            AppUtils.currentSection=8;
        }else if(AppUtils.currentModule==3){
            AppUtils.currentSection=12;
        }else  if(AppUtils.currentModule==4) {
            AppUtils.currentSection=16;
        }else  if(AppUtils.currentModule==5) {
            AppUtils.currentSection=20;
        }else  if(AppUtils.currentModule==6) {
            AppUtils.currentSection=24;
        }
        // Records each viewing with the fixed choice "1" worth 2 points, under the video's section
        // set just above. Repeat views are dropped by the lookup in recordChoice.
        recordChoice("1",2);
        // Orientation is unlocked on every resume, so a return from the planner screens allows
        // rotation again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        DashboardActivity dashboardActivity=new DashboardActivity();
        // The header is set to the module number as text; module 3 gives "3".
        dashboardActivity.setHeaderTitle(""+AppUtils.currentModule);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the fragment leaves the foreground. Locking to portrait here means
        // the next screen starts in portrait, even if the video was in landscape.
        player.pause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
}
