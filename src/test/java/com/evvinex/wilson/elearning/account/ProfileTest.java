/*
 * Tests the profile screen opened from the dashboard drawer: the fields shown after sign-in, edit
 * mode with its local checks and server save, and a picture taken by camera, cropped and uploaded.
 * Each test starts its own backend stub. The picture test registers MediaScanner under the media
 * store authority and grants camera and storage permissions before signing in. It then plays the
 * parts of the camera and crop apps: it writes JPEG files where their intents ask and sends the
 * results back through Robolectric. Finally it swaps the stub for a MockWebServer that answers
 * every request with status 500, to check the failure path.
 */
package com.evvinex.wilson.elearning.account;

import static com.evvinex.wilson.elearning.TestSupport.text;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.ChangePasswordActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.MyProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile screens opened from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Holds the users and their uploaded pictures, which the asserts read back through user and
     * picture. The picture test shuts it down partway through.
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
     * Drawer position 1 is expected to open MyProfileActivity. fromDrawer taps that row and starts
     * the activity from the intent it records.
     */
    private static MyProfileActivity openProfile(DashboardActivity dashboard) {
        return TestSupport.fromDrawer(dashboard, 1, MyProfileActivity.class);
    }

    @Test
    public void profileShowsTheSignedInUserAndTheAvatarUntilAPictureLoads() {
        MyProfileActivity profile = openProfile(TestSupport.signIn());
        // The title is read through a static view on MyProfileActivity, not through the activity
        // instance.
        assertEquals("My Profile", MyProfileActivity.title.getText().toString());
        // The name is the first and last names joined by a space; the edit test later shows a
        // changed first name in the same form.
        assertEquals("Anna Baker", text(profile, R.id.textViewName));
        assertEquals(TestSupport.EMAIL, text(profile, R.id.editText_Email));
        assertEquals("5550101", text(profile, R.id.editText_Mobile));
        assertEquals("12 Harbour Road", text(profile, R.id.editText_Location));
        ImageView picture = TestSupport.view(profile, R.id.profile_imageView);
        // Before any picture loads, the image view holds the drawable created from the avatar
        // resource.
        assertEquals(R.drawable.avatar, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // In view mode the update link opens the change-password screen instead of saving.
        TestSupport.view(profile, R.id.textview_Update).performClick();
        TestSupport.next(profile, ChangePasswordActivity.class);
    }

    @Test
    public void editedProfileIsSavedSentAndShownBackOnTheProfile() {
        MyProfileActivity profile = openProfile(TestSupport.signIn());
        // Edit switches this same activity into edit mode. Idling lets the switch and the new
        // title take effect before the checks.
        TestSupport.view(profile, R.id.textview_Edit).performClick();
        TestSupport.idle();
        assertEquals("My Edit Profile", MyProfileActivity.title.getText().toString());
        assertEquals("Anna", text(profile, R.id.editText_firstName));

        // A blank first name is rejected before the email is checked.
        type(profile, R.id.editText_firstName, "");
        TestSupport.view(profile, R.id.textview_Update).performClick();
        TestSupport.awaitDialog("Please enter first name.");
        type(profile, R.id.editText_firstName, "Annie");
        // With the first name fixed, an address with no domain now fails the email check.
        type(profile, R.id.editText_Email, "annie@");
        TestSupport.view(profile, R.id.textview_Update).performClick();
        TestSupport.awaitDialog(profile.getString(R.string.error_invalid_email));

        type(profile, R.id.editText_Email, "annie.baker@example.com");
        type(profile, R.id.editText_Mobile, "5550199");
        type(profile, R.id.editText_Location, "1 Quay Street");
        TestSupport.view(profile, R.id.textview_Update).performClick();
        TestSupport.awaitDialog("Profile updated successfully");
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The stub keys users by id; 11 is the signed-in user. The saved values appear under
        // firstName, email and address.
        assertEquals("Annie", backend.user("11").get("firstName"));
        assertEquals("annie.baker@example.com", backend.user("11").get("email"));
        assertEquals("1 Quay Street", backend.user("11").get("address"));

        // Back leaves edit mode without closing the activity, and view mode then shows the saved
        // values, with the name rebuilt from the new first name.
        profile.onBackPressed();
        TestSupport.idle();
        assertEquals("My Profile", MyProfileActivity.title.getText().toString());
        assertEquals("Annie Baker", text(profile, R.id.textViewName));
        assertEquals("annie.baker@example.com", text(profile, R.id.editText_Email));
        assertEquals("5550199", text(profile, R.id.editText_Mobile));
    }

    /**
     * The device's media scanner, as far as starting the camera with a file Uri needs it (target SDK
     * 28 on a newer system): the file keeps its own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Every method name gets the same answer: the path argument becomes a file Uri, returned
         * under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * onCreate returns true so the provider counts as loaded. The other operations do nothing
         * and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes a square JPEG of the given size where a camera or crop intent asks for its output. */
    private static void writePicture(Intent intent, int size) throws Exception {
        // The output extra is a file Uri, so its path is the file to write. Parent directories are
        // created first in case the app's folder does not exist yet.
        File file = new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap compressed as JPEG at quality 90 still decodes, so the upload check
            // can read its width back.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The next activity started for a result with the given action, or null. */
    private static ShadowActivity.IntentForResult started(Activity activity, String action) {
        // Intents with other actions are taken off the shadow's queue and dropped. The loop
        // returns null once the queue is empty, which the cancelled-camera check depends on.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && !action.equals(next.intent.getAction()));
        return next;
    }

    /** Takes a 64-pixel picture with the camera, which the crop makes a 32-pixel one. */
    private static void takeAndCropPicture(MyProfileActivity profile) throws Exception {
        // Tapping the picture frame opens a chooser dialog; its first item is expected to start
        // the camera capture intent.
        TestSupport.view(profile, R.id.framelayout).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = started(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera file is 64 pixels and the crop file 32, so the uploaded width shows which
        // file was sent.
        writePicture(camera.intent, 64);
        // The result carries no data intent, so only the file at the output Uri holds the picture.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = started(profile, "com.android.camera.action.CROP");
        writePicture(crop.intent, 32);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void cameraPictureIsCroppedUploadedStoredAndShown() throws Exception {
        // Registered before the profile opens, so the app's calls to the media store authority get
        // the file Uri back.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Granted up front, so no permission request comes between the chooser and the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = TestSupport.signIn();
        MyProfileActivity profile = openProfile(dashboard);

        // A cancelled camera goes no further.
        TestSupport.view(profile, R.id.framelayout).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = started(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        // A cancelled camera result must not lead to a crop intent. started returns null here
        // because no crop intent was queued.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(started(profile, "com.android.camera.action.CROP"));

        takeAndCropPicture(profile);
        TestSupport.awaitDialog("Image updated successfully");
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The stub records a non-empty picture name for user 11, and the same name keys the
        // uploaded bytes.
        final String stored = backend.user("11").get("profileImage");
        assertNotEquals("", stored);
        byte[] sent = backend.picture(stored);
        // A width of 32 shows that the cropped file was uploaded, not the 64-pixel camera file.
        assertEquals(32, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        // The app's local database holds the same picture name that the server stored.
        OperationDatabase database = new OperationDatabase(profile);
        database.open();
        assertEquals(stored, database.getUserInfo().getKEY_PROFILEPIC());
        database.close();

        // Opened again, the profile loads the stored picture from the server.
        profile.finish();
        MyProfileActivity again = openProfile(dashboard);
        final ImageView picture = TestSupport.view(again, R.id.profile_imageView);
        // Once the download is delivered on the main looper, the image view switches from the
        // avatar to a BitmapDrawable.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() instanceof BitmapDrawable;
            }
        });
        assertTrue(backend.picture(stored).length > 0);

        // A server error keeps the local picture and reports no success.
        backend.shutdown();
        MockWebServer failing = new MockWebServer();
        failing.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        HttpUrl url = HttpUrl.get(AppUtils.backendUrl);
        // Bound to the host and port of AppUtils.backendUrl, so the app's requests reach it with
        // no change of address.
        failing.start(InetAddress.getByName(url.host()), url.port());
        try {
            takeAndCropPicture(again);
            // Waits for the newest dialog to close after the failed upload.
            TestSupport.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ShadowDialog.getLatestDialog().isShowing();
                }
            });
            // Exactly one request reached the failing server.
            assertEquals(1, failing.getRequestCount());
            // No success dialog is left showing.
            assertNull(TestSupport.dialogText());
            database.open();
            // The database now holds a local file path starting with a slash, not a server picture
            // name, so the new picture is kept locally.
            assertTrue(database.getUserInfo().getKEY_PROFILEPIC().startsWith("/"));
            database.close();
        } finally {
            // Shut down in finally so the port is freed even when an assert fails.
            failing.shutdown();
        }
    }
}
