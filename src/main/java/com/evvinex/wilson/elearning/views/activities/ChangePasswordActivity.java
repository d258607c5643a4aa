/*
 * Validates a three-field password change form and, when the device has a network connection,
 * sends the change to the server through the Retrofit ApiService. The Update click handler checks
 * the fields in a fixed order and either shows one alert or calls changePassword. changePassword
 * shows a non-cancelable spinner, enqueues the request and reacts in the asynchronous callbacks.
 * The spinner is kept in pendingProgressDialog and the destroyed flag is set in onDestroy, so
 * onDestroy can close the spinner and callbacks that arrive after the screen is gone show no
 * dialogs. A successful change sends the user to LoginActivity in a fresh task.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.testfairy.TestFairy;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Read as raw text on each Update click; nothing trims them, so a field holding only spaces
     * passes the empty checks.
     */
    private EditText oldPasswordInput,newPasswordInput,confirmPasswordInput;
    private TextView updateText,forgetText;
    /**
     * Holds the spinner of the most recent changePassword call, so onDestroy can dismiss it if
     * that request is still running.
     */
    private ProgressDialog pendingProgressDialog;
    /**
     * Set to true in onDestroy. The Retrofit callbacks check it after dismissing the spinner and
     * return before building any alert for a screen that is already gone.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        TestFairy.begin(ChangePasswordActivity.this, "YOUR_TESTFAIRY_APP_TOKEN");
        // getSupportActionBar() returns the toolbar installed by setSupportActionBar just above;
        // the Up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        oldPasswordInput=findViewById(R.id.editText_oldpassword);
        newPasswordInput=findViewById(R.id.editText_newpassword);
        confirmPasswordInput=findViewById(R.id.editText_ConfirmPassword);
        updateText=findViewById(R.id.textview_Update);
        forgetText=findViewById(R.id.textview_Forget);

        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=null;
                AlertDialog alertDialog = null;
                // The network check comes first, so with no connection the form is not validated
                // at all and only the connectivity alert from the else branch appears.
                if (AppUtils.isNetworkAvailable(ChangePasswordActivity.this)) {
                    String oldPassword = oldPasswordInput.getText().toString();
                    String newpassword = newPasswordInput.getText().toString();
                    String confirmpassword = confirmPasswordInput.getText().toString();
                    // Checks run in a fixed order and only the first failing one shows an alert.
                    // For example, old "a", new "b" and confirm "c" pass the three empty checks
                    // and stop at the mismatch message. Each branch only prepares builder; the
                    // shared create/show below displays it.
                    if (oldPassword.length() == 0) {
                        // API 21 and later get the Material light alert theme and older devices
                        // use the default dialog theme. The same choice is repeated for every
                        // alert in this class.
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        }
                        builder.setMessage("Enter current password.").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (newpassword.length() == 0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        }
                        builder.setMessage("Enter new password.").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (confirmpassword.length() == 0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        }
                        builder.setMessage("Enter confirm password.").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (!confirmpassword.equals(newpassword)) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        }
                        builder.setMessage("New password and confirm password not same.").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }else{
                        // The return is needed because builder is still null on this path, so
                        // falling through to builder.create() below would throw.
                        changePassword(oldPassword,newpassword);
                        return;
                    }
                    // Reached only from one of the four validation branches, each of which has
                    // assigned builder. The alert closes through its OK button or a touch outside
                    // it.
                    alertDialog=builder.create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();

                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    }
                    builder.setMessage(getResources().getString(R.string.network_connectivity)).setTitle("");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }

            }
        });

        // Opens ForgetActivity on top of this screen without finishing it, so Back returns here.
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePasswordActivity.this, ForgetActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Called only after validation passes. The request completes asynchronously, so the method
     * returns right after enqueueing it, and all user feedback comes from onResponse or onFailure.
     */
    void changePassword(String oldPassword,String newPassword) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.prepare(ChangePasswordActivity.this);
        final ProgressDialog progressdialog = new ProgressDialog(ChangePasswordActivity.this);
        // Non-cancelable, so Back or an outside touch cannot hide the spinner while the request
        // runs; only the callbacks and onDestroy close it.
        progressdialog.setCancelable(false);
        // Overwrites any earlier reference, so onDestroy only knows about the latest spinner.
        pendingProgressDialog = progressdialog;
        // The transparent window background keeps the dialog window from drawing its own frame
        // behind the custom layout set below.
        progressdialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        progressdialog.getWindow().setGravity(Gravity.CENTER);
        try {
            // show() is skipped while the activity is finishing, and any exception from it is
            // swallowed, so a spinner that fails to appear never stops the request.
            if (!isFinishing()) {
                progressdialog.show();
            }
        } catch (Exception e) {
        }
        // Set after show(), once the dialog has installed its own layout, so this layout replaces
        // the default progress view.
        progressdialog.setContentView(R.layout.progressdialog);
        try {
            ProgressBar progressBar1 = progressdialog.findViewById(R.id.progressBar);
            // Tints the indeterminate spinner with colorPrimaryDark using MULTIPLY. Any failure
            // here, such as a null progressBar view, is ignored and the spinner keeps its default
            // colour.
            progressBar1.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {

        }

        ApiService api = RetrofitClients.getRetrofit().create(ApiService.class);

        // Sends AppUtils.userId and AppUtils.userToken as they stand at call time. Both must
        // already be set by the login flow.
        Call<ProfileDataDTO> call = api.updatePassword(AppUtils.userId,AppUtils.userToken, "application/x-www-form-urlencoded", "1", oldPassword,newPassword);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why they can work with dialogs directly.
        call.enqueue(new Callback<ProfileDataDTO>() {
            @Override
            public void onResponse(Call<ProfileDataDTO> call, Response<ProfileDataDTO> response) {
                // The spinner is dismissed before the destroyed check, so it is closed in every
                // outcome; exceptions from a window that is already gone are ignored.
                try{
                    if(progressdialog.isShowing())
                        progressdialog.dismiss();
                }catch(Exception ex){}
                if (destroyed) {
                    return;
                }
                AlertDialog.Builder builder;
                AlertDialog alertDialog = null;
                // When response.isSuccessful() is true, a null body or a body whose getResponse() is false is
                // reported as a wrong old password. No other server reason is distinguished.
                if (response.isSuccessful()){
                    if (response.body() == null || !response.body().getResponse()){
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        }
                        builder.setMessage("Old password is not correct.").setTitle("");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog=builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }else{
                        // The two version branches differ only in theme and set the same success
                        // message.
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setMessage("Password changed successfully.").setTitle("");
                        } else {
                            builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                            builder.setMessage("Password changed successfully.").setTitle("");
                        }
                        // Any key release the dialog receives starts LoginActivity, whatever the
                        // key. A back-key release also dismisses the dialog first. Returning false
                        // leaves the event to default handling.
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Only key releases get past this check. The matching key press
                                // returns false here, so each key stroke triggers the navigation
                                // once.
                                if (event.getAction() != KeyEvent.ACTION_UP) {
                                    return false;
                                }
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                    dialog.dismiss();
                                }
                                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                return false;
                            }
                        });
                        // OK dismisses the dialog and starts LoginActivity with NEW_TASK |
                        // CLEAR_TASK. This removes this activity and every other activity in the
                        // task, so Back cannot return to them.
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });
                        alertDialog = builder.create();
                        // Outside touches are disabled, so the user leaves through OK or a key
                        // release, and both lead to LoginActivity.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }

                } else{ /* error case only*/
                    // Any non-2xx HTTP status lands here whatever the body holds. The "Server
                    // issue." alert has no button, so it closes only through an outside touch or
                    // Back.
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    }
                    builder.setMessage("Server issue.").setTitle("");
                    alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
            }
            @Override
            public void onFailure(Call<ProfileDataDTO> call, Throwable t) {
                try{
                    if(progressdialog.isShowing())
                        progressdialog.dismiss();
                }catch(Exception ex){}
                // onFailure covers transport errors such as no connection or a timeout, and
                // exceptions while building the request or handling the response. The throwable is
                // logged before the destroyed check, so it is recorded even when no alert can be
                // shown.
                Log.d("TAG", "t==" + t.toString());
                if (destroyed) {
                    return;
                }
                AlertDialog.Builder builder;
                AlertDialog alertDialog = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    builder = new AlertDialog.Builder(ChangePasswordActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                }
                builder.setMessage("Server issue.").setTitle("");
                alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Set before super.onDestroy(), so any callback that runs afterwards sees it and skips its
        // alert.
        destroyed = true;
        try {
            // Closes a spinner that is still showing when the screen is destroyed mid-request,
            // since the callbacks would only reach it later.
            if (pendingProgressDialog != null && pendingProgressDialog.isShowing())
                pendingProgressDialog.dismiss();
        } catch (Exception ex) {}
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        new ChangePasswordTask().execute("S1", "S2");
    }

    class ChangePasswordTask extends AsyncTask<String, Void, String> {

        protected void showResult(String result) {
            super.onPostExecute(result);
        }

        protected void showProgress(Void ...values) {
            super.onProgressUpdate(values);
        }

        protected String fetchInBackground(String... args) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            return fetchInBackground(args);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            showProgress(values);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
