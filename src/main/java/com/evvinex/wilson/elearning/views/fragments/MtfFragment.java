/*
 * Runs a match-the-following quiz in which questions sit on one ViewPager and shuffled options on
 * another, each with a row of numbered dots whose index is the page position. Submit pairs the
 * current question page with the current option page in the static map matches, and showMatches
 * repaints both dot rows from that map. Once every question has a pair, Result scores each pair by
 * comparing answer text, marks it on a third dot row, and stores and posts the responses once. The
 * quiz lists, map, seed and flags are static, so onViewCreated rebuilds the views from them:
 * bindViews (which loads saved state) runs first, then the shuffle, adapters, dots and listeners,
 * and a final repaint. Next opens the video tutorial only after all questions are matched and
 * Result has been pressed.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.Adapter.AnswerPagerAdapter;
import com.evvinex.wilson.elearning.views.Adapter.QuestionPagerAdapter;
import com.evvinex.wilson.elearning.views.activities.MTFInstructionActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MtfFragment extends android.support.v4.app.Fragment implements View.OnDragListener, View.OnLongClickListener {
    /**
     * These fields hold the views and quiz state. The quiz state is static and shared by every
     * instance of this fragment.
     */
    private ImageView backQuestionButton, forwardQuestionButton, backOptionButton,
            forwardOptionButton, infoButton;
    /**
     * Dot sizes in pixels, set in onViewCreated from AppUtils.scale: 50 and 60 when the scale is
     * at most 2, otherwise 80 and 100. The small size is for every dot and the large one for the
     * current page's dot.
     */
    private static int smallDotSize;
    private static int largeDotSize;
    private LinearLayout optionDotsLayout;
    private LinearLayout answerDotsLayout;
    /**
     * Set from the adapters' counts when the dot rows are built, then used as loop bounds over the
     * dot arrays and the quiz lists.
     */
    private static int questionCount, optionCount, answerCount;
    /**
     * Index i is the dot for pager position i. Question dots get view id i, and option dots get i
     * + 100.
     */
    private TextView[] questionDots;
    private TextView[] optionDots;
    private TextView[] answerDots;
    private OperationDatabase database;
    private Activity hostActivity;
    private QuestionPagerAdapter questionAdapter;
    private AnswerPagerAdapter optionAdapter;
    /**
     * Both are set in loadSavedState, which bindViews runs. The result button relies on that to
     * write progress with preferencesEditor.
     */
    private static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    private ViewPager questionPager, optionPager;
    private LinearLayout questionDotsLayout;
    /**
     * Position i in each list is page i of its pager and dot i of its row. options is reordered by
     * the shuffle in onViewCreated, so the same index in the two lists need not be the same item.
     */
    private static ArrayList<MTFDataDTO> questions = new ArrayList<>(), options = new ArrayList<>();
    /**
     * The pages currently shown, updated in each pager's onPageSelected and reset to 0 whenever
     * the view is built. Submit pairs these two positions.
     */
    private static int selectedQuestion = 0, selectedOption = 0;
    /**
     * Ten entries. showMatches indexes them by question position, setupOptionDots by option
     * position and showAnswers by image position minus one, so each of these indexes is expected
     * to fall between 0 and 9.
     */
    public static int[] dotDrawables = new int[]{R.drawable.ellipse_3, R.drawable.ellipse_4, R.drawable.ellipse_5,
            R.drawable.ellipse_6, R.drawable.ellipse_7, R.drawable.ellipse_8,
            R.drawable.ellipse_9, R.drawable.ellipse_10, R.drawable.ellipse_11,
            R.drawable.ellipse_12, };
    /**
     * Entry 0 marks a correct pair on an answer dot, and entry 1 marks a wrong one.
     */
    public static int[] resultDrawables = new int[]{R.drawable.right, R.drawable.wrong,};
    public static String fragmentTag = "MTFFragment";
    /**
     * Set on the first Result press and never reset here. Next checks it together with a full map
     * before leaving the screen.
     */
    private static boolean resultShown = false;
    private static String[] dotColors = new String[]{"#6F9840", "#AF292E", "#269DAD", "#1A9295", "#128082",
            "#614B79", "#AF292E", "#CF7A30", "#FDB90A", "#6F9840",
            "#614b79", "#fdb90a",};
    /**
     * Maps a question position to the option position matched with it. Because it is static, it
     * outlives recreation of the view, which is why onViewCreated ends by repainting from it.
     */
    private static HashMap<Integer, Integer> matches = new HashMap<>();
    /**
     * Renewed from the clock only while matches is empty, so the option order is reproduced while
     * pairs exist.
     */
    private static long shuffleSeed;
    /**
     * The list object last shuffled. It is compared by reference, so a list replaced by
     * loadSavedState is shuffled again even when pairs exist.
     */
    private static List<MTFDataDTO> shuffledOptions;
    private TextView nextText;
    private TextView backText;
    private Button submitButton;
    private Button resultButton;
    private String firstArgument;
    private String secondArgument;

    /**
     * Maps module 1 to 6 onto section 3, 7, 11, 15, 19 or 23, which is four times the module minus
     * one; for example, module 2 gives section 7. Any other module leaves currentSection as it
     * was. showResult records this section in every stored response.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.currentModule == 1) {
            AppUtils.currentSection = 3;
        } else if (AppUtils.currentModule == 2) {
            AppUtils.currentSection = 7;
        } else if (AppUtils.currentModule == 3) {
            AppUtils.currentSection = 11;
        } else if (AppUtils.currentModule == 4) {
            AppUtils.currentSection = 15;
        } else if (AppUtils.currentModule == 5) {
            AppUtils.currentSection = 19;
        } else if (AppUtils.currentModule == 6) {
            AppUtils.currentSection = 23;
        }
    }

    /**
     * The lists are emptied in place, so any adapter holding these same list objects sees them
     * empty. The map is replaced, so the next onViewCreated draws a new shuffle seed. Any
     * exception is ignored.
     */
    public void clearData() {

        try {

            if (questions != null && questions.size() > 0) {
                questions.clear();
            }
            if (options != null && options.size() > 0) {
                options.clear();
            }
            if (matches != null && matches.size() > 0) {
                matches = new HashMap<>();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the "param1" and "param2" arguments when the fragment was created with a Bundle.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    /**
     * The map is the single source of truth: every dot is first reset to grey and every matched
     * flag cleared, then each pair is painted again. Both dots of a pair get the colour of the
     * question's position, so they can be told apart from other pairs. For example, the entry 0 to
     * 3 gives question dot 0 and option dot 3 the colour dotDrawables[0]. Answer dots are not
     * touched here.
     */
    private void showMatches(HashMap<Integer, Integer> matches) {
        Log.d("TAG1", "======" + matches.containsValue(selectedOption));

        for (int i = 0; i < questionCount; i++) {
            questionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
            questionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
            questions.get(i).setMatched(false);
        }

        for (int i = 0; i < optionCount; i++) {
            optionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
            optionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
            options.get(i).setMatched(false);
        }
        for (Integer questionPos : matches.keySet()) {
            Integer optionPos = matches.get(questionPos);
            questionDots[questionPos].setTextColor(hostActivity.getResources().getColor(R.color.white));
            questionDots[questionPos].setBackgroundResource(dotDrawables[(questionPos)]);
            optionDots[optionPos].setTextColor(hostActivity.getResources().getColor(R.color.white));
            optionDots[optionPos].setBackgroundResource(dotDrawables[(questionPos)]);
            questions.get(questionPos).setMatched(true);
            options.get(optionPos).setMatched(true);
        }

        // Result becomes usable once there is one pair per question, for example 5 entries for 5
        // questions. Nothing in this method disables it again.
        if (matches.size() == questions.size()) {
            resultButton.setEnabled(true);
            resultButton.setClickable(true);
            resultButton.setAlpha(1f);
        }
    }

    /**
     * Builds one blank dot per question in the answer row, which bindViews hides. showResult later
     * fills dot i with the right or wrong mark for question i. Views are only added, never
     * removed, which relies on a freshly inflated layout.
     */
    private void createAnswerDots() {
        answerCount = questionAdapter.getCount();
        answerDots = new TextView[answerCount];
        if (answerDots.length > 0) {
            for (int i = 0; i < answerCount; i++) {
                answerDots[i] = new TextView(hostActivity);
                answerDots[i].setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                lp.setMargins(6, 0, 6, 0);
                answerDotsLayout.addView(answerDots[i], lp);
            }
        }
    }

    /**
     * Reads the "Wilson" preferences in private mode. A saved list exists only under "module1" or
     * "module2". For other modules, or when nothing is saved, the static lists keep whatever they
     * already hold.
     */
    private void loadSavedState() {
        preferences = hostActivity.getApplicationContext()
                .getSharedPreferences("Wilson", 0); // 0 - for private mode
        preferencesEditor = preferences.edit();
        String json = null;
        Type type = new com.google.gson.reflect.TypeToken<List<MTFDataDTO>>() {
        }.getType();

        if (AppUtils.currentModule == 1) {
            json = preferences.getString("module1", null);
        } else if (AppUtils.currentModule == 2) {
            json = preferences.getString("module2", null);
        }

        // check whether assessment has saved state or not
        if (json != null) {
            // saved state - restore this
            options.clear();
            questions.clear();
            // Both lists are parsed from the same JSON, so they start as separate but equal lists.
            // The options are shuffled later in onViewCreated, while the questions keep the
            // stored order.
            options = new com.google.gson.Gson().fromJson(json, type);
            questions = new com.google.gson.Gson().fromJson(json, type);
        }
    }

    /**
     * Paints each option dot with the colour at its stored image position minus one, so the image
     * position counts from 1. For example, image position 3 uses dotDrawables[2], the colour
     * showMatches gives question dot 2. This shows the key order whatever the user matched.
     */
    private void showAnswers() {

        for (int i = 0; i < options.size(); i++) {
            optionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.white));
            optionDots[i].setBackgroundResource(dotDrawables[options.get(i).getImagepos() - 1]);
        }
    }

    /**
     * Builds one response per pair in the map's key order, colours the answer dot of each
     * question, stores and uploads the set only if the first question has no stored response yet,
     * and finally repaints the question and option dots from the map.
     */
    private void showResult() {
        // The database is opened and closed around every call in this file, rather than held open.
        database.open();
        // Responses are stored and uploaded only when the first question has none. Repeated presses of
        // Result therefore never write or post a second set.
        boolean alreadyStored = database.hasFirstResponse(questions.get(0).getId() + "", AppUtils.currentSection + "", AppUtils.currentModule + "");
        database.close();
        ArrayList<USerFirstResponseDTO> firstResponses =
                new ArrayList<>();

        // Each key is a question position and each value is the option position paired with it.
        for (Integer questionPos : matches.keySet()) {
            Integer optionPos = matches.get(questionPos);
            USerFirstResponseDTO firstResponse = new USerFirstResponseDTO();
            firstResponse.setCurrentModuleID(AppUtils.currentModule + "");
            // The question id comes from the question, and the recorded choice from the matched
            // option.
            firstResponse.setQuestionID(questions.get(questionPos).getId() + "");
            firstResponse.setCurrentSectionID(AppUtils.currentSection + "");
            firstResponse.setUserchoice_data(options.get(optionPos).getAnswer() + "");
            firstResponse.setUserID(AppUtils.userId);
            // Rows are stored as unsynced. Only a successful upload marks them through markFirstResponseSynced.
            firstResponse.setSync(false);

            // A pair counts as correct when the question's answer text equals the option's answer
            // text, ignoring case. A correct pair scores "2" and gets the right mark; any other pair
            // scores "1" and gets the wrong mark.
            if (questions.get(questionPos).getAnswer().equalsIgnoreCase(options.get(optionPos).getAnswer())) {
                answerDots[questionPos].setTextColor(hostActivity.getResources().getColor(R.color.white));
                answerDots[questionPos].setBackgroundResource(resultDrawables[0]);
                firstResponse.setUserchoice_points("2");

            } else {

                answerDots[questionPos].setTextColor(hostActivity.getResources().getColor(R.color.white));
                answerDots[questionPos].setBackgroundResource(resultDrawables[1]);
                firstResponse.setUserchoice_points("1");
            }
            firstResponses.add(firstResponse);
        }

        // The set is inserted locally before the upload starts, so the rows exist unsynced even if
        // the request fails.
        if (!alreadyStored) {
            database.open();
            database.insertFirstResponses(firstResponses);
            database.close();
            try {
                uploadAnswers(firstResponses);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showMatches(matches);
    }

    /**
     * Posts the responses as JSON and shows a progress dialog while the request runs. The request
     * is asynchronous through Retrofit's enqueue, so this method returns before either callback
     * runs.
     */
    private void uploadAnswers(ArrayList<USerFirstResponseDTO> optionLists) throws JSONException {
        final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(hostActivity.getResources()
                .getColor(android.R.color.transparent)));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is shown only while the host activity is alive and not finishing, and any
        // exception from showing it is ignored.
        try{
            if(hostActivity!=null && !hostActivity.isFinishing()){progressDialog.show();}
        }catch (Exception e){}
        // Called after show, so this layout replaces the one the dialog installs when it is first
        // shown.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ((ProgressBar) progressDialog.findViewById(R.id.progressBar))
                    .getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {

        }

        ApiService apiService =
                RetrofitClients.getClient().create(ApiService.class);

        // Builds a body of the form {"data":[...]} with one object per response, where every value
        // is written as a string. creationDate is the date at upload time, and userID is read from
        // AppUtils rather than from the response object.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < optionLists.size(); i++) {

            JSONObject jsonObjectChild = new JSONObject();
            USerFirstResponseDTO ueRD =
                    optionLists.get(i);

            jsonObjectChild.put("creationDate", "" + AppUtils.currentDate());
            jsonObjectChild.put("userID", "" + AppUtils.userId);
            jsonObjectChild.put("questionID", "" + ueRD.getQuestionID());
            jsonObjectChild.put("userchoice_data", "" + ueRD.getUserchoice_data());
            jsonObjectChild.put("userchoice_points", "" + ueRD.getUserchoice_points());
            jsonObjectChild.put("currentModuleID", "" + ueRD.getCurrentModuleID());
            jsonObjectChild.put("currentSectionID", "" + ueRD.getCurrentSectionID());
            jsonArray.put(jsonObjectChild);
        }

        JSONObject jsonObjectParent = new JSONObject();
        jsonObjectParent.put("data", jsonArray);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObjectParent.toString());
        Log.d("TAG1", "postParam.toString()=" + jsonObjectParent.toString());
        apiService.insertUserFirstResponseArray(AppUtils.userToken, "application/json", "1", requestBody).enqueue(
                new Callback<UserFirstSuccessResponseDTO>() {
                    @Override
                    public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {

                        }
                        // Rows are marked synced, by question id and section id, only when the
                        // HTTP call succeeds and the body reports true. Any other outcome leaves
                        // them unsynced in the database.
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getResponse()) {
                                for (int i = 0; i < optionLists.size(); i++) {
                                    database.open();
                                    database.markFirstResponseSynced(optionLists.get(i).getQuestionID() + "",
                                            optionLists.get(i).getCurrentSectionID());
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
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(hostActivity,
                                    android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(hostActivity);
                        }
                        builder.setMessage("Server issue.").setTitle("");
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mtf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        // AppUtils.scale decides between the two dot size sets; a value of exactly 2 still takes
        // the smaller set.
        if (AppUtils.scale <= 2f) {
            smallDotSize = 50;
            largeDotSize = 60;
        } else {
            smallDotSize = 80;
            largeDotSize = 100;
        }
        database = new OperationDatabase(hostActivity);
        bindViews(view);
        if (matches.isEmpty()) {
            shuffleSeed = System.nanoTime();
        }
        // Only the options are shuffled, so an option's position no longer equals the position of
        // the question it answers. The seed comes from the clock and is kept while matches exist,
        // so the order stays the same for existing matches when the view is created again.
        if (matches.isEmpty() || options != shuffledOptions) {
            Collections.shuffle(options, new Random(shuffleSeed));
            shuffledOptions = options;
        }
        // Both pagers are put on page 0 below, so the selection is reset to match them.
        selectedQuestion = 0;
        selectedOption = 0;
        questionAdapter = new QuestionPagerAdapter(getActivity(), questions);
        questionPager.setAdapter(questionAdapter);
        questionPager.setCurrentItem(0);
        questionAdapter.notifyDataSetChanged();
        backQuestionButton.setVisibility(View.INVISIBLE);
        questionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DialogUtils.hideKeyboard(hostActivity);
                if (position > 0)
                    backQuestionButton.setVisibility(View.VISIBLE);
                else
                    backQuestionButton.setVisibility(View.INVISIBLE);
                if (questions.size() == position + 1) {
                    forwardQuestionButton.setVisibility(View.INVISIBLE);
                } else {
                    forwardQuestionButton.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < questionCount; i++) {
                    if (questions.get(i).isMatched()) {
                        questionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.white));
                        questionDots[i].setBackgroundResource(dotDrawables[(i)]);
                    } else {
                        questionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
                        questionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                    questionDots[i].setText("" + (i + 1));
                    questionDots[i].setGravity(Gravity.CENTER);
                    lp.setMargins(6, 0, 6, 0);
                    questionDots[i].setLayoutParams(lp);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(largeDotSize, largeDotSize);
                lp.setMargins(6, 0, 6, 0);
                questionDots[position].setLayoutParams(lp);
                if (!questions.get(position).isMatched()) {
                    questionDots[position].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_1));
                }
                selectedQuestion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        forwardQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back and forward arrows are hidden at the first and last pages, which keeps
                // these steps inside the pager's range.
                int next = questionPager.getCurrentItem() + 1;
                questionPager.setCurrentItem(next);
            }
        });
        backQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int prev = questionPager.getCurrentItem() - 1;
                questionPager.setCurrentItem(prev);
            }
        });
        forwardOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = optionPager.getCurrentItem() + 1;
                optionPager.setCurrentItem(next);
            }
        });
        backOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int prev = optionPager.getCurrentItem() - 1;
                optionPager.setCurrentItem(prev);
            }
        });

        optionAdapter = new AnswerPagerAdapter(getActivity(), options);
        optionPager.setAdapter(optionAdapter);
        optionPager.setCurrentItem(0);
        backOptionButton.setVisibility(View.INVISIBLE);
        optionAdapter.notifyDataSetChanged();
        optionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DialogUtils.hideKeyboard(hostActivity);
                if (position > 0)
                    backOptionButton.setVisibility(View.VISIBLE);
                else
                    backOptionButton.setVisibility(View.INVISIBLE);

                if (options.size() == position + 1) {
                    forwardOptionButton.setVisibility(View.INVISIBLE);
                } else {
                    forwardOptionButton.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < optionCount; i++) {
                    if (submitButton.isEnabled()) {
                        optionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
                        optionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                    optionDots[i].setText("" + (i + 1));
                    optionDots[i].setGravity(Gravity.CENTER);
                    lp.setMargins(6, 0, 6, 0);
                    optionDots[i].setLayoutParams(lp);
                }
                for (Integer questionPos : matches.keySet()) {
                    Integer optionPos = matches.get(questionPos);
                    optionDots[optionPos].setTextColor(hostActivity.getResources().getColor(R.color.white));
                    if (submitButton.isEnabled()) {
                        optionDots[optionPos].setBackgroundResource(dotDrawables[(questionPos)]);
                    }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(largeDotSize, largeDotSize);
                lp.setMargins(6, 0, 6, 0);
                optionDots[position].setLayoutParams(lp);
                if (!options.get(position).isMatched()) {
                    optionDots[position].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_1));
                }
                selectedOption = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both rows start with page 0 as the current dot, matching the pagers set above.
        setupQuestionDots(0);
        setupOptionDots(0);
        createAnswerDots();

        // Pairs the shown question with the shown option, after checking that both selected
        // positions exist in their lists.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questions != null && questions.size() > selectedQuestion) {
                    if (options != null && options.size() > selectedOption) {
                        // an option can only be matched to one question: drop its previous match
                        for (Iterator<Integer> i = matches.keySet().iterator(); i.hasNext(); ) {
                            Integer optionPos = i.next();
                            Integer questionPos = matches.get(optionPos);
                            if (questionPos == selectedOption) {
                                i.remove();
                                questions.get(optionPos).setMatched(false);
                                options.get(questionPos).setMatched(false);
                            }
                        }
                        // put replaces any earlier pair of the selected question, so the map stays
                        // one to one. For example, with the map {0 to 2}, submitting question 1
                        // with option 2 removes entry 0 and leaves {1 to 2}.
                        matches.put(selectedQuestion, selectedOption);
                        showMatches(matches);
                    }
                }
            }
        });

        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once Result is pressed, pairs can no longer change in this view. Only a new
                // view, through bindViews, enables Submit again.
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                submitButton.setAlpha(.5f);

                // Every dot returns to the small size, so no page stays shown as current while
                // results are displayed.
                for (int i = 0; i < optionCount; i++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                    optionDots[i].setGravity(Gravity.CENTER);
                    lp.setMargins(6, 0, 6, 0);
                    optionDots[i].setLayoutParams(lp);
                }
                for (int i = 0; i < questionCount; i++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                    questionDots[i].setGravity(Gravity.CENTER);
                    lp.setMargins(6, 0, 6, 0);
                    questionDots[i].setLayoutParams(lp);
                }
                resultShown = true;
                // The button's label serves as the toggle state. A label of "Result" scores the
                // pairs and shows the answer row, while any other label hides that row and shows
                // the key colours, and each press flips the label.
                if (resultButton.getText().toString().equalsIgnoreCase("Result")) {
                    resultButton.setText("Answers");
                    answerDotsLayout.setVisibility(View.VISIBLE);
                    showResult();
                } else {
                    resultButton.setText("Result");
                    answerDotsLayout.setVisibility(View.GONE);
                    showAnswers();
                }

                // For module 3, for example, progress goes under "moduleAssessment3" in the map,
                // and the map is saved under "moduleComplete3". It is saved on every press of the
                // button.
                String assessmentName = "moduleAssessment" + AppUtils.currentModule;
                // Progress for this assessment is set to 2, and the whole resourceIdMap map is
                // saved as JSON under "moduleComplete" plus the module id. commit writes
                // synchronously.
                AppUtils.resourceIdMap.put(assessmentName, 2);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String json = gson.toJson(AppUtils.resourceIdMap);
                String moduleComplete = "moduleComplete" + AppUtils.currentModule;
                preferencesEditor.putString(moduleComplete, json);
                preferencesEditor.commit();
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this fragment off the back stack. The static quiz state stays for the next
                // time the screen is shown.
                getFragmentManager().popBackStack();
            }
        });

        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving requires a pair for every question and at least one Result press. The
                // tutorial replaces the container frame and is added to the back stack, so Back
                // returns here.
                if (matches.size() == questions.size() && resultShown) {
                    VideoTutorialFragment videoTutorialFragment = new VideoTutorialFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, videoTutorialFragment, "VideoTutorialFragment");
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                } else {

                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder = new AlertDialog.Builder(hostActivity,
                                android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(hostActivity);
                    }
                    builder.setMessage("Complete match the following and check result to proceed.").setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });

        // Opens the instruction screen as a separate activity, leaving this fragment's state in
        // place.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(hostActivity, MTFInstructionActivity.class);
                startActivity(mIntent);
            }
        });

        // This repaint also enables Result straight away when a restored map already has a pair
        // for every question.
        showMatches(matches);
    }

    /**
     * Converts with the screen's horizontal dpi divided by the default density of 160, not with
     * the display density. For example, an xdpi of 320 turns 10 into 20 pixels. Here it is only
     * called with 0, which gives 0.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = hostActivity.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Looks up every view and sets the starting button states: Result disabled and dimmed, Submit
     * enabled and opaque, and the answer row hidden. Because this runs on every new view, a fresh
     * view always starts with Submit usable.
     */
    private void bindViews(View view) {
        questionPager = view.findViewById(R.id.pager_Question);
        questionDotsLayout = view.findViewById(R.id.questionViewPagerCount);
        questionPager.setPadding(dpToPx(0), 0, dpToPx(0), 0);
        questionPager.setClipToPadding(false);
        questionPager.setPageMargin(dpToPx(0));
        answerDotsLayout = view.findViewById(R.id.answerViewPagerCount);
        answerDotsLayout.setVisibility(View.GONE);
        optionPager = view.findViewById(R.id.pager_options);
        optionDotsLayout = view.findViewById(R.id.optionViewPagerCountDot);
        optionPager.setPadding(dpToPx(0), 0, dpToPx(0), 0);
        optionPager.setClipToPadding(false);
        optionPager.setPageMargin(dpToPx(0));
        submitButton = view.findViewById(R.id.button_Submit);
        resultButton = view.findViewById(R.id.button_Result);
        resultButton.setEnabled(false);
        resultButton.setClickable(false);
        resultButton.setAlpha(.5f);
        submitButton.setClickable(true);
        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
        infoButton = view.findViewById(R.id.imageViewInfo);
        nextText = view.findViewById(R.id.textViewNext);
        backText = view.findViewById(R.id.textViewBack);
        backQuestionButton = view.findViewById(R.id.imageViewBackQuestion);
        forwardQuestionButton = view.findViewById(R.id.imageViewForwardQuestion);
        backOptionButton = view.findViewById(R.id.imageViewBackOption);
        forwardOptionButton = view.findViewById(R.id.imageViewForwardOption);
        // This must run before the adapters are built in onViewCreated, because loadSavedState
        // may replace the list objects the adapters are given. It also sets preferencesEditor,
        // which the result button uses.
        loadSavedState();
    }

    /**
     * Creates and Shows Dots Corresponding To Question
     *
     * @param position index of the dot shown enlarged as the current one
     */
    private void setupQuestionDots(int position) {
        questionCount = questionAdapter.getCount();
        questionDots = new TextView[questionCount];
        if (questionDots.length > 0) {
            for (int i = 0; i < questionCount; i++) {
                questionDots[i] = new TextView(hostActivity);
                questionDots[i].setId(i);
                questionDots[i].setOnLongClickListener(this);
                questionDots[i].setOnDragListener(this);
                if (questions.get(i).isMatched()) {
                    questionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.white));
                    questionDots[i].setBackgroundResource(dotDrawables[(i)]);
                } else {
                    questionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
                    questionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
                }
                questionDots[i].setText("" + (i + 1));
                questionDots[i].setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                lp.setMargins(6, 0, 6, 0);
                questionDotsLayout.addView(questionDots[i], lp);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(largeDotSize, largeDotSize);
            lp.setMargins(6, 0, 6, 0);
            questionDots[position].setLayoutParams(lp);
            if (!questions.get(position).isMatched()) {
                questionDots[position].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_1));
            }
            selectedQuestion = 0;
        }
    }

    /**
     * Creates and Shows Dots Corresponding To Options
     *
     * @param position index of the dot shown enlarged as the current one
     */
    private void setupOptionDots(int position) {
        optionCount = optionAdapter.getCount();
        optionDots = new TextView[optionCount];
        if (optionDots.length > 0) {
            for (int i = 0; i < optionCount; i++) {
                optionDots[i] = new TextView(hostActivity);
                optionDots[i].setId(i + 100);
                optionDots[i].setOnLongClickListener(this);
                optionDots[i].setOnDragListener(this);
                if (options.get(i).isMatched()) {
                    optionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.white));
                    optionDots[i].setBackgroundResource(dotDrawables[(i)]);
                } else {
                    optionDots[i].setTextColor(hostActivity.getResources().getColor(R.color.black3));
                    optionDots[i].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_2));
                }
                optionDots[i].setText("" + (i + 1));
                optionDots[i].setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(smallDotSize, smallDotSize);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(6, 0, 6, 0);
                optionDotsLayout.addView(optionDots[i], lp);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(largeDotSize, largeDotSize);
            lp.setMargins(6, 0, 6, 0);
            optionDots[position].setLayoutParams(lp);
            optionDots[position].setBackground(hostActivity.getResources().getDrawable(R.drawable.ellipse_1));
            selectedOption = 0;
        }
    }

    /**
     * Only a drop and the end of a drag are reported as handled, and both just log. No drag event
     * changes matches, so pairing happens only through Submit.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        Log.d("TAG1", "HLACTION_DRAG_ENDED" + view.getId());
        int action = event.getAction();

        switch (action) {
            case DragEvent.ACTION_DROP:

                Log.d("TAG1", "HLACTION_DRAG_ENDED" + view.getId());
                return true;


            case DragEvent.ACTION_DRAG_ENDED:
                Log.d("TAG", "HLACTION_DRAG_ENDED");
                return true;


            default:
                break;
        }
        return false;
    }

    /**
     * Starts a drag with an empty clip and a shadow drawn from the pressed dot, with no local
     * state attached. Returning false leaves the long click reported as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        Log.d("TAG1", "-----" + view.getId());
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, null, 0);
        return false;
    }
}
