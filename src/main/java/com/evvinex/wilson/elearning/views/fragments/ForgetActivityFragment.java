/*
 * Requests a password reset for an email address typed into this screen. Clicking send first
 * checks the network and the email text: a bad case shows an alert, and a good one calls
 * sendPasswordRequest. That method shows a blocking progress dialog and sends the address
 * asynchronously through Retrofit's ApiService.forgetPassword. The Retrofit callbacks dismiss the
 * progress dialog and show a sent, not-registered or server-issue alert, and leaving the sent
 * alert opens LoginActivity as a new task. Every dialog is built on the static activity field
 * captured in onViewCreated.
 */
package com.evvinex.wilson.elearning.views.fragments;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.EmailValidator;
import com.evvinex.wilson.elearning.views.activities.LoginActivity;

import java.io.IOException;

public class ForgetActivityFragment extends Fragment {

    /**
     * Static, so every instance shares it and it holds the activity from the most recent
     * onViewCreated; the click handler and the Retrofit callbacks read it when they run.
     */
    private static Activity activity;
    private EditText emailField;
    private Button sendButton;
    private DialogUtils loader = new DialogUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forget, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailField = view.findViewById(R.id.editText_Email);
        sendButton = view.findViewById(R.id.button_Send);

        activity = getActivity();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loader is shown before any check, whatever the outcome of this click.
                loader.showLoader(activity);

                String errorMessage = null;
                AlertDialog dialog;

                AlertDialog.Builder toastDialogBuilder;

                // Without a network the email checks are skipped and the connectivity message is
                // shown directly.
                if (AppUtils.isNetworkAvailable(activity)) {

                    String emailAddress = emailField.getText().toString();

                    // getText().toString() gives a non-null string. The first branch catches an
                    // empty field and the second catches any other text that
                    // EmailValidator.isValidEmail rejects, and both show the same invalid-email
                    // message.
                    if (emailAddress != null && emailAddress.length() < 1) {

                        // Uses the Material light alert theme on API 21 and above and the default
                        // theme below; every dialog in this class makes the same choice.
                        if (Build.VERSION.SDK_INT >= 21) {
                            toastDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            toastDialogBuilder = new AlertDialog.Builder(activity);
                        }
                        errorMessage = getResources().getString(R.string.error_invalid_email);
                    } else if (emailAddress != null && !EmailValidator.isValidEmail(emailAddress)) {

                        if (Build.VERSION.SDK_INT >= 21) {
                            toastDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            toastDialogBuilder = new AlertDialog.Builder(activity);
                        }
                        errorMessage = getResources().getString(R.string.error_invalid_email);
                    } else {
                        sendPasswordRequest(emailAddress);
                        // Returning here skips the dialog code at the end of the method, which
                        // serves only the error cases.
                        return;
                    }

                    // The validation-error dialogs get no button, so they close by an outside
                    // touch or the back key.
                    toastDialogBuilder.setMessage(errorMessage).setTitle("");
                } else {
                    errorMessage = getResources().getString(R.string.network_connectivity);
                    toastDialogBuilder = (Build.VERSION.SDK_INT >= 21) ? (new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)) :
                            (new AlertDialog.Builder(activity));
                    toastDialogBuilder.setMessage(errorMessage).setTitle("");

                    // Only the no-network dialog gets an OK button.
                    toastDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

                // Both error paths reach this point, and each assigns toastDialogBuilder, so it is
                // never null here.
                dialog = toastDialogBuilder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    private void sendPasswordRequest(String emailAddress) {

        new DialogUtils().showLoader(activity);

        // A non-cancelable ProgressDialog with a transparent window blocks input until a Retrofit
        // callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(activity);

        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().
                getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // show() runs only when the activity is present and not finishing, and any exception
            // from it is swallowed so the request is still sent.
            if (activity != null && !activity.isFinishing())
                dialog.show();
        } catch (Exception e) {
        }
        // The layout is set after show() because a ProgressDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog.setContentView(R.layout.progressdialog);
        // Tints the spinner with colorPrimaryDark; the try keeps a missing progressBar in that
        // layout from stopping the request.
        try {
            ((ProgressBar) dialog.findViewById(R.id.progressBar)).getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                            PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        ApiService apiService = RetrofitClients.getRetrofit().create(ApiService.class);
        Log.d("TAG1", "emai==" + emailAddress);
        // The call carries a form-encoded content type, the literal "1" and the typed address.
        // enqueue runs it off the main thread and later delivers either onResponse or onFailure.
        retrofit2.Call<ResponseBody> call1 = apiService.forgetPassword("application/x-www-form-urlencoded",
                "1",emailAddress);

        call1.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // The progress dialog is dismissed before any alert is built, and a failure to
                    // dismiss is ignored so the alert is still shown.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                Log.d("TAG", "response=6=" + response);
                Log.d("TAG", "t=5=" + response.isSuccessful());
                AlertDialog alert = null;
                String bodyString = null;
                try {
                    if (response.body() != null) {
                        // string() reads and consumes the body, so it is read once here and kept
                        // in bodyString; a read error leaves bodyString null.
                        bodyString = response.body().string();
                        Log.d("TAG", "t=3=" + bodyString);
                        Log.d("TAG", "t=4=" + bodyString);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only response.isSuccessful() true together with body text that could be read counts as sent;
                // every other response shows the not-registered message.
                if (response.isSuccessful()) {
                    try {
                        if (bodyString != null) {
                            AlertDialog.Builder builder = (Build.VERSION.SDK_INT >= 21) ?
                                    (new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)) :
                                    (new AlertDialog.Builder(activity));
                            builder.setMessage("An email has been sent your the registered email address with a temporary password.\n" +
                                    "You are requested to login with the same and update your password immediately\n" + "Thankyou").setTitle("");
                            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // The login intent starts only when the back key is released,
                                    // after the dialog is dismissed. Returning false leaves the
                                    // event unconsumed.
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                        dialog.dismiss();
                                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK removes every activity in the
                                        // current task, so pressing back from LoginActivity cannot
                                        // return to this screen.
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        ForgetActivityFragment.this.startActivity(loginIntent);
                                    }
                                    return false;
                                }
                            });
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    ForgetActivityFragment.this.startActivity(loginIntent);
                                }
                            });
                            alert = builder.create();
                            // An outside touch cannot dismiss the success dialog, so the user
                            // leaves through OK or the back key, and both open LoginActivity.
                            alert.setCanceledOnTouchOutside(false);
                        } else {
                            AlertDialog.Builder builder = (Build.VERSION.SDK_INT >= 21) ?
                                    (new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)) :
                                    (new AlertDialog.Builder(activity));
                            // A successful status with no readable body lands here and shows the
                            // same not-registered alert as an error status.
                            builder.setMessage("Email address is not regirested").setTitle("");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alert = builder.create();
                            alert.setCanceledOnTouchOutside(true);
                        }
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response whose HTTP status is outside 200 to 299 arrives here, not in
                    // onFailure.
                    final AlertDialog.Builder builder = (Build.VERSION.SDK_INT >= 21) ?
                            (new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)) :
                            (new AlertDialog.Builder(activity));
                    builder.setMessage("Email address is not regirested").setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();
                }
            }

            // Called when the request could not complete at all, such as on a network or
            // conversion error, rather than on an error status.
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }

                Log.d("TAG", "t=2=" + t.toString());
                final AlertDialog.Builder builder = (Build.VERSION.SDK_INT >= 21) ?
                        (new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)) :
                        (new AlertDialog.Builder(activity));
                // This alert has no button, so it closes by an outside touch or the back key.
                builder.setMessage("Server issue.").setTitle("");
                final AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(true);
                alert.show();
            }
        });
    }

}
