/*
 * Writes the Feedback module's learning material into the local database through
 * OperationDatabase: six HTML content pages as one record, one instruction line, then thirteen
 * encoded assessment questions. All the work runs from the constructor. It first fills the shared
 * static fields (the database helper, the activity and a preferences editor), then calls the three
 * insert methods in a fixed order. Each save call is bracketed by its own open and close on the
 * same helper. Questions are flat strings built from AppUtils separator constants, so the order of
 * the pieces inside each string matters as much as the keys set on the DTO.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;

/**
 * Seeds the Feedback module when constructed: one record of content pages, one instruction text
 * and thirteen assessment questions, all stored under module AppUtils.currentModule. No check for
 * existing rows is made here, so each construction saves everything again.
 */
public class FeedbackModuleLoader {

    /**
     * Static, so every instance shares one helper. The constructor replaces it on each
     * construction, and all three insert methods use whichever helper was set last.
     */
    private static OperationDatabase dbHelper;
    /**
     * Static field written through the instance reference in the constructor, so the last activity
     * passed in is the one held for the whole class.
     */
    private static Activity activity;
    /**
     * Handle to the app-private preferences file named Wilson, fetched through the application
     * context in the constructor.
     */
    private static SharedPreferences preferences;
    /**
     * Package-visible editor taken from preferences in the constructor; a new editor replaces the
     * old one on every construction.
     */
    static SharedPreferences.Editor editor;

    /**
     * Must receive a live Activity, because it is used both as the Context for OperationDatabase
     * and to reach the application context. The helper has to be assigned before the three insert
     * calls, because each of them dereferences dbHelper. If any save throws, the exception leaves
     * the constructor and the later inserts do not run.
     */
    public FeedbackModuleLoader(Activity activity) {
        this.activity = activity;
        dbHelper = new OperationDatabase(activity);
        // Uses the application context rather than the activity itself; MODE_PRIVATE keeps the
        // file readable only by this app.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Order of the three inserts is content pages, then the instruction text, then questions.
        // Each one opens and closes the database itself, so none relies on another having left it
        // open.
        insertContentPages();
        insertInstructions();
        insertQuestions();
    }



    /**
     * Builds each question as one string and saves it with a QuestionDTO. The layout is the
     * question text, then separatorR, then the options joined by separatorT. Each option holds
     * five fields joined by separatorS: option text, verdict, explanation (often a blank or single
     * space), response line and a number. In every string here exactly one option carries 2 and
     * the others carry 1. The TRUEFALSE items put a shared stem, then separatorU and the
     * statement, before separatorR.
     */
    private void insertQuestions() {

        // Worked layout for this string: the stem, separatorR, then four options. Option one reads
        // Clear, Concise and Precise / Incorrect / a single space / Try again! / 1. Option two,
        // Multi-Directional, Constructive and Purposeful, is the only one marked Correct and Good!
        // and carries 2. Field values keep their surrounding spaces as written.
        String presentTest1 = "What are the three characteristics of feedback? " + AppUtils.separatorR + " Clear, Concise and Precise. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT + " Multi-Directional, Constructive and Purposeful. " +
                AppUtils.separatorS + " Correct " + AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " +
                AppUtils.separatorS + " 2 " + AppUtils.separatorT + " Direct, Open and Honest. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT + " Positive, Negative and Neutral " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 ";

        // Save question
        QuestionDTO questionDTO1 = new QuestionDTO();
        // The full encoded string goes into KEY_DATA. Every other key on the DTO is set as a
        // string, which is why the numbers below are turned into text with + "".
        questionDTO1.setKEY_DATA(presentTest1);
        // AppUtils.currentModule is read at save time, so the rows land under whatever module is
        // current when the constructor runs. Concatenating with an empty string turns the value
        // into text; for example, 7 becomes "7".
        questionDTO1.setKEY_MODULEID(AppUtils.currentModule + "");
        // All thirteen questions share section 15.
        questionDTO1.setKEY_SECTIONID(15 + "");
        // Question IDs are fixed literals running from 33 to 45, one higher for each question in
        // this method.
        questionDTO1.setKEY_QUESTIONID(33 + "");
        // The MCQ items pair AppUtils.codeTwo with the name MCQ. The two-option items further down
        // use codeFive with TRUEFALSE instead.
        questionDTO1.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO1.setKEY_TEMPLATETYPENAME("MCQ");
        // AppUtils.userId is also read at save time and stored as text, tying each row to the user
        // value current at that moment.
        questionDTO1.setKEY_USERID(AppUtils.userId + "");
        // Each save is wrapped in its own open and close on the shared helper, so the database is
        // closed between questions and reopened for the next one.
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO1);
        dbHelper.close();

        // The fourth option, All of the above, is the one carrying 2. Its verdict field holds an
        // explanatory sentence instead of the word Correct, and its response is Yes!. The three
        // wrong options share the verdict Only here?.
        String presentTest2 = "When is a good opportunity to have a READS feedback dialogue with" +
                " someone? " + AppUtils.separatorR + " During performance reviews and appraisals. " + AppUtils.separatorS +
                " Only here? " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT + " During team meetings and one-on-one " +
                "conversations with team members. " + AppUtils.separatorS + " Only here? " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 " + AppUtils.separatorT + " During informal conversations at the cafeteria or in " +
                "the corridors. " + AppUtils.separatorS + " Only here? " + AppUtils.separatorS + " " +
                AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " +
                AppUtils.separatorT + " All of the above. " + AppUtils.separatorS +
                " Feedback must be a constant, ongoing activity for us to feel its full impact on " +
                "performance with fulfilment. " + AppUtils.separatorS + "  " + AppUtils.separatorS +
                " Yes! " + AppUtils.separatorS + " 2 ";

        // Save question
        QuestionDTO questionDTO2 = new QuestionDTO();
        // Same seven keys as the first question. Among the MCQ DTOs, only KEY_DATA and
        // KEY_QUESTIONID differ.
        questionDTO2.setKEY_DATA(presentTest2);
        questionDTO2.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO2.setKEY_SECTIONID(15 + "");
        // These IDs are typed by hand; nothing in the method computes or checks them.
        questionDTO2.setKEY_QUESTIONID(34 + "");
        questionDTO2.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO2.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO2.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO2);
        dbHelper.close();

        // Unlike the first two questions, the wrong options here put their reason in the
        // explanation field. For example, the first option's third field says why it is not a
        // process difference. The correct third option leaves that field as a single space and
        // uses the verdict Correct!.
        String presentTest3 = "What is the main difference in the process of conducting the RUMBA " +
                "and READS dialogues? " + AppUtils.separatorR + " RUMBA is to communicate goals," +
                " READS is to give and receive feedback. " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " This is true, but this is not a process difference. " +
                AppUtils.separatorS + " Try Again! " + AppUtils.separatorS + " 1 " +
                AppUtils.separatorT + " READS requires questions to be asked, RUMBA doesn’t. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " Questions are essential" +
                " in both to make them true dialogues by involving the other party. " +
                AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " +
                AppUtils.separatorT + " RUMBA can be rearranged, READS must happen in that order. " +
                AppUtils.separatorS + " Correct! " + AppUtils.separatorS + " " + AppUtils.separatorS +
                " Good! " + AppUtils.separatorS + " 2 " + AppUtils.separatorT + " RUMBA dialogues " +
                "happen less frequently than READS. " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " This may or may not be true depending on the situation, " +
                "and is less about the process of the dialogue than about the circumstances. " +
                AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 ";

        // Save question
        QuestionDTO questionDTO3 = new QuestionDTO();
        questionDTO3.setKEY_DATA(presentTest3);
        questionDTO3.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO3.setKEY_SECTIONID(15 + "");
        questionDTO3.setKEY_QUESTIONID(35 + "");
        questionDTO3.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO3.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO3.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO3);
        dbHelper.close();

        // Here the correct answer is the first option, so the position of the 2 varies between
        // questions. Some option texts and blank fields keep double spaces as written.
        String presentTest4 = "Which step of the READS dialogue process is specifically designed to help" +
                " you build rapport and increase comfort levels with the other party? " + AppUtils.separatorR +
                " Reinforce Positive Intent  " + AppUtils.separatorS + " Correct " + AppUtils.separatorS +
                "  " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 " +
                AppUtils.separatorT + " Explore Performance with Fulfilment.  " + AppUtils.separatorS +
                " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT + " Assess the Environment. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS +
                " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT + " Seek an" +
                " Expression of Confidence. " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS +
                "  " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 ";

        // Save question
        QuestionDTO questionDTO4 = new QuestionDTO();
        questionDTO4.setKEY_DATA(presentTest4);
        questionDTO4.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO4.setKEY_SECTIONID(15 + "");
        questionDTO4.setKEY_QUESTIONID(36 + "");
        questionDTO4.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO4.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO4.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO4);
        dbHelper.close();


        // First of six two-option items. It has the same stem, then separatorU, then the statement
        // to classify, then separatorR and exactly two options, Management and Leadership. For
        // this statement, Management is the option carrying 2.
        String presentTest5 = "When giving and receiving feedback, which of the following skills" +
                " would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Giving regular feedback on target achievement  " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 " +
                AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 ";

        // Save question
        QuestionDTO questionDTO5 = new QuestionDTO();
        // For two-option items KEY_DATA includes the shared stem each time, so the stem is stored
        // six times, once per row.
        questionDTO5.setKEY_DATA(presentTest5);
        questionDTO5.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO5.setKEY_SECTIONID(15 + "");
        questionDTO5.setKEY_QUESTIONID(37 + "");
        // codeFive and the name TRUEFALSE mark this two-option layout; questions 37 through 42 all
        // use it.
        questionDTO5.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO5.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO5.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO5);
        dbHelper.close();


        // Same stem and layout as the previous item. Only the statement and the ID (38) change,
        // and Management again carries 2.
        String presentTest6 = "When giving and receiving feedback, which of the following skills" +
                " would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Identifying obstacles that hamper goal achievement  " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 " +
                AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 ";

        // Save question
        QuestionDTO questionDTO6 = new QuestionDTO();
        questionDTO6.setKEY_DATA(presentTest6);
        questionDTO6.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO6.setKEY_SECTIONID(15 + "");
        questionDTO6.setKEY_QUESTIONID(38 + "");
        questionDTO6.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO6.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO6.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO6);
        dbHelper.close();


        // The answer flips here: Leadership carries 2 and Management carries 1. The two options
        // swap their verdicts, responses and numbers, but not their order.
        String presentTest7 = "When giving and receiving feedback, which of the following skills" +
                " would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Asking for feedback on your own performance and behaviour   " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 " + AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 ";

        // Save question
        QuestionDTO questionDTO7 = new QuestionDTO();
        questionDTO7.setKEY_DATA(presentTest7);
        questionDTO7.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO7.setKEY_SECTIONID(15 + "");
        questionDTO7.setKEY_QUESTIONID(39 + "");
        questionDTO7.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO7.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO7.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO7);
        dbHelper.close();

        // Management carries 2 for this statement, as it does for IDs 37 and 38.
        String presentTest8 = "When giving and receiving feedback, which of the following skills " +
                "would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Creating action plans with team members to help goal achievement   " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 " +
                AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 ";

        // Save question
        QuestionDTO questionDTO8 = new QuestionDTO();
        questionDTO8.setKEY_DATA(presentTest8);
        questionDTO8.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO8.setKEY_SECTIONID(15 + "");
        questionDTO8.setKEY_QUESTIONID(40 + "");
        questionDTO8.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO8.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO8.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO8);
        dbHelper.close();


        // Leadership carries 2, as it does for ID 39.
        String presentTest9 = "When giving and receiving feedback, which of the following skills" +
                " would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Facilitating feedback conversations between all team members   " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 " + AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 ";

        // Save question
        QuestionDTO questionDTO9 = new QuestionDTO();
        questionDTO9.setKEY_DATA(presentTest9);
        questionDTO9.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO9.setKEY_SECTIONID(15 + "");
        questionDTO9.setKEY_QUESTIONID(41 + "");
        questionDTO9.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO9.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO9.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO9);
        dbHelper.close();


        // Last of the two-option items (ID 42); Leadership carries 2.
        String presentTest10 = "When giving and receiving feedback, which of the following skills " +
                "would be considered Leadership skills, and which would be considered Management skills? " +
                AppUtils.separatorU + " Checking on and enabling higher fulfilment for team members  " +
                AppUtils.separatorR + " Management " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 " + AppUtils.separatorT + " Leadership " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS + " 2 ";

        // Save question
        QuestionDTO questionDTO10 = new QuestionDTO();
        questionDTO10.setKEY_DATA(presentTest10);
        questionDTO10.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO10.setKEY_SECTIONID(15 + "");
        questionDTO10.setKEY_QUESTIONID(42 + "");
        questionDTO10.setKEY_TEMPLATETYPEID(AppUtils.codeFive + "");
        questionDTO10.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO10.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO10);
        dbHelper.close();


        // Returns to the four-option layout under codeTwo. The question text runs straight from
        // the question mark into separatorR with no space, unlike most earlier stems. The first
        // option's response reads Try again without an exclamation mark. The second option carries
        // 2.
        String presentTest11 = "Which step of the READS process is specifically designed to help you understand which " +
                "Performance + Fulfilment quadrant the other party is currently in?" +
                AppUtils.separatorR + " Reinforce Positive Intent  " + AppUtils.separatorS +
                " Incorrect " + AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT + " Explore Performance with Fulfilment.  " +
                AppUtils.separatorS + " Correct " + AppUtils.separatorS + " " + AppUtils.separatorS +
                " Good! " + AppUtils.separatorS + " 2 " + AppUtils.separatorT + " Assess the Environment. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS +
                " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +
                " Seek an Expression of Confidence. " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 ";

        // Save question
        QuestionDTO questionDTO11 = new QuestionDTO();
        questionDTO11.setKEY_DATA(presentTest11);
        questionDTO11.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO11.setKEY_SECTIONID(15 + "");
        questionDTO11.setKEY_QUESTIONID(43 + "");
        // MCQ resumes with codeTwo after the run of codeFive items.
        questionDTO11.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO11.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO11.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO11);
        dbHelper.close();


        // The third option, Reinforce, Redirect and Renegotiate, carries 2. The first two wrong
        // options use Try again without the exclamation mark, and the last uses Try again!.
        String presentTest12 = "What are the three types of actions you will help the other party " +
                "plan on in the “Decide on an Action Plan” step of the READS dialogue?" +
                AppUtils.separatorR + " Aligned, Misaligned and Differing   " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again " + AppUtils.separatorS + " 1 " +
                AppUtils.separatorT + " Create, Problem Solve and Maintain  " + AppUtils.separatorS +
                " Incorrect " + AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again " +
                AppUtils.separatorS + " 1 " + AppUtils.separatorT +
                " Reinforce, Redirect and Renegotiate . " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Good! " + AppUtils.separatorS +
                " 2 " + AppUtils.separatorT + " Positive, Negative and Neutral. " + AppUtils.separatorS +
                " Incorrect " + AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 ";

// Save question
        QuestionDTO questionDTO12 = new QuestionDTO();
        questionDTO12.setKEY_DATA(presentTest12);
        questionDTO12.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO12.setKEY_SECTIONID(15 + "");
        questionDTO12.setKEY_QUESTIONID(44 + "");
        questionDTO12.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO12.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO12.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO12);
        dbHelper.close();


        // The only option carrying 2 is the first. It is also the only option in this string with
        // a non-empty explanation field; the three wrong options leave that field blank.
        String presentTest13 = "How would you use the READS dialogue differently when giving " +
                "feedback to your manager about something?" + AppUtils.separatorR
                 + " I’d do it the same way.  " + AppUtils.separatorS + " Correct " +
                AppUtils.separatorS + " Regardless of whether you are giving feedback above or below you in the hierarchy, the process remains the same." + AppUtils.separatorS +
                " Good! " + AppUtils.separatorS + " 2 " + AppUtils.separatorT + " " +
                "I wouldn’t seek an expression of confidence.  " + AppUtils.separatorS + " Incorrect " +
                AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS +
                " 1 " + AppUtils.separatorT + " I would ask more questions. " +
                AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + AppUtils.separatorS +
                " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +
                " I would spend more time reinforcing my positive intent. " + AppUtils.separatorS +
                " Incorrect " + AppUtils.separatorS + "  " + AppUtils.separatorS + " Try again! " +
                AppUtils.separatorS + " 1 ";

// Save question
        QuestionDTO questionDTO13 = new QuestionDTO();
        questionDTO13.setKEY_DATA(presentTest13);
        questionDTO13.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO13.setKEY_SECTIONID(15 + "");
        // 45 is the last ID used in this method.
        questionDTO13.setKEY_QUESTIONID(45 + "");
        questionDTO13.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO13.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO13.setKEY_USERID(AppUtils.userId + "");
        dbHelper.open();
        dbHelper.saveQuestion(questionDTO13);
        // After this close the method returns with all thirteen rows saved, unless a save call
        // threw first.
        dbHelper.close();

    }


    /**
     * Builds six HTML fragments and saves them as one record for module AppUtils.currentModule. The
     * fragments use nested ol lists with inline list-style values of disc and circle.
     */
    public void insertContentPages() {
        // Page one is a single-column table holding one disc-styled ol list of five items, each
        // closed with </li><br> and a newline. The page number attached to this fragment is 40,
        // the first in the sequence.
        String presentTest1 = "<table><tr><td><ol style=\"list-style: disc\"><li>The purpose of this" +
                " module is to help you as leader managers to effectively answer the question “How" +
                " are we doing?”.  In many companies, people understand the company’s direction and" +
                " their own goals.  Their goals are aligned with the direction, but they still" +
                " struggle to execute on the strategy. </li><br>\n" +
                "<li>Effective feedback is a key in bridging this gap and ensuring that everyone" +
                " is doing what they need to do to help the company deliver the promise of its direction.</li><br>\n" +
                "<li>Feedback also is a vital ingredient in ensuring that people experience" +
                " performance with fulfillment.</li><br>\n" +
                "<li>The purpose of this module is to help you learn how to conduct a productive" +
                " feedback dialogue with your direct reports, your work units, and your connecting points. </li><br>\n" +
                "<li>Leader Managers need to facilitate a shared dialogue about progress toward" +
                " goals in a way that fosters performance with fulfillment and give feedback in a" +
                " way that leads to goal achievement.</li><br>\n" +
                "</ol>\n</td>\n</tr>\n</table>";


        // Short page: a bold heading, then a one-item disc list.
        String presentTest2 = "<table>\n" +
                "<tr><td><b>Integration of Leadership & Management</b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>When we look at giving feedback, it is important to remember the integration" +
                " of leadership and management practices involved. </li><br>\n" +
                "</ol></td></tr></table>";


        // Mixes a plain paragraph with a disc list. It has a heading, a defining sentence ending
        // in two br tags, a second bold heading, then three items.
        String presentTest3 = "<table>\n<tr><td>\n<b>Feedback Defined</b><br>\n" +
                "Feedback is a multi-directional communication that provides information about " +
                "performance and promotes feelings of fulfillment.   <br><br>\n" +
                "<b>As leader managers it is important to remember the following:</b><br>\n<ol " +
                "style=\"list-style: disc\">\n<li>Feedback is about ensuring that work units achieve" +
                " what they need to achieve. </li><br>\n<li>In the context of performance with " +
                "fulfillment, feedback focuses on directing outcomes and goal achievement.</li><br>\n" +
                "<li>It focuses on the behaviors that support or inhibit goal achievement.</li><br>\n" +
                "</ol>\n</td>\n</tr>\n</table>";


        // Deepest nesting of the six pages. Each of three disc lists holds one heading item
        // followed by a circle list. The Purposeful branch also nests a third-level circle list of
        // three actions after its second item, and one more item follows before the branch closes.
        String presentTest4 = "<table>\n" +
                "<tr><td>\n" +
                "<b>Characteristics of Feedback </b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Multidirectional:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Feedback is two-way in a one-on-one dialogue.</li><br>\n" +
                "<li>The leader manager both gives feedback and seeks the input of others in any feedback dialogue.</li><br>\n" +
                "<li>The leader manager’s responsibility is to draw out others’ thoughts to better understand their perceptions and desires.</li><br>\n" +
                "<li>The leader manager also seeks feedback about his or her own approaches, in addition to providing feedback for others.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Constructive:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Feedback should be given with positive intent—that is, an intent to be helpful.</li><br>\n" +
                "<li>Feedback is neutral and fact-based.</li><br>\n" +
                "<li>Feedback that is judgmental or based on opinions is harmful and almost invariably has negative results—either in the short or long term.</li><br>\n" +
                "<li>Feedback is objective and focuses on behaviors, which are what a person actually says or does. It avoids making assumptions about what those behaviors mean.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Purposeful:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Leader managers don’t give feedback in a vacuum. When you give feedback, it is about ensuring that goals are achieved.</li><br>\n" +
                "<li>Feedback results in action. Specifically:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Reinforce what is working.</li><br>\n" +
                "<li>Redirect what is not working.</li><br>\n" +
                "<li>Renegotiate around the goal and/or the methods for achieving it.</li><br>\n" +
                "</ol>\n" +
                "<li>It is critical to remember that the nature and content of the feedback dialogue will include multiple perspectives, and the leader manager may need to adapt these preliminary ideas.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "</td>\n" +
                "</tr>\n" +
                "</table>";


        // One heading and a four-item disc list.
        String presentTest5 = "<table>\n" +
                "<tr><td>\n" +
                "<b>Feedback Opportunities:</b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Feedback is not always only between you and your direct reports or work units.</li><br>\n" +
                "<li>An effective leader manager maintains a 360-degree view of the organization and provides feedback to important connecting points.</li><br>\n" +
                "<li>The leader manager also seeks feedback and gets it from connecting points. </li><br>\n" +
                "<li>Be certain to think holistically about those with whom you should have feedback dialogues.</li><br>\n" +
                "</ol>\n" +
                "</td>\n" +
                "</tr>\n" +
                "</table>";


        // Starts with a tab before the table tag, unlike the other five fragments. It holds five
        // disc lists, each with a step heading and its own circle sublist. The final line closes
        // the last two lists, the cell, the row and the table together.
        String presentTest6 = "\t<table>\n" +
                "<tr><td>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Reinforce Positive Intent: </li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Be certain that your intent truly is helpful—a desire to help the direct report or work unit advance the goal.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Explore Performance with Fulfilment:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Sustainable performance is almost impossible without fulfillment.</li><br>\n" +
                "<li>When in the process of working to achieve a goal, people will experience varying levels of performance and fulfillment.</li><br>\n" +
                "<li>As a leader manager, you can’t help others unless you know what they are currently experiencing.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Assess the Environment:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Companies are complex, and multiple factors impact work processes and goal achievement.</li><br>\n" +
                "<li>Check in and see what is happening that supports goal advancement and what might be getting in the way.</li><br>\n" +
                "<li>When you have this information, you are ready to create plans for moving forward. </li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Decide on an Action Plan:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Create plans that engage people’s talents, match their interests, and help drive performance with fulfillment. </li><br>\n" +
                "<li>Documenting these plans is usually a good idea, if only because it confirms a shared understanding of the plan.</li><br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>Seek an Expression of Confidence:</li><br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>People are rarely fully committed to a plan unless they are confident that they can make it happen.</li><br>\n" +
                "<li>Ensure that people are confident about the plans created during the feedback dialogue.</li><br>\n" +
                "</ol></ol></td></tr></table>";

        // All pages are stored as one record; each page is followed by its page number
        String pages = presentTest1 + " #b%@#@ 40 #ba@#@ " + presentTest2 + " #b%@#@ 41 #ba@#@ " +
                presentTest3 + " #b%@#@ 42 #ba@#@ " + presentTest4 + " #b%@#@ 43 #ba@#@ " +
                presentTest5 + " #b%@#@ 44 #ba@#@ " + presentTest6 + " #b%@#@ 45";

        // The fragments are joined in order from 1 to 6 with the numbers 40 to 45. The record ends
        // on the number 45, and the second marker does not follow it.
        dbHelper.open();
        // The whole page set goes into one call keyed by AppUtils.currentModule, bracketed by open
        // and close as with the questions.
        dbHelper.savePageTurn(pages, AppUtils.currentModule);
        dbHelper.close();

    }

    /**
     * Saves a single instruction string for module AppUtils.currentModule, with the literal "3" as the
     * third argument.
     */
    public void insertInstructions() {
        // The instruction is plain text, not HTML like the content pages.
        String data1 = "Answer questions about the Leader Manager practice of Feedback. Click next to proceed.";
        dbHelper.open();
        // Open and close surround this single save. Any exception here stops the constructor
        // before insertQuestions runs, so no questions would be saved.
        dbHelper.saveContentAssessment(data1, AppUtils.currentModule, "3");
        dbHelper.close();
    }

}
