/*
 * Sends the entered username and password to the auth service with grant type "password". On
 * success it stores the returned token, marks the user as logged in with archive access, and
 * closes. A loader overlay covers the form while the request runs. A failed request only shows a
 * toast and leaves the form as it was.
 */
package com.jalverel.jalverel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.user.Token;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Logs the user in with username and password and keeps the token.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText usernameInput;
    private EditText passwordInput;
    private RelativeLayout loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        usernameInput = (EditText) findViewById(R.id.usernameInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        loader = (RelativeLayout) findViewById(R.id.loader);
        // The loader starts hidden and is shown only while a login request is in flight.
        loader.setVisibility(View.GONE);

        findViewById(R.id.loginSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {

        // Only the username is trimmed. The password is sent exactly as typed, spaces included.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // If either field is empty, the method returns silently with no request and no message.
        if (username.isEmpty() || password.isEmpty()) {
            return;
        }

        loader.setVisibility(View.VISIBLE);
        MainApplication.apiServiceAuth.login(username, password, "password", new Callback<Token>() {
            @Override
            public void success(Token token, Response response) {

                loader.setVisibility(View.GONE);
                // The token is saved before the flags are set and before the activity finishes, so
                // the screen returned to can already read it.
                TokenHandler.saveToken(token);
                UserHandler.setIsActiveLogin(true);
                UserHandler.setCanSeeArchivedListing(true);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {

                loader.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Napačno uporabniško ime ali geslo!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");
    }
}
