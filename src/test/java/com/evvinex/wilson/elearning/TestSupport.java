package com.evvinex.wilson.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.views.Activity_Splash;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.fragments.ModuleLevelFragment;
import com.evvinex.wilson.elearning.views.fragments.SectionSelectionFragment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the backend stand-in, waiting for network answers, the sign-in, and the
 * steps through the app's screens, dialogs and lists.
 */
public final class TestSupport {
    public static final String EMAIL = "anna.baker@example.com";
    public static final String PASSWORD = "Anna@123";
    public static final String EXPIRED_EMAIL = "david.evans@example.com";
    public static final String EXPIRED_PASSWORD = "David@123";
    /** The module menu's buttons, by module number. */
    public static final int[] MODULE_BUTTONS = {0, R.id.button_Module1, R.id.button_Module2, R.id.button_Module3,
            R.id.button_Module4, R.id.button_Module5, R.id.button_Module6};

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

    /** Every clip the app's media players open plays for the given time. */
    public static void clipsPlayFor(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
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

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the activity shows in its frame, once the main looper has run. */
    public static Fragment shown(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** From the module menu (the dashboard's home button shows it), taps module n. */
    public static SectionSelectionFragment openModule(DashboardActivity dashboard, int n) {
        if (!(shown(dashboard) instanceof ModuleLevelFragment)) {
            DashboardActivity.floatingActionButton.performClick();
        }
        assertTrue(shown(dashboard) instanceof ModuleLevelFragment);
        view(dashboard, MODULE_BUTTONS[n]).performClick();
        return (SectionSelectionFragment) shown(dashboard);
    }

    /** Taps a tile of the section menu; it has to be showing. */
    public static Fragment tapTile(DashboardActivity dashboard, int tileId) {
        View tile = view(dashboard, tileId);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        return shown(dashboard);
    }

    /** Module n's planner tile, from the module menu. */
    public static Fragment openPlanner(DashboardActivity dashboard, int n) {
        openModule(dashboard, n);
        return tapTile(dashboard, R.id.relatvieLayoutPlanner);
    }

    /** Taps the drawer's item at the position and starts the activity it opens. */
    public static <T extends Activity> T fromDrawer(DashboardActivity dashboard, int position, Class<T> expected) {
        RecyclerView drawer = view(dashboard, R.id.recyclerView_Drawer);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(dashboard, expected);
    }

    /** Lays a list out on a 1080x1920 screen, so that its rows are bound and can be tapped. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Waits for a showing dialog whose text holds {@code part}, and returns that text. */
    public static String awaitDialog(final String part) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String text = dialogText();
                return text != null && text.contains(part);
            }
        });
        return dialogText();
    }

    /** Presses a button of the newest alert dialog (the framework's or the support library's). */
    public static void pressDialogButton(int button) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        }
        idle();
    }

    /** How many reminders are stored. */
    public static int reminderCount() {
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ReminderContract.AllColumns.uri, null, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }
}
