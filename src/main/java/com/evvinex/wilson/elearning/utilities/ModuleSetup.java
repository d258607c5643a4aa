/*
 * Writes the content of one e-learning module into local storage when constructed. A run of HTML
 * pages and a scenario paragraph go to the database, and three questions, each packed into one
 * delimited string, go there under section "3". Ten match-the-following pairs go to shared
 * preferences as JSON. The constructor sets the static database and preference editor first, then
 * calls the four seeding methods one after another, and each database write is bracketed by its
 * own open and close. Every construction repeats all of these writes, since nothing here checks
 * whether the content was already stored.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;

import java.util.ArrayList;

public class ModuleSetup {
    /**
     * Editor for the "Wilson" preferences, taken once in the constructor and used only by
     * seedMatchingItems; being static and package-visible, it is shared by every instance and
     * replaced by each new one.
     */
    static SharedPreferences.Editor editor;
    private static Activity activity;
    /**
     * Shared database helper; every method here brackets its saves with open and close, so in
     * normal flow it is not left open between seeding steps.
     */
    private static OperationDatabase database;
    /**
     * Private-mode "Wilson" preferences file; in this class only its editor is used.
     */
    private static SharedPreferences preferences;

    // Seeds the module's pages, scenario, questions and match-the-following items
    public ModuleSetup(Activity activity) {
        // The fields are static, so assigning through this replaces the values every other
        // instance sees; the most recently constructed ModuleSetup decides what all of them use.
        this.activity = activity;
        // A fresh OperationDatabase is built from the activity on each construction, and the
        // static field then points every instance at it.
        database = new OperationDatabase(activity);
        //Shared Preference
        preferences = activity.getApplicationContext().getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        // The editor must exist before seedMatchingItems runs, since that method writes through it
        // and the static field starts out null.
        editor = preferences.edit();

        // The four steps run in this fixed order, but none reads what another wrote, so the order
        // only sets the order of writes; all of them rely on database and editor being set above.
        loadModuleContent();
        loadScenarioQuestion();
        seedQuadrantQuestions();
        // Runs last and touches only preferences, not the database, so it needs just the editor.
        seedMatchingItems();
    }


    //Question loading
    private void seedQuadrantQuestions() {
        // question 1

        String question = "Based on the behaviours that you have observed, what Performance + Fulfilment quadrant do you think this team member is most likely to be in now?" +
                " " + AppUtils.separatorR + " High Performance, Low Fulfilment " + AppUtils.separatorS + " Correct " + AppUtils.separatorS + " Performance is high, but if the person is displaying behaviours that show stress, like arguing or shouting, fulfilment could be low. " + AppUtils.separatorS + " Good call! " + AppUtils.separatorS + " 2 " + AppUtils.separatorT +

                " High Performance, High Fulfilment " + AppUtils.separatorS + " Unlikely, but possible " + AppUtils.separatorS + " Performance is high but being stressed and shouting and not getting along with peers often impacts fulfilment levels adversely." +
                "  It may be possible that the arguments are minor and don’t really impact fulfilment, but the possibility is very small. " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 3 " + AppUtils.separatorT +

                " Low Performance, Low Fulfilment " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " Performance still is high, so this quadrant is ruled out. " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Low Performance, High Fulfilment " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " Performance still is high, so this quadrant is ruled out. " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 ";

        // Each question string is the prompt, then AppUtils.separatorR, then options divided by
        // separatorT; every option has five fields split by separatorS: answer text, verdict,
        // explanation, short feedback and a trailing number. Here the correct option ends in 2,
        // the plainly wrong ones in 1, and the unlikely-but-possible one in 3.
        QuestionDTO dto = new QuestionDTO();
        // KEY_DATA holds the whole packed question, prompt and all options together, as one
        // string.
        dto.setKEY_DATA(question);
        // The module id comes from AppUtils.currentModule. Section "3" is the same section the scenario
        // text is saved under in loadScenarioQuestion.
        dto.setKEY_MODULEID(AppUtils.currentModule + "");
        dto.setKEY_SECTIONID("3");
        // Module, section and user are the same for all three questions, so this id is the only
        // field that tells them apart.
        dto.setKEY_QUESTIONID("1");
        // Question 1 alone uses codeOne with the type name "Quardrant"; the two later questions
        // use codeTwo with "MCQ", so id and name are set here in matching pairs.
        dto.setKEY_TEMPLATETYPEID(AppUtils.codeOne+"");
        dto.setKEY_TEMPLATETYPENAME("Quardrant");
        // The same AppUtils.userId, turned into text, goes on all three questions, so they are
        // saved for whichever user it holds at construction time.
        dto.setKEY_USERID(AppUtils.userId+"");
        // Open and close surround each single save; if saveQuestion throws, close is skipped, the
        // later questions are not saved and the exception leaves the constructor.
        database.open();
        database.saveQuestion(dto);
        database.close();


        //Question 2

        String question1 = "While you may guess that this person is in Quadrant 2, you cannot just proceed based on this inference!  What should you do next to give you the best chance of proceeding based on solid information " +
                "and not on inferences?\n" +
                AppUtils.separatorR + " Ask them why they are unhappy at work and offer to help with it. " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " remember, you may think they are unhappy, but that is still an inference!  " +
                "How can you confirm that your inference is indeed correct? " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Ask their fellow team members why this person seems to be unhappy at work, and use their suggestions to make a plan to help this person. " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " while you may speak with others later, doing this first may be seen by the concerned person as going behind their back and not being straightforward. " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Ask your manager how you need to deal with this situation and proceed based on his/her advice to you based on their experience. " + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " your manager may have a lot of experience, but that does not give them the ability to confirm your inferences about a person " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Share the behaviours you observed (shouting, arguing with team members) with this person, and ask them why these behaviours were being used. " + AppUtils.separatorS + " Correct! " + AppUtils.separatorS + " As a good leader manager, you must engage with your employee, share your behavioural observations and ask them to clarify what the behaviours mean before acting on your inferences.  This shows, openness, transparency and positive intent. " + AppUtils.separatorS + " Good call! " + AppUtils.separatorS + " 2 ";

        // Question 2 has four options and only the last ends in 2; its prompt ends in a newline
        // before separatorR rather than a space.
        QuestionDTO dto1 = new QuestionDTO();
        dto1.setKEY_DATA(question1);
        dto1.setKEY_MODULEID(AppUtils.currentModule + "");
        dto1.setKEY_SECTIONID("3");
        dto1.setKEY_QUESTIONID("2");
        dto1.setKEY_TEMPLATETYPEID(AppUtils.codeTwo+"");
        dto1.setKEY_TEMPLATETYPENAME("MCQ");
        dto1.setKEY_USERID(AppUtils.userId+"");
        database.open();
        database.saveQuestion(dto1);
        database.close();

        //Question 3

        String question2 = "When you ask your employee about these behaviours, he/she says that of late, they have been struggling to increase the performance of a couple of their newer team members.  These newer team members have been under-performing, which has been placing more pressure on the rest of their team to make up for the shortfall in numbers.  This has in turn led to some of the other team members complaining to this person.  The situation has increased their stress levels, and is frustrating them, because nothing they have tried has resulted in these under-performers doing better. \n" +
                " What would you do with this person to start taking steps to increase their fulfilment level?" +
                "" + AppUtils.separatorR + " Empathize with the situation. " + AppUtils.separatorS + " Only this? " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Have a READS feedback dialogue on the undesirable behaviours (shouting, arguing, not answering mails or calls) " + AppUtils.separatorS + " Only this? " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " Ask them what support they need from you to resolve the situation. " + AppUtils.separatorS + " Only this? " + AppUtils.separatorS + " " + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + AppUtils.separatorT +

                " All of the above\n " + AppUtils.separatorS + " Correct " + AppUtils.separatorS + " Performance is high but being stressed and shouting and not getting along with peers often impacts fulfilment levels adversely." +
                "  It may be possible that the arguments are minor and don’t really impact fulfilment, but the possibility is very small " + AppUtils.separatorS + " Good Call! " + AppUtils.separatorS + " 2 ";

        // In question 3 the first three options leave the explanation field as a single space
        // between separators, which keeps them at five fields like the correct fourth option.
        QuestionDTO dto2 = new QuestionDTO();
        dto2.setKEY_DATA(question2);
        dto2.setKEY_MODULEID(AppUtils.currentModule + "");
        dto2.setKEY_SECTIONID("3");
        dto2.setKEY_QUESTIONID("3");
        dto2.setKEY_TEMPLATETYPEID(AppUtils.codeTwo+"");
        dto2.setKEY_TEMPLATETYPENAME("MCQ");
        dto2.setKEY_USERID(AppUtils.userId+"");
        database.open();
        database.saveQuestion(dto2);
        database.close();

    }

    // Match-the-following items, stored as JSON in the preferences
    private void seedMatchingItems() {
        // Builds ten pairs in display order; each item's id is its imagepos plus three, so
        // imagepos 1 gets id 4 and imagepos 10 gets id 13.
        ArrayList<MTFDataDTO> items = new ArrayList<MTFDataDTO>();
        items.clear();
        MTFDataDTO obj1 = new MTFDataDTO();
        obj1.setImagepos(1);
        obj1.setId(4);
        obj1.setQuestion("Energizing Condition – Autonomy");
        obj1.setAnswer("Allow your team members to make decisions themselves about their tasks");

        // Items enter the list in the order they are built, and Gson writes a list in that same
        // order, so this order is the order of the JSON array.
        items.add(obj1);
        MTFDataDTO obj2 = new MTFDataDTO();
        obj2.setImagepos(2);
        obj2.setId(5);
        obj2.setQuestion("High Performance, High Fulfilment");
        obj2.setAnswer("Recognize the employee and continuously engage with them using new challenges");

        items.add(obj2);
        MTFDataDTO obj3 = new MTFDataDTO();
        obj3.setImagepos(3);
        obj3.setId(6);
        obj3.setQuestion("Employee in Phase 1 of their personal Growth Curve");
        obj3.setAnswer("Teach, Train and Direct more");
        items.add(obj3);

        MTFDataDTO obj4 = new MTFDataDTO();
        obj4.setImagepos(4);
        obj4.setId(7);
        obj4.setQuestion("Employee in Phase 2 of their personal Growth Curve");
        obj4.setAnswer("Delegate and Coach them to solve their own issues");

        items.add(obj4);
        MTFDataDTO obj5 = new MTFDataDTO();
        obj5.setImagepos(5);
        obj5.setId(8);
        obj5.setQuestion("Company / Business announces a sudden strategy change ");
        obj5.setAnswer("Have a conversation with your manager to understand the changes that prompted the new strategy");
        items.add(obj5);
        MTFDataDTO obj6 = new MTFDataDTO();
        obj6.setImagepos(6);
        obj6.setId(9);
        obj6.setQuestion("Energizing Condition – Involvement");
        obj6.setAnswer("Ask team members for their thoughts and ideas before sharing your own");
        items.add(obj6);
        MTFDataDTO obj7 = new MTFDataDTO();
        obj7.setImagepos(7);
        obj7.setId(10);
        obj7.setQuestion("Where are we going?");
        obj7.setAnswer("Have a direction dialogue with your team");
        items.add(obj7);
        MTFDataDTO obj8 = new MTFDataDTO();
        obj8.setImagepos(8);
        obj8.setId(11);
        obj8.setQuestion("What is expected of us?");
        obj8.setAnswer("Communicate goals clearly and inspirationally");
        items.add(obj8);
        MTFDataDTO obj9 = new MTFDataDTO();
        obj9.setImagepos(9);
        obj9.setId(12);
        obj9.setQuestion("How are we doing?");
        obj9.setAnswer("Give feedback regularly and ask for feedback proactively");
        items.add(obj9);
        MTFDataDTO obj10 = new MTFDataDTO();
        obj10.setImagepos(10);
        obj10.setId(13);
        obj10.setQuestion("What’s in it for us?");
        obj10.setAnswer("Provide tangible and intangible recognition");
        items.add(obj10);

        // Gson turns the list into a JSON array of objects holding the DTO's fields, which Gson
        // can read back into a list of MTFDataDTO.
        Gson gson = new Gson();
        String jsonText = gson.toJson(items);
        // The key is the fixed text "module1", not one built from AppUtils.currentModule, so each
        // run overwrites the same entry.
        editor.putString("module1", jsonText);
        // commit writes synchronously and returns whether it succeeded; that result is not checked
        // here.
        editor.commit();
        // Logs the whole JSON text at debug level under the tag TAG3.
        Log.d("TAG3", "jsonText==" + jsonText);


    }


    // Save chapter pages to the database
    public void loadModuleContent() {

        // All pages for AppUtils.currentModule go in through the single savePageTurn call below.
        database.open();
        // The argument is one long string: each page's HTML is followed by " #b%@#@ ", then a
        // value that is either none or a number, then " #ba@#@ " before the next page. The last
        // page ends after its value with no closing " #ba@#@ ", so adding a page means appending "
        // #ba@#@ " followed by its HTML and value. Six pages are stored this way, the last made of
        // two tables.
        database.savePageTurn("<table><tr><td><b>Key facts about the challenge of leadership:</b><br>" +
                "<ol style=\"list-style: disc\">" +
                "<li>About 55% of employees are not engaged at work</li>" +

                "<li>One-third of employees are intensely negative about their work</li>" +
                "<li>Less than 50 percent of employees feel the organization they work for deserves their loyalty</li>" +
                "</ol>" +
                "</td></tr></table> #b%@#@ none #ba@#@ " +
                "<table><tr><td><b>The purpose of this module is to identify leadership and management practices and explore why they are both essential for executing business strategy in today’s challenging business environment</b>" +
                "<ol style=\"list-style: disc\"><li>Performance with Fulfillment<br>Explore the importance of creating performance with fulfillment at work." +
                "</li><br><li>The Growth Curve<br>Explore how business drivers affect companies and work units.</li><br>" +
                "<li>Leader Manager Integration<br>Focus on the demands placed on leader managers in a rapidly changing business environment and explore effective responses to those demands." +
                "</li><br><li>Five Employee Questions and Leader Manager Practices<br>Learn five key employee questions and the leader manager practices that address them</li><br></ol>" +
                "</td></tr></table> #b%@#@ none #ba@#@ " +


                "<table><tr><td><ol style=\"list-style: disc\"><li>In today’s world, companies have to be able to execute strategy efficiently and effectively—by having " +
                "employees who are able to perform at a high level and with the resiliency required in the rapidly changing business environment.</li><br>" +

                "<li>At the same time, employees have increasingly high expectations that work be satisfying and fulfilling. People want to feel that the " +
                "time and energy they commit to work makes a difference.." +
                "</li><br><li>When married with the organization’s increasing need for results, there can seem to be a tension between what organizations " +
                "need and what employees need" +
                "</li><br><li>Given these challenges, it is important for leader-managers to create an environment of performance with fulfilment in their organizations</li>" +
                "<br></ol></td></tr></table> #b%@#@ 10 #ba@#@ " +

                "<table><tr><td><b>The 4 quadrants</b><br><ol style=\"list-style: disc\"><li>If we put performance and fulfillment on " +
                "a two-way matrix going from low to high, we see that there are four different kinds of situations</li>" +
                "<br>\n" +
                "<ol style=\"list-style: circle\"><li>Quadrant 1: High performance and high fulfillment</li>" +
                "<br><li>Quadrant 2: High performance and low fulfillment</li><br><li>Quadrant 3: Low performance and low fulfillment</li>" +
                "<br><li>Quadrant 4: Low performance and high fulfillment</li><br></ol></ol></td></tr></table> #b%@#@ 13 #ba@#@ " +


                "<table><tr><td><ol style=\"list-style: disc\"><li>Developmental theorists have identified that while the specifics of change cannot be " +
                "predicted, change obeys certain laws and follows clear patterns.</li>" +
                "<br><li>These patterns are universal, whether we are talking about a single-cell organism, a developing " +
                "individual, a business, or even the history of a country.</li>" +
                "<br><li>According to this model, organizations, work units, and individuals all progress through three phases of " +
                "change or growth.</li><br></ol></td></tr></table> #b%@#@ 12 #ba@#@ " +


                "<table><tr><td><b>Leader Manager Integration</b><br><ol style=\"list-style: disc\">\n" +
                "<li>Leadership skills help create an environment for fulfillment. Leadership practices:</li>" +
                "<br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Encourage people to grow and reach their potential.</li>" +
                "<br>\n" +
                "<li>Help people make connections between what they can contribute and a larger purpose.</li>" +
                "<br>\n" +
                "<li>Inspire people to see the opportunity and possibilities that come with change.</li>" +
                "<br>\n" +
                "</ol>\n" +
                "</ol>" +
                "\n<ol style=\"list-style: disc\">\n" +
                "<li>Management skills help create an environment for performance. Management practices: </li>" +
                "<br>\n" +
                "<ol style=\"list-style: circle\">\n" +
                "<li>Establish processes and systems that make work easier.</li>" +
                "<br>\n" +
                "<li>Provide direction to ensure that results are achieved..</li>" +
                "<br>\n" +
                "<li>Allocate resources in a cost-effective way.</li>" +
                "<br>\n" +
                "</ol>\n" +
                "</ol>\n" +
                "</td>\t\t\n" +
                "</tr>\n" +
                "</table>\n" +

                "<table><tr>The leader manager establishes policies and procedures that create consistency without creating " +
                "barriers to efficiency and creativity.</tr>" +

                "<br><br>\n" +
                "<tr>The leader manager also provides personal growth " +
                "opportunities with the support to be successful.</tr><br><br>\n" +

                "<tr>The leader manager involves people in decision making without abdicating " +
                "responsibility to achieve results.</tr>\n" +
                "</table> #b%@#@ 11", AppUtils.currentModule);

        // If savePageTurn throws, this close is not reached and the exception stops the
        // constructor before any later seeding step runs.
        database.close();
    }


    // Save the scenario text to the database
    public void loadScenarioQuestion() {

        // Opened for the single saveContentAssessment call below, in the same open-save-close
        // pattern as the other seeding steps.
        database.open();

        // The scenario is stored with module currentModule and section "3", matching the three
        // questions seeded for that section. The trailing newline is saved as part of the text.
        database.saveContentAssessment("One of your team members has always been a high performer – over the last year, he/she has " +
                "consistently earned between 150% to 200% incentives on their performance and target achievement.  Recently you have " +
                "observed that while their target achievement has stayed around 150% and they are still amongst your top performers, " +
                "they have seemed a little stressed while at work and you have heard him/her shouting a few times at their team.  " +
                "There have also been a few arguments with their peers and this person has not been responding to emails and messages as promptly as he/she used to earlier.  \n",
                AppUtils.currentModule, "3");

        // A failing save skips this close and leaves the constructor before the questions and
        // matching items are seeded, since this step runs second.
        database.close();
    }

}
