package com.evvinex.wilson.elearning.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.LoginDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.api.ApiService;
import com.evvinex.wilson.elearning.api.RetrofitClients;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.Activity_Splash;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in form. Credentials the server accepts are saved in the "Wilson" preferences, and
 * Activity_Splash then signs in with them as it does at every start.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText emailField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.editText_LoginEmail);
        passwordField = findViewById(R.id.editText_LoginPassword);
        Button signIn = findViewById(R.id.button_SignIn);
        TextView forget = findViewById(R.id.textView_LoginForget);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailField.getText().toString().trim();
                String password = passwordField.getText().toString();
                if (email.length() == 0 || password.length() == 0) {
                    DialogUtils.showAlertDialog(LoginActivity.this, getString(R.string.login_empty), getString(R.string.ok));
                } else {
                    login(email, password);
                }
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });
    }

    void login(final String email, final String password) {
        RetrofitClients.getRetrofit().create(ApiService.class).authenticate(email, password, "aassqqwrrrrrr", "1")
                .enqueue(new Callback<LoginDTO>() {
                    @Override
                    public void onResponse(Call<LoginDTO> call, Response<LoginDTO> response) {
                        if (response.body() != null && response.body().getResponse()) {
                            SharedPreferences.Editor editor = getSharedPreferences("Wilson", 0).edit();
                            editor.putString("username", email);
                            editor.putString("password", password);
                            editor.putString("deviceToken", "aassqqwrrrrrr");
                            editor.apply();
                            startActivity(new Intent(LoginActivity.this, Activity_Splash.class));
                            finish();
                        } else {
                            String message = response.body() != null && response.body().getMessage() != null
                                    ? response.body().getMessage() : getString(R.string.login_failed);
                            DialogUtils.showAlertDialog(LoginActivity.this, message, getString(R.string.ok));
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginDTO> call, Throwable t) {
                        DialogUtils.showAlertDialog(LoginActivity.this, getString(R.string.login_failed), getString(R.string.ok));
                    }
                });
    }
}
