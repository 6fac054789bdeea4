/*
 * Checks that the email and password are filled in and sends them to the login endpoint. On
 * success, it stores the user's id, name and type through SessionManager, then opens HomeScreen.
 * The type is also passed as the CheckingUser extra, which HomeScreen checks before the session.
 */
package com.info.ics.satsangapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.info.ics.satsangapp.Util.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in by email and password, stores the session and opens HomeScreen as that user's type.
 */
public class Login extends RequestScreen {
    private EditText email, password;
    private Button login;
    private SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);
        manager = new SessionManager(Login.this);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed. The password is sent as typed, so leading or trailing
                // spaces count.
                String strEmail = email.getText().toString().trim();
                String strPassword = password.getText().toString();
                if (strEmail.equals("")) {
                    Toast.makeText(Login.this, "Please enter email", Toast.LENGTH_SHORT).show();
                } else if (strPassword.equals("")) {
                    Toast.makeText(Login.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    send("https://api.example/satsung/admin/Api/login?email=" + encode(strEmail)
                            + "&password=" + encode(strPassword));
                }
            }
        });
    }

    @Override
    void onSuccess(JSONObject reply) throws JSONException {
        JSONObject data = reply.getJSONObject("data");
        String type = data.getString("type");
        // The reply's data object must hold an integer id and a string name and type; otherwise
        // getJSONObject, getInt or getString throws JSONException before anything is stored.
        manager.createLoginSession(data.getInt("id"), data.getString("name"), type);
        Intent intent = new Intent(Login.this, HomeScreen.class);
        intent.putExtra("CheckingUser", type);
        // If a HomeScreen is already in the task, it and every screen above it are closed and a
        // new one is created, so onCreate reads the fresh extra. finish then removes the login
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
