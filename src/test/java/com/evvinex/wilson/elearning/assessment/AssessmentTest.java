/*
 * Drives a signed-in dashboard through a module's assessment under Robolectric: the scenario
 * screen, the multiple-choice or true/false questions, then match-the-following. Each test gets
 * its own backend stub, started in setUp and shut down in tearDown. The helpers open the questions
 * from the module tile, tap an answer and read the colour of the feedback dialog, wait for the
 * stub to hold a given number of first responses, and read the FirstResponse rows from the app's
 * local "Wilson" database. The assertions compare what the stub received, the colours shown, the
 * rows stored locally and the completion JSON in the "Wilson" shared preferences. They rely on the
 * stub's content: module 1 has three questions and ten matching pairs, and module 4 has thirteen
 * questions.
 */
package com.evvinex.wilson.elearning.assessment;

import static com.evvinex.wilson.elearning.TestSupport.openModule;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.MTFInstructionActivity;
import com.evvinex.wilson.elearning.views.activities.ScenarioDetailActivity;
import com.evvinex.wilson.elearning.views.fragments.MtfFragment;
import com.evvinex.wilson.elearning.views.fragments.MtfInstructionsFragment;
import com.evvinex.wilson.elearning.views.fragments.QuestionFragment;
import com.evvinex.wilson.elearning.views.fragments.ScenarioFragment;
import com.evvinex.wilson.elearning.views.fragments.VideoTutorialFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The assessment: scenario, questions and match-the-following. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // The counts passed to waitForResponses assume that the first-response list of each test's
        // stub starts empty.
        backend = TestSupport.startBackend();
        TestSupport.clipsPlayFor(1000);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The assessment tile must show the scenario first. Its Next leads to the questions, and the
     * cast throws a ClassCastException if any other fragment is shown.
     */
    private static QuestionFragment openQuestions(DashboardActivity dashboard, int n) {
        openModule(dashboard, n);
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutAssesment) instanceof ScenarioFragment);
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        return (QuestionFragment) shown(dashboard);
    }

    /** Taps an answer, closes the feedback dialog (not the sending spinner) and returns its background colour. */
    private static int answer(DashboardActivity dashboard, int id) {
        TestSupport.view(dashboard, id).performClick();
        TestSupport.idle();
        Dialog dialog = null;
        // ShadowDialog lists every dialog shown so far, and that can include feedback dialogs from
        // earlier answers that are now closed. The isShowing check drops those. The relatvieLayout
        // check drops dialogs without the coloured panel. If several match, the last one in the
        // list wins.
        for (Dialog shownDialog : ShadowDialog.getShownDialogs()) {
            if (shownDialog.isShowing() && shownDialog.findViewById(R.id.relatvieLayout) != null) {
                dialog = shownDialog;
            }
        }
        assertNotNull(dialog);
        // The cast assumes the panel's background is a plain ColorDrawable. The colour is read
        // before OK is tapped, while the dialog is still showing.
        int colour = ((ColorDrawable) dialog.findViewById(R.id.relatvieLayout).getBackground()).getColor();
        dialog.findViewById(R.id.textview_OK).performClick();
        return colour;
    }

    private static int colour(DashboardActivity dashboard, int id) {
        // Resolves a colour resource to the same ARGB int that ColorDrawable.getColor returns, so
        // the two can be compared directly.
        return dashboard.getResources().getColor(id);
    }

    private void waitForResponses(int count) {
        // The check is equality, so if the stub receives more responses than count, the condition
        // never holds.
        TestSupport.waitUntil(() -> backend.firstResponses().size() == count);
    }

    /**
     * Each row comes back as "QuestionID:points:SYNC" in insertion order. For example, "1:1:1"
     * means question 1 was stored with 1 point and a SYNC value of 1.
     */
    private static List<String> localRows(DashboardActivity dashboard, String module, String section) {
        // Runs pending main-looper work first, so that rows written by posted tasks are visible to
        // the query.
        TestSupport.idle();
        // Opens the same database file the app writes to, by its name "Wilson".
        SQLiteDatabase db = dashboard.openOrCreateDatabase("Wilson", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT QuestionID, userchoice_points, SYNC FROM FirstResponse"
                + " WHERE currentModuleID = ? AND currentSectionID = ? ORDER BY FirstResponseID",
                new String[] {module, section});
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getString(2));
        }
        c.close();
        return rows;
    }

    // Scenario: the module's ContentAssesment text in the web view; the info icon's detail screen; Next → questions.
    @Test
    public void scenarioShowsTheModuleTextAndLeadsToTheQuestions() {
        DashboardActivity dashboard = TestSupport.signIn();
        openModule(dashboard, 1);
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutAssesment) instanceof ScenarioFragment);
        assertEquals("Assessment 1 Scenario", TestSupport.text(dashboard, R.id.textView_scenario));
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        // The expected scenario text comes from the app's own database access for module "1". The
        // check on its length makes sure the later contains() test cannot pass on an empty string.
        String scenario = database.getContentAssessmentData("1");
        database.close();
        assertTrue(scenario.length() > 0);
        WebView web = TestSupport.view(dashboard, R.id.webview);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The loaded HTML must name the font file and must embed the module's scenario text.
        assertTrue(page.contains("corbelregular.ttf") && page.contains(scenario));

        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(shown(dashboard) instanceof QuestionFragment);
        // Section 3 is the assessment section. The questions tests later expect "3" as
        // currentSectionID in every response sent.
        assertEquals(3, AppUtils.currentSection);

        TestSupport.view(dashboard, R.id.imageViewInfo).performClick();
        ScenarioDetailActivity detail = TestSupport.next(dashboard, ScenarioDetailActivity.class);
        WebView detailWeb = TestSupport.view(detail, R.id.webview);
        // The detail screen loads exactly the same HTML as the scenario's web view.
        assertEquals(page, shadowOf(detailWeb).getLastLoadDataWithBaseURL().data);
        TestSupport.view(detail, R.id.imageViewClose).performClick();
        assertTrue(detail.isFinishing());

        // The detail screen is opened a second time. Its own Next shows the questions inside the
        // detail activity, not inside the dashboard.
        TestSupport.view(dashboard, R.id.imageViewInfo).performClick();
        detail = TestSupport.next(dashboard, ScenarioDetailActivity.class);
        TestSupport.view(detail, R.id.textViewNext).performClick();
        assertTrue(shown(detail) instanceof QuestionFragment);
        assertTrue(TestSupport.view(detail, R.id.buttonHH).isShown());
    }

    // Questions: Next needs an answer; answers are marked by colour; only the first is sent and stored as synced.
    @Test
    public void questionsMarkEachAnswerAndSendOnlyTheFirst() {
        DashboardActivity dashboard = TestSupport.signIn();
        openQuestions(dashboard, 1);
        // Tapping Next with no option selected only raises an alert, which the positive button
        // closes.
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(TestSupport.dialogText().contains("Select option to proceed"));
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);

        // The first answer to question 1 is LL. It shows red and is the only answer to this
        // question that reaches the stub.
        assertEquals(colour(dashboard, R.color.red), answer(dashboard, R.id.buttonLL));
        waitForResponses(1);
        Map<String, String> sent = backend.firstResponses().get(0);
        assertEquals("1", sent.get("questionID"));
        // For LL, the stub receives userchoice_data "3" and 1 point.
        assertEquals("3", sent.get("userchoice_data"));
        assertEquals("1", sent.get("userchoice_points"));
        assertEquals("1", sent.get("currentModuleID"));
        assertEquals("3", sent.get("currentSectionID"));
        // Changing the answer still recolours the dialog: HH shows orange and HL shows green1.
        // waitForResponses(3) later proves that neither of these answers was sent.
        assertEquals(colour(dashboard, R.color.orange), answer(dashboard, R.id.buttonHH));
        assertEquals(colour(dashboard, R.color.green1), answer(dashboard, R.id.buttonHL));
        assertNull(TestSupport.dialogText());

        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        // Question 2 is answered with radio3 (green1, 2 points) and question 3 with radio0 (red, 1
        // point). These match the points the stub records at indexes 1 and 2.
        assertEquals(colour(dashboard, R.color.green1), answer(dashboard, R.id.radio3));
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertEquals(colour(dashboard, R.color.red), answer(dashboard, R.id.radio0));
        waitForResponses(3);
        assertEquals("2", backend.firstResponses().get(1).get("userchoice_points"));
        assertEquals("1", backend.firstResponses().get(2).get("userchoice_points"));
        // Each question has one local row, all with SYNC 1. Question 1 keeps its first answer's 1
        // point, not HL's.
        TestSupport.waitUntil(() -> localRows(dashboard, "1", "3").toString().equals("[1:1:1, 2:2:1, 3:1:1]"));

        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        // After the last question of module 1, Next leads to the match-the-following instructions.
        assertTrue(shown(dashboard) instanceof MtfInstructionsFragment);
    }

    // True/false (module 4): colour follows the points; without MTF the end marks the assessment done → video.
    @Test
    public void trueFalseQuestionsAndTheEndOfAModuleWithoutMatching() {
        DashboardActivity dashboard = TestSupport.signIn();
        openQuestions(dashboard, 4);
        List<Integer> colours = new ArrayList<>();
        int twoOptions = 0;
        Fragment shown;
        do {
            // The questionTitle view exists only in the two-option layout, so the count shows that
            // some of module 4's questions use it.
            if (dashboard.findViewById(R.id.questionTitle) != null) {
                twoOptions++;
                assertTrue(((Button) TestSupport.view(dashboard, R.id.radio0)).getText().length() > 0);
            }
            // Every question is answered with radio0. The colour then depends only on the points
            // the app gives that option.
            colours.add(answer(dashboard, R.id.radio0));
            TestSupport.view(dashboard, R.id.textViewNext).performClick();
            shown = shown(dashboard);
        } while (shown instanceof QuestionFragment && colours.size() < 20);
        assertEquals(13, colours.size());
        assertTrue(twoOptions > 0);

        waitForResponses(14);
        // Only rows with questionID 33 or more are checked. Question 33 maps to colours index 0.
        // For example, question 35 with 3 points must have shown orange at index 2.
        for (Map<String, String> row : backend.firstResponses()) {
            int question = Integer.parseInt(row.get("questionID"));
            if (question >= 33) {
                int points = Integer.parseInt(row.get("userchoice_points"));
                // In module 4, 3 points show orange, 1 point shows red, and any other value shows
                // green1.
                int expected = points == 3 ? R.color.orange : points == 1 ? R.color.red : R.color.green1;
                assertEquals(colour(dashboard, expected), colours.get(question - 33).intValue());
                assertEquals("1", row.get("userchoice_data"));
            }
        }
        assertTrue(shown instanceof VideoTutorialFragment);
        SharedPreferences prefs = dashboard.getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        // Finishing the questions of a module without matching records moduleAssessment4 as 2 in
        // the module's completion JSON.
        assertTrue(prefs.getString("moduleComplete4", "").contains("\"moduleAssessment4\":2"));
    }

    private static String pageText(ViewPager pager, int p) {
        // Builds the page into a throwaway FrameLayout, so the text of any position can be read
        // without scrolling the pager or relying on the pages it already holds.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(pager.getContext()), p);
        return ((TextView) page.findViewById(R.id.textview_Description)).getText().toString();
    }

    // MTF (module 1): Next needs all pairs; Match scores each pair (2 right, 1 wrong), sends them, marks and completes.
    @Test
    public void matchTheFollowingChecksThePairsAndSendsThem() {
        DashboardActivity dashboard = TestSupport.signIn();
        openQuestions(dashboard, 1);
        // Answers module 1's three questions (HL, radio3, radio3) so that the matching responses
        // start at index 3 of the stub's list.
        for (int id : new int[] {R.id.buttonHL, R.id.radio3, R.id.radio3}) {
            answer(dashboard, id);
            TestSupport.view(dashboard, R.id.textViewNext).performClick();
        }
        waitForResponses(3);
        assertTrue(shown(dashboard) instanceof MtfInstructionsFragment);
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(shown(dashboard) instanceof MtfFragment);
        // Next is refused until every pair is matched.
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(TestSupport.dialogText().contains("Complete match the following"));

        TestSupport.view(dashboard, R.id.imageViewInfo).performClick();
        MTFInstructionActivity info = TestSupport.next(dashboard, MTFInstructionActivity.class);
        // In the instruction activity, the info icon closes the screen.
        TestSupport.view(info, R.id.imageViewInfo).performClick();
        assertTrue(info.isFinishing());

        ViewPager questions = TestSupport.view(dashboard, R.id.pager_Question);
        ViewPager options = TestSupport.view(dashboard, R.id.pager_options);
        int count = questions.getAdapter().getCount();
        assertEquals(10, count);
        Button match = TestSupport.view(dashboard, R.id.button_Submit);
        Button result = TestSupport.view(dashboard, R.id.button_Result);
        // The options are collected in the options pager's own order. indexOf then turns a wanted
        // answer into the option page that holds it.
        List<String> answers = new ArrayList<>();
        for (int p = 0; p < count; p++) {
            answers.add(pageText(options, p));
        }
        // The first two questions get each other's answers, the rest their own.
        for (int q = 0; q < count; q++) {
            assertTrue(pageText(questions, q).length() > 0);
            questions.setCurrentItem(q);
            // q 0 takes item 1's answer, q 1 takes item 0's, and every other q takes its own. That
            // gives 2 wrong and 8 right.
            int wanted = q < 2 ? 1 - q : q;
            options.setCurrentItem(answers.indexOf(answerOfItem(dashboard, wanted)));
            // Result stays disabled until the last of the ten pairs is matched.
            assertFalse(result.isEnabled());
            match.performClick();
        }
        assertTrue(result.isEnabled());
        result.performClick();
        // After the results are shown, the button's label becomes "Answers".
        assertEquals("Answers", result.getText().toString());

        waitForResponses(3 + count);
        int right = 0;
        int wrong = 0;
        // The ten matching responses follow the three question responses, at indexes 3 to 12.
        for (Map<String, String> row : backend.firstResponses().subList(3, 3 + count)) {
            assertEquals("1", row.get("currentModuleID"));
            assertEquals("3", row.get("currentSectionID"));
            if ("2".equals(row.get("userchoice_points"))) {
                right++;
            } else {
                assertEquals("1", row.get("userchoice_points"));
                wrong++;
            }
        }
        // A right pair scores 2 and a wrong one 1, so the swap of the first two questions gives 8
        // right and 2 wrong.
        assertEquals(8, right);
        assertEquals(2, wrong);
        // The first question is sent under its own id, though it was given the second one's answer.
        assertEquals(String.valueOf(items(dashboard).get(0).getId()),
                backend.firstResponses().get(3).get("questionID"));
        ViewGroup marks = TestSupport.view(dashboard, R.id.answerViewPagerCount);
        assertEquals(View.VISIBLE, marks.getVisibility());
        for (int q = 0; q < count; q++) {
            // The mark at position q shows the wrong drawable for the two swapped questions and
            // the right drawable for the rest.
            assertEquals(q < 2 ? R.drawable.wrong : R.drawable.right,
                    shadowOf(marks.getChildAt(q).getBackground()).getCreatedFromResId());
        }
        assertTrue(dashboard.getSharedPreferences("Wilson", Context.MODE_PRIVATE).getString("moduleComplete1", "")
                .contains("\"moduleAssessment1\":2"));
        // Expects 13 local rows (3 questions plus 10 pairs), with no row whose SYNC reads false.
        TestSupport.waitUntil(() -> {
            List<String> rows = localRows(dashboard, "1", "3");
            return rows.size() == 13 && !rows.toString().contains(":false");
        });
        // Answers, then Result again: the pairs are not stored a second time.
        result.performClick();
        result.performClick();
        assertEquals(13, localRows(dashboard, "1", "3").size());

        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(shown(dashboard) instanceof VideoTutorialFragment);
    }

    private static String answerOfItem(DashboardActivity dashboard, int i) {
        return items(dashboard).get(i).getAnswer();
    }

    private static List<MTFDataDTO> items(DashboardActivity dashboard) {
        // MTF items are read from the preference "module1" as a JSON list. The TypeToken supplies
        // the element type, which generics erase at run time.
        String json = dashboard.getSharedPreferences("Wilson", Context.MODE_PRIVATE).getString("module1", null);
        assertNotNull(json);
        return new Gson().fromJson(json, new TypeToken<List<MTFDataDTO>>() { }.getType());
    }
}
