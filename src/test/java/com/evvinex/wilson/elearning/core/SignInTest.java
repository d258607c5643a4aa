package com.evvinex.wilson.elearning.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.Activity_Splash;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.LoginActivity;
import com.evvinex.wilson.elearning.views.fragments.ModuleLevelFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private LoginActivity loginForm() {
        // setup() runs the splash through create, start and resume. The activity it starts is then
        // taken as the login form.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        return TestSupport.next(splash, LoginActivity.class);
    }

    private static void submit(LoginActivity login, String email, String password) {
        TestSupport.type(login, R.id.editText_LoginEmail, email);
        TestSupport.type(login, R.id.editText_LoginPassword, password);
        TestSupport.view(login, R.id.button_SignIn).performClick();
    }

    @Test
    public void firstStartSignsInThroughTheFormAndSyncsTheTeam() {
        LoginActivity login = loginForm();
        submit(login, TestSupport.EMAIL, TestSupport.PASSWORD);
        // After a successful login, the app goes back through the splash, and the splash opens the
        // dashboard.
        Activity_Splash splash = TestSupport.next(login, Activity_Splash.class);
        DashboardActivity dashboard = TestSupport.next(splash, DashboardActivity.class);

        SharedPreferences prefs = dashboard.getSharedPreferences("Wilson", 0);
        // The credentials are kept in plain form in the "Wilson" shared preferences.
        assertEquals(TestSupport.EMAIL, prefs.getString("username", null));
        assertEquals(TestSupport.PASSWORD, prefs.getString("password", null));
        // "11" is the user id the stub returns for these credentials. The participant lookups
        // below use it.
        assertEquals("11", AppUtils.userId);
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        assertEquals(TestSupport.EMAIL, database.getUserInfo().getEmail());
        // The team sync stores two participants for user "11" in module 5.
        assertEquals(2, database.getParticipants("11", 5).size());
        database.close();
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStaysOnTheForm() {
        final LoginActivity login = loginForm();
        submit(login, TestSupport.EMAIL, "wrong");
        // Waits for the error dialog, because the login reply arrives asynchronously.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.dialogText() != null;
            }
        });
        assertTrue(TestSupport.dialogText(), TestSupport.dialogText().length() > 0);
        // A failed login starts no activity and stores no username.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(login.getSharedPreferences("Wilson", 0).getString("username", null));
    }

    @Test
    public void savedCredentialsOpenTheDashboard() {
        DashboardActivity dashboard = TestSupport.signIn();
        assertTrue(TestSupport.shown(dashboard) instanceof ModuleLevelFragment);
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        assertEquals(2, database.getParticipants("11", 5).size());
        database.close();
    }

    /** The columns of a table in the app's database. */
    private static String columnsOf(String table) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Wilson", 0, null);
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        StringBuilder columns = new StringBuilder();
        while (c.moveToNext()) {
            columns.append(c.getString(1)).append(' ');
        }
        c.close();
        db.close();
        return columns.toString();
    }

    @Test
    public void anInstallWithAnOlderSchemaIsRebuiltOnStart() {
        // Version 1 and versions 2 to 4 each drop their own set of tables.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("Wilson", 0, null);
        // This PARTICIPANT table has no Quardarnt column. After start, finding that column proves
        // the table was rebuilt.
        old.execSQL("CREATE TABLE PARTICIPANT(ParticipantID TEXT, UserID TEXT)");
        old.setVersion(1);
        old.close();
        DashboardActivity dashboard = TestSupport.signIn();
        assertTrue(columnsOf("PARTICIPANT"), columnsOf("PARTICIPANT").contains("Quardarnt"));
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        // The team sync still stores two participants after the rebuild.
        assertEquals(2, database.getParticipants("11", 5).size());
        database.close();

        old = RuntimeEnvironment.getApplication().openOrCreateDatabase("Wilson", 0, null);
        // Second round: a version 2 database whose Support_Team table lacks Quardarnt, which must
        // also be rebuilt on the next sign-in.
        old.execSQL("DROP TABLE Support_Team");
        old.execSQL("CREATE TABLE Support_Team(ParticipantID INTEGER PRIMARY KEY AUTOINCREMENT, UserID TEXT)");
        old.setVersion(2);
        old.close();
        TestSupport.signIn();
        assertTrue(columnsOf("Support_Team"), columnsOf("Support_Team").contains("Quardarnt"));
    }
}
