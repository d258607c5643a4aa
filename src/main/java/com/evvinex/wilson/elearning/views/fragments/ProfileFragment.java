/*
 * Shows the signed-in user's profile from the local database and lets the user replace the profile
 * photo, either by camera capture followed by a crop or by a gallery pick. A new photo passes
 * through onActivityResult. A capture starts cropImage. The crop result is decoded by loadBitmap
 * (downsampled, then rotated from EXIF), written as a new JPEG, shown with Glide, stored in the
 * database and sent by uploadProfileImage. A gallery pick skips the crop and is shown, stored and
 * uploaded as picked. The steps share static fields that onViewCreated assigns, so it must run
 * before any dialog, crop or result handling.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.activities.ChangePasswordActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends android.support.v4.app.Fragment {


    /**
     * Static so the static crop helpers can start activities and show toasts. Assigned in
     * onViewCreated.
     */
    private  static Activity activity;
    private String param1;
    private String param2;

    private EditText emailField;
    private EditText mobileField;
    private EditText locationField;
    /**
     * Opened and closed around each single use rather than held open.
     */
    private static OperationDatabase database;

    private FrameLayout photoFrame;
    private TextView editLink;

    private TextView nameText;
    private TextView nickNameText;

    private TextView updateText;

	/**
	 * The Glide target for every profile image load in this class, including the static paths.
	 */
	private static ImageView profileImage;
    public static String TAG = "MyProfileFragment";

	/**
	 * Root view of the fragment, used as the anchor for the camera permission rationale snackbar.
	 */
	private static ViewGroup snackbarParent;
    /**
     * Request codes tell the results apart in onActivityResult(int, int, Intent). REQUEST_CAMERA is also used as
     * the camera permission request code.
     */
    private static int REQUEST_CAMERA = 3, REQUEST_GALLERY = 2, REQUEST_CROP = 1;
	/**
	 * Path of the image being handled. openCamera, getTempImageFile, the crop result and the
	 * gallery pick each repoint it, and uploadProfileImage sends whatever file it names at call
	 * time. It is kept in a static field rather than on the fragment instance.
	 */
	private static String imagePath = "";
	private static String savedPath;
	/**
	 * Input handed to the crop intent. Set from imagePath after a camera capture.
	 */
	private static Uri sourceUri;
	private static String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};


	public ProfileFragment() {}




    /**
     * Takes the smaller of the rounded height and width ratios, then raises it by one until the
     * decoded pixel count is at most twice reqWidth*reqHeight. Example: 4000x3000 against
     * 1024x1024 gives ratios 4 and 3, so 3. Then 12,000,000/9 = 1,333,333 is under the cap of
     * 2,097,152, so 3 is returned. An image no larger than the request on either side returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            final float totalPixels = width * height;

            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


	/**
	 * Decodes twice from the same URI. The first pass sets inJustDecodeBounds, so it only fills
	 * outWidth and outHeight, which size the sample factor for a 1024x1024 target. The second pass
	 * decodes the pixels. The result goes through fixOrientation, so the returned bitmap may be a
	 * new rotated one.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri)
			throws IOException {
		Bitmap bitmap = null;
		BitmapFactory.Options optionsForDimensions = new BitmapFactory.Options();
		optionsForDimensions.inJustDecodeBounds = true;
		InputStream inputStream = context.getContentResolver()
				.openInputStream(uri);
		BitmapFactory.decodeStream(inputStream, null, optionsForDimensions);
		inputStream.close();

		optionsForDimensions.inSampleSize = calculateInSampleSize(
				optionsForDimensions, 1024, 1024);

		optionsForDimensions.inJustDecodeBounds = false;
		inputStream = context.getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(inputStream, null,
				optionsForDimensions);
		return fixOrientation(bitmap, uri);
	}


	/**
	 * Builds a rotated copy and recycles the input, so callers must use only the returned bitmap
	 * afterwards.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		bitmap.recycle();
		return rotated;
	}


	/**
	 * Reads EXIF from uri.getPath() as a file path, which suits the file URIs this class passes
	 * in. Only the three pure rotations are undone. Any other tag, mirrored ones included, returns
	 * the bitmap as decoded.
	 */
	private static Bitmap fixOrientation(Bitmap bitmap, Uri selectedImage)
			throws IOException {

		ExifInterface ei = new ExifInterface(selectedImage.getPath());
		int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);

		switch (orientation) {

		case ExifInterface.ORIENTATION_ROTATE_90:
			return rotateBitmap(bitmap, 90);

		case ExifInterface.ORIENTATION_ROTATE_180:
			return rotateBitmap(bitmap, 180);

		case ExifInterface.ORIENTATION_ROTATE_270:
			return rotateBitmap(bitmap, 270);

		default:
			break;
		}
		return bitmap;
	}

	// Show options to take, pick or remove the profile image
	private void showImageOptionsDialog() {
		// onClick matches choices by their label text, so a renamed label must also be renamed in
		// the comparisons below.
		final CharSequence[] options = { "Take Photo", "Choose from Library","Remove profile image","Cancel" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

		alertDialogBuilder.setTitle("Add Photo!");

		alertDialogBuilder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, int item) {
				// This result gates only the gallery branch. The camera branch checks the CAMERA
				// permission itself.
				boolean result = DialogUtils.checkPermission(getActivity());

				if (options[item].equals("Take Photo")) {
					if ((ActivityCompat.checkSelfPermission((Context) getActivity(),
							Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
						// When the permission is missing, the camera is not opened on this tap.
						// The user picks Take Photo again after granting.
						requestCameraPermission();
					} else {
						openCamera();
					}
				} else if (options[item].equals("Choose from Library")) {
					if (result) {
						Intent pickPhoto = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						pickPhoto.setType("image/*");
						// Started on the host activity. REQUEST_GALLERY identifies this result in
						// onActivityResult.
						activity.startActivityForResult(
								 Intent.createChooser(pickPhoto,"Select File"),REQUEST_GALLERY);
					}
				}
				else if (options[item].equals("Remove profile image")) {
					dialog.dismiss();
					showRemoveConfirmDialog();
				}
				else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		alertDialogBuilder.show();
	}

	private void showRemoveConfirmDialog() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
		}
		else
		{
			builder = new AlertDialog.Builder(activity);
		}
		builder.setMessage("Are you sure to remove profile image?")
				.setTitle("");
		// Yes acts only on the image view. Neither the database entry nor the server copy is
		// changed here.
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				RequestOptions options = new RequestOptions()
						.centerCrop().placeholder(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

				Glide.with(activity).load("").apply(options).into(profileImage);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		// Dialog buttons exist only once the dialog is shown, so their colours are set after
		// show().
		Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
		positiveButton.setTextColor(activity.getResources().getColor(R.color.clear_blue));
		negativeButton.setTextColor(activity.getResources().getColor(R.color.clear_blue));
	}

	// Open camera to capture image
	private void openCamera() {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		imagePath = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.getAbsolutePath();
		// Every capture goes to the same Pictures/temp.jpg and overwrites the last one. imagePath
		// remembers it for the REQUEST_CAMERA result.
		imagePath = imagePath + "/temp.jpg";
		Uri output = Uri.fromFile(new File(imagePath));
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to this file instead of returning a
		// thumbnail in the result intent.
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	// Request for camera permission
	private void requestCameraPermission() {
		// When a rationale is due, permission is requested only after the user taps OK on the
		// snackbar. Otherwise it is requested at once. Both paths use REQUEST_CAMERA as the
		// request code.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
				Manifest.permission.CAMERA)) {
			Snackbar.make(snackbarParent,
					"Camera Permission",
					-2)
					.setAction("OK", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityCompat.requestPermissions(activity,
									new String[]{Manifest.permission.CAMERA},
									REQUEST_CAMERA);
						}
					}).show();
		} else {
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.CAMERA},
					REQUEST_CAMERA);
		}
	}

	/**
	 * Sends sourceUri to the system crop action with a 1:1 aspect and a 1000x1000 output. Because
	 * return-data is false, the cropped image is written to the EXTRA_OUTPUT file rather than
	 * returned in the intent. The REQUEST_CROP branch reads that file back through imagePath. A
	 * device with no handler for the action gets a toast and no result.
	 */
	private static void cropImage() {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");

			intent.setDataAndType(sourceUri, "image/*");
			intent.putExtra("crop", true);
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 1000);
			intent.putExtra("outputY", 1000);
			intent.putExtra("return-data", false);
			// imagePath is repointed to this file, which the crop writes its result to.
			File imagefile = getTempImageFile("CROP_");

			try {
				// A failure to create the file is ignored, and its URI is still given to the crop.
				imagefile.createNewFile();
			} catch (IOException ex) {
			}
			Uri croppedUri = Uri.fromFile(imagefile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri);
			activity.startActivityForResult(intent, REQUEST_CROP);

		} catch (ActivityNotFoundException anfe) {
			// display an error message
			String errorMessage = "This device doesn't support the crop action!";
			Toast toast = Toast.makeText(activity, errorMessage,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Sends the file at imagePath as the multipart part "profileimage", along with
	 * AppUtils.userId, AppUtils.userToken and "1". A non-cancelable progress dialog covers the
	 * screen meanwhile. The call is asynchronous, and both callbacks dismiss the dialog.
	 */
	private void uploadProfileImage() {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(activity.getResources().getColor(
						android.R.color.transparent)));
		progressDialog.getWindow().setGravity(Gravity.CENTER);
		try {
			// Shown only while the host activity is alive. Any exception from show() is swallowed.
			if (activity != null && !activity.isFinishing())
				progressDialog.show();
		}catch(Exception e) {}
		// The custom layout replaces the dialog's content after show(). The progress bar below is
		// looked up in it.
		progressDialog.setContentView(R.layout.progressdialog);
		try {
			ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
		}catch(Exception e) {}
		ApiService apiService =
				RetrofitClients.getRetrofit().create (ApiService .class);
		File file = new File(imagePath);
		RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
		MultipartBody.Part filePart = MultipartBody.Part.createFormData("profileimage", file.getName(), fileBody);
		retrofit2.Call<ResponseBody> req = apiService.uploadProfilePicture(AppUtils.userId,AppUtils.userToken, "1", filePart);
		req.enqueue(new retrofit2.Callback<ResponseBody>() {

			@Override
			public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
				try {
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}catch(Exception e) {}
				// An error status has no body. It ends as a failure does, with the local path kept.
				if (response.body() == null)
					return;
				try {
					// On a parsable reply, the server's image name replaces the local file path
					// that onActivityResult stored, both in loginResult and in the database.
					JSONObject jsonObject = new JSONObject(response.body().string());
					AppUtils.loginResult.setKEY_PROFILEPIC(jsonObject.getString("profileimage"));
					database.open();
					database.updateProfilePic(AppUtils.loginResult.getUserID(),jsonObject.getString("profileimage"));
					database.close();
					Log.d("TAG1", "response==" + jsonObject.getString("profileimage"));
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The success dialog is built even when reading or parsing the body failed above,
				// since those exceptions are only logged.
				AlertDialog.Builder builder;
				if (Build.VERSION.SDK_INT >= 21) {
					builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
				}
				else
				{
					builder = new AlertDialog.Builder(activity);
				}

				builder.setMessage("Image updated successfully").setTitle("");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.setCanceledOnTouchOutside(false);
				try {
					if (activity != null && !activity.isFinishing())
						alert.show();
				}catch(Exception e) {}
			}

			@Override
			public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
				Log.d("TAG1", "call==" + call.request());
				Log.d("TAG1", "onFailure==" + t.getMessage());
				try {
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}catch(Exception e) {}
			}

		});
	}


	/**
	 * Always returns mypics/temp1.jpg and points imagePath at it. An existing copy is deleted and
	 * recreated empty.
	 */
	private static File getTempImageFile(String postfix) {
		File mediaStorageDir = null;
		File mediaFile=null;

		if (null != postfix && !"".equalsIgnoreCase(postfix)) {

		}
		// mkdir creates just this one folder under the external storage root.
		mediaStorageDir = new File(Environment.getExternalStorageDirectory()+ "/mypics/");
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdir();
		}
		// Create a media file name
		mediaFile = new File(mediaStorageDir,"temp1.jpg");
		// Only an existing file is deleted and recreated. A missing one is left for cropImage to
		// create.
		if (mediaFile.exists()) {
			mediaFile.delete();
			try {
				mediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		imagePath=mediaFile.getPath();
		return mediaFile;
	}

	/**
	 * Checks if the app has permission to write to device storage
	 *
	 * If the app does not has permission then the user will be prompted to
	 * grant permissions
	 */
	public static void requestStoragePermission(Activity activity) {
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission((Context) activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Only WRITE is checked, but the request asks for both entries of storagePermissions.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, storagePermissions, 1);
		}
	}

	// Handle the results of camera capture, crop and gallery pick
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, crop or pick changes nothing.
		if (resultCode != Activity.RESULT_OK)
			return;
		// At this point imagePath still names the temp.jpg written by openCamera. It becomes the
		// crop input.
		if (requestCode == REQUEST_CAMERA) {
			sourceUri = Uri.fromFile(new File(imagePath));
			cropImage();
		} else if (requestCode == REQUEST_CROP) {

			Log.d("TAG", "profilePath==" + imagePath);
			Bitmap thumbnail = null;

			try {
				// imagePath now names the crop output from getTempImageFile. If decoding throws,
				// thumbnail stays null and the whole branch is skipped.
				thumbnail = loadBitmap(activity, Uri.fromFile(new File(imagePath)));
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (thumbnail != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The crop is re-encoded as JPEG at quality 100 and saved under a new
				// yyyyMMdd_HHmmss.jpg name in the Wilson folder. Each accepted photo gets its own
				// file, while temp1.jpg is reused.
				thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String root = Environment.getExternalStorageDirectory()
						.getPath();
				File newDir = new File(root, "Wilson");
				if (!newDir.exists()) {
					newDir.mkdirs();
				}

				String currentDateandTime = new SimpleDateFormat(
						"yyyyMMdd_HHmmss").format(new Date());
				String targetFilePath = newDir.getAbsolutePath()
						+ "/"
						+ currentDateandTime
						+ ".jpg";
				// From here imagePath names the saved copy, which the display, the database and
				// uploadProfileImage all use.
				savedPath = imagePath = targetFilePath;
				File targetFile = new File(imagePath);
				try {
					targetFile.createNewFile();
					FileOutputStream fo = new FileOutputStream(targetFile);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.d("TAG", "targetFile==" + imagePath);
				Log.d("TAG", "thumbnail==" + thumbnail.getByteCount());
				RequestOptions options = new RequestOptions()
						.centerCrop() .error(R.drawable.avatar).placeholder(R.drawable.avatar)
						.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

				Glide.with(activity).load(new File(imagePath)).apply(options)
						.into(profileImage);

				// The local path is stored before the upload starts. A parsed server reply later
				// overwrites it.
				database.open();
				database.updateProfilePic(AppUtils.loginResult.getUserID(),imagePath);
				database.close();
				uploadProfileImage();
			}

		}
		else if (requestCode == REQUEST_GALLERY) {
			if (data != null) {
				// The picked content URI is resolved to a file path through the MediaStore DATA
				// column, because display, database and upload all work from a filesystem path in
				// imagePath. Gallery images are neither cropped nor downsampled.
				Uri contentURI = data.getData();
				String[] filecolumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = activity.getContentResolver().query(contentURI, filecolumn, null, null, null);
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				imagePath = cursor.getString(columnIndex);
				Log.d("TAG5", "profilePath22=" + imagePath);
				RequestOptions options = new RequestOptions()
						.centerCrop().placeholder(R.drawable.avatar)
						.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
				Glide.with(activity).load(new File(imagePath)).apply(options)
						.into(profileImage);
				database.open();
				database.updateProfilePic(AppUtils.loginResult.getUserID(),imagePath);
				database.close();
				uploadProfileImage();
			}
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the static fields are assigned, so it is given getActivity() directly.
        requestStoragePermission(getActivity());
        activity=getActivity();
		database = new OperationDatabase(activity);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		snackbarParent = (ViewGroup) view;
		profileImage = view.findViewById(R.id.profile_imageView);
		editLink = view.findViewById(R.id.textview_Edit);
		nameText = view.findViewById(R.id.textViewName);
		nickNameText = view.findViewById(R.id.textViewNickName);
		updateText = view.findViewById(R.id.textview_Update);
		emailField = view.findViewById(R.id.editText_Email);
		mobileField = view.findViewById(R.id.editText_Mobile);
		locationField= view.findViewById(R.id.editText_Location);
		photoFrame = view.findViewById(R.id.framelayout);
		// loginResult is reloaded from the database each time the view is created, so the fields
		// show the stored user.
		database.open();
		AppUtils.loginResult=database.getUserInfo();
		database.close();
		// A null or empty value leaves its field with the layout's own text.
		if (AppUtils.loginResult != null) {
			nameText.setText(AppUtils.loginResult.getFirstName() + " " + AppUtils.loginResult.getLastName());
			if (AppUtils.loginResult.getEmail() != null && AppUtils.loginResult.getEmail().length() > 0) {
				emailField.setText(AppUtils.loginResult.getEmail() + "");
			}
			if (AppUtils.loginResult.getMobileNumber() != null && AppUtils.loginResult.getMobileNumber().length() > 0) {
				mobileField.setText(AppUtils.loginResult.getMobileNumber() + "");
			}
			if (AppUtils.loginResult.getKEY_UserAddress() != null && AppUtils.loginResult.getKEY_UserAddress().length() > 0) {
				locationField.setText(AppUtils.loginResult.getKEY_UserAddress() + "");
			}
		}
		RequestOptions options = new RequestOptions()
				.centerCrop().placeholder(R.drawable.avatar)
				.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

		// The stored name is appended to uploadsBaseUrl with spaces encoded. For example, "my
		// photo.jpg" becomes "my%20photo.jpg".
		Glide.with(activity)
				.load(AppUtils.uploadsBaseUrl+AppUtils.loginResult.getKEY_PROFILEPIC().replaceAll(" ", "%20")).apply(options)
				.into(profileImage);
		editLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the content of R.id.frame and adds the transaction to the back stack,
				// so Back returns to this profile.
				MyProfileFragment myProfileFragment = new MyProfileFragment();
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(com.evvinex.wilson.elearning.R.id.frame, myProfileFragment, MyProfileFragment.TAG);
				fragmentTransaction.addToBackStack((String) null);
				fragmentTransaction.commit();
			}
		});
		photoFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without storage write permission this tap only requests it. The photo options
				// dialog opens on a later tap.
				if ((ActivityCompat.checkSelfPermission((Context) activity,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
					requestStoragePermission(activity);
				} else {
					showImageOptionsDialog();
				}
			}
		});
		updateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Password changes happen in a separate activity, which is started from this
				// fragment.
				Intent intent = new Intent(activity, ChangePasswordActivity.class);
				startActivity(intent);
			}
		});


    }


}
