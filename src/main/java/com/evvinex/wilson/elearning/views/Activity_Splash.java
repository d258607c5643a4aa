/*
 * Decides the first screen at launch. When the "Wilson" SharedPreferences hold a non-empty saved
 * username and password, onCreate calls login, which authenticates through the Retrofit
 * ApiService, copies the result into static AppUtils fields and stores it with OperationDatabase.
 * From there it opens ChangePasswordActivity, or calls loadTeamData, which syncs the team list
 * into the database and opens DashboardActivity. Missing credentials, a null or rejected login
 * body and a failed login call all lead to LoginActivity. loadTeamData reads AppUtils.userId and
 * userToken, so it must run only after login has set them, and each branch finishes this activity.
 */
package com.evvinex.wilson.elearning.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evvinex.wilson.elearning.Models.LoginDTO;
import com.evvinex.wilson.elearning.Models.MyTeamGetDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.activities.ChangePasswordActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.LoginActivity;
import com.testfairy.TestFairy;

public class Activity_Splash extends AppCompatActivity {
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private final int splashDelay = 1000;
    /**
     * Every navigation path calls hideProgress on this helper just before starting the next
     * activity.
     */
    private DialogUtils helper = new DialogUtils();
    /**
     * Created in onCreate before login can run; each callback opens and closes it around a single
     * write instead of keeping it open.
     */
    private OperationDatabase dbHelper;

    public Activity_Splash() {
    }

    /**
     * Shows a non-cancelable progress dialog and requests the team list for the logged-in user. On
     * a successful response with a body, the stored participants are synced. The dashboard opens
     * whether or not the request succeeded.
     */
    void loadTeamData() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        // The transparent window background leaves only the custom progressdialog layout visible.
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        progress.getWindow().setGravity(Gravity.CENTER);
        // show() is skipped when the activity is finishing, and any exception from it is
        // swallowed, so the request is still sent.
        try {
            if (!isFinishing())
                progress.show();
        } catch (Exception e) {
        }
        // The custom layout is set after show(), replacing the dialog's default content.
        progress.setContentView(R.layout.progressdialog);
        try {
            // Tinting the spinner is cosmetic, so any failure here, such as the layout lacking
            // progressBar, is ignored.
            ProgressBar bar = progress.findViewById(R.id.progressBar);
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {

        }
        // Sends the static AppUtils.userId and userToken written by login. Retrofit runs the call
        // in the background and delivers both callbacks on the main thread.
        RetrofitClients.getRetrofitWithLogging().create(ApiService.class).listTeams(AppUtils.userId, AppUtils.userToken,
                "application/x-www-form-urlencoded", "1").enqueue(new Callback<MyTeamGetDTO>() {
            @Override
            public void onResponse(Call<MyTeamGetDTO> call, Response<MyTeamGetDTO> response) {
                // Guarded because show() may have been skipped or failed earlier.
                try {
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {
                }
                Log.d("TAG4", "response.isSuccessful()==" + response.isSuccessful());

                // A non-2xx status gives a null body, so both checks are needed before reading
                // getData().
                if ((response.isSuccessful()) && (response.body() != null)) {
                    dbHelper.open();
                    dbHelper.syncParticipants(response.body().getData(), AppUtils.userId);
                    dbHelper.close();
                }
                // Finishing after the dashboard starts keeps back navigation from returning to the
                // splash screen.
                helper.hideProgress(Activity_Splash.this);
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);
                finish();


            }

            @Override
            public void onFailure(Call<MyTeamGetDTO> call, Throwable t) {

                try {
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {
                }
                // A network failure still opens the dashboard, which then works from whatever
                // participants were stored before.
                helper.hideProgress(Activity_Splash.this);
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);
                finish();

            }
        });

    }

    /**
     * Sends the two saved strings to authenticate in the order received and picks the next screen
     * from the reply.
     */
    void login(String userName, String EnrpuserName, final String deviceToken) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        progress.getWindow().setGravity(Gravity.CENTER);
        try {
            if (!isFinishing())
                progress.show();
        } catch (Exception e) {
        }
        progress.setContentView(R.layout.progressdialog);
        try {
            ProgressBar bar = progress.findViewById(R.id.progressBar);
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {

        }

        RetrofitClients.getRetrofitWithLogging().create(ApiService.class).authenticate(userName, EnrpuserName, "aassqqwrrrrrr", "1").enqueue(new Callback<LoginDTO>() {
            @Override
            public void onResponse(Call<LoginDTO> call, Response<LoginDTO> response) {
                try {
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {
                }
                // A null body (error status) or getResponse() false both count as a failed login
                // and fall to the else branch.
                if (response.body() != null && response.body().getResponse()) {
                    Log.d("TAG4", "response==" + response);
                    // Fills the static AppUtils session fields that loadTeamData and later screens
                    // read. The full name joins first and last with a space, e.g. "A" and "B" give
                    // "A B". Exceptions here are swallowed and flow continues to the database
                    // write.
                    try {

                        AppUtils.loginResult = response.body().getResult();
                        AppUtils.userToken = AppUtils.loginResult.getLoginToken();
                        AppUtils.userId = AppUtils.loginResult.getUserID();
                        AppUtils.userFullName = AppUtils.loginResult.getFirstName() + " " + AppUtils.loginResult.getLastName();
                        AppUtils.userGroupId = AppUtils.loginResult.getGroupID();
                        Log.d("TAG5", "------" + AppUtils.chatTitle + AppUtils.loginResult.getGroupID());
                    } catch (Exception e) {
                    }


                    // Stores the login result so the user info is available from
                    // OperationDatabase.
                    dbHelper.open();
                    dbHelper.insertUserInfo(AppUtils.loginResult);
                    dbHelper.close();
                    Intent i;
                    // An expired password has to be changed before the dashboard is opened.
                    if ((!response.body().getResult().getIsExpired().equalsIgnoreCase("1"))) {
                        // The comparison ignores case, and any value other than "1" counts as not
                        // expired. The dashboard is then opened by loadTeamData's callbacks rather
                        // than here.
                        loadTeamData();

                    } else {
                        helper.hideProgress(Activity_Splash.this);
                        i = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                        startActivity(i);
                        finish();
                    }

                } else {
                    // Rejected or empty login: the user must sign in manually.
                    helper.hideProgress(Activity_Splash.this);
                    Intent i1 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i1);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginDTO> call, Throwable t) {
                try {
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {
                }
                // Network failure during auto-login also sends the user to the manual login
                // screen.
                helper.hideProgress(Activity_Splash.this);
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TestFairy.begin(this, "YOUR_TESTFAIRY_APP_TOKEN");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        dbHelper = new OperationDatabase(this);
        // Mode 0 is MODE_PRIVATE. The same file name must match wherever the credentials are
        // saved.
        prefs = getApplicationContext().getSharedPreferences("Wilson", 0);
        prefsEditor = prefs.edit();


        // getString returns null for any missing key, which the check below treats as no saved
        // login.
        String enterpriseUserName = prefs.getString("username", null);
        String password = prefs.getString("password", null);
        String deviceToken = prefs.getString("deviceToken", null);
        try {
            // Screen density is kept in AppUtils for other code; if reading it fails, the previous
            // value stays.
            AppUtils.scale = getResources().getDisplayMetrics().density;
        } catch (Exception e) {
        }
        // Both strings must be non-null and non-empty; otherwise auto-login is skipped and
        // LoginActivity opens directly.
        if (enterpriseUserName != null && (enterpriseUserName.length() > 0) && password != null && password.length() > 0) {
            login(enterpriseUserName, password, deviceToken);

        } else {
            Intent i1 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(i1);
            finish();
        }

    }
}
