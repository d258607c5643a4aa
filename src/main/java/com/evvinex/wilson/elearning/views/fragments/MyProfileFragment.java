/*
 * Edits the signed-in user's profile. The form is filled from AppUtils.loginResult and checked
 * field by field when Update is pressed. Valid input is saved to the local database. It is then
 * sent to the server when a network is available; otherwise the form is replaced by
 * ProfileFragment. The server call shows a progress dialog, copies the new values into
 * AppUtils.loginResult on success, and reports either outcome in an alert. While this fragment is
 * resumed, the hosting MyProfileActivity title reads "My Edit Profile".
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.Models.LoginResult;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.EmailValidator;
import com.evvinex.wilson.elearning.views.activities.MyProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends Fragment {

    public static String TAG = "MyProfileFragment";

    private EditText firstNameField, lastNameField, emailField, mobileField, locationField, nickNameField;

    private TextView updateButton;
    /**
     * Static, so the database helper and the activity are shared by every instance and replaced
     * each time a view is created. The network callbacks below read activity from here.
     */
    private static OperationDatabase profileStore;
    private static Activity activity;
    private String mParam1;
    private String mParam2;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public MyProfileFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_my_profile, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are optional; without them mParam1 and mParam2 stay null.
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * The fields are filled from AppUtils.loginResult. When it is null, every field keeps whatever
     * the layout gives it.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity must be set before validateAndSubmit or updateProfile run, because both build
        // their dialogs on it.
        activity = getActivity();
        profileStore = new OperationDatabase(getActivity());
        emailField = view.findViewById(R.id.editText_Email);
        mobileField = view.findViewById(R.id.editText_Mobile);
        locationField = view.findViewById(R.id.editText_Location);
        firstNameField = view.findViewById(R.id.editText_firstName);
        lastNameField = view.findViewById(R.id.editText_lastName);
        nickNameField = view.findViewById(R.id.editText_NickName);
        updateButton = view.findViewById(R.id.textview_Update);

        if (AppUtils.loginResult != null) {
            firstNameField.setText(AppUtils.loginResult.getFirstName() + "");
            lastNameField.setText(AppUtils.loginResult.getLastName() + "");

            // First and last name are always written. Email, mobile, nickname and location are
            // written only when non-null and non-empty; otherwise the field keeps the layout's own
            // text.
            if (AppUtils.loginResult.getEmail() != null && AppUtils.loginResult.getEmail().length() > 0) {
                emailField.setText(AppUtils.loginResult.getEmail() + "");
            }

            if (AppUtils.loginResult.getMobileNumber() != null && AppUtils.loginResult.getMobileNumber().length() > 0) {
                mobileField.setText(AppUtils.loginResult.getMobileNumber() + "");
            }

            if (AppUtils.loginResult.getKEY_NickNAME() != null && AppUtils.loginResult.getKEY_NickNAME().length() > 0) {
                nickNameField.setText(AppUtils.loginResult.getKEY_NickNAME() + "");
            }

            if (AppUtils.loginResult.getKEY_UserAddress() != null && AppUtils.loginResult.getKEY_UserAddress().length() > 0) {
                locationField.setText(AppUtils.loginResult.getKEY_UserAddress() + "");
            }
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: empty email, email rejected
     * by EmailValidator, then empty first name, last name, mobile and nickname. Location is never
     * checked, so it may be blank. For example, with both email and first name empty, only the
     * email message appears. After the email is filled in, the next press shows "Please enter
     * first name.". An empty email and a malformed one both use error_invalid_email.
     */
    private void validateAndSubmit() {
        String email = emailField.getText().toString();
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String mobile = mobileField.getText().toString();
        String nickname = nickNameField.getText().toString();
        String location = locationField.getText().toString();
        AlertDialog.Builder builder;
        AlertDialog alertDialog;

        if (email != null && email.length() < 1) {

            // On Lollipop and later the dialog uses the platform Material light alert theme; older
            // versions use the default theme. Every dialog in this class repeats this choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }


            builder.setMessage(this.getResources().getString(R.string.error_invalid_email))
                    .setTitle("");

            alertDialog = builder.create();

        }else if(email != null && !EmailValidator.isValidEmail(email)){


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            builder.setMessage(this.getResources().getString(R.string.error_invalid_email))
                    .setTitle("");

            alertDialog = builder.create();

        } else if (firstName != null && firstName.length() < 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            builder.setMessage("Please enter first name.")
                    .setTitle("");

            alertDialog = builder.create();
        } else if (lastName != null && lastName.length() < 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            builder.setMessage("Please enter last name.")
                    .setTitle("");

            alertDialog = builder.create();
        } else if (mobile != null && mobile.length() < 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            builder.setMessage("Please enter phone number.")
                    .setTitle("");

            alertDialog = builder.create();
        } else if (nickname != null && nickname.length() < 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            builder.setMessage("Please enter nick name.")
                    .setTitle("");

            alertDialog = builder.create();
        } else {
            // A new LoginResult carries the edited values plus the current user ID; it is the
            // object handed to the local database update.
            LoginResult profileInfoToPersist = new LoginResult();

            // loginResult is dereferenced without a check here, so it must be non-null by the time
            // the user submits.
            profileInfoToPersist.setUserID(AppUtils.loginResult.getUserID());

            profileInfoToPersist.setFirstName(firstName);
            profileInfoToPersist.setLastName(lastName);
            profileInfoToPersist.setEmail(email);
            profileInfoToPersist.setMobileNumber(mobile);
            profileInfoToPersist.setKEY_NickNAME(nickname);
            profileInfoToPersist.setKEY_UserAddress(location);

            // The database is open only around the one update. The local copy is written before
            // the network check, so it changes whether or not the server call later succeeds.
            profileStore.open();
            profileStore.updateUserInfo(profileInfoToPersist);
            profileStore.close();

            // Both branches return, so the dialog code at the end runs only after a validation
            // failure, the only path that assigns alertDialog. The online path stays on this form
            // and reports through dialogs. The offline path moves to ProfileFragment without
            // contacting the server.
            if(AppUtils.isNetworkAvailable(getActivity()))
            {
                updateProfile(firstName,lastName,mobile,nickname,location, email);
                return;
            }else{
                ProfileFragment profileFragment = new ProfileFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, profileFragment, ProfileFragment.TAG);
                // The transaction goes on the back stack, so Back from ProfileFragment returns to
                // this edit form.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
        }
        // Validation messages can be dismissed by touching outside the dialog.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Shows a progress dialog, then sends the profile asynchronously through Retrofit. The request
     * carries the stored user ID and token, a form-encoded content type, a fixed "1" argument and
     * the six edited values. The result arrives in the callback below, and both outcomes dismiss
     * the progress dialog first.
     */
    void updateProfile(final String firstName, final String lastName, String mobile, String nickname, String location, String email_id) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // Not cancelable, so Back cannot close it; only the callbacks dismiss it.
        progressDialog.setCancelable(false);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources()
                .getColor(android.R.color.transparent)));

        progressDialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // The dialog is shown only while the activity exists and is not finishing. Any
            // exception from showing it is ignored, so the request is sent even if no spinner
            // appears.
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception ee) {
        }

        // The custom layout is set after show() and replaces the dialog's content. Its progress
        // bar is then tinted with colorPrimaryDark, and any failure while tinting is ignored.
        progressDialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progress = progressDialog.findViewById(R.id.progressBar);
            progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception ee) {
        }

        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        Call<ProfileDataDTO> profileDataDTOCall = apiService.updateProfile(AppUtils.userId, AppUtils.userToken,"application/x-www-form-urlencoded",
                "1", firstName, lastName, mobile, nickname, location, email_id);

        profileDataDTOCall.enqueue(new Callback<ProfileDataDTO>() {
            @Override
            public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                // A response outside the 2xx range is passed to onFailure with a message such as
                // "HTTP 500". The user then sees the same "Server issue." dialog as for a network
                // error.
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }

                // The server accepted the update, so loginResult gets every edited value, email
                // included.
                AppUtils.loginResult.setEmail(email_id);
                AppUtils.loginResult.setFirstName(firstName);
                AppUtils.loginResult.setLastName(lastName);
                AppUtils.loginResult.setMobileNumber(mobile);
                AppUtils.loginResult.setKEY_NickNAME(nickname);
                AppUtils.loginResult.setKEY_UserAddress(location);


                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                builder.setMessage("Profile updated successfully")
                        .setTitle("");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });

                AlertDialog dialog = builder.create();
                // The success dialog stays until OK is pressed, because touching outside does not
                // close it.
                dialog.setCanceledOnTouchOutside(false);
                try {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ProfileDataDTO> call, Throwable t) {

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                // Only the throwable's text is logged, under the literal tag "TAG".
                Log.d("TAG", "t==" + t.toString());

                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                builder.setMessage("Server issue.")
                        .setTitle("");

                AlertDialog dialog = builder.create();
                // Unlike the success dialog, the error dialog can be dismissed by touching outside
                // it.
                dialog.setCanceledOnTouchOutside(true);
                try {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MyProfileActivity.title is static and must already be set by the hosting activity.
        // onPause restores "My Profile" when this fragment leaves the foreground.
        MyProfileActivity.title.setText("My Edit Profile");

    }

    @Override
    public void onPause() {
        super.onPause();
        MyProfileActivity.title.setText("My Profile");

    }
}
