/*
 * Presents a module's assessment questions one at a time and records the learner's first answer to
 * each locally and on the server. onViewCreated must run first: it sets the static activity,
 * preferences editor and database, inflates the four question templates, loads the questions for
 * the module's assessment section, and shows the question at positionCount. Each show method fills
 * a reused template from the question's KEY_DATA string and swaps it into questionContainer.
 * Tapping an option shows a coloured feedback dialog and passes the choice to saveResponse, which
 * caches it in AppUtils.stringCache and stores and submits it only when no first response exists
 * yet. Next moves forward only when the shown question has a cached answer, and after the last
 * question it opens another fragment.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.activities.ScenarioDetailActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionFragment extends Fragment {
    /**
     * Static list of the section's questions, replaced on every onViewCreated; positionCount
     * indexes into it, and its order is the order Next and Back walk.
     */
    private static ArrayList<QuestionDTO> questions = new ArrayList<>();
    /**
     * Index of the shown question, kept in a static field so it outlives a recreated fragment. It
     * is reset to 0 on view creation unless AppUtils.connected is set, and it can briefly be -1
     * after Back on the first question.
     */
    private static int positionCount;
    /**
     * Host activity, set in onViewCreated and read by every show method, listener and dialog, so
     * none of them may run before that.
     */
    private static Activity activity;
    private static View rootView;
    /**
     * Created in onViewCreated; each query or insert is wrapped in its own open() and close() pair
     * rather than keeping one connection open.
     */
    private static OperationDatabase database;
    private TextView nextText, backText;
    /**
     * Template views inflated in bindViews and reused for every question of the same type, which
     * is why each show method resets checks, styling or highlights before filling it.
     */
    private View mcqView, quadrantView, trueFalseView, trueFalseAltView;
    /**
     * Holds the one template being shown; every show method empties it before adding its own view.
     */
    private LinearLayout questionContainer;
    /**
     * Tapping it opens ScenarioDetailActivity; the listener is set in onViewCreated.
     */
    private static ImageView infoImage;
    /**
     * Preferences file "Wilson", opened in private mode in onViewCreated.
     */
    SharedPreferences preferences;
    /**
     * Static editor shared by saveResponse and the Next listener; each write is followed by
     * commit().
     */
    static SharedPreferences.Editor editor;
    private String argument1;
    private String argument2;
    private boolean hasRestored = false;
    /**
     * Despite its name this is a DialogUtils instance; its signalClick, signalFeedback and
     * signalError methods are called on navigation clicks and when feedback is shown.
     */
    private DialogUtils appUtils = new DialogUtils();

    /**
     * The framework recreates fragments through this constructor, so this fragment takes its state
     * from arguments and the static fields, not from constructor parameters.
     */
    public QuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Shows a two-option question in trueFalseView: radio0 is wired to option 0 and saves choice
     * "1", and radio1 is wired to option 1 and saves choice "2". The button labels are not set
     * from the data here, so they keep the layout's text. For example, KEY_DATA "Is it true?" then
     * separatorR, option A, separatorT and option B displays "Is it true?", and tapping radio0
     * shows A's feedback.
     */
    private void showTrueFalseQuestion(final QuestionDTO questionDTO) {
        final RadioButton radioButtonNo = trueFalseView.findViewById(R.id.radio0);
        final RadioButton radioButtonYes = trueFalseView.findViewById(R.id.radio1);
        final RadioGroup radioGroup = trueFalseView.findViewById(R.id.radioGroup1);
        // The group is reused from the previous two-option question, so the old selection is
        // cleared before any cached choice is restored.
        radioGroup.clearCheck();
        TextView questionNumberValue = trueFalseView.findViewById(R.id.textview_QuestionNumber);
        TextView value_question = trueFalseView.findViewById(R.id.questionValue);
        value_question.setTypeface(DialogUtils.getTypeface(activity));
        questionNumberValue.setText("Question ");
        // KEY_DATA holds the question text, then separatorR, then the options joined by
        // separatorT. Each option is split by separatorS into a label, a description, a
        // button text, a header and an integer point code, in that order.
        String[] appendValue = questionDTO.getKEY_DATA().split(AppUtils.separatorR);
        // With no separatorR in KEY_DATA the whole string becomes the question text, mcqOption
        // stays null, and no listeners are set. The view is then not added, and questionContainer
        // keeps whatever it held before.
        if (appendValue != null && appendValue.length > 0) {
            value_question.setText("" + appendValue[0].trim());
        }
        String[] mcqOption = null;
        if (appendValue != null && appendValue.length > 1) {
            mcqOption = appendValue[1].trim().split(AppUtils.separatorT);
        }
        // At least two separatorT parts are needed here; with only one, reading mcqOption[1]
        // throws ArrayIndexOutOfBoundsException.
        if (mcqOption != null) {
            final String[] option1 = mcqOption[0].split(AppUtils.separatorS);
            final String[] option2 = mcqOption[1].split(AppUtils.separatorS);
            // A final copy of the array is needed because the anonymous listeners below capture
            // it; each click re-splits the option string rather than using option1 or option2.
            final String[] mcqOption1 = mcqOption;
            // Each option needs all five separatorS fields. An option with two to four fields
            // passes the length check and then throws on the first missing index, and a point code
            // that is not an integer throws NumberFormatException.
            radioButtonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[0].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        // The point code both picks the dialog colour in showFeedbackDialog and is
                        // saved as the response's points, so the same number means colour and
                        // score.
                        int pointColor = Integer.parseInt(option[4].trim());
                        // Feedback is shown on every tap, but saveResponse stores and submits only
                        // the first answer, so a second tap changes what is displayed and cached,
                        // not what is recorded.
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("1", pointColor, questionDTO);
                    }
                }
            });
            // Same parsing as the other button, applied to option 1 with choice "2".
            radioButtonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[1].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("2", pointColor, questionDTO);
                    }
                }
            });
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(2)==" + questionDTO.getKEY_QUESTIONID());
            // Android refuses to add a view that already has a parent, so the reused template is
            // detached from any earlier container before it is added again.
            ViewGroup parent = (ViewGroup) trueFalseView.getParent();
            if (parent != null) {
                parent.removeView(trueFalseView);
            }
            // removeAllViewsInLayout skips the layout request, and the addView that follows
            // requests one, so the new template is still measured and drawn.
            questionContainer.removeAllViewsInLayout();
            questionContainer.addView(trueFalseView);
        }
        // RadioGroup.check does not fire the buttons' click listeners, so restoring a cached
        // answer neither shows feedback nor saves it again.
        if (AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()) != null) {
            String choice = AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID());
            restoreTrueFalseChoice(choice, radioGroup);
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(5)==" + AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()));
        }
    }

    /**
     * Records one tap. The choice is cached by question ID, which unlocks Next, and written to the
     * single key "firstResponse1", overwriting the last answer to any question. A database row and
     * server call are made only if no row exists for this question, section and module. For
     * example, answering question 10 with "2" and then "3" leaves the cache at "3" while the
     * stored and submitted row keeps "2".
     */
    private void saveResponse(String userChoice, int pointColor, QuestionDTO questionDTO) {
        USerFirstResponseDTO firstResponse = new USerFirstResponseDTO();
        firstResponse.setCurrentModuleID(questionDTO.getKEY_MODULEID());
        firstResponse.setQuestionID(questionDTO.getKEY_QUESTIONID());
        firstResponse.setCurrentSectionID(questionDTO.getKEY_SECTIONID());
        firstResponse.setUserchoice_data(userChoice);
        firstResponse.setUserchoice_points("" + pointColor);
        firstResponse.setUserID(AppUtils.userId);
        // New rows start unsynced; markFirstResponseSynced in submitResponse's success callback is
        // the only shown code that marks them synced.
        firstResponse.setSync(false);
        // The cache is updated before the database check, so re-answering an already stored
        // question still changes the restored selection.
        AppUtils.stringCache.put(questionDTO.getKEY_QUESTIONID(), userChoice);
        editor.putString("firstResponse1", userChoice);
        // commit() writes synchronously on the calling thread, here the UI thread.
        editor.commit();
        Log.d("TAG3", "questionDTO.getKEY_QUESTIONID()==" + questionDTO.getKEY_QUESTIONID());
        database.open();
        // The existence check and the insert use separate open() and close() pairs; the query
        // result decides whether the insert and the network call happen at all.
        boolean isExists = database.hasFirstResponse(firstResponse.getQuestionID(), firstResponse.getCurrentSectionID(), firstResponse.getCurrentModuleID());
        database.close();
        Log.d("TAG3", "questionDTO.getKEY_QUESTIONID()==" + isExists);
        // Only the first answer to a question is stored and sent to the server
        if (!isExists) {
            database.open();
            database.insertFirstResponse(firstResponse, true);
            database.close();
            // Submission follows the insert, so the row exists by the time the success callback
            // marks it synced.
            submitResponse(firstResponse);
        }
    }

    /**
     * Shows a colour-coded feedback dialog. The header shows quadrantDescription (option field 1),
     * the middle text shows buttonValue (field 2) and the dismiss text shows quadrantHeader (field
     * 3). quadrantValue (field 0) is not displayed because the view meant for it is cleared and
     * hidden.
     */
    void showFeedbackDialog(String quadrantDescription, String quadrantValue, String buttonValue, String quadrantHeader, int pointColor) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Android requires window features to be requested before content is set, so this line
        // must stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_response);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(lp);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relatvieLayout);
        TextView textView_Header = dialog.findViewById(R.id.textview_Header);
        textView_Header.setTypeface(DialogUtils.getTypeface(activity));
        TextView textView_QuadrantValue = dialog.findViewById(R.id.textview_QuadrantValue);
        textView_QuadrantValue.setTypeface(DialogUtils.getTypeface(activity));
        TextView textView_QuadrantDesc = dialog.findViewById(R.id.textview_QuadrantDesc);
        textView_QuadrantDesc.setTypeface(DialogUtils.getTypeface(activity));
        TextView textView_OK = dialog.findViewById(R.id.textview_OK);
        textView_OK.setTypeface(DialogUtils.getTypeface(activity));
        // The arguments are placed crosswise by name: description into the header view,
        // buttonValue into the description view, header into the OK view.
        textView_Header.setText(quadrantDescription);
        textView_QuadrantValue.setText("");
        textView_QuadrantValue.setVisibility(View.GONE);
        textView_QuadrantDesc.setText(buttonValue);
        textView_OK.setText(quadrantHeader);
        // Point code 3 gives an orange panel with signalFeedback, 1 gives red with signalError,
        // and any other value (for example 2 or 0) gives green1 with signalFeedback.
        if (pointColor == 3) {
            appUtils.signalFeedback(activity);
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.orange));
        } else if (pointColor == 1) {
            appUtils.signalError(activity);
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.red));
        } else {
            appUtils.signalFeedback(activity);
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.green1));
        }
        // The dialog is also cancelable, so back or an outside tap closes it as well as this text.
        textView_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown when the activity is already finishing, and any exception from
        // show() is logged instead of crashing the answer flow.
        try {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.d("TAG5", "Exception=" + e.toString());

        }
    }

    /**
     * Restores a quadrant selection from a cached choice: "1" highlights HL, "2" HH, "3" LL and
     * "4" LH, matching the choices the quadrant listeners save. The highlighted button gets
     * quadrant_selected with white text and the other three get quadrant with greyish_brown. Any
     * other value, including null or empty, changes nothing.
     */
    private void highlightQuadrant(String restoreChoice, Button buttonHH, Button buttonHL, Button buttonLL, Button buttonLH) {
        if (restoreChoice != null && restoreChoice.length() > 0) {
            if (restoreChoice.equalsIgnoreCase("2")) {
                buttonHH.setBackgroundResource(R.drawable.quadrant_selected);
                buttonHL.setBackgroundResource(R.drawable.quadrant);
                buttonLL.setBackgroundResource(R.drawable.quadrant);
                buttonLH.setBackgroundResource(R.drawable.quadrant);
                buttonHH.setTextColor(activity.getResources().getColor(R.color.white));
                buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            } else if (restoreChoice.equalsIgnoreCase("1")) {
                buttonHH.setBackgroundResource(R.drawable.quadrant);
                buttonHL.setBackgroundResource(R.drawable.quadrant_selected);
                buttonLL.setBackgroundResource(R.drawable.quadrant);
                buttonLH.setBackgroundResource(R.drawable.quadrant);
                buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonHL.setTextColor(activity.getResources().getColor(R.color.white));
                buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            } else if (restoreChoice.equalsIgnoreCase("3")) {
                buttonHH.setBackgroundResource(R.drawable.quadrant);
                buttonHL.setBackgroundResource(R.drawable.quadrant);
                buttonLL.setBackgroundResource(R.drawable.quadrant_selected);
                buttonLH.setBackgroundResource(R.drawable.quadrant);
                buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLL.setTextColor(activity.getResources().getColor(R.color.white));
                buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            } else if (restoreChoice.equalsIgnoreCase("4")) {
                buttonHH.setBackgroundResource(R.drawable.quadrant);
                buttonHL.setBackgroundResource(R.drawable.quadrant);
                buttonLL.setBackgroundResource(R.drawable.quadrant);
                buttonLH.setBackgroundResource(R.drawable.quadrant_selected);
                buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                buttonLH.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Checks radio0 for "1" or radio1 for "2" and then gives the checked button the checkedstate
     * background and underline. The caller has already reset both buttons, so only the chosen one
     * needs styling. For any other value nothing is checked, the ID is -1, neither branch matches,
     * and the possibly null lookup is never used.
     */
    private void restoreTrueFalseAltChoice(String restoreChoice, RadioGroup radiogroup) {
        if (restoreChoice != null && restoreChoice.length() > 0) {
            if (restoreChoice.equalsIgnoreCase("1")) {
                radiogroup.check(R.id.radio0);
            } else if (restoreChoice.equalsIgnoreCase("2")) {
                radiogroup.check(R.id.radio1);
            }
            int radio_button_id = radiogroup.getCheckedRadioButtonId();
            // The checked button is looked up by its ID under the radio group.
            RadioButton radioButton = radiogroup.findViewById(radio_button_id);

            if (radio_button_id == R.id.radio0) {
                radioButton.setBackground(activity.getResources().getDrawable(R.drawable.checkedstate));
                radioButton.setPaintFlags(radioButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            if (radio_button_id == R.id.radio1) {
                radioButton.setBackground(activity.getResources().getDrawable(R.drawable.checkedstate));
                radioButton.setPaintFlags(radioButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }


    /**
     * Looks up the fixed views and inflates the four templates. linearLayout2 is passed only to
     * supply layout parameters; attachToRoot is false, so the templates stay unattached until a
     * show method adds one to questionContainer. Each call creates fresh template instances.
     */
    private void bindViews(View rootView) {
        questionContainer = rootView.findViewById(R.id.linearLayoutQuestion);
        nextText = rootView.findViewById(R.id.textViewNext);
        backText = rootView.findViewById(R.id.textViewBack);
        infoImage = rootView.findViewById(R.id.imageViewInfo);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup linearLayout2 = rootView.findViewById(R.id.linearLayout2);
        mcqView = inflater.inflate(R.layout.layout_mcq_assessment, linearLayout2, false);
        quadrantView = inflater.inflate(R.layout.layout_quardarnt_assessment, linearLayout2, false);
        trueFalseView = inflater.inflate(R.layout.layout_truefalse_assessment, linearLayout2, false);
        trueFalseAltView = inflater.inflate(R.layout.layout_truefalse_assessment1, linearLayout2, false);
    }

    /**
     * Shows a two-option question whose text may carry a title after separatorU. Field 0 of
     * each option becomes that button's label.
     */
    private void showTrueFalseAltQuestion(final QuestionDTO questionDTO) {
        // The layout's listeners style the buttons by hand, so this method resets their checks,
        // backgrounds and underlines before filling the view.
        Log.d("TAG6", "TrueFalseQuestion1");
        final RadioButton radioButtonNo = trueFalseAltView.findViewById(R.id.radio0);
        final RadioButton radioButtonYes = trueFalseAltView.findViewById(R.id.radio1);
        ImageView imageView = trueFalseAltView.findViewById(R.id.imageView1);
        radioButtonYes.setChecked(false);
        radioButtonNo.setChecked(false);
        radioButtonYes.setBackground(activity.getResources().getDrawable(R.drawable.uncheckstate));
        radioButtonNo.setBackground(activity.getResources().getDrawable(R.drawable.uncheckstate));
        radioButtonYes.setPaintFlags(radioButtonYes.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        radioButtonNo.setPaintFlags(radioButtonYes.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        final RadioGroup radioGroup = trueFalseAltView.findViewById(R.id.radioGroup1);
        // Clearing the group makes getCheckedRadioButtonId return -1 until a cached choice is
        // restored.
        radioGroup.clearCheck();
        TextView questionNumber = trueFalseAltView.findViewById(R.id.textview_QuestionNumber);
        TextView questionValue = trueFalseAltView.findViewById(R.id.questionValue);
        questionValue.setTypeface(DialogUtils.getTypeface(activity));
        TextView questionTitle = trueFalseAltView.findViewById(R.id.questionTitle);
        questionTitle.setTypeface(DialogUtils.getTypeface(activity));
        questionNumber.setText("Question ");
        String[] appendValue = questionDTO.getKEY_DATA().split(AppUtils.separatorR);
        if (appendValue != null && appendValue.length > 0) {
            // The question part is split again by separatorU: the text before it fills
            // questionValue, and any text after it fills questionTitle and reveals imageView. For
            // example, "Pick one" then separatorU then "Hint" shows "Pick one" with the title
            // "Hint"; without separatorU the title and image are hidden.
            String[] questionTitleAlternative = appendValue[0].trim().split(AppUtils.separatorU);
            if (questionTitleAlternative != null && questionTitleAlternative.length > 0) {
                questionValue.setText("" + questionTitleAlternative[0].trim());
            }
            if (questionTitleAlternative != null && questionTitleAlternative.length > 1) {
                questionTitle.setText("" + questionTitleAlternative[1].trim());
                questionTitle.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                questionTitle.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        }
        String[] mcqOption = null;
        if (appendValue != null && appendValue.length > 1) {
            mcqOption = appendValue[1].trim().split(AppUtils.separatorT);
        }

        // As in the plain two-option layout, at least two separatorT parts and five separatorS
        // fields per option are needed, or indexing throws.
        if (mcqOption != null) {
            final String[] option1 = mcqOption[0].split(AppUtils.separatorS);
            final String[] option2 = mcqOption[1].split(AppUtils.separatorS);
            // Labels come from field 0 of each option, the same field that showFeedbackDialog
            // receives as quadrantValue and hides.
            radioButtonNo.setText(option1[0]);
            radioButtonYes.setText(option2[0]);

            final String[] mcqOption1 = mcqOption;

            radioButtonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[0].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        // Selection styling is applied by hand on each tap: the tapped button gets
                        // checkedstate and an underline, and the other gets uncheckstate without
                        // one.
                        radioButtonNo.setBackground(activity.getResources().getDrawable(R.drawable.checkedstate));
                        radioButtonYes.setBackground(activity.getResources().getDrawable(R.drawable.uncheckstate));
                        radioButtonNo.setPaintFlags(radioButtonNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        radioButtonYes.setPaintFlags(radioButtonYes.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("1", pointColor, questionDTO);
                    }
                }
            });

            radioButtonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[1].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        radioButtonYes.setBackground(activity.getResources().getDrawable(R.drawable.checkedstate));
                        radioButtonNo.setBackground(activity.getResources().getDrawable(R.drawable.uncheckstate));
                        radioButtonYes.setPaintFlags(radioButtonNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        radioButtonNo.setPaintFlags(radioButtonYes.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("2", pointColor, questionDTO);
                    }
                }
            });
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(2)==" + questionDTO.getKEY_QUESTIONID());
            ViewGroup parent = (ViewGroup) trueFalseAltView.getParent();
            if (parent != null) {
                parent.removeView(trueFalseAltView);
            }
            questionContainer.removeAllViewsInLayout();
            // The template is detached from any old parent and the container emptied before the
            // view is added, as in the other show methods.
            questionContainer.addView(trueFalseAltView);
        }
        // A cached answer is restored through restoreTrueFalseAltChoice, which also reapplies the
        // checked styling that the reset above removed.
        if (AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()) != null) {
            String choice = AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID());
            restoreTrueFalseAltChoice(choice, radioGroup);
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(5)==" + AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()));
        }
    }


    /**
     * Checks radio0 for "1" or radio1 for "2". Unlike restoreTrueFalseAltChoice it applies no
     * background or underline, and any other value leaves the group cleared.
     */
    private void restoreTrueFalseChoice(String restoreChoice, RadioGroup radiogroup) {
        if (restoreChoice != null && restoreChoice.length() > 0) {

            if (restoreChoice.equalsIgnoreCase("1")) {
                radiogroup.check(R.id.radio0);
            } else if (restoreChoice.equalsIgnoreCase("2")) {
                radiogroup.check(R.id.radio1);
            }

        }

    }

    /**
     * Shows a four-option question in mcqView. Options 0 to 3 label radio0 to radio3 from field 0
     * and save choices "1" to "4" in that order. KEY_DATA must hold at least four separatorT parts
     * after separatorR, or reading mcqOption[3] throws ArrayIndexOutOfBoundsException.
     */
    private void showMcqQuestion(final QuestionDTO questionDTO) {
        RadioButton radioButton1 = mcqView.findViewById(R.id.radio0);
        radioButton1.setTypeface(DialogUtils.getTypeface(activity));
        RadioButton radioButton2 = mcqView.findViewById(R.id.radio1);
        radioButton2.setTypeface(DialogUtils.getTypeface(activity));
        RadioButton radioButton3 = mcqView.findViewById(R.id.radio2);
        radioButton3.setTypeface(DialogUtils.getTypeface(activity));
        RadioButton radioButton4 = mcqView.findViewById(R.id.radio3);
        radioButton4.setTypeface(DialogUtils.getTypeface(activity));
        final RadioGroup radioGroup = mcqView.findViewById(R.id.radioGroup1);
        // Clears the previous selection on the reused group before a cached choice, if any, is
        // checked again at the end.
        radioGroup.clearCheck();
        TextView questionNumberValue = mcqView.findViewById(R.id.textview_QuestionNumber);
        TextView value_question = mcqView.findViewById(R.id.questionValue);
        value_question.setTypeface(DialogUtils.getTypeface(activity));
        questionNumberValue.setText("Question ");
        String[] appendValue = questionDTO.getKEY_DATA().split(AppUtils.separatorR);
        if (appendValue != null && appendValue.length > 0) {
            value_question.setText("" + appendValue[0].trim());
        }
        String[] mcqOption = null;
        if (appendValue != null && appendValue.length > 1) {
            mcqOption = appendValue[1].trim().split(AppUtils.separatorT);
        }
        if (mcqOption != null) {
            // Each option string is split once here for its label and again inside its listener
            // for the five fields used on tap.
            String[] option1 = mcqOption[0].split(AppUtils.separatorS);
            radioButton1.setText(option1[0]);
            String[] option2 = mcqOption[1].split(AppUtils.separatorS);
            radioButton2.setText(option2[0]);
            String[] option3 = mcqOption[2].split(AppUtils.separatorS);
            radioButton3.setText(option3[0]);
            String[] option4 = mcqOption[3].split(AppUtils.separatorS);
            radioButton4.setText(option4[0]);
            final String[] mcqOption1 = mcqOption;
            // The four listeners differ only in the option index read and the choice saved, index
            // i saving choice i+1; keep that pairing aligned with restoreMcqChoice.
            radioButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[0].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("1", pointColor, questionDTO);
                    }
                }
            });
            radioButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[1].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("2", pointColor, questionDTO);
                    }
                }
            });
            radioButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[2].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("3", pointColor, questionDTO);
                    }
                }
            });
            radioButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] option = mcqOption1[3].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("4", pointColor, questionDTO);
                    }
                }
            });
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(2)==" + questionDTO.getKEY_QUESTIONID());
            ViewGroup parent = (ViewGroup) mcqView.getParent();
            if (parent != null) {
                parent.removeView(mcqView);
            }
            questionContainer.removeAllViewsInLayout();
            questionContainer.addView(mcqView);
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(2)==" + questionDTO.getKEY_QUESTIONID());
        }
        // The restore runs even when mcqOption was null, checking a button in a view that was not
        // added to the container.
        if (AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()) != null) {
            String choice = AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID());
            restoreMcqChoice(choice, radioGroup);
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(5)==" + AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()));
        }
    }

    /**
     * Maps a cached choice back to a button: "1" to radio0, "2" to radio1, "3" to radio2, "4" to
     * radio3. Any other value leaves the group as the caller cleared it.
     */
    private void restoreMcqChoice(String restoreChoice, RadioGroup radiogroup) {
        if (restoreChoice != null && restoreChoice.length() > 0) {

            if (restoreChoice.equalsIgnoreCase("1")) {
                radiogroup.check(R.id.radio0);
            } else if (restoreChoice.equalsIgnoreCase("2")) {
                radiogroup.check(R.id.radio1);
            } else if (restoreChoice.equalsIgnoreCase("3")) {
                radiogroup.check(R.id.radio2);
            } else if (restoreChoice.equalsIgnoreCase("4")) {
                radiogroup.check(R.id.radio3);
            }
        }
    }

    /**
     * Shows a four-option question on plain Buttons, so selection is drawn by hand rather than by
     * a RadioGroup. Option 0 goes to HL, 1 to HH, 2 to LL and 3 to LH, saving choices "1", "2",
     * "3" and "4" respectively. For example, tapping HH reads option 1 and saves "2", which
     * highlightQuadrant later maps back to HH.
     */
    private void showQuadrantQuestion(final QuestionDTO questionDTO) {
        Log.d("TAG1", "questionDTOArrayList(5)" + questionDTO.getKEY_QUESTIONID());
        final Button buttonHH = quadrantView.findViewById(R.id.buttonHH);
        buttonHH.setTypeface(DialogUtils.getTypeface(activity));
        final Button buttonHL = quadrantView.findViewById(R.id.buttonHL);
        buttonHL.setTypeface(DialogUtils.getTypeface(activity));
        final Button buttonLL = quadrantView.findViewById(R.id.buttonLL);
        buttonLL.setTypeface(DialogUtils.getTypeface(activity));
        final Button buttonLH = quadrantView.findViewById(R.id.buttonLH);
        buttonLH.setTypeface(DialogUtils.getTypeface(activity));
        TextView questionNumberValue = quadrantView.findViewById(R.id.textview_QuestionNumber);
        TextView value_question = quadrantView.findViewById(R.id.questionValue);
        value_question.setTypeface(DialogUtils.getTypeface(activity));
        questionNumberValue.setText("Question ");
        String[] appendValue = questionDTO.getKEY_DATA().split(AppUtils.separatorR);
        if (appendValue != null && appendValue.length > 0) {
            value_question.setText("" + appendValue[0].trim());
        }
        String[] mcqOption = null;
        if (appendValue != null && appendValue.length > 1) {
            mcqOption = appendValue[1].trim().split(AppUtils.separatorT);
        }
        // KEY_DATA needs at least four separatorT parts here, or indexing mcqOption[3] throws
        // before any listener is set.
        if (mcqOption != null) {
            String[] option1 = mcqOption[0].split(AppUtils.separatorS);
            buttonHL.setText(option1[0]);
            String[] option2 = mcqOption[1].split(AppUtils.separatorS);
            buttonHH.setText(option2[0]);
            String[] option3 = mcqOption[2].split(AppUtils.separatorS);
            buttonLL.setText(option3[0]);
            String[] option4 = mcqOption[3].split(AppUtils.separatorS);
            buttonLH.setText(option4[0]);
            final String[] mcqOption1 = mcqOption;
            // Each listener first highlights its own button and resets the other three, then
            // parses and saves its option; the styling happens even if parsing later throws.
            buttonHL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonHH.setBackgroundResource(R.drawable.quadrant);
                    buttonHL.setBackgroundResource(R.drawable.quadrant_selected);
                    buttonLL.setBackgroundResource(R.drawable.quadrant);
                    buttonLH.setBackgroundResource(R.drawable.quadrant);
                    buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonHL.setTextColor(activity.getResources().getColor(R.color.white));
                    buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    String[] option = mcqOption1[0].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("1", pointColor, questionDTO);
                    }
                }
            });
            buttonHH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonHH.setBackgroundResource(R.drawable.quadrant_selected);
                    buttonHL.setBackgroundResource(R.drawable.quadrant);
                    buttonLL.setBackgroundResource(R.drawable.quadrant);
                    buttonLH.setBackgroundResource(R.drawable.quadrant);
                    buttonHH.setTextColor(activity.getResources().getColor(R.color.white));
                    buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    String[] option = mcqOption1[1].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("2", pointColor, questionDTO);
                    }
                }
            });

            buttonLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonHH.setBackgroundResource(R.drawable.quadrant);
                    buttonHL.setBackgroundResource(R.drawable.quadrant);
                    buttonLL.setBackgroundResource(R.drawable.quadrant_selected);
                    buttonLH.setBackgroundResource(R.drawable.quadrant);
                    buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLL.setTextColor(activity.getResources().getColor(R.color.white));
                    buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    String[] option = mcqOption1[2].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("3", pointColor, questionDTO);
                    }
                }
            });

            buttonLH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonHH.setBackgroundResource(R.drawable.quadrant);
                    buttonHL.setBackgroundResource(R.drawable.quadrant);
                    buttonLL.setBackgroundResource(R.drawable.quadrant);
                    buttonLH.setBackgroundResource(R.drawable.quadrant_selected);
                    buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                    buttonLH.setTextColor(activity.getResources().getColor(R.color.white));
                    String[] option = mcqOption1[3].split(AppUtils.separatorS);
                    if (option != null && option.length > 1) {
                        String quadrantValue = option[0];
                        String quadrantDescription = option[1];
                        String buttonValue = option[2];
                        String quadrantHeader = option[3];
                        int pointColor = Integer.parseInt(option[4].trim());
                        showFeedbackDialog(quadrantDescription, quadrantValue, buttonValue, quadrantHeader, pointColor);
                        saveResponse("4", pointColor, questionDTO);
                    }
                }
            });
            quadrantView.setId(1);
            // removeAllViews also detaches quadrantView when it is the current child, so adding it
            // again succeeds when two quadrant questions follow each other.
            questionContainer.removeAllViews();
            questionContainer.addView(quadrantView);

        }
        Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(3)==" + questionDTO.getKEY_QUESTIONID());
        // The reused buttons keep the previous question's highlight, so without a cached answer
        // all four are reset to the unselected look.
        if (AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()) != null) {
            String choice = AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID());
            highlightQuadrant(choice, buttonHH, buttonHL, buttonLL, buttonLH);
            Log.d("TAG3", "questionDTO.getKEY_QUESTIONID(4)==" + AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()));
        } else {
            buttonHH.setBackgroundResource(R.drawable.quadrant);
            buttonHL.setBackgroundResource(R.drawable.quadrant);
            buttonLL.setBackgroundResource(R.drawable.quadrant);
            buttonLH.setBackgroundResource(R.drawable.quadrant);
            buttonHH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            buttonHL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            buttonLL.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
            buttonLH.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
        }
    }

    /**
     * Only inflates the screen layout; view lookups, data loading and listeners wait for
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_mcq, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs before the view exists; it only copies the optional string arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // argument1 and argument2 are read only when getArguments() returns non-null.
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }

    }

    /**
     * Order matters: activity, editor and database must be set and the templates inflated before
     * any show method runs, and the questions must be loaded before positionCount is used.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These static assignments replace whatever an earlier instance stored, so listeners from
        // any instance use the latest activity, editor and database.
        activity = getActivity();
        QuestionFragment.rootView = view;
        preferences = activity.getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        editor = preferences.edit();
        database = new OperationDatabase(activity);
        bindViews(view);

        database.open();
        // Questions are selected by currentModule and by currentSection as a string. The section is
        // chosen here as well as in onResume(), which runs after this method. For currentModule 2
        // the query receives 2 and "7".
        selectAssessmentSection();
        // The returned list replaces the static one, and its order is the order in which questions
        // are shown.
        questions = database.getQuestions(AppUtils.currentModule, "" + AppUtils.currentSection);
        database.close();

        // AppUtils.connected works as a one-shot flag: when set, the earlier positionCount is kept
        // and the flag is cleared; otherwise the list starts again at 0. For example, with
        // positionCount 4 and connected true, the fifth question is shown and the flag becomes
        // false.
        if (!AppUtils.connected) {
            positionCount = 0;
        } else {
            AppUtils.connected = false;
        }
        Log.d("TAG5", "questionDTOArrayList==" + questions.size());
        Log.d("TAG5", "postionCount==" + positionCount);
        QuestionDTO questionDTO = null;
        // Shows the question at positionCount through the template type code: codeOne gives the
        // quadrant view, codeTwo the four-option view, codeThree the two-option view and codeFive
        // the titled two-option view. Any other code leaves the freshly inflated container empty.
        // An empty question list makes get throw IndexOutOfBoundsException.
        if (positionCount >= 0) {
            questionDTO = questions.get(positionCount);
            if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeOne)) {
                showQuadrantQuestion(questionDTO);
            } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeTwo)) {
                showMcqQuestion(questionDTO);
            } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeThree)) {
                showTrueFalseQuestion(questionDTO);
            } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeFive)) {
                showTrueFalseAltQuestion(questionDTO);
            }
        } else {
            // A negative positionCount, such as -1 left after Back on the first question, is reset
            // to 0 and the first question is shown.
            positionCount = 0;
            questionDTO = questions.get(0);

            if (questionDTO != null) {
                if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase(AppUtils.codeOne)) {
                    showQuadrantQuestion(questionDTO);
                } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeTwo)) {
                    showMcqQuestion(questionDTO);
                } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeThree)) {
                    showTrueFalseQuestion(questionDTO);
                } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeFive)) {
                    showTrueFalseAltQuestion(questionDTO);
                }
            }
        }

        // Next advances only when the current question has a non-empty cached answer; otherwise it
        // shows an alert.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUtils.signalClick(activity);
                QuestionDTO questionDTO = questions.get(positionCount);
                if (AppUtils.stringCache != null && AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()) != null && AppUtils.stringCache.get(questionDTO.getKEY_QUESTIONID()).length() > 0) {
                    // Detects the last question. For example, with 5 questions and positionCount
                    // 4, 4 + 1 equals 5, so Next leaves this fragment instead of indexing past the
                    // end.
                    if ((positionCount + 1) == questions.size()) {
                        // When AppUtils.moduleFlag is set the assessment ends in
                        // MtfInstructionsFragment without recording completion; otherwise
                        // completion is stored and VideoTutorialFragment follows.
                        if (AppUtils.moduleFlag) {
                            Fragment nextFragment = new MtfInstructionsFragment();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame, nextFragment, MtfInstructionsFragment.TAG);
                            // Adding the transaction to the back stack lets the user return here,
                            // and the static positionCount still points at the last question.
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        } else {
                            // Marks the module assessment as done before moving on
                            AppUtils.resourceIdMap.put("moduleAssessment" + AppUtils.currentModule, 2);
                            // The whole resourceIdMap is stored, keyed by currentModule. For currentModule
                            // 3, "moduleAssessment3" is set to 2 and the map is written under
                            // "moduleComplete3".
                            String json = new com.google.gson.Gson().toJson(AppUtils.resourceIdMap);
                            editor.putString("moduleComplete" + AppUtils.currentModule, json);
                            editor.commit();
                            Fragment nextFragment = new VideoTutorialFragment();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame, nextFragment, "VideoTutorialFragment");
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }

                    } else {
                        // The index is advanced before the lookup, and the same four-way template
                        // dispatch as in view setup is applied to the new question.
                        positionCount++;
                        QuestionDTO questionDTO1 = questions.get(positionCount);
                        Log.d("TAG3", "questionDTO.getKEY_QUESTIONID()==" + questionDTO1.getKEY_QUESTIONID());
                        if (questionDTO1.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeOne)) {
                            showQuadrantQuestion(questionDTO1);
                        } else if (questionDTO1.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeTwo)) {
                            showMcqQuestion(questionDTO1);
                        } else if (questionDTO1.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeThree)) {
                            showTrueFalseQuestion(questionDTO1);
                        } else if (questionDTO1.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeFive)) {
                            showTrueFalseAltQuestion(questionDTO1);

                        }
                    }
                } else {

                    // On Lollipop and later the alert uses the Material light alert theme; on
                    // earlier versions it uses the default dialog theme.
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(activity);
                    }
                    builder.setMessage("Select option to proceed").setTitle("");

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

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ScenarioDetailActivity.class);
                startActivity(intent);
            }
        });
        // Back steps to the previous question without requiring an answer, and its restore logic
        // re-shows any cached choice.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUtils.signalClick(activity);
                // positionCount is decremented before the check. From the first question it
                // reaches -1 and getFragmentManager().popBackStack() is called. The -1 stays in the static field until the
                // view setup resets it to 0.
                positionCount--;
                if (positionCount < 0) {
                    // Leaving through the back stack returns to the fragment that was shown before
                    // this one.
                    getFragmentManager().popBackStack();
                } else {
                    // positionCount is at least 0 here, so the index is valid for a non-empty
                    // list.
                    QuestionDTO questionDTO = questions.get(positionCount);
                    if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeOne)) {
                        showQuadrantQuestion(questionDTO);
                    } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeTwo)) {
                        showMcqQuestion(questionDTO);
                    } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeThree)) {
                        showTrueFalseQuestion(questionDTO);
                    } else if (questionDTO.getKEY_TEMPLATETYPEID().equalsIgnoreCase("" + AppUtils.codeFive)) {
                        showTrueFalseAltQuestion(questionDTO);
                    }
                }
            }
        });
    }

    // Sends the first response to the server and marks it synced on success
    void submitResponse(final USerFirstResponseDTO firstResponse) {
        // The progress dialog cannot be cancelled, so it blocks input until one of the callbacks
        // below dismisses it.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // It is shown only while the activity is alive; any exception from show() is swallowed
            // so the request is still sent.
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        // Set after show(), once the dialog has been created, so the custom progress layout
        // replaces the dialog's default content.
        dialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            // Tints the spinner with colorPrimaryDark; if the view is missing the exception is
            // ignored and the default colour stays.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {

        }
        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        // Every ID, the choice and the points are parsed with Integer.parseInt, so a non-numeric
        // value throws NumberFormatException before the request is made. The request also carries
        // the user token, a form-encoded content type, the constant "1", the current date and time
        // from AppUtils and the user ID.
        Call<UserFirstSuccessResponseDTO> response = apiService.insertUserFirstResponse(AppUtils.userToken,
                "application/x-www-form-urlencoded",
                "1",
                AppUtils.currentDateTime(),
                AppUtils.userId,
                Integer.parseInt(firstResponse.getQuestionID()),
                Integer.parseInt(firstResponse.getUserchoice_data()),
                Integer.parseInt(firstResponse.getUserchoice_points()),
                Integer.parseInt(firstResponse.getCurrentModuleID()),
                Integer.parseInt(firstResponse.getCurrentSectionID()));
        // enqueue sends the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so they may touch views and show dialogs.
        response.enqueue(new Callback<UserFirstSuccessResponseDTO>() {
            @Override
            public void onResponse(Call<UserFirstSuccessResponseDTO> call, Response<UserFirstSuccessResponseDTO> response) {
                try {
                    // Dismissing is wrapped in a try block because the activity may already be
                    // gone by the time the response arrives.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
                Log.d("TAG3", "response.isSuccessful()=" + response);
                Log.d("TAG3", "response.isSuccessful()=" + response.isSuccessful());
                // The row is marked synced only when response.isSuccessful() is true, response.body() is
                // non-null and its getResponse() is true. In every other case it stays as
                // inserted, with sync false.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse()) {
                    database.open();
                    database.markFirstResponseSynced(firstResponse.getQuestionID(), firstResponse.getCurrentSectionID());
                    database.close();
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
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setMessage("Server issue.").setTitle("");

                // This local dialog shadows the captured progress dialog, which the block above
                // has already dismissed.
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Reapplies the module-to-section mapping whenever the fragment becomes visible again, after
     * onViewCreated has already used it once.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectAssessmentSection();
    }

    /**
     * currentSection is set to 4 × currentModule − 1 for currentModule 1 to 6; for example, 5 gives 19. Any other
     * currentModule leaves currentSection as it was.
     */
    private static void selectAssessmentSection() {
        // Each module has its own assessment section
        if (AppUtils.currentModule == 1) {
            // The assessment section for module m is 4 × m − 1, so module 1 maps to section 3 and
            // module 6 to section 23.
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
}
