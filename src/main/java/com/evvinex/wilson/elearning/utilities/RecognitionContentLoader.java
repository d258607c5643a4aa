/*
 * Writes the Recognition module's page text to the OperationDatabase as soon as an instance is
 * built. The constructor creates the database helper and a "Wilson" SharedPreferences editor, then
 * calls loadRecognitionContent. That method opens the database, passes one combined HTML string to
 * savePageTurn and closes the database. Building a second instance calls savePageTurn again with
 * the same text.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.SharedPreferences;

import com.evvinex.wilson.elearning.database.OperationDatabase;

public class RecognitionContentLoader {
	
	/**
	 * These fields are static but assigned through the constructor, so each new instance replaces
	 * the values that every other instance sees.
	 */
	private static Activity activity;
	private static OperationDatabase database;
	private static SharedPreferences preferences;
	static SharedPreferences.Editor editor;
	
	public RecognitionContentLoader(Activity activity) {
		this.activity=activity;
		this.database=new OperationDatabase(activity);
		// Mode 0 is Context.MODE_PRIVATE, so the "Wilson" preferences file is private to the app.
		this.preferences= this.activity.getApplicationContext().getSharedPreferences("Wilson",0);
		this.editor = preferences.edit();
		// Runs from the constructor, so AppUtils.currentModule must already hold the intended value
		// before this class is created.
		loadRecognitionContent();
	}
	
	/**
	 * This method is public, so it can be called again after construction. Each call does its own
	 * open and close.
	 */
	public void loadRecognitionContent(){
		
     
        database.open();
        // The string holds four HTML table blocks. Each block is followed by #b%@#@ and a number:
        // 50, 51, 52 and 53 in order. Every block but the last is then followed by #ba@#@ before
        // the next table starts. A new block would follow the same pattern: #ba@#@ before it, then
        // its table, then #b%@#@ and its number.
        String data0= "<table><tr><td><ol style=\"list-style: disc\"><li>Recognition answers the question “What’s in it for us?”.  The purpose of this module is to explore how to use recognition to inspire higher levels of performance with fulfillment.</li><br>" +
        		"<li>Direction provides the framework within which everything else should happen.  Goals help operationalize the direction by describing what needs to happen to drive strategy and work toward the vision.  Feedback helps people see the results of their effort and create plans for driving the goal forward.</li><br>" +
        		"<li>Recognition helps people feel valued for their contributions. It is the fuel to maintain people’s interest and motivation for an ongoing effort.</li><br>" +
        		"<li>Leader Managers need to foster performance with fulfillment by providing meaningful recognition to teams and individuals as appropriate.</li><br>" +
        		"</ol></td></tr></table> #b%@#@ 50 #ba@#@ " +
        		"<table><tr><td><b>Integration of Leadership & Management </b><br><ol style=\"list-style: disc\">" +
        		"<li>Answering the question “What’s in it for us?” requires leader managers to pay attention to the integration of leadership and management practices involved in providing recognition.</li><br></ol></td></tr></table> #b%@#@ 51 #ba@#@ " +
        		"<table><tr><td><b>Recognition Definition</b><br><ol style=\"list-style: disc\">" +
        		"<li>The act of acknowledging the contribution of an individual or team toward achieving a goal.</li><br>" +
        		"<li>Recognition can be both tangible and intangible.  The distinction between the two is that tangible recognition is about “having” and intangible recognition is about “being”.</li><br>"  +
        		"<li>Both are important, and as we’ve experienced in the classroom, their degree of importance varies from one person to the next.</li><br>" +
        		"<li>As leader managers it is important to remember the following:</li><br>" +
        		"<ol style=\"list-style: circle\"><li>Providing recognition is about understanding the preferences of your team members.</li><br>" +
        		"<li>Pay close attention to generational differences – different generations have different experiences, and therefore different values and expectations. </li><br>" +
        		"<li>While generational differences exist, leader managers should not make assumptions about what employees value purely based on their age. It is important for leader managers to understand what each person values as an individual.</li><br>" +
        		"</ol></ol></td></tr></table> #b%@#@ 52 #ba@#@ " +
        		"<table><tr><td><b>Recognition Dilemmas</b><br><ol style=\"list-style: disc\">" +
        		"<li>There are some common recognition dilemmas that leader managers deal with every day. </li><br>" +
        		"<li>These dilemmas represent core issues for leader managers in balancing the needs of both employees and the company.</li><br>" +
        		"<li>It is essential for leader managers to explore common recognition dilemmas that they must address.</li><br>" +
        		"<li>One of the dilemmas is ensuring fairness while making people feel valued. Another is providing recognition for individuals or groups and deciding when each is appropriate.</li><br>" +
        		"</ol></td></tr></table> #b%@#@ 53";

        // The whole combined string goes in one call, filed under the value of AppUtils.currentModule
        // at the time of the call.
        database.savePageTurn(data0, AppUtils.currentModule);
                
        // This close matches the open at the start of the method, and savePageTurn is the only
        // database call between them.
        database.close();

		
	}

}
