/*
 * Seeds one learning module's data when an instance is constructed. The constructor writes the
 * module's slide text and one-line intro to the database, saves nine quiz questions as rows, and
 * stores four matching pairs as JSON in shared preferences. Each database step opens and closes
 * the wrapper itself, so no connection stays open between steps or after construction. Content,
 * intro and question rows take their module id from AppUtils when they are saved. Question rows
 * also take the user id from there, while the matching pairs go to the preferences file under one
 * fixed key.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;

import java.util.ArrayList;

/**
 * All the work runs inside the constructor, so creating an instance is how the data gets seeded.
 * saveModuleContent and saveModuleIntro are public and can be called again on an existing
 * instance. Nothing is returned; the class acts only through its writes.
 */
public class DirectionModuleLoader {
    /**
     * The preferences fields are static but set by the constructor. Every new instance replaces
     * them for all instances. The database wrapper and the Activity are held per instance.
     */
    private OperationDatabase database;
    private static SharedPreferences preferences;
    /**
     * Package-private as well as static, so other code in this package can reach the editor made
     * by the most recent constructor. saveMatchingData writes through it, which works because the
     * constructor assigns it before calling that method.
     */
    static SharedPreferences.Editor editor;
    private Activity activity;

    /**
     * The Activity must be non-null, since it is used at once for the database wrapper and the
     * preferences file.
     */
    public DirectionModuleLoader(Activity activity) {
        this.activity = activity;
        // A new wrapper is made for each instance. The save methods below open and close it around
        // their own writes rather than keeping it open.
        database = new OperationDatabase(activity);
        // Opens the preferences file named "Wilson" in private mode through the application
        // context. The editor taken from it on the next line is what saveMatchingData commits
        // through.
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", activity.MODE_PRIVATE);
        editor = preferences.edit();

        // The four saves run in this order, and each one finishes before the next. The database,
        // preferences and editor fields must already be set above, because the methods use them
        // directly. Every construction repeats all four writes.
        saveModuleContent();
        saveModuleIntro();
        addQuizQuestions();
        // Only this step avoids the database; it writes to preferences through the static editor
        // instead.
        saveMatchingData();

    }

    /**
     * Saves nine questions, all in section 7 of the module numbered by AppUtils.currentModule. Eight
     * are multiple choice and the last is true/false.
     */
    private void addQuizQuestions() {
        // Each question is one QuestionDTO whose data string packs the whole question. It holds
        // the question text, then separatorR, then the options joined by separatorT. Each option
        // has five fields joined by separatorS: the option text, Correct or Incorrect, a blank
        // field, the feedback line, and a digit that is 2 on the Correct option and 1 on the
        // others.
        QuestionDTO questionDTO = new QuestionDTO();
        // Spaces around each field are stored as written. For example, the first option is " To
        // inspire and motivate all of us " with a space at each end, and some blank fields hold
        // two spaces instead of one. In this question the fourth option, All of the above, is the
        // Correct one and carries 2.
        String data = "Why is the direction of the organization important for you to know and communicate about with your team members and connecting points? "+AppUtils.separatorR+" To inspire and motivate all of us "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" To connect our work to a higher purpose "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" To align our daily activities better with the bigger picture "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" All of the above "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 ";
        questionDTO.setKEY_DATA(data);
        // The module id is the current value of AppUtils.currentModule. It is read at save time, so
        // every row in this class shares whatever value it holds then.
        questionDTO.setKEY_MODULEID(""+AppUtils.currentModule);
        // Section 7 is the same for every quiz row here; only the question id, and for one row the
        // template, differ.
        questionDTO.setKEY_SECTIONID("7");
        // Question ids run 15 to 21 for the first seven multiple-choice rows, then 28 for the
        // eighth and 22 for the true/false row. So the ids do not follow the order in which rows
        // are saved.
        questionDTO.setKEY_QUESTIONID("15");
        // Multiple-choice rows pair AppUtils.codeTwo with the name MCQ. The true/false row at the
        // end uses codeThree with TRUEFALSE, so the id and the name change together there.
        questionDTO.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO.setKEY_TEMPLATETYPENAME("MCQ");
        // Like the module id, the user id is read from AppUtils at the moment of saving.
        questionDTO.setKEY_USERID(""+AppUtils.userId);
        // Each question opens the database, saves one row and closes it again. An exception from
        // saveQuestion stops the method there, skipping close and every later question, while the
        // earlier calls have already run.
        database.open();
        database.saveQuestion(questionDTO);
        database.close();



        QuestionDTO questionDTO2 = new QuestionDTO();
        // Here the third option, Our Vision, Strategy and Values, is marked Correct with 2. The
        // position of the correct option changes from question to question and is carried only by
        // these fields.
        String data2 = "What makes up the direction of the company? "+AppUtils.separatorR+" Our Vision, Mission, and Goals "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Our Mission, Targets and Values "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Our Vision, Strategy and Values  "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+" "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" Our Values, Principles and Beliefs "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 ";
        questionDTO2.setKEY_DATA(data2);
        questionDTO2.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO2.setKEY_SECTIONID("7");
        questionDTO2.setKEY_QUESTIONID("16");
        questionDTO2.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO2.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO2.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO2);
        database.close();


        QuestionDTO questionDTO3 = new QuestionDTO();
        // The first option is the Correct one in this question, and the other three carry
        // Incorrect and 1.
        String data3 = "When is it absolutely necessary to have a Direction dialogue with your team members? "+AppUtils.separatorR+" When there is a change in the Strategy and/or Vision "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+" "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" When someone is not performing well "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" When someone’s fulfilment seems to be low "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" When doing an end-of-year review "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 ";
        questionDTO3.setKEY_DATA(data3);
        questionDTO3.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO3.setKEY_SECTIONID("7");
        questionDTO3.setKEY_QUESTIONID("17");
        questionDTO3.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO3.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO3.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO3);
        database.close();


        QuestionDTO questionDTO4 = new QuestionDTO();
        // The layout is the same again, with All of the above as the fourth and Correct option.
        String data4 = "What are some good opportunities for Leader Managers to have direction dialogues with their teams? "+AppUtils.separatorR+" Regular team meetings "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Mid year reviews "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Inter-departmental meetings "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" All of the above "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 ";
        questionDTO4.setKEY_DATA(data4);
        questionDTO4.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO4.setKEY_SECTIONID("7");
        questionDTO4.setKEY_QUESTIONID("18");
        questionDTO4.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO4.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO4.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO4);
        database.close();


        QuestionDTO questionDTO55 = new QuestionDTO();
        // The fourth option, the longest answer text, is marked Correct.
        String data55 = "What is the most important skill needed to make the Direction Dialogue a true dialogue? "+AppUtils.separatorR+" Knowledge of the vision and strategy "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Knowing the team members well "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Empathy "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Asking good questions to involve the other person in the conversation "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 ";
        questionDTO55.setKEY_DATA(data55);
        questionDTO55.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO55.setKEY_SECTIONID("7");
        questionDTO55.setKEY_QUESTIONID("19");
        questionDTO55.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO55.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO55.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO55);
        database.close();


        QuestionDTO questionDTO5 = new QuestionDTO();
        // The first option, Understand, carries Correct and 2, and the remaining three are
        // Incorrect.
        String data5 = "Which phase of the direction dialogue requires the Leader-Manager to work on their own first? "+AppUtils.separatorR+" Understand "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+" "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" Align "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Act "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Follow Up "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 ";
        questionDTO5.setKEY_DATA(data5);
        questionDTO5.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO5.setKEY_SECTIONID("7");
        questionDTO5.setKEY_QUESTIONID("20");
        questionDTO5.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO5.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO5.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO5);
        database.close();


        QuestionDTO questionDTO6 = new QuestionDTO();
        // Company’s Direction, the third option, is the one marked Correct.
        String data6 = "What Direction will the Leader Manager use to align the team members? "+AppUtils.separatorR+" Team’s Direction "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Business’s Direction "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Company’s Direction "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+" "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" Leader-Manager’s Direction "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 ";
        questionDTO6.setKEY_DATA(data6);
        questionDTO6.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO6.setKEY_SECTIONID("7");
        questionDTO6.setKEY_QUESTIONID("21");
        questionDTO6.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO6.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO6.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO6);
        database.close();


        QuestionDTO questionDTO7 = new QuestionDTO();
        // Support, the fourth option, is Correct, and its text keeps two trailing spaces before
        // the separator.
        String data7 = "In which other Leader-Manager practice is the Understand-Align-Act dialogue process used? "+AppUtils.separatorR+" Goals "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Feedback "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Recognition "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 "+AppUtils.separatorT+" Support  "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+"  "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 ";
        questionDTO7.setKEY_DATA(data7);
        questionDTO7.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO7.setKEY_SECTIONID("7");
        questionDTO7.setKEY_QUESTIONID("28");
        questionDTO7.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
        questionDTO7.setKEY_TEMPLATETYPENAME("MCQ");
        questionDTO7.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO7);
        database.close();

        // The last row uses the same field layout but has only two options: True, marked Correct
        // with 2, and False, marked Incorrect with 1.
        QuestionDTO questionDTO8 = new QuestionDTO();
        String data8 = "Strategy changes are far more common than Vision changes and are the reason for most Direction shifts for a company.” "+AppUtils.separatorR+" True "+AppUtils.separatorS+" Correct "+AppUtils.separatorS+" "+AppUtils.separatorS+" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" False "+AppUtils.separatorS+" Incorrect "+AppUtils.separatorS+" "+AppUtils.separatorS+" Try again! "+AppUtils.separatorS+" 1 ";
        questionDTO8.setKEY_DATA(data8);
        questionDTO8.setKEY_MODULEID(""+AppUtils.currentModule);
        questionDTO8.setKEY_SECTIONID("7");
        questionDTO8.setKEY_QUESTIONID("22");
        // codeThree and TRUEFALSE replace the MCQ pair used above. This row's question id is 22
        // even though it is saved last.
        questionDTO8.setKEY_TEMPLATETYPEID(""+AppUtils.codeThree);
        questionDTO8.setKEY_TEMPLATETYPENAME("TRUEFALSE");
        questionDTO8.setKEY_USERID(""+AppUtils.userId);
        database.open();
        database.saveQuestion(questionDTO8);
        database.close();

    }





    /**
     * Builds four term-and-phrase pairs for a matching exercise, turns the list into JSON with
     * Gson and stores it in preferences. List order and imagepos agree from 1 to 4, and ids 24 to
     * 27 run alongside them. So each pair can be found both by its position and by its id.
     */
    private void saveMatchingData() {
        ArrayList<MTFDataDTO> upperList = new ArrayList<>();
        upperList.clear();
        MTFDataDTO mtfDataDTO1 = new MTFDataDTO();
        // imagepos counts 1 to 4 in list order, and each id is imagepos plus 23. For example,
        // imagepos 1 goes with id 24 and imagepos 4 with id 27.
        mtfDataDTO1.setImagepos(1);
        mtfDataDTO1.setId(24);
        // Each pair stores the term as the question and its matching phrase as the answer. Here
        // the term Vision goes with the statement about the Leader Manager’s control.
        mtfDataDTO1.setQuestion("Vision");
        mtfDataDTO1.setAnswer("Not under the Leader Manager’s control");
        upperList.add(mtfDataDTO1);


        MTFDataDTO mtfDataDTO2 = new MTFDataDTO();
        mtfDataDTO2.setImagepos(2);
        mtfDataDTO2.setId(25);
        mtfDataDTO2.setQuestion("Strategy");
        mtfDataDTO2.setAnswer("Leader Manager helps to execute");
        upperList.add(mtfDataDTO2);

        MTFDataDTO mtfDataDTO3 = new MTFDataDTO();
        mtfDataDTO3.setImagepos(3);
        mtfDataDTO3.setId(26);
        mtfDataDTO3.setQuestion("Dialogue");
        mtfDataDTO3.setAnswer("Stimulated by Questions");
        upperList.add(mtfDataDTO3);


        MTFDataDTO mtfDataDTO4 = new MTFDataDTO();
        mtfDataDTO4.setImagepos(4);
        mtfDataDTO4.setId(27);
        mtfDataDTO4.setQuestion("Connecting Points");
        mtfDataDTO4.setAnswer("Contribute to the Direction in their own way");
        upperList.add(mtfDataDTO4);


        // Gson turns the whole list into one JSON array in list order, so all four pairs are
        // stored and read back as a single value rather than under one key each.
        Gson gson = new Gson();
        String jsonText;
        jsonText = gson.toJson(upperList);
        // The key is the fixed string module2, not derived from AppUtils.currentModule as the
        // database rows are. Every instance therefore writes over the same entry.
        editor.putString("module2", jsonText);
        // commit writes synchronously and returns a success flag that is not checked here. The
        // editor used is the static one taken in the most recent constructor.
        editor.commit();

        // Logs the full JSON under tag TAG3, so each construction prints the stored pairs.
        Log.d("TAG3","jsonText=="+jsonText);

    }




    /**
     * Stores the module's slides as one string under the module id from AppUtils.currentModule. The
     * caller must not have the database open, because this method opens and closes it.
     */
    public void saveModuleContent() {
        // The database is opened before the long string below is built; building it touches no
        // database state.
        database.open();
        // Five HTML slides are joined into one string. Each slide's table is followed by the
        // marker #b%@#@ and a number, and every slide but the last also gets the marker #ba@#@
        // after the number. The numbers run 20 to 24 in order. A new slide has to follow the same
        // pattern as its neighbours, because the whole module is saved as this one value.
        String moduleContent ="<table><tr><td><b><font>Direction answers the 1st of the 5 leader manager questions “Where are we going?”</font></b><br><br>\n" +
                "<b><font>The purpose of this module is to help you as leader managers to effectively answer the question of “Where are we going?” by articulating the direction for your teams, aligned with your company’s vision and strategy.  Understand how the integration of leadership and management practices help you articulate the direction for your team in the most compelling way.</font></b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font>Your company’s Direction<br>Define direction and articulate your company’s direction</font></li><br>\n" +
                "<li><font>Connecting points<br>Identify connecting points in your company that are most important for your work units.</font></li><br>\n" +
                "<li><font>The Direction Dialogue<br>Explore a process for facilitating dialogue about the company’s direction.</font></li><br>\n" +
                "</ol>\n" +
                "</td>\n" +
                "</tr></table> #b%@#@ 20 #ba@#@ " +

                "<table><tr><td><b><font>Integration of Leadership & Management </font></b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font>When we look at communicating direction, it is important to understand the leader manager integration while communicating direction</font></li><br>\n" +
                "</ol></td></tr></table> #b%@#@ 21 #ba@#@ " +

                "<table><tr><td><b><font>Definition of Direction</font></b><br>\n" +
                "<b><font>In the context of driving strategy and creating an environment of performance with fulfillment, we express direction as an equation</font></b><br><br>\n" +
                "<b><font>Direction = Vision + Strategy </font></b><br><br><b><font>Vision:</font></b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font>Vision is what the company aspires to be. It may be described as vision, mission, purpose, etc. </font></li><br>\n" +
                "<li><font>It frequently includes the company’s values.</font></li><br>\n" +
                "<li><font>It is a description of the company’s desired contribution. </font></li><br>\n" +
                "<li><font>Vision tends to be very stable. Once an organization has defined who it is and where it wants to go, it tends to keep that big picture intact.</font></li><br>\n" +
                "<li><font>Vision tends to be more affected by leadership practices.</font></li><br><hr><br>\n" +
                "<li><font>Strategy is the blueprint, or a broad plan, for achieving the company’s vision.</font></li><br>\n" +
                "<li><font>If the vision reflects what the company strives to be, the strategy reflects how the company is going to get there.</font></li><br>\n" +
                "<li><font>The strategy must shift as environmental drivers change, so it tends to be very flexible.</font></li><br>\n" +
                "<li><font>Strategy tends to be more affected by management practices.</font></li><br>\n" +
                "</ol></td></tr></table> #b%@#@ 22 #ba@#@ " +


                "<table><tr><td><b><font>Connecting Points: The Leader Manager Perspective</font></b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font>An effective leader manager is not focused solely on his or her work units. Instead, he or she has a true 360-degree view of the organization.</font></li><br>\n" +
                "<li><font>The leader manager thinks up, down, and across the organization.</font></li><br>\n" +
                "<li><font>Be certain to consider the impact of every part of the organization on your work units, and the impact of your work units on different parts of the organization. </font></li><br>\n" +
                "<li><font>Everyone represented on the Leader Manager Perspective graphic is critical for you and your work units, because they all care about what your work units do and how they do it. </font></li><br>\n" +
                "<li><font>In today’s matrixed organizations, focusing only on one’s own work unit isn’t enough. The effective leader manager is also focused on connecting points.</font></li><br>\n" +
                "</ol></td></tr></table> #b%@#@ 23 #ba@#@ " +


                "<table><tr><td><b><font>Understand: </font></b><br>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font>Ensure clarity and comprehension.</font></li><br>\n" +
                "<li><font>You can’t lead a productive dialogue unless you have a solid understanding of what the direction is, and why.</font></li><br>\n" +
                "<li><font>This includes being able to succinctly articulate both vision and strategy.</font></li><br>\n" +
                "<li><font>It also includes being able to articulate how the strategy supports the vision, particularly when they appear disconnected.</font></li><br>\n" +
                "</ol></td></tr><tr><td><b><font>Align: </font></b><br><ol style=\"list-style: disc\"><li><font>The Align step is about gaining commitment and building motivation—by tapping into what specific individuals, work units, and departments find compelling about the company’s direction.</font></li><br>\n" +
                "<li><font>The Align step focuses on uncovering what is most meaningful and compelling about the direction.</li><br>\n" +
                "<li><font>You will consider what is most compelling as part of your initial reflection, and you will continue exploring what is compelling to others through dialogue.</font></li><br>\n" +
                "</ol></td></tr><tr><td><b><font>Act: </font></b><br><ol style=\"list-style: disc\"><li><font>Clarify what the group needs to achieve. </font></li><br>\n" +
                "<li><font>Understanding and alignment without action leads nowhere. People may feel good, but those positive feelings won’t last unless they are translated into productive action.</li><br>\n" +
                "<li><font>The Act step is about deciding, in broad terms, what the work unit should do as a result of its understanding of the direction.</font></li><br>\n" +
                "<li><font>This step is acted upon further when setting Goals, the second leader manager practice.</font></li><br>\n" +
                "</ol></td></tr></table> #b%@#@ 24";
        // The whole string is saved under the current module id, so changing any slide means
        // editing this literal.
        database.savePageTurn(moduleContent, AppUtils.currentModule);
        database.close();
    }

    /**
     * Stores the one-line module intro under the current module id. Like saveModuleContent, it
     * opens and closes the database itself, so it can be called again on an existing instance.
     */
    public void saveModuleIntro() {
        database.open();
        // The module id comes from AppUtils.currentModule. The last argument is passed as the string
        // "3" as written.
        database.saveContentAssessment("Answer questions about the Leader Manager practice of Direction. Click next to proceed.", AppUtils.currentModule, "3");
        // The database is closed straight after the save; nothing else in this method needs the
        // connection.
        database.close();
    }
}
