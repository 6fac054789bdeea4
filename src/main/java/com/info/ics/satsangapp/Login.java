package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in by email and password, stores the session and opens HomeScreen as that user's type.
 */
public class Login extends AppCompatActivity {
    private EditText email, password;
    private Button login;
    private SessionManager manager;
    String server_url;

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
                String strEmail = email.getText().toString().trim();
                String strPassword = password.getText().toString();
                if (strEmail.equals("")) {
                    Toast.makeText(Login.this, "Please enter email", Toast.LENGTH_SHORT).show();
                } else if (strPassword.equals("")) {
                    Toast.makeText(Login.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else if (Connectivity.isNetworkAvailable(Login.this)) {
                    new GetLogin(strEmail, strPassword).execute();
                } else {
                    Toast.makeText(Login.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class GetLogin extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String strEmail, strPassword, output = "";

        public GetLogin(String strEmail, String strPassword) {
            this.strEmail = strEmail;
            this.strPassword = strPassword;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Login.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                server_url = "https://api.example/satsung/admin/Api/login?email=" + URLEncoder.encode(strEmail, "UTF-8")
                        + "&password=" + URLEncoder.encode(strPassword, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sever_url>>>>>>>>>", "" + server_url);
            output = HttpHandler.makeServiceCall(server_url);
            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s != null) {
                try {
                    JSONObject json_object = new JSONObject(s);
                    if (json_object.getString("response").equals("true")) {
                        JSONObject data = json_object.getJSONObject("data");
                        String type = data.getString("type");
                        manager.createLoginSession(data.getInt("id"), data.getString("name"), type);
                        Intent intent = new Intent(Login.this, HomeScreen.class);
                        intent.putExtra("CheckingUser", type);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(Login.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }
}
