/*
 * Tests the learning content of modules under Robolectric: the summary pager, full-screen images,
 * success stories and the video tutorial. Each test checks which fragment the Next button leads
 * to. Two tests also check that viewing is recorded: a first-response row must reach the stub
 * backend and be marked synced in the app's local "Wilson" database. setUp starts a fresh backend
 * and makes every bundled clip one second long. This lets the video test reach the clip's end by
 * advancing the looper clock instead of waiting in real time.
 */
package com.evvinex.wilson.elearning.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.FullScreenImageActivity;
import com.evvinex.wilson.elearning.views.fragments.PageTurnFragment;
import com.evvinex.wilson.elearning.views.fragments.PlannerDirectionFragment;
import com.evvinex.wilson.elearning.views.fragments.ScenarioFragment;
import com.evvinex.wilson.elearning.views.fragments.SuccessStoriesFragment;
import com.evvinex.wilson.elearning.views.fragments.VideoTutorialFragment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Summary (page turn), full-screen image, success stories and video tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ModuleContentTest {
    /**
     * A fresh stub per test; its first-response rows show which module views were recorded.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Every bundled clip plays for one second.
        TestSupport.clipsPlayFor(1000);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Waits until the backend holds module n's progress row and the local row is marked synced. */
    private void waitForSyncedProgress(final DashboardActivity dashboard, final int n) {
        // First waits for the backend: a row whose questionID and currentModuleID both equal n,
        // e.g. "1" and "1" for module 1.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, String> row : backend.firstResponses()) {
                    if (("" + n).equals(row.get("questionID")) && ("" + n).equals(row.get("currentModuleID"))) {
                        return true;
                    }
                }
                return false;
            }
        });
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Then polls the app's own SQLite file until the same row is marked synced.
                SQLiteDatabase db = dashboard.openOrCreateDatabase("Wilson", 0, null);
                Cursor c = db.rawQuery("SELECT SYNC FROM FirstResponse WHERE QuestionID = ? AND currentModuleID = ?",
                        new String[] {"" + n, "" + n});
                // A missing row counts as not synced, so the wait keeps polling. Any SYNC text
                // other than "false" counts as synced.
                boolean synced = c.moveToFirst() && !"false".equals(c.getString(0));
                c.close();
                return synced;
            }
        });
    }

    private static EasyVideoPlayer playerOfPage(ViewPager pager, int position) {
        // Pages carry the tag "view" plus their position, e.g. "view2" for page 2. findViewWithTag
        // only finds pages the pager has created, so the page must be current or next to it.
        return pager.findViewWithTag("view" + position).findViewById(R.id.player);
    }

    @Test
    public void summaryPagesThroughTheModuleAndRecordsProgress() {
        DashboardActivity dashboard = TestSupport.signIn();
        TestSupport.openModule(dashboard, 1);
        assertTrue(TestSupport.tapTile(dashboard, R.id.relatvieLayoutSummary) instanceof PageTurnFragment);
        ViewPager pager = TestSupport.view(dashboard, R.id.pager_introduction);
        // Module 1's summary has six pages, with one indicator dot per page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, ((LinearLayout) TestSupport.view(dashboard, R.id.viewPagerCountDots)).getChildCount());
        // Page 0 has no clip, so its player is hidden.
        assertEquals(View.GONE, playerOfPage(pager, 0).getVisibility());
        // Opening the summary records module 1's progress, and the test waits for it to sync.
        waitForSyncedProgress(dashboard, 1);

        View next = TestSupport.view(dashboard, R.id.textViewNext);
        // Two clicks move from page 0 to page 2.
        next.performClick();
        next.performClick();
        TestSupport.shown(dashboard);
        assertEquals(2, pager.getCurrentItem());
        // Page 2 carries a clip, so its player is shown.
        assertEquals(View.VISIBLE, playerOfPage(pager, 2).getVisibility());
        // Four more clicks: page 2 to 3, 3 to 4, 4 to 5, and the last one leaves the final page
        // for the scenario screen.
        for (int i = 2; i < 6; i++) {
            next.performClick();
        }
        assertTrue(TestSupport.shown(dashboard) instanceof ScenarioFragment);
    }

    @Test
    public void clipAndStoryImagesOpenFullScreen() {
        DashboardActivity dashboard = TestSupport.signIn();
        TestSupport.openModule(dashboard, 1);
        TestSupport.tapTile(dashboard, R.id.relatvieLayoutSummary);
        ViewPager pager = TestSupport.view(dashboard, R.id.pager_introduction);
        // Jumps straight to page 2, the page with a clip.
        pager.setCurrentItem(2);
        TestSupport.shown(dashboard);
        // Tapping the player opens the full-screen image of that page.
        playerOfPage(pager, 2).performClick();
        FullScreenImageActivity image = TestSupport.next(dashboard, FullScreenImageActivity.class);
        ImageView view = TestSupport.view(image, R.id.imageView);
        // The Robolectric shadow reports which drawable resource the shown image was created from.
        assertEquals(R.drawable.pageturn1_1, shadowOf(view.getDrawable()).getCreatedFromResId());
        TestSupport.view(image, R.id.imageViewClose).performClick();
        assertTrue(image.isFinishing());

        dashboard.onBackPressed();
        TestSupport.openModule(dashboard, 2);
        TestSupport.tapTile(dashboard, R.id.relatvieLayoutStories);
        ((ViewGroup) TestSupport.view(dashboard, R.id.pager_introduction)).findViewById(R.id.imageViewMedia).performClick();
        image = TestSupport.next(dashboard, FullScreenImageActivity.class);
        view = TestSupport.view(image, R.id.imageView);
        assertEquals(R.drawable.charannakura, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void successStoriesLeadToTheAssessment() {
        DashboardActivity dashboard = TestSupport.signIn();
        TestSupport.openModule(dashboard, 3);
        assertTrue(TestSupport.tapTile(dashboard, R.id.relatvieLayoutStories) instanceof SuccessStoriesFragment);
        ViewPager pager = TestSupport.view(dashboard, R.id.pager_introduction);
        // Module 3 has two story pages; Next on the last one leads to the assessment scenario.
        assertEquals(2, pager.getAdapter().getCount());
        View next = TestSupport.view(dashboard, R.id.textViewNext);
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        assertTrue(TestSupport.shown(dashboard) instanceof ScenarioFragment);
    }

    @Test
    public void videoPlaysToItsEndRecordsProgressAndOpensThePlanner() {
        DashboardActivity dashboard = TestSupport.signIn();
        TestSupport.openModule(dashboard, 2);
        assertTrue(TestSupport.tapTile(dashboard, R.id.relatvieLayoutVideo) instanceof VideoTutorialFragment);
        // Opening the video records module 2's progress.
        waitForSyncedProgress(dashboard, 2);

        ViewGroup player = TestSupport.view(dashboard, R.id.player);
        // The play button is located by type among the player's children, and every ImageButton
        // found is clicked.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof ImageButton) {
                player.getChildAt(i).performClick(); // the player's play button
            }
        }
        TestSupport.shown(dashboard);
        // While the clip plays, the orientation is left unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, dashboard.getRequestedOrientation());
        // 1500 ms passes the one-second clip set in setUp, so the clip completes and the screen
        // locks to portrait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, dashboard.getRequestedOrientation());

        // After the video, Next opens the planner directions.
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(TestSupport.shown(dashboard) instanceof PlannerDirectionFragment);

        // Module 5's summary leads straight to its video, whose viewing is kept under the video's section.
        dashboard.onBackPressed();
        dashboard.onBackPressed();
        TestSupport.openModule(dashboard, 5);
        TestSupport.tapTile(dashboard, R.id.relatvieLayoutSummary);
        ViewPager pager = TestSupport.view(dashboard, R.id.pager_introduction);
        // One Next per summary page; the click on the last page moves on to the video.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TestSupport.view(dashboard, R.id.textViewNext).performClick();
        }
        assertTrue(TestSupport.shown(dashboard) instanceof VideoTutorialFragment);
        SQLiteDatabase db = dashboard.openOrCreateDatabase("Wilson", 0, null);
        // Collects the currentSectionID of every module 5 first-response row.
        Cursor c = db.rawQuery("SELECT currentSectionID FROM FirstResponse WHERE QuestionID = '5' AND currentModuleID = '5'", null);
        StringBuilder sections = new StringBuilder();
        while (c.moveToNext()) {
            // A space follows each value, so "20 " is not matched by a longer id that merely
            // starts with 20.
            sections.append(c.getString(0)).append(' ');
        }
        c.close();
        // The collected sections are the failure message, so a failed run shows which sections
        // were stored.
        assertTrue(sections.toString(), sections.toString().contains("20 "));
    }
}
