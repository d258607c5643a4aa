package com.evvinex.wilson.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.widget.EditText;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.views.Activity_Splash;
import com.evvinex.wilson.elearning.views.activities.ChangePasswordActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.ForgetActivity;
import com.evvinex.wilson.elearning.views.activities.LoginActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: change password (expired sign-in) and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static ChangePasswordActivity changePassword() {
        Activity_Splash splash = TestSupport.launchWith(TestSupport.EXPIRED_EMAIL, TestSupport.EXPIRED_PASSWORD);
        return TestSupport.next(splash, ChangePasswordActivity.class);
    }

    private static void submit(Activity screen, String old, String fresh, String confirm) {
        ((EditText) TestSupport.view(screen, R.id.editText_oldpassword)).setText(old);
        ((EditText) TestSupport.view(screen, R.id.editText_newpassword)).setText(fresh);
        ((EditText) TestSupport.view(screen, R.id.editText_ConfirmPassword)).setText(confirm);
        TestSupport.view(screen, R.id.textview_Update).performClick();
    }

    /** Waits for a showing dialog whose text holds {@code part}, and returns that text. */
    static String awaitDialog(final String part) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String text = TestSupport.dialogText();
                return text != null && text.contains(part);
            }
        });
        return TestSupport.dialogText();
    }

    static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newPasswordIsStoredAndTheNextSignInTakesIt() {
        ChangePasswordActivity screen = changePassword();
        submit(screen, TestSupport.EXPIRED_PASSWORD, "David@456", "David@456");
        awaitDialog("Password changed successfully.");
        pressOk();
        TestSupport.next(screen, LoginActivity.class);
        assertEquals("David@456", backend.passwordOf(TestSupport.EXPIRED_EMAIL));

        TestSupport.next(TestSupport.launchWith(TestSupport.EXPIRED_EMAIL, "David@456"), DashboardActivity.class);
    }

    @Test
    public void wrongOldPasswordAndFieldChecksShowTheirMessages() {
        ChangePasswordActivity screen = changePassword();
        submit(screen, "", "a", "a");
        awaitDialog("Enter current password.");
        submit(screen, "x", "David@456", "David@457");
        awaitDialog("New password and confirm password not same.");
        submit(screen, "wrong", "David@456", "David@456");
        awaitDialog("Old password is not correct.");
        assertEquals(TestSupport.EXPIRED_PASSWORD, backend.passwordOf(TestSupport.EXPIRED_EMAIL));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgetLinkSendsATemporaryPasswordToARegisteredEmail() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        LoginActivity login = TestSupport.next(splash, LoginActivity.class);
        TestSupport.view(login, R.id.textView_LoginForget).performClick();
        ForgetActivity forget = TestSupport.next(login, ForgetActivity.class);

        ((EditText) TestSupport.view(forget, R.id.editText_Email)).setText("anna.baker@");
        TestSupport.view(forget, R.id.button_Send).performClick();
        awaitDialog(forget.getString(R.string.error_invalid_email));

        ((EditText) TestSupport.view(forget, R.id.editText_Email)).setText(TestSupport.EMAIL);
        TestSupport.view(forget, R.id.button_Send).performClick();
        assertTrue(awaitDialog("An email has been sent").contains("temporary password"));
        pressOk();
        TestSupport.next(forget, LoginActivity.class);
        assertNotEquals(TestSupport.PASSWORD, backend.passwordOf(TestSupport.EMAIL));
    }

    @Test
    public void forgetLinkOfChangePasswordRejectsAnUnknownEmail() {
        ChangePasswordActivity screen = changePassword();
        TestSupport.view(screen, R.id.textview_Forget).performClick();
        ForgetActivity forget = TestSupport.next(screen, ForgetActivity.class);
        ((EditText) TestSupport.view(forget, R.id.editText_Email)).setText("nobody@example.com");
        TestSupport.view(forget, R.id.button_Send).performClick();
        awaitDialog("Email address is not regirested");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
