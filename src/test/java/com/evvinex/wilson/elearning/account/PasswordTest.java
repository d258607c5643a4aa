/*
 * Drives the change-password and forgot-password screens through Robolectric, with a new backend
 * stub started before each test and shut down after it. Saving the expired user's credentials and
 * launching the splash screen leads to the change-password screen. The submit helper fills that
 * screen's three fields and taps update. Each test waits for a dialog holding the expected text,
 * then checks the password the stub has stored and which activity, if any, was started next. The
 * forgot-password screen is reached both from the login screen and from the change-password
 * screen's own link.
 */
package com.evvinex.wilson.elearning.account;

import static com.evvinex.wilson.elearning.TestSupport.awaitDialog;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.views.Activity_Splash;
import com.evvinex.wilson.elearning.views.activities.ChangePasswordActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.ForgetActivity;
import com.evvinex.wilson.elearning.views.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change password (expired sign-in) and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Each test gets its own stub from setUp, so a password changed in one test does not carry
     * into the next.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Shut down after each test, because the next test starts its stub at the same backend
        // address.
        backend.shutdown();
    }

    /**
     * The expired user's saved credentials should make the splash start ChangePasswordActivity,
     * not the dashboard. next fails the test if another activity starts, or if none starts before
     * the wait runs out.
     */
    private static ChangePasswordActivity changePassword() {
        Activity_Splash splash = TestSupport.launchWith(TestSupport.EXPIRED_EMAIL, TestSupport.EXPIRED_PASSWORD);
        return TestSupport.next(splash, ChangePasswordActivity.class);
    }

    /**
     * Each call overwrites all three fields, so the same screen can be submitted again with new
     * values.
     */
    private static void submit(Activity screen, String old, String fresh, String confirm) {
        type(screen, R.id.editText_oldpassword, old);
        type(screen, R.id.editText_newpassword, fresh);
        type(screen, R.id.editText_ConfirmPassword, confirm);
        TestSupport.view(screen, R.id.textview_Update).performClick();
    }

    @Test
    public void newPasswordIsStoredAndTheNextSignInTakesIt() {
        ChangePasswordActivity screen = changePassword();
        // The old password matches the expired user's saved one, and the new password equals the
        // confirmation.
        submit(screen, TestSupport.EXPIRED_PASSWORD, "David@456", "David@456");
        awaitDialog("Password changed successfully.");
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Confirming the success dialog returns to the login screen, not the dashboard.
        TestSupport.next(screen, LoginActivity.class);
        assertEquals("David@456", backend.passwordOf(TestSupport.EXPIRED_EMAIL));

        // A fresh launch with the new password now reaches the dashboard instead of the
        // change-password screen.
        TestSupport.next(TestSupport.launchWith(TestSupport.EXPIRED_EMAIL, "David@456"), DashboardActivity.class);
    }

    @Test
    public void wrongOldPasswordAndFieldChecksShowTheirMessages() {
        ChangePasswordActivity screen = changePassword();
        // An empty old password brings up the first message even though the new and confirm fields
        // match.
        submit(screen, "", "a", "a");
        awaitDialog("Enter current password.");
        // The old password is filled in, but the new and confirm values differ by their last
        // digit.
        submit(screen, "x", "David@456", "David@457");
        awaitDialog("New password and confirm password not same.");
        // The fields are all valid this time, but the old password is not the saved one.
        submit(screen, "wrong", "David@456", "David@456");
        awaitDialog("Old password is not correct.");
        // None of the three attempts changed the stored password, and no screen was started.
        assertEquals(TestSupport.EXPIRED_PASSWORD, backend.passwordOf(TestSupport.EXPIRED_EMAIL));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgetLinkSendsATemporaryPasswordToARegisteredEmail() {
        // No credentials are saved in this test, so the splash is expected to go to the login
        // screen.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        LoginActivity login = TestSupport.next(splash, LoginActivity.class);
        TestSupport.view(login, R.id.textView_LoginForget).performClick();
        ForgetActivity forget = TestSupport.next(login, ForgetActivity.class);

        // An address with nothing after the at sign is rejected with the app's invalid-email
        // string.
        type(forget, R.id.editText_Email, "anna.baker@");
        TestSupport.view(forget, R.id.button_Send).performClick();
        awaitDialog(forget.getString(R.string.error_invalid_email));

        type(forget, R.id.editText_Email, TestSupport.EMAIL);
        TestSupport.view(forget, R.id.button_Send).performClick();
        // The success text is checked for two parts: the notice that an email was sent and the
        // mention of a temporary password.
        assertTrue(awaitDialog("An email has been sent").contains("temporary password"));
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        TestSupport.next(forget, LoginActivity.class);
        // The registered user's stored password has been replaced, so the original one no longer
        // matches.
        assertNotEquals(TestSupport.PASSWORD, backend.passwordOf(TestSupport.EMAIL));
    }

    @Test
    public void forgetLinkOfChangePasswordRejectsAnUnknownEmail() {
        ChangePasswordActivity screen = changePassword();
        // The change-password screen has its own forgot link, which opens the same ForgetActivity.
        TestSupport.view(screen, R.id.textview_Forget).performClick();
        ForgetActivity forget = TestSupport.next(screen, ForgetActivity.class);
        // The address is well formed but belongs to no registered user.
        type(forget, R.id.editText_Email, "nobody@example.com");
        TestSupport.view(forget, R.id.button_Send).performClick();
        awaitDialog("Email address is not regirested");
        // After the rejection nothing is started, so the user stays on the forgot screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
