/*
 * Robolectric tests that sign in against a stub backend, open modules from the dashboard's module
 * menu, and check what the section menu shows and what each module's loader writes. The loaders
 * write to the local database and to the "Wilson" preferences. The PAGES and QUESTION_SECTION
 * tables are indexed by module number 1 to 6, with index 0 unused, so a module number can index
 * them directly. The TestSupport helpers handle signing in, opening modules and tapping tiles. The
 * AppUtils static fields are read back to see which module and section are current.
 */
package com.evvinex.wilson.elearning.learning;

import static com.evvinex.wilson.elearning.TestSupport.MODULE_BUTTONS;
import static com.evvinex.wilson.elearning.TestSupport.openModule;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment;
import com.evvinex.wilson.elearning.views.fragments.ModuleLevelFragment;
import com.evvinex.wilson.elearning.views.fragments.PageTurnFragment;
import com.evvinex.wilson.elearning.views.fragments.Planner1Fragment;
import com.evvinex.wilson.elearning.views.fragments.PlannerDirectionFragment;
import com.evvinex.wilson.elearning.views.fragments.ScenarioFragment;
import com.evvinex.wilson.elearning.views.fragments.SectionSelectionFragment;
import com.evvinex.wilson.elearning.views.fragments.SuccessStoriesFragment;
import com.evvinex.wilson.elearning.views.fragments.SupportPlannerFragment;
import com.evvinex.wilson.elearning.views.fragments.VideoTutorialFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module menu, the section menu and the content its loaders seed. */
@RunWith(RobolectricTestRunner.class)
public class ModuleMenuTest {
    /** Pages each module's loader stores for its summary. */
    static final int[] PAGES = {0, 6, 5, 4, 6, 4, 6};
    /** Section that each module's questions are stored under (module 5 has none). */
    static final String[] QUESTION_SECTION = {null, "3", "7", "11", "15", null, "23"};

    /**
     * Stub server started fresh before each test and shut down after it, so no test sees another's
     * backend state.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Reads the dashboard's header text, which names the current menu ("Module Selection" or
     * "Section Selection"); it is public and static so other tests can call it.
     */
    public static String title(DashboardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.textViewHeader)).getText().toString();
    }

    @Test
    public void moduleMenuShowsSixModulesAndOpensTheSectionMenu() {
        DashboardActivity dashboard = TestSupport.signIn();
        assertTrue(shown(dashboard) instanceof ModuleLevelFragment);
        assertEquals("Module Selection", title(dashboard));
        // Index 0 of MODULE_BUTTONS and performanceCategories is skipped, so button n must carry
        // the category label at the same index n.
        for (int n = 1; n <= 6; n++) {
            Button button = TestSupport.view(dashboard, MODULE_BUTTONS[n]);
            assertEquals(AppUtils.performanceCategories[n], button.getText().toString());
        }

        // Opening module 2 sets moduleFlag, but opening module 4 afterwards leaves it false, so
        // the flag follows the module just opened rather than staying set once raised.
        openModule(dashboard, 2);
        assertEquals(2, AppUtils.currentModule);
        assertTrue(AppUtils.moduleFlag);
        assertEquals("Section Selection", title(dashboard));
        openModule(dashboard, 4);
        assertEquals(4, AppUtils.currentModule);
        assertFalse(AppUtils.moduleFlag);
    }

    @Test
    public void sectionMenuSeedsTheModuleAndItsTilesOpenTheirScreens() {
        DashboardActivity dashboard = TestSupport.signIn();
        openModule(dashboard, 2);
        // The database is opened only after openModule, because opening a module is what runs its
        // loader and stores the content checked below.
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        assertNotNull(database.getPageTurnData("2"));
        assertNotNull(database.getContentAssessmentData("2"));
        // Module 2's questions are stored under section "7", as listed in QUESTION_SECTION, and
        // the loader stores nine of them.
        assertEquals(9, database.getQuestions(2, "7").size());
        database.close();
        // The MTF items for module 2 are written to the "Wilson" preferences under the key
        // "module2", not to the database.
        assertNotNull(dashboard.getSharedPreferences("Wilson", 0).getString("module2", null));

        // Each tile is followed by onBackPressed so that the next tap finds its tile on the
        // section menu again; the last assertion confirms that the menu is back.
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutSummary) instanceof PageTurnFragment);
        dashboard.onBackPressed();
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutStories) instanceof SuccessStoriesFragment);
        // Opening the stories tile of module 2 leaves currentSection at 5.
        assertEquals("module 2's summary section", 5, AppUtils.currentSection);
        dashboard.onBackPressed();
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutAssesment) instanceof ScenarioFragment);
        dashboard.onBackPressed();
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutPlanner) instanceof PlannerDirectionFragment);
        dashboard.onBackPressed();
        assertTrue(tapTile(dashboard, R.id.relatvieLayoutVideo) instanceof VideoTutorialFragment);
        dashboard.onBackPressed();
        assertTrue(shown(dashboard) instanceof SectionSelectionFragment);
    }

    /** Stories hidden for modules 1, 5, 6; assessment hidden for 5; the planner tile by module. */
    @Test
    public void tilesShownAndPlannerOpenedPerModule() {
        DashboardActivity dashboard = TestSupport.signIn();
        // Expected planner screen per module, indexed by module number; the null at index 0 is
        // never read.
        Class<?>[] planners = {null, Planner1Fragment.class, PlannerDirectionFragment.class,
                GoalPlanner_ParticipantFragment.class, GoalPlanner_ParticipantFragment.class,
                GoalPlanner_ParticipantFragment.class, SupportPlannerFragment.class};
        // All six modules are opened in turn on the same dashboard, and each check ends with a tap
        // on the planner tile.
        for (int n = 1; n <= 6; n++) {
            openModule(dashboard, n);
            // The stories tile is visible only for modules 2, 3 and 4; module 5 is the only one
            // that hides the assessment tile.
            boolean stories = n == 2 || n == 3 || n == 4;
            assertEquals("stories of module " + n, stories ? View.VISIBLE : View.GONE,
                    dashboard.findViewById(R.id.relatvieLayoutStories).getVisibility());
            assertEquals("assessment of module " + n, n == 5 ? View.GONE : View.VISIBLE,
                    dashboard.findViewById(R.id.relatvieLayoutAssesment).getVisibility());
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.relatvieLayoutSummary).getVisibility());
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.relatvieLayoutVideo).getVisibility());
            assertEquals(planners[n], tapTile(dashboard, R.id.relatvieLayoutPlanner).getClass());
        }
    }

    /** What each loader stores is what the readers split: pages, questions and the MTF items. */
    @Test
    public void loadersStoreWhatTheReadersSplit() {
        DashboardActivity dashboard = TestSupport.signIn();
        for (int n = 1; n <= 6; n++) {
            openModule(dashboard, n);
            OperationDatabase database = new OperationDatabase(dashboard);
            database.open();
            // A module's page data is one string: pages are split on separatorT, and each page is
            // split on separatorS into a text field and a clip field.
            String[] pages = database.getPageTurnData("" + n).split(AppUtils.separatorT);
            // Module 5 has no question section, so questions stays null and only its pages are
            // checked.
            List<QuestionDTO> questions = QUESTION_SECTION[n] == null ? null
                    : database.getQuestions(n, QUESTION_SECTION[n]);
            database.close();

            assertEquals("pages of module " + n, PAGES[n], pages.length);
            for (String page : pages) {
                String[] fields = page.split(AppUtils.separatorS);
                assertEquals(2, fields.length);
                String clip = fields[1].trim();
                // A clip is either "none" or a number whose tens digit is the module and whose
                // units digit indexes that module's animations; for example, 23 means module 2 and
                // animation index 3, which must be below pageAnimations[2].length.
                if (!clip.equals("none")) {
                    int pos = Integer.parseInt(clip);
                    assertEquals(n, pos / 10);
                    assertTrue(pos % 10 < PageTurnFragment.pageAnimations[n].length);
                }
            }
            if (questions == null) {
                continue;
            }
            assertFalse(questions.isEmpty());
            for (QuestionDTO question : questions) {
                // A question's KEY_DATA holds two parts split on separatorR; the second part lists
                // the options split on separatorT.
                String[] parts = question.getKEY_DATA().split(AppUtils.separatorR);
                assertEquals(2, parts.length);
                String[] options = parts[1].trim().split(AppUtils.separatorT);
                String type = question.getKEY_TEMPLATETYPEID();
                // Template types "3" and "5" carry two options, and every other type carries four.
                int expected = type.equals("3") || type.equals("5") ? 2 : 4;
                assertEquals("options of question " + question.getKEY_QUESTIONID(), expected, options.length);
                for (String option : options) {
                    // Each option has five separatorS fields, and the fifth must be 1, 2 or 3.
                    String[] fields = option.split(AppUtils.separatorS);
                    assertEquals("fields in question " + question.getKEY_QUESTIONID(), 5, fields.length);
                    assertTrue(fields[4].trim().matches("[123]"));
                }
            }
        }

        // The MTF items go where MtfFragment reads them: the "Wilson" file, one id per item.
        SharedPreferences prefs = dashboard.getSharedPreferences("Wilson", 0);
        // Expected MTF item counts indexed by module: 10 for module 1 and 4 for module 2; index 0
        // is unused, and only these two modules are checked.
        int[] items = {0, 10, 4};
        for (int n = 1; n <= 2; n++) {
            List<MTFDataDTO> list = new Gson().fromJson(prefs.getString("module" + n, null),
                    new TypeToken<List<MTFDataDTO>>() { }.getType());
            assertEquals(items[n], list.size());
            // Collecting the ids into a set and comparing its size with the list size proves that
            // no id is repeated.
            Set<Integer> ids = new HashSet<>();
            for (MTFDataDTO item : list) {
                ids.add(item.getId());
            }
            assertEquals(items[n], ids.size());
        }
    }
}
