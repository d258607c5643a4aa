/*
 * Fills the local database with one e-learning module's content: four multiple-choice questions, a
 * four-page HTML introduction stored as one page-turn entry, and a planning scenario text. All of
 * it is keyed by AppUtils.currentModule. The constructor stores the activity, builds the
 * OperationDatabase and the "Wilson" preferences editor in static fields, and then runs the three
 * save methods, so creating an instance is what writes the content. Each write opens the database,
 * saves once and closes it again. getGoalCriteria only builds the five RUMBA criteria in memory.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.SharedPreferences;

import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;

import java.util.ArrayList;

/**
 * Every field is static, so each new instance replaces the database, activity and preferences that
 * all instances share. addGoalsContent and addPlanningIntro called on any instance therefore write
 * through the database created by the most recent constructor.
 */
public class ElearningContentLoader {
    /**
     * Created in the constructor from the "Wilson" preferences and replaced each time a loader is
     * built.
     */
    static SharedPreferences.Editor editor;
    //database
    private static OperationDatabase database;

    /**
     * Assigned through this.activity in the constructor, but it is still a single static value for
     * the whole class.
     */
    private static Activity activity;
    /**
     * Holds the "Wilson" preferences opened in the constructor; the editor above is taken from it.
     */
    private static SharedPreferences preferences;

    /**
     * The database must be assigned before the add calls, because each of them calls
     * database.open() on this static field. Every construction saves the full content again, using
     * the AppUtils.currentModule, userId and codeTwo values current at that moment.
     */
    public ElearningContentLoader(Activity activity) {
        this.activity = activity;

        database = new OperationDatabase(activity);
        // Mode 0 is Context.MODE_PRIVATE. Using the application context ties the preferences to
        // the app rather than to this activity.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", 0);
        editor = preferences.edit();

        //add content
        addGoalsContent();
        // Runs after the goal pages; the order only decides which rows are written first, since
        // each method saves on its own.
        addPlanningIntro();
        addRumbaQuestions();
    }

    /**
     * Saves four MCQ questions in section "11" with question ids "29" to "32". Each question is
     * stored in its own open, save and close cycle, so a failure part way through leaves the
     * earlier questions saved.
     */
    private void addRumbaQuestions() {

        // A fresh DTO is built per question, so no field carries over from one question to the
        // next.
        QuestionDTO questionDTO = new QuestionDTO();
        // Layout used by all four questions: the question text, then separatorR, then options
        // separated by separatorT. Each option has five fields separated by separatorS: option
        // text, an empty field, feedback, a short reply, and a trailing number. For example, the
        // first option here is " R-U-M-B-A ", " ", the feedback, " Yes! " and " 2 ". This question
        // has two accepted answers: the first ends with " 2 ", while the fourth ends with " Yes "
        // and " 3 ". Its empty field holds two spaces rather than one.
        String questionData = "In what order can you go through the 5 steps of the RUMBA dialogue so that the conversation makes logical sense? " + AppUtils.separatorR + " R-U-M-B-A " + AppUtils.separatorS + " " + AppUtils.separatorS + " The standard order of RUMBA can work perfectly well. "
                + AppUtils.separatorS + " Yes! " + AppUtils.separatorS + " 2 " + AppUtils.separatorT + " B-A-U-M-R " + AppUtils.separatorS + " " + AppUtils.separatorS + " Starting with the “Behavioural” step can be confusing for the team member, as they do not yet know what the goal is.\u00a0 Without knowing this, it is hard for them to contribute to identifying the behaviours that can be used to accomplish it. "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " M-B-R-M-U " + AppUtils.separatorS + " " + AppUtils.separatorS + " While starting with why a goal is Meaningful to the team member might be possible, they cannot add to this on their own without knowing what the goal is.\u00a0 Further, trying to identify behaviours to attain the goal without understanding the goal itself is illogical. "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " A-U-R-M-B " + AppUtils.separatorS + "  " + AppUtils.separatorS + " This order can work well, as illustrated in the example in your Participant Guide. "
                + AppUtils.separatorS + " Yes "
                + AppUtils.separatorS + " 3 "

                ;

        questionDTO.setKEY_DATA(questionData);
        // All four questions, the goal pages and the planning scenario use AppUtils.currentModule as
        // their module key. Changing it here alone would separate these questions from the rest of
        // the module.
        questionDTO.setKEY_MODULEID(AppUtils.currentModule + "");
        // Every question in this method is in section "11"; only the question id changes, from 29
        // to 32.
        questionDTO.setKEY_SECTIONID("11");
        questionDTO.setKEY_QUESTIONID("29");
        // The numeric template code from AppUtils.codeTwo and the name "MCQ" are set together, and
        // all four questions use the same pair.
        questionDTO.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO.setKEY_TEMPLATETYPENAME("MCQ");
        // The user id is turned into a string when this method runs, so questions saved before a
        // login store whatever AppUtils.userId held then.
        questionDTO.setKEY_USERID(AppUtils.userId + "");
        // Opened immediately before the save and closed immediately after, so the database is not
        // left open between questions.
        database.open();
        database.saveQuestion(questionDTO);
        database.close();

        QuestionDTO questionDTO2 = new QuestionDTO();
        // Here only the fourth option is accepted: it ends with " Yes! " and " 2 ", while the
        // other three end with " Try again! " and " 1 ".
        String questionData2 = "After communicating the yearly goals to all of your team members using the RUMBA dialogue process, they have started working towards these goals.\u00a0 When is the next opportunity for you to have another RUMBA dialogue with each of them?"
                + AppUtils.separatorR + " The month end review. " + AppUtils.separatorS + " " + AppUtils.separatorS + " That’s too late " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " The quarterly performance reviews. " + AppUtils.separatorS + " " + AppUtils.separatorS + " That’s way too late. " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " The year end review. " + AppUtils.separatorS + " " + AppUtils.separatorS + " That’s extremely late " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " Immediately, to communicate short term daily or weekly challenge goals. " + AppUtils.separatorS + " " + AppUtils.separatorS + "  This shows, openness, transparency and positive intent. "
                + AppUtils.separatorS + " Yes! " + AppUtils.separatorS + " 2 "
        ;

        questionDTO2.setKEY_DATA(questionData2);
        questionDTO2.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO2.setKEY_SECTIONID("11");
        // Question id "30" follows "29" from the first question in the same section "11".
        questionDTO2.setKEY_QUESTIONID("30");
        questionDTO2.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO2.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO2.setKEY_USERID(AppUtils.userId + "");
        database.open();
        database.saveQuestion(questionDTO2);
        database.close();

        QuestionDTO questionDTO3 = new QuestionDTO();
        // The accepted option is the third, " Behavioural ", marked " Yes! " and " 2 ". The other
        // options carry " Try again! " and " 1 ". Two option texts, " Meaningful  " and " Aligned
        // ", keep a double trailing space.
        String questionData3 = "One of these team members is a new employee, with no prior experience in this role.\u00a0 You will still use the RUMBA dialogue to communicate their goals to them, but which step will you execute differently than with other team members?"
                + AppUtils.separatorR + " Realistic. " + AppUtils.separatorS + " " + AppUtils.separatorS + " You may set them a slightly lower target than the others, but the way you communicate why it is Realistic will not change much."
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " Meaningful  " + AppUtils.separatorS + " " + AppUtils.separatorS + " You need to get to know them to do this well, but the execution of the step is not different from how you would do it with others "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " Behavioural " + AppUtils.separatorS + " " + AppUtils.separatorS + " A new member may not be able to contribute greatly towards this step.\u00a0 You will still seek out their thoughts and ideas, but you may have to instruct and teach them more than you would with more experienced team members "
                + AppUtils.separatorS + " Yes! "
                + AppUtils.separatorS + " 2 "
                + AppUtils.separatorT + " Aligned  " + AppUtils.separatorS + " " + AppUtils.separatorS + " The way we show goal alignment to company direction does not change much irrespective of the team member’s person experience in this role, as long as you have had Direction Dialogues at the start of the year "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
        ;

        questionDTO3.setKEY_DATA(questionData3);
        questionDTO3.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO3.setKEY_SECTIONID("11");
        // Question id "31", still in section "11" and module currentModule like the others.
        questionDTO3.setKEY_QUESTIONID("31");
        questionDTO3.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO3.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO3.setKEY_USERID(AppUtils.userId + "");
        database.open();
        database.saveQuestion(questionDTO3);
        database.close();

        QuestionDTO questionDTO4 = new QuestionDTO();
        // The accepted answer is the first option, about a Direction Dialogue with your leader;
        // its feedback text ends with a stray ")" that is stored as written. The RUMBA and READS
        // options all end with " Try again! " and " 1 ".
        String questionData4 = "It is now about 3 months since the initial yearly goals were set and communicated across the organization.\u00a0 In your quarterly review with your leader, you are told that one of the goals given to you at the start of the year has been revised, and that you now need to communicate this to your team during the quarterly review you will do with them.\u00a0 What will be your first step once you hear this information?"
                + AppUtils.separatorR + " Have a brief Direction Dialogue with your leader. " + AppUtils.separatorS + " " + AppUtils.separatorS + " There are other things that must happen later, but this must happen first so that you can understand the context of the change, and why the change is necessary to drive the company’s direction more effectively.)"
                + AppUtils.separatorS + " Yes! "
                + AppUtils.separatorS + " 2 "
                + AppUtils.separatorT + " Have a RUMBA dialogue with your team  " + AppUtils.separatorS + " " + AppUtils.separatorS + " This will be necessary once you accept the change, but other things must happen beforehand. "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " Have a RUMBA dialogue with your leader. " + AppUtils.separatorS + " " + AppUtils.separatorS + " This is necessary, but first, you need to understand WHY the change has happened, and that requires a little more context than the RUMBA dialogue will give you as a first step. "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
                + AppUtils.separatorT + " Have a READS feedback dialogue with your leader.  " + AppUtils.separatorS + " " + AppUtils.separatorS + " You cannot give feedback before gaining context. "
                + AppUtils.separatorS + " Try again! "
                + AppUtils.separatorS + " 1 "
        ;

        questionDTO4.setKEY_DATA(questionData4);
        questionDTO4.setKEY_MODULEID(AppUtils.currentModule + "");
        questionDTO4.setKEY_SECTIONID("11");
        // Question id "32" is the last one this method writes.
        questionDTO4.setKEY_QUESTIONID("32");
        questionDTO4.setKEY_TEMPLATETYPEID(AppUtils.codeTwo + "");
        questionDTO4.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO4.setKEY_USERID(AppUtils.userId + "");
        database.open();
        database.saveQuestion(questionDTO4);
        database.close();
    }

    /**
     * Public, and also called from the constructor. Each call saves the whole four-page set again
     * under currentModule.
     */
    public void addGoalsContent() {
        //introduction
        String intro="<table>" +
                "<tr><td><b>Goals answer the question “What is expected of us?”</b><br><br>" +
                "The purpose of this module is to help you as leader managers"+
                " to effectively answer the question of “What is expected of us?”" +
                ".  Goals are the first step in operationalizing the direction. " +
                "When leader managers set goals, they set specific targets that" +
                " define how the direction will be operationalized.<br><br>" +
                "<b>This module focuses on how to communicate goals in a way that is compelling and motivating.</b><br>" +
                "</td></tr></table>"
        ;

        //integration of leadership and management
        String leaderCaring="<table>\n" +
                "<tr><td>" +
                "<b>Integration of Leadership & Management </b><br>" +
                "<ol style=\"list-style: disc\">" +
                "<li>When we look at communicating goals, it is important to understand the leader manager integration of the skills involved.</li>" +
                "<br>\n" +
                "</ol>" +
                "</td></tr></table>";

        //definition
        String defintion="<table>\n<tr><td>" +
                "<b>Definition of Goals</b><br>" +
                "<b>“A goal is an outcome a work unit or individual is expected to deliver for the company to help it achieve its direction.”</b><br><br>" +
                "<b>As leader managers it is important to remember the following:</b><br>" +
                "<ol style=\"list-style: disc\"><li>Obtaining commitment to goals is critical, particularly since goals help drive the company in the direction it needs to go.</li><br><li>For people to be committed, they need to be inspired. This requires compelling communication of the goals.</li><br>" +
                "<li>Communicating goals in a compelling way requires leading a dialogue.</li><br>" +
                "</ol>" +
                "</td></tr>" +
                "</table>";

        //RUMBA components
        String explanation="<table><tr><tr><ol style=\"list-style: disc\"><li>Realistic: </li><br><ol style=\"list-style: circle\">" +
                "<li>Explain how the goal is both challenging and achievable.</li>" +
                "<br><li>Be certain people can see that the goal may be a stretch, but it is do-able." +
                "</li><br></ol></ol></tr>" +

                "<tr><ol style=\"list-style: disc\"><li>Understandable: </li><br><ol style=\"list-style: circle\">" +
                "<li>Communicate clearly and succinctly.</li>" +
                "<br><li>Avoid leaving room for interpretation.</li>" +
                "<br><li>Ask checking questions to be certain people understand what you are saying." +
                "</li><br></ol></ol></tr>t<tr><ol style=\"list-style: disc\">" +

                "<li>Meaningful:</li><br>" +
                "<ol style=\"list-style: circle\"><li>To get alignment around the company’s direction, " +
                "you need to understand what is compelling to people. That is also true with goals.</li>" +
                "<br><li>Communicate the value and significance of the goal " +
                "for those responsible for achieving the goal (i.e., the work unit and/or individuals)." +
                "</li>" +
                "<br><li>Identify each person’s interests and explore how the goal supports those interests. " +
                "</li><br></ol>" +
                "</ol>" +
                "</tr>" +

                "<tr><ol style=\"list-style: disc\">" +
                "<li>Behavioral:</li><br>" +
                "<ol style=\"list-style: circle\"><li>Be specific about what people should do to achieve the goal.</li>" +
                "<br><li>Be as broad or as specific as you need to be, depending upon the skill level and experience of the person relative to the goal." +
                "</li><br></ol></ol></tr>" +

                "<tr><ol style=\"list-style: disc\"><li>Aligned:</li><br><ol style=\"list-style: circle\">" +
                "<li>Ensure that the goal is aligned with your company’s direction.</li>" +
                "<br><li>If the goal is not aligned, you may need to renegotiate the goal or re-set priorities." +
                "</li><br></ol></ol></tr>" +
                "</tr>" +
                "</table>";

        //all pages are saved as one entry, each followed by its page number
        database.open();
        // The stored string holds four pages. Each page is followed by " #b%@#@ " and its page
        // number, and pages are joined by " #ba@#@ ". So the entry has four "#b%@#@" markers but
        // only three "#ba@#@" markers, and it ends with "33". Splitting on "#ba@#@" gives four
        // pieces, each "html #b%@#@ n" with n running from 30 to 33. Unlike the questions,
        // currentModule is passed without converting it to a string.
        database.savePageTurn(intro + " #b%@#@ 30 #ba@#@ " + leaderCaring + " #b%@#@ 31 #ba@#@ " + defintion
                + " #b%@#@ 32 #ba@#@ " + explanation + " #b%@#@ 33", AppUtils.currentModule);
        // Closed right after the single page-turn write, so nothing is left open when the
        // constructor moves on to the next method.
        database.close();
    }

    /**
     * Stores the scenario text shown before the RUMBA dialogue questions. It is keyed by currentModule
     * like the rest of this module.
     */
    public void addPlanningIntro() {
        String content = "It is the start of the new financial year for your company, and" +
                " you know what your goals are for your team.\u00a0 You have decided to have " +
                "RUMBA dialogues with each of your team members to communicate their goals" +
                " to them and are planning for these dialogues using RUMBA dialogue planners.";
        database.open();
        // The module key matches the questions and goal pages. The third argument is the string
        // literal "3", passed as written.
        database.saveContentAssessment(content, AppUtils.currentModule, "3");
        // Closed after the single write, as in the other save methods.
        database.close();
    }


    /**
     * Builds a new list on every call, so callers may change it freely. It reads neither the
     * database nor the preferences, so it returns the same five entries whether or not any content
     * has been saved.
     */
    public ArrayList<GoalAddInfoDto> getGoalCriteria() {
        ArrayList<GoalAddInfoDto> additionalInfos = new ArrayList<>();

        // Ids "1" to "5" follow the R-U-M-B-A order, one entry per letter, with the short
        // description each criterion shows.
        GoalAddInfoDto goalAddInfoDto = new GoalAddInfoDto("1", "Realistic", "Challenging and achievable", "");
        additionalInfos.add(goalAddInfoDto);

        // Unlike the other four entries, the fourth argument here is a single double-quote
        // character instead of an empty string.
        GoalAddInfoDto goalAddInfoDto2 = new GoalAddInfoDto("2", "Understandable", "Clear and succinct", "\"");
        additionalInfos.add(goalAddInfoDto2);

        GoalAddInfoDto goalAddInfoDto3 = new GoalAddInfoDto("3", "Meaningful", "valuable and significant", "");
        additionalInfos.add(goalAddInfoDto3);


        // "Behavioral" is spelled here as in the HTML explanation page, while the question options
        // use "Behavioural".
        GoalAddInfoDto goalAddInfoDto4 = new GoalAddInfoDto("4", "Behavioral", "Describe actions to achieve goal", "");
        additionalInfos.add(goalAddInfoDto4);

        GoalAddInfoDto goalAddInfoDto5 = new GoalAddInfoDto("5", "Aligned", "Supports the company's direction", "");
        additionalInfos.add(goalAddInfoDto5);


        // The returned list always holds exactly these five entries, in the order they were added.
        return additionalInfos;
    }
}
