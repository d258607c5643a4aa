/*
 * The static helpers show one-button alert dialogs, cache the Corbel typeface, hide the soft
 * keyboard and check the camera and storage permissions. The instance methods show and cancel a
 * short toast loader and vibrate for a click, for feedback and for an error. Several methods share
 * a body: the three dialog methods are one dialog, and the navigation and page-change hooks only
 * hide the keyboard. The loader toast is held in a static field, so hideProgress on any instance
 * cancels the last toast shown.
 */
package com.evvinex.wilson.elearning.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Dialogs, loaders, the Corbel typeface and the small bits of feedback that the screens share.
 */
public class DialogUtils {

    /**
     * This is passed to requestPermissions, so the activity's permission result callback can
     * recognise this request by the value 123.
     */
    public static final int PERMISSION_REQUEST_CODE = 123;

    private static Typeface typeface;
    private static Toast loader;

    /**
     * A null listener on the positive button means a tap just closes the dialog.
     */
    public static void showAlertDialog(Activity activity, String message, String okText) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .show();
    }

    public static void showAlert(Activity activity, String message, String okText) {
        showAlertDialog(activity, message, okText);
    }

    public static void showDialog(Activity activity, String message, String okText) {
        showAlertDialog(activity, message, okText);
    }

    public static Typeface getTypeface(Context context) {
        // The font is loaded from assets on the first call only; later calls return the cached
        // instance and ignore their context.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/corbelregular.ttf");
        }
        return typeface;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void beforeNavigation(Activity activity) {
        hideKeyboard(activity);
    }

    public static void handleNavigationClick(Activity activity) {
        hideKeyboard(activity);
    }

    public static void handlePageChange(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onPageChanged(Activity activity) {
        hideKeyboard(activity);
    }

    /** A new module starts: the answers remembered for the last one are dropped. */
    public static void clearSession(Activity activity) {
        // Only the shared AppUtils cache is cleared; the activity argument is not used.
        AppUtils.stringCache.clear();
    }

    /** True when the camera and storage may be used; otherwise asks for them. */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // The first missing permission triggers one request for all three and returns false;
            // the answer arrives later through the activity's permission callback.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    public void prepare(Activity activity) {
        hideKeyboard(activity);
    }

    /** A short "please wait" note that goes by itself; hideProgress takes it away at once. */
    public void showLoader(Activity activity) {
        // Each call overwrites the static reference, so hideProgress can cancel only the most
        // recent toast.
        loader = Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT);
        loader.show();
    }

    public void hideProgress(Activity activity) {
        if (loader != null) {
            loader.cancel();
            // Resetting the field makes a second hideProgress do nothing.
            loader = null;
        }
    }

    public void dismissDialogs(Activity activity) {
        hideProgress(activity);
    }

    public void signalClick(Activity activity) {
        vibrate(activity, 30);
    }

    public void signalFeedback(Activity activity) {
        vibrate(activity, 80);
    }

    public void signalError(Activity activity) {
        vibrate(activity, 300);
    }

    /**
     * Durations are in milliseconds: 30 for a click, 80 for feedback and 300 for an error. Devices
     * without a vibrator service are skipped.
     */
    private void vibrate(Activity activity, long millis) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
