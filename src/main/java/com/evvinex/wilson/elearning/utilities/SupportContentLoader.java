/*
 * The constructor builds an OperationDatabase helper and a "Wilson" SharedPreferences editor, then
 * runs three writers in a fixed order. loadSupportContent stores the page HTML with savePageTurn,
 * showSupportPrompt stores one line with saveContentAssessment, and addSupportQuestions stores
 * QuestionDTO records with saveQuestion. Each writer opens and closes the database itself, and
 * addSupportQuestions does so once per question, so no write relies on a connection another method
 * left open. Every write reads AppUtils.currentModule at the moment it runs, and the questions
 * also read AppUtils.userId, so both must be set before an instance is created.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.SharedPreferences;

import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.database.OperationDatabase;

/**
 * Writes the Support module content from the constructor: page text, then a prompt, then seven
 * questions, all filed under AppUtils.currentModule.
 */
public class SupportContentLoader {
	/**
	 * These fields are static but assigned through the constructor, so every new
	 * SupportContentLoader replaces the activity, database helper, preferences and editor that all
	 * instances share.
	 */
	private static Activity activity;
	private static OperationDatabase database;
	private static SharedPreferences preferences;
	static SharedPreferences.Editor editor;

	/**
	 * The Activity is used only to build the database helper and to reach the application context
	 * for preferences. All the writing happens inside this constructor, so callers only need to
	 * create an instance.
	 */
	public SupportContentLoader(Activity activity) {
		this.activity = activity;
		this.database = new OperationDatabase(activity);
		// Mode 0 is Context.MODE_PRIVATE. This is the same file name and mode the Recognition
		// loader uses.
		this.preferences = this.activity.getApplicationContext().getSharedPreferences(
																"Wilson", 0);
		// The editor is taken once here and kept in the static field.
		this.editor = preferences.edit();
		// The constructor returns only after all nine save calls have been made: one page, one
		// prompt and seven questions. Swapping these three lines changes the order in which the
		// records reach the database.
		loadSupportContent();
		showSupportPrompt();
		addSupportQuestions();
	}	

	/**
	 * Builds seven questions with ids 46 to 52, all in section 23. Each one follows the same
	 * steps: concatenate the data string, fill a new QuestionDTO, then open the database, save and
	 * close. Six are MCQ with AppUtils.codeTwo as the template id. The one with id 47 is TRUEFALSE
	 * with AppUtils.codeFive.
	 */
	private void addSupportQuestions() {
		// Every data string has the same layout: the question text, separatorR, then the options
		// joined by separatorT. Each option has five fields joined by separatorS: option text,
		// "Correct" or "Incorrect", an explanation (blank in this question), "Good!" or "Try
		// again!", and "2" or "1". In all seven strings, Correct pairs with Good! and 2, and
		// Incorrect pairs with Try again! and 1. Here the first of four options is the correct
		// one.
		String data0 = "We usually say that the 5th Employee Question is “Where do we go for help?”.  What is the unasked part of this question? "+ AppUtils.separatorR +
				" …and is it safe to go there? "+AppUtils.separatorS+" Correct "+
				AppUtils.separatorS + "  " + AppUtils.separatorS +
				" Good! "+AppUtils.separatorS+" 2 "+AppUtils.separatorT+" …and how do we get there? " + 
				AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + 
				AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 "+
				AppUtils.separatorT + " …and can you help us get there? " + 
				AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + 
				AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " + 
				AppUtils.separatorT + " …and can you come there with us? " +
				AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " + 
				AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 ";
		// Every question sets the same fields. The module comes from AppUtils.currentModule and the
		// user from AppUtils.userId, both read when this line runs.
		QuestionDTO question=new QuestionDTO();
		// KEY_DATA carries the whole concatenated string, so the question, every option and all of
		// its feedback travel in one field.
		question.setKEY_DATA(data0);
		// String concatenation turns AppUtils.currentModule into text, whatever its type.
		question.setKEY_MODULEID(""+ AppUtils.currentModule);
		question.setKEY_SECTIONID("23");
		// Question ids are fixed literals: 46 here, and one higher for each question that follows.
		question.setKEY_QUESTIONID("46");
		question.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
		question.setKEY_TEMPLATETYPENAME("MCQ");
		question.setKEY_USERID(""+AppUtils.userId);
		// Open, save and close wrap this single save. The same three steps repeat after every
		// question.
		database.open();
		database.saveQuestion(question);
		database.close();
		// Two-option question. "Yes" is correct and carries a full explanation; "No" is incorrect
		// and carries its own explanation.
		String data1 = "An employee of yours works out of a different physical location from yours.  He has consistently exceeded his targets over the last 6 months.  Would you still have a Support dialogue with him? " + 
				AppUtils.separatorR +
				" Yes "+ AppUtils.separatorS +
				" Correct " + AppUtils.separatorS+ " Support is not just needed when people are experiencing low performance.  It is also vital to keep fulfilment levels high and to strengthen and further enhance high performance levels." + AppUtils.separatorS+" Good! "+
				AppUtils.separatorS+ " 2 " + AppUtils.separatorT + " No " +
				AppUtils.separatorS+" Incorrect "+ AppUtils.separatorS + 
				" Remember that high performance is not necessarily accompanied by high fulfilment, and your support may be needed to balance this.  Also consider the fact that while the team member may be performing well, you can always strengthen and further enhance their performance with carefully targeted support activities."+ AppUtils.separatorS+" Try again! "+
				AppUtils.separatorS+ " 1 ";
		// Each question gets a new QuestionDTO, and every setter is called again in full, so no
		// field from question carries over into this one.
		QuestionDTO question1=new QuestionDTO();
		question1.setKEY_DATA(data1);
		question1.setKEY_MODULEID(""+ AppUtils.currentModule);
		question1.setKEY_SECTIONID("23");
		question1.setKEY_QUESTIONID("47");
		// This is the only question that uses AppUtils.codeFive and the TRUEFALSE template name.
		// The template id and template name are always set as a matched pair.
		question1.setKEY_TEMPLATETYPEID(""+AppUtils.codeFive);
		question1.setKEY_TEMPLATETYPENAME("TRUEFALSE");
		question1.setKEY_USERID(""+AppUtils.userId);
		database.open();
		database.saveQuestion(question1);
		database.close();
		// Four options, and only the fourth, "All of the above", is marked Correct with 2. Picking
		// "Show confidence in them", for example, gives Incorrect, Try again! and 1.
		String data2 = "What can you do to provide Motivation to a team member?" + 
				AppUtils.separatorR +
				" Provide challenging tasks. "+
				AppUtils.separatorS+" Incorrect "+ AppUtils.separatorS + 
				" This will help, but will you only do this?) "+ AppUtils.separatorS+" Try again! "+
				AppUtils.separatorS+ " 1 "+AppUtils.separatorT+" Show confidence in them. "+
				AppUtils.separatorS+" Incorrect "+ AppUtils.separatorS + 
				" this will help, but will you only do this?"+ AppUtils.separatorS+" Try again! "+
				AppUtils.separatorS+ " 1 "+ AppUtils.separatorT + " Delegate meaningful work to them. "+
				AppUtils.separatorS+" Incorrect "+ AppUtils.separatorS + 
				" " + AppUtils.separatorS+" Try again! "+ AppUtils.separatorS+ " 1 "+AppUtils.separatorT+" All of the above.  "+ AppUtils.separatorS+" Correct "+AppUtils.separatorS + 
				"  "+  AppUtils.separatorS+" Good! "+ AppUtils.separatorS+ " 2 ";
		// Built like question: id 48 and the same MCQ template pair.
		QuestionDTO question2=new QuestionDTO();
		question2.setKEY_DATA(data2);
		question2.setKEY_MODULEID(""+ AppUtils.currentModule);
		// Section 23 is shared by all seven questions.
		question2.setKEY_SECTIONID("23");
		question2.setKEY_QUESTIONID("48");
		question2.setKEY_TEMPLATETYPEID(""+AppUtils.codeTwo);
		question2.setKEY_TEMPLATETYPENAME("MCQ");
		question2.setKEY_USERID(""+AppUtils.userId);
		database.open();
		database.saveQuestion(question2);
		database.close();	
        // Written one field per line. The third option, "Tell them that they need to work
        // harder.", is marked Correct, because the question asks for the action not to take.
        String data3 = "Which of these actions will you NOT take to build a team member’s Capability? "
                + AppUtils.separatorR
                + " Coach them to solve problems themselves.  "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " Coaching is an important part of building team member capabilities."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " Send them to a training program to build a skill.   "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " This is one of the most common ways to build capability."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " Tell them that they need to work harder. "   
                + AppUtils.separatorS
                + " Correct "
                + AppUtils.separatorS + "  " + "Simply telling someone to work “harder” does nothing to build their capabilities or skills.  They need more focused input and specific skill building support."
                + AppUtils.separatorS
                + " Good! "
                + AppUtils.separatorS
                + " 2 "
                + AppUtils.separatorT
                + " Assign a mentor to them. "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + "Mentoring is an important way to provide medium to long term capability development to team members. "
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 ";
        // Uses the same field values as question2, except for its data and the id 49.
        QuestionDTO question3 = new QuestionDTO();
        question3.setKEY_DATA(data3);
        question3.setKEY_MODULEID("" + AppUtils.currentModule);
        question3.setKEY_SECTIONID("23");
        question3.setKEY_QUESTIONID("49");
        question3.setKEY_TEMPLATETYPEID("" + AppUtils.codeTwo);
        question3.setKEY_TEMPLATETYPENAME("MCQ");
        question3.setKEY_USERID("" + AppUtils.userId);
        database.open();
        database.saveQuestion(question3);
        database.close();

        // The first option is marked Correct. The other three are Incorrect, each with its own
        // explanation.
        String data4 = "A team member comes to you and complains that a particular work process is hindering their effectiveness and wants your permission to bypass/ignore the process.  What is the first thing you need to do in this situation? "
                + AppUtils.separatorR
                + " Find out what the process is and why it exists to begin with.  "
                + AppUtils.separatorS
                + " Correct "
                + AppUtils.separatorS
                + "  Without knowing the background and context in which the process was put in place, making any decisions on changing it or ignoring it could set a harmful precedent."
                + AppUtils.separatorS
                + " Good! "
                + AppUtils.separatorS
                + " 2 "
                + AppUtils.separatorT
                + " If the deadline for them to achieve the target is imminent, let them bypass it as a one-time exception.  If not, don’t. "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " Allowing people to bypass processes without knowing if it is really necessary in order to meet their deadlines can backfire badly at a later date."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " If they have been a consistently high performer so far, let them ignore it. "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " A team member’s past performance cannot be the sole factor to consider when considering altering or breaking an established business process."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " Ask your own manager if you can make an exception this time. "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " Asking your manager this question without finding out whether or not the process exists for a very good reason can place not just your team member, but you as well, in a poor light, and rightly so."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS + " 1 ";
        // Follows the MCQ pattern again; only the data and the id 50 differ from question3.
        QuestionDTO question4 = new QuestionDTO();
        question4.setKEY_DATA(data4);
        question4.setKEY_MODULEID("" + AppUtils.currentModule);
        question4.setKEY_SECTIONID("23");
        // Id 50. The section, template id and user source are the same as in the earlier MCQ
        // questions.
        question4.setKEY_QUESTIONID("50");
        question4.setKEY_TEMPLATETYPEID("" + AppUtils.codeTwo);
        question4.setKEY_TEMPLATETYPENAME("MCQ");
        question4.setKEY_USERID("" + AppUtils.userId);
        database.open();
        database.saveQuestion(question4);
        database.close();
        
        // The second option, "Direction", is marked Correct. The other three carry explanations of
        // why they are incorrect.
        String data5 = "What is the commonality that you and any of your connecting points can rally around? "
                + AppUtils.separatorR
                + " Goals  "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " Some of your goals may have alignment, but others may not."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " Direction "
                + AppUtils.separatorS
                + " Correct "
                + AppUtils.separatorS
                + " Both of you contribute towards driving the organization’s Direction forward in your own ways."
                + AppUtils.separatorS
                + " Good! "
                + AppUtils.separatorS
                + " 2 "
                + AppUtils.separatorT
                + " Personal Aspirations  "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + " – This may be possible, but cannot be relied on as a source of commonality with every connecting point."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS
                + " 1 "
                + AppUtils.separatorT
                + " Difficulty working with senior management  "
                + AppUtils.separatorS
                + " Incorrect "
                + AppUtils.separatorS
                + "  We all love to complain about our bosses, but we need to find commonality on positive and productive ground, not in negativity."
                + AppUtils.separatorS
                + " Try again! "
                + AppUtils.separatorS + " 1 ";
        // Id 51, again MCQ with AppUtils.codeTwo.
        QuestionDTO question5 = new QuestionDTO();
        question5.setKEY_DATA(data5);
        question5.setKEY_MODULEID("" + AppUtils.currentModule);
        question5.setKEY_SECTIONID("23");
        question5.setKEY_QUESTIONID("51");
        question5.setKEY_TEMPLATETYPEID("" + AppUtils.codeTwo);
        question5.setKEY_TEMPLATETYPENAME("MCQ");
        question5.setKEY_USERID("" + AppUtils.userId);
        database.open();
        database.saveQuestion(question5);
        database.close();
        
        // Here the fourth option is correct, and no option has an explanation: each explanation
        // field is a single space.
        String data6 = "What are the three ways in which your goals may be related to your connecting point’s goals?"
                + AppUtils.separatorR + " Dependent, Independent and Inter-Dependent. "  
                + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " 
                + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " 
                + AppUtils.separatorT + " Formative, Normative and Integrative. "
                + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " 
                + AppUtils.separatorS + " Try again! " + AppUtils.separatorS + " 1 " 
                + AppUtils.separatorT + " Understand, Align and Act. " 
                + AppUtils.separatorS + " Incorrect " + AppUtils.separatorS + " " 
                + AppUtils.separatorS + " Try again! " + AppUtils.separatorS 
                + " 1 " + AppUtils.separatorT + " Aligned, Misaligned and Differing. " 
                + AppUtils.separatorS + " Correct " + AppUtils.separatorS + " " + AppUtils.separatorS 
                + " Good! " + AppUtils.separatorS + " 2 ";
        // The last DTO built, with id 52, which closes the run of ids that started at 46.
        QuestionDTO question6 = new QuestionDTO();
        question6.setKEY_DATA(data6);
        question6.setKEY_MODULEID("" + AppUtils.currentModule);
        question6.setKEY_SECTIONID("23");
        question6.setKEY_QUESTIONID("52");
        question6.setKEY_TEMPLATETYPEID("" + AppUtils.codeTwo);
        question6.setKEY_TEMPLATETYPENAME("MCQ");
        question6.setKEY_USERID("" + AppUtils.userId);
        database.open();
        database.saveQuestion(question6);
        // This is the last close, after which the constructor returns.
        database.close();
	}

	/**
	 * Writes the Support page text under AppUtils.currentModule. It uses the same block layout as the
	 * Recognition loader.
	 */
	public void loadSupportContent() {

		// Opened before the large string is built. The connection stays open until the close that
		// follows savePageTurn.
		database.open();
        // Six HTML table blocks numbered 60 to 65. Each is followed by #b%@#@ and its number, with
        // #ba@#@ between one block and the next. The last block ends at 65 with no trailing
        // #ba@#@.
        String data0 = "<table><tr><td><ol style=\"list-style: disc\"><li>Feedback answers the question “Where do we go for help?”.  The purpose of this module is to explore the types of support needed to achieve goals—both within your team(s) and at connecting points throughout the company.</li><br><li>Leader Managers who recognize the importance of answering the question “Where do we go for help?” and are able to foster performance with fulfillment by anticipating and providing support.</li><br></ol></td></tr></table> #b%@#@ 60 #ba@#@ "
                + "<table><tr><td><b>Integration of Leadership & Management</b>"
                + "<br><ol style=\"list-style: disc\"><li>Answering the question “Where do we go for help?” requires us to pay attention to the integration of leadership and management practices involved in providing effective support to their team members to enable success.</li><br></ol></td></tr></table> #b%@#@ 61 #ba@#@ "
                + "<table><tr><td><b>Support Definition</b><br><br><b>Taking action to strengthen the ability of the work unit(s) to achieve critical goals with a high degree of both performance and fulfillment.</b>"
                + "<br><b><br>Purposes of Support</b><br><br><b>The practice of providing support has two main purposes:</b><br><ol style=\"list-style: disc\"><li>Provide resources for achieving goals </li><br><ol style=\"list-style: circle\"><li>The leader manager is the person in the organization who has the authority to get what employees need to get the job done.</li><br><li>The leader manager’s job is to accomplish work through others—rather than actually doing the work themselves.</li><br></ol></ol><ol style=\"list-style: disc\">"
                + "<li>Remove obstacles to performance with fulfilment</li><br><ol style=\"list-style: circle\"><li>The leader manager is the person in the organization who spans the boundaries of different functions and departments.</li><br>\n"
                + "<li>The leader manager’s role is to ensure productive relationships within the work unit and with connecting points.</li><br>\n"
                + "<li>Negotiate with connecting points, or you may need to assist your work unit as they do so.</li><br>\n"
                + "<li>Leader managers must also anticipate potential challenges, then address them before they become barriers.</li><br>\n"
                + "</ol></ol></td></tr></table> #b%@#@ 62 #ba@#@ "
                + "<table><tr><td><b>Types of Support</b><br><ol style=\"list-style: disc\">"
                + "<li>Motivation:</li><br><ol style=\"list-style: circle\">"
                + "<li>Motivation is the willingness to perform.</li><br>"
                + "<li>To help people feel motivated, leader managers need to show confidence, delegate meaningful tasks, and ensure that contributions are recognized.</li><br>"
                + "</ol></ol><ol style=\"list-style: disc\"><li>Capability:</li><br><ol style=\"list-style: circle\"><li>Capability reflects the individual’s and team’s ability to perform well.</li><br>"
                + "<li>It includes the knowledge and skills required for high performance.</li><br>"
                + "<li>Provide training, enable exposure to information and knowledge, or find a mentor to help a direct report build a skill.</li><br>"
                + "</ol></ol><ol style=\"list-style: disc\"><li>Resources:</li><br><ol style=\"list-style: circle\"><li>Resources are the tools, materials, and information that support performance.</li><br>"
                + "<li>Leader Managers need to be aware of the resources available to them from inside their teams and from connecting points. </li><br>"
                + "<li>Determining resources will require leader managers and their team members to make judgement calls based on different situations.</li><br>"
                + "</ol></ol><ol style=\"list-style: disc\">"
                + "<li>Processes:</li><br><ol style=\"list-style: circle\">"
                + "<li>Processes are the systems and procedures that foster and support performance.</li><br>\n"
                + "<li>Leader Managers need to be aware of the resources available to them from inside their teams and from connecting points. o\tLeader managers need to check in with their team(s) and connecting points to be certain that processes and procedures support performance with fulfillment.</li><br>"
                + "<li>When a process is broken or needs improvement, the direct reports may be the best people to identify a solution. The leader manager’s role is to support them in doing so.</li><br>\n"
                + "</ol></ol></td></tr></table> #b%@#@ 63 #ba@#@ "
                + "<table><tr><td><b>Support at Connecting Points:</b><br>\n"
                + "<ol style=\"list-style: disc\">\n<li>Some support needs can be handled within the work unit, while others require help from connecting points. </li><br>"
                + "<li>Sometimes, work flow or relationships with the connecting points may be an issue.  In these situations, you need to provide support at those connecting points to ensure that your work units can deliver on their goals— and the entire organization can deliver on its strategy.</li><br></ol></td></tr></table> #b%@#@ 64#ba@#@ "
                + "<table><tr><td><b>While conducting direction dialogues, leader managers use an approach of building understanding, creating alignment, and acting.  This same approach works well when trying to enhance relationships and work flows at connecting points.</b><br><ol style=\"list-style: disc\">"
                + "<li>This protocol should be implemented through dialogue with key stakeholders at the challenging connecting point.</li><br>"
                + "<li>The end goal is to build performance with fulfillment at the connecting point. </li><br>"
                + "<li>The Understand and Align steps help build fulfillment, and they lay the groundwork for the performance that occurs in the Act step.</li><br>"
                + "</ol><ol style=\"list-style: disc\"><li>Understand:</li><br><ol style=\"list-style: circle\">"
                + "<li>Leader managers need to be clear about the strategy and goals of the connecting point.</li><br>"
                + "<li>Leader managers also need to analyze the relationship between the connecting point’s strategy and goals relative to their own, identifying which are:</li><br>"
                + "<ol style=\"list-style: circle\"><li>Mutually supportive (aligned):<br>These are goals that enhance each other. If one department achieves their goals, it makes the other department’s goal achievement easier.</li><br></ol>"
                + "<ol style=\"list-style: circle\"><li>In conflict (misaligned):<br>In some cases, the connecting point may have goals that work at cross-purposes to the leader manager’s own. In other words, if they achieve their goal, you may not achieve yours.</li><br></ol>\n"
                + "<ol style=\"list-style: circle\"><li>Different, but not in conflict:<br>The goals are simply different; they may not be even remotely related.</li><br></ol>"
                + "</ol></ol><ol style=\"list-style: disc\"><li>Align:</li><br><ol style=\"list-style: circle\"><li>To effectively align with connecting points, leader managers need to focus on the company-wide direction (vision and strategy).</li><br>"
                + "<ol style=\"list-style: circle\"><li>Think about what the connecting point and the people involved at the connecting point might find most compelling about the direction.</li><br>"
                + "<li>Leader Managers may be able to make an educated guess, but again, they need to ask and confirm their guess to be certain.</li><br>"
                + "<li>They can share what they find compelling about the direction as a way to build commonality and establish a shared commitment to the company.</li><br></ol>"
                + "<li>Agree on where their team(s) and the connecting point are aligned, misaligned, and different.</li><br></ol></ol><ol style=\"list-style: disc\">"
                + "<li>Act:</li><br><ol style=\"list-style: circle\"><li>Leader managers need to decide on specific actions to take to improve the situation.</li><br>"
                + "<ol style=\"list-style: circle\"><li>They need to focus on areas of alignment and areas which are different, but not in conflict.</li><br>"
                + "<li>Consider how they can support each other where there are differences so that they can achieve mutual benefit.</li><br>"
                + "<li>These are the areas where leader managers have the greatest opportunity for positive action.</li><br></ol>"
                + "<li>Implement plans. Take positive action to demonstrate the leader manager’s commitment to improve the relationship.</li><br>"
                + "<li>Provide recognition. </li><br><ol style=\"list-style: circle\">"
                + "<li>Leader managers need to remember that recognition is just as important at connecting points as it is in their work units. </li><br>"
                + "</ol></ol></ol></td></tr></table> #b%@#@ 65";

        // The whole string goes in one call, filed under whatever AppUtils.currentModule holds at
        // this line.
        database.savePageTurn(data0, AppUtils.currentModule);

        // Closed before showSupportPrompt, which opens the database again for its own write.
        database.close();


		
	}
	
	/**
	 * Stores one prompt line under AppUtils.currentModule with the value "3". The database is opened
	 * and closed around this single write.
	 */
	public void showSupportPrompt(){
    	// The constructor runs this after loadSupportContent and before addSupportQuestions, so
    	// the prompt is saved after the page text and before the questions.
    	database.open();
    	database.saveContentAssessment("Answer questions about the Leader Manager practice of Support. Click next to proceed.",AppUtils.currentModule,"3");
    	// After this close, the constructor goes on to addSupportQuestions.
    	database.close();
	}

}
