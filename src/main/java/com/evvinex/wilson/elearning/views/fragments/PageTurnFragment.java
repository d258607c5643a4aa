/*
 * Shows one module's page-turn walkthrough as a swipeable pager, where each page has a description
 * and an optional animation clip, with dot indicators and back/next buttons. onViewCreated reads
 * the module's page data from the local database, parses it into PageTurnDataDTO objects and hands
 * them to VideoPagerAdapter. It then builds the dots, wires the buttons and records the module's
 * first response. Each page change goes through onPageSelected, which refreshes the dots and
 * starts the selected page's clip through setupVideo. The pager, adapter, activity, database and
 * last page view live in static fields, so every instance shares them and they hold whatever the
 * latest instance set. The first response is stored locally, then posted with Retrofit, and the
 * local row is marked synced only when the server confirms it.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.Models.PageTurnDataDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.Adapter.VideoPagerAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.FullScreenImageActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageTurnFragment extends Fragment implements ViewPager.OnPageChangeListener, EasyVideoCallback {
    /**
     * Static, so the button handlers and onPageSelected of any instance act on the pager bound by
     * the most recent bindViews call.
     */
    private static ViewPager pager;
    private TextView backButton, nextButton;
    private String param1, param2;
    private LinearLayout dotsLayout;
    /**
     * Set from the adapter's count in createDots; the next button compares it with the current
     * item plus one to detect the last page.
     */
    private int dotCount;
    private ImageView[] dots;
    static View view;
    private static VideoPagerAdapter adapter;
    /**
     * One row of still drawables per module row; each row has the same length as the matching row
     * of pageAnimations, so a two-digit position indexes both alike.
     */
    public static final int[][] pageImages = {{R.drawable.pageturn1_1, R.drawable.pageturn1_2, R.drawable.pageturn1_3, R.drawable.pageturn1_4},
            {R.drawable.pageturn1_1, R.drawable.pageturn1_2, R.drawable.pageturn1_3, R.drawable.pageturn1_4},
            {R.drawable.pageturn2_1, R.drawable.pageturn2_2, R.drawable.pageturn2_3, R.drawable.pageturn2_4, R.drawable.pageturn2_5},
            {R.drawable.pageturn3_1, R.drawable.pageturn3_2, R.drawable.pageturn3_3, R.drawable.pageturn3_4},
            {R.drawable.pageturn4_1, R.drawable.pageturn4_2, R.drawable.pageturn4_3, R.drawable.pageturn4_4, R.drawable.pageturn4_5, R.drawable.pageturn4_6},
            {R.drawable.pageturn5_1, R.drawable.pageturn5_2, R.drawable.pageturn5_3, R.drawable.pageturn5_4},
            {R.drawable.pageturn6_1, R.drawable.pageturn6_2, R.drawable.pageturn6_3, R.drawable.pageturn6_4, R.drawable.pageturn6_5, R.drawable.pageturn6_6}
    };
    /**
     * Indexed by a page's image position: the tens digit picks the row and the units digit picks
     * the entry. Rows 1 to 6 hold raw clip resources that setupVideo plays through an
     * android.resource URI, while row 0 holds drawable ids.
     */
    public static final int[][] pageAnimations = {{R.drawable.pageturn1_1, R.drawable.pageturn1_2, R.drawable.pageturn1_3, R.drawable.pageturn1_4},
            {R.raw.pageturnanim1_1, R.raw.pageturnanim1_2, R.raw.pageturnanim1_3, R.raw.pageturnanim1_4},
            {R.raw.pageturnanim2_1, R.raw.pageturnanim2_2, R.raw.pageturnanim2_3, R.raw.pageturnanim2_4, R.raw.pageturnanim2_5},
            {R.raw.pageturnanim3_1, R.raw.pageturnanim3_2, R.raw.pageturnanim3_3, R.raw.pageturnanim3_4},
            {R.raw.pageturnanim4_1, R.raw.pageturnanim4_2, R.raw.pageturnanim4_3, R.raw.pageturnanim4_4, R.raw.pageturnanim4_5, R.raw.pageturnanim4_6},
            {R.raw.pageturnanim5_1, R.raw.pageturnanim5_2, R.raw.pageturnanim5_3, R.raw.pageturnanim5_4},
            {R.raw.pageturnanim6_1, R.raw.pageturnanim6_2, R.raw.pageturnanim6_3, R.raw.pageturnanim6_4, R.raw.pageturnanim6_5, R.raw.pageturnanim6_6}
    };
    public static String fragmentName = "PageTurnFragment";

    private ArrayList<PageTurnDataDTO> pageDataList = new ArrayList<>();
    private static Activity activity;
    private static OperationDatabase database;
    /**
     * Static copy of the choice most recently passed to saveUserChoice.
     */
    private static String lastUserChoice = null;
    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This local variable shadows the static field view, which stays null here and is only
        // assigned in onPageSelected.
        View view = inflater.inflate(R.layout.fragment_page_turn, container, false);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        bindViews(view);
        database = new OperationDatabase(activity);
        new DashboardActivity().setCurrentModule("" + AppUtils.currentModule);
        // onViewCreated runs again when the fragment comes back from the back stack, and clearing
        // here keeps pages from being added twice.
        pageDataList.clear();
        // The database is opened just for this read and closed right after, the same bracket used
        // for every access in this class.
        database.open();
        String pageTurnData = database.getPageTurnData("" + AppUtils.currentModule);
        database.close();
        if (pageTurnData != null && pageTurnData.length() > 0) {
            // Stored data holds pages separated by separatorT, each with fields separated by
            // separatorS. Field 0 is the description and field 1 is the two-digit clip
            // position. Empty page segments are skipped and add no page.
            String[] strArr = pageTurnData.split(AppUtils.separatorT);
            for (int index = 0; index < strArr.length; index++) {
                String str = strArr[index];
                if (str != null && str.length() > 0) {
                    String[] strArr2 = str.split(AppUtils.separatorS);
                    PageTurnDataDTO pageTurnDataDTO = new PageTurnDataDTO();
                    if (strArr2[0] != null) {
                        pageTurnDataDTO.setDescription(strArr2[0]);
                    }
                    // The clip position is used only when field 1 trims to exactly two characters.
                    // For example, " 23 " becomes 23, while "7" or "123" give -1, and a
                    // non-numeric pair such as "ab" also gives -1 through the catch.
                    if (strArr2.length > 1 && strArr2[1] != null && strArr2[1].trim().length() == 2) {
                        try {
                            pageTurnDataDTO.setImagepos(Integer.parseInt(strArr2[1].trim()));
                        } catch (Exception e) {
                            pageTurnDataDTO.setImagepos(-1);
                        }
                    } else {
                        pageTurnDataDTO.setImagepos(-1);
                    }
                    pageDataList.add(pageTurnDataDTO);
                }
            }
        }
        // The adapter must be set before createDots, because dotCount is read from the adapter's
        // count.
        adapter = new VideoPagerAdapter(getActivity(), pageDataList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Keeps one neighbouring page built on each side, so the view tagged for a newly selected
        // page is usually already in the pager when onPageSelected looks it up.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
        // Dots are built after the adapter holds the parsed list, with page 0 highlighted to match
        // setCurrentItem(0).
        createDots(0);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "dotsCount===" + dotCount);
                Log.d("TAG", "intro_images.getCurrentItem()===" + pager.getCurrentItem());
                // On the last page this leaves the walkthrough instead of paging. For example,
                // with 4 pages and current item 3, 4 equals 3 + 1, so the next screen opens.
                if (dotCount == (pager.getCurrentItem() + 1)) {
                    DialogUtils.handleNavigationClick(getActivity());
                    Log.d("TAG", "dotsCount===" + dotCount);
                    Fragment fragment;
                    FragmentTransaction transaction;
                    // Modules 2 to 4 go to success stories and module 5 to the video tutorial.
                    // Every other module goes to the scenario screen, and each choice replaces the
                    // frame and is added to the back stack.
                    if (AppUtils.currentModule == 2 || AppUtils.currentModule == 3 || AppUtils.currentModule == 4) {
                        fragment = new SuccessStoriesFragment();
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame, fragment, SuccessStoriesFragment.SUCCESS_TAG);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else if (AppUtils.currentModule == 5) {
                        fragment = new VideoTutorialFragment();
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame, fragment, "VideoTutorialFragment");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        fragment = new ScenarioFragment();
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame, fragment, ScenarioFragment.TAG);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.handleNavigationClick(getActivity());
                // A result of -1 means the first page is showing, so back pops this fragment off
                // the back stack instead of paging.
                int position = pager.getCurrentItem() - 1;
                if (position == -1) {
                    DialogUtils.handleNavigationClick(getActivity());
                    getFragmentManager().popBackStack();
                } else {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Runs on every view creation, but saveUserChoice inserts and posts only when no first
        // response exists yet for this module's question, section and module.
        saveUserChoice("1", 2);
    }

    private void bindViews(View view) {
        pager = view.findViewById(R.id.pager_introduction);
        dotsLayout = view.findViewById(R.id.viewPagerCountDots);
        // All padding and margins pass 0 through dpToPx, so pages sit edge to edge.
        pager.setPadding(dpToPx(0), 0, dpToPx(0), 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(dpToPx(0));
        nextButton = view.findViewById(R.id.textViewNext);
        backButton = view.findViewById(R.id.textViewBack);
    }

    /**
     * Posts one stored first response to the server behind a modal progress dialog, and marks the
     * local row synced only on a confirmed success.
     */
    void submitAnswer(final USerFirstResponseDTO userFirstResponseDTO) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources()
                .getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // The dialog is shown only while the activity is alive; any exception from showing it
            // is swallowed and the request still goes out.
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        // The custom layout and spinner tint are applied after show() is called; a failure while
        // tinting is ignored.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            final ProgressBar spinner = progressDialog.findViewById(R.id.progressBar);
            spinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception ex) {
        }
        final ApiService service = RetrofitClients.getClient().create(ApiService.class);
        String nowTime = AppUtils.currentDateTime();
        // Each id is parsed with Integer.parseInt, which throws NumberFormatException on
        // non-numeric text. saveUserChoice fills all of them from ints, so its values parse.
        int answerId = Integer.parseInt(userFirstResponseDTO.getQuestionID());
        int userChoiceData = Integer.parseInt(userFirstResponseDTO.getUserchoice_data());
        int userChoicePoints = Integer.parseInt(userFirstResponseDTO.getUserchoice_points());
        int curModuleId = Integer.parseInt(userFirstResponseDTO.getCurrentModuleID());
        int curSectionId = Integer.parseInt(userFirstResponseDTO.getCurrentSectionID());
        Call<UserFirstSuccessResponseDTO> call = service.insertUserFirstResponse(AppUtils.userToken, "application/x-www-form-urlencoded",
                "1", nowTime, AppUtils.userId, answerId, userChoiceData, userChoicePoints, curModuleId, curSectionId);
        call.enqueue(new Callback<UserFirstSuccessResponseDTO>() {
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
                // The row is marked synced only for an HTTP success whose body reports true; any
                // other outcome leaves it unsynced in the local database.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body() != null && response.body().getResponse()) {
                            database.open();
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
                } catch (Exception e) {
                }
                Log.d("TAG", "t==" + t.toString());
                AlertDialog.Builder builder;
                // API 21 and above get the Material light alert theme, and older versions get the
                // default dialog theme.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Server issue.")
                        .setTitle("");
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    /**
     * Adds one unselected dot per adapter page to dotsLayout and then highlights the given
     * position.
     */
    private void createDots(int position) {
        dotCount = adapter.getCount();
        dots = new ImageView[dotCount];
        if (dots.length > 0) {
            for (int i = 0; i < dotCount; i++) {
                dots[i] = new ImageView(activity);
                dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so the gap between dots varies with screen
                // density.
                params.setMargins(4, 0, 4, 0);
                dotsLayout.addView(dots[i], params);
            }
            // Guarded by the length check, so an empty page list adds no dots and never indexes
            // the array.
            dots[position].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    /**
     * Resets every dot, highlights the selected one, then starts the clip for the selected page.
     * It depends on dots having one entry per adapter page.
     */
    @Override
    public void onPageSelected(int position) {
        DialogUtils.handlePageChange(activity);
        for (int i = 0; i < dotCount; i++) {
            dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
        Log.d("TAG5", "position=1==" + position);
        Log.d("TAG5", "position=1==" + pageDataList.size());
        // Looks up the page view by the tag "view" plus the position, e.g. "view2" for the third
        // page.
        View viewTag = pager.findViewWithTag("view" + position);
        Log.d("TAG5", "viewTagglobal=1==" + view);
        Log.d("TAG5", "viewTag=1==" + viewTag);
        // Fall back to the last page view found when the tagged one is not available
        if (viewTag != null) {
            view = viewTag;
        } else if (view == null) {
            return;
        }
        // The player is taken from the found page view, or from the last remembered one when the
        // lookup fails.
        final EasyVideoPlayer video = view.findViewById(R.id.player);
        setupVideo(pageDataList.get(position), video);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBuffering(int state) {
    }

    /**
     * Scales by the screen's horizontal dpi over the 160 dpi baseline. For example, with an xdpi
     * of 320, 10 dp gives round(10 × 2) = 20 px, and 0 always gives 0.
     */
    public int dpToPx(int dp) {
        return Math.round(((float) dp) * (activity.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Plays the page's clip when it has an image position, or hides the player when the position
     * is -1.
     */
    public void setupVideo(final PageTurnDataDTO pageTurnDataDTO, final EasyVideoPlayer player) {
        Log.d("TAG5", "pageTurnDataDTO=1==" + pageTurnDataDTO);
        Log.d("TAG5", "pageTurnDataDTO.getImagepos()=1==" + pageTurnDataDTO.getImagepos());
        if (pageTurnDataDTO.getImagepos() != -1) {
            player.setVisibility(View.VISIBLE);
            // Tens digit of the position selects the row, units digit the clip within it
            int[] itemAnimationImages = pageAnimations[pageTurnDataDTO.getImagepos() / 10];
            // For a position of 23, 23 / 10 = 2 picks the row and 23 % 10 = 3 picks
            // R.raw.pageturnanim2_4. Its id is appended to the package name to form the resource
            // URI.
            String strVideo = "android.resource://" + activity.getPackageName() + "/" + pageAnimations[pageTurnDataDTO.getImagepos() / 10][pageTurnDataDTO.getImagepos() % 10];

            player.reset();
            player.setSource(Uri.parse(strVideo));
            player.setCallback(this);
            // The player is reset and given the new source first; the stop and release branch runs
            // only if it still reports playing before start().
            if (player.isPlaying()) {
                player.pause();
                player.stop();
                player.release();
            }
            player.start();

            // A tap stores the page's image position and the page-turn flag in AppUtils, then
            // opens the full-screen activity, which reads them from there.
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.fromPageTurn = true;
                    AppUtils.imageIndex = pageTurnDataDTO.getImagepos();
                    Intent intentQ = new Intent(activity, FullScreenImageActivity.class);
                    activity.startActivity(intentQ);
                }
            });
        } else {
            Log.d("TAG5", "pageTurnDataDTO.getImagepos()=2222==" + pageTurnDataDTO.getImagepos());
            player.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        // Hides the playback controls once a clip ends; the other player callbacks do nothing.
        player.hideControls();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Maps module n to its first section, 4n − 3: module 1 to 1, 2 to 5, up to 6 to 21. Other
        // modules keep the current section. This runs after onViewCreated, so the preceding
        // saveUserChoice reads the section value set before this.
        if (AppUtils.currentModule == 1) {
            AppUtils.currentSection = 1;
        }
        else if (AppUtils.currentModule == 2) {
            AppUtils.currentSection = 5;
        }
        else if (AppUtils.currentModule == 3) {
            AppUtils.currentSection = 9;
        }
        else if (AppUtils.currentModule == 4) {
            AppUtils.currentSection = 13;
        }
        else if (AppUtils.currentModule == 5) {
            AppUtils.currentSection = 17;
        }
        else if (AppUtils.currentModule == 6) {
            AppUtils.currentSection = 21;
        }
    }

    /**
     * Builds the module's first-response record, stores it and posts it only when no matching
     * record already exists.
     */
    private void saveUserChoice(String userChoice, int userChoicePoints) {
        final USerFirstResponseDTO simRoomData = new USerFirstResponseDTO();
        simRoomData.setCurrentModuleID("" + AppUtils.currentModule);
        // The question id is the module number, so there is one first-response record per module
        // and section.
        simRoomData.setQuestionID("" + AppUtils.currentModule);
        simRoomData.setCurrentSectionID("" + AppUtils.currentSection);
        simRoomData.setUserchoice_data(userChoice);
        simRoomData.setUserchoice_points("" + userChoicePoints);
        simRoomData.setUserID(AppUtils.userId);
        // New records start unsynced; submitAnswer's success path is the only place here that
        // marks them synced.
        simRoomData.setSync(false);
        lastUserChoice = userChoice;
        database.open();
        boolean res = database.hasFirstResponse(simRoomData.getQuestionID(), simRoomData.getCurrentSectionID(),
                simRoomData.getCurrentModuleID());
        database.close();
        // The local insert comes before the network post, so the response is kept even if the post
        // fails.
        if (!res) {
            database.open();
            database.insertFirstResponse(simRoomData, true);
            database.close();
            submitAnswer(simRoomData);
        }
    }
}
