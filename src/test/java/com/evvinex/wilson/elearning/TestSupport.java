package com.evvinex.wilson.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.Activity_Splash;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the backend stand-in, waiting for network answers, and the sign-in. */
public final class TestSupport {
    public static final String EMAIL = "anna.baker@example.com";
    public static final String PASSWORD = "Anna@123";
    public static final String EXPIRED_EMAIL = "david.evans@example.com";
    public static final String EXPIRED_PASSWORD = "David@123";

    private TestSupport() {
    }

    /**
     * A fresh backend stand-in at the address the app is pointed at (elearning.backend). Retrofit
     * hands its answers to the main looper only on Dalvik, as on a device. Butter Knife's click
     * debouncer is one static flag that a test ending right after a click would leave off.
     */
    public static BackendStub startBackend() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return BackendStub.startAt(AppUtils.backendUrl);
    }

    /** Runs the main looper until the condition holds: network answers arrive from other threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits for the activity that {@code from} starts, checks its class and starts it. */
    public static <T extends Activity> T next(final Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Saves credentials as the login form does and starts the app from its launcher. */
    public static Activity_Splash launchWith(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Wilson", Context.MODE_PRIVATE).edit()
                .putString("username", email).putString("password", password)
                .putString("deviceToken", "aassqqwrrrrrr").commit();
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    /** Signs in with the first user of the stand-in and opens the dashboard. */
    public static DashboardActivity signIn() {
        return next(launchWith(EMAIL, PASSWORD), DashboardActivity.class);
    }

    /** The text of the newest dialog that is showing, or null. */
    public static String dialogText() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }
}
