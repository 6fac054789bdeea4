package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event form. Sends a new event of the "Language" extra for the logged-in user; event, pandit,
 * location and remarks go Base64-encoded, as the lists decode them.
 */
public class AddEvent extends AppCompatActivity {
    EditText event, date, pandit, city, location, adress, remarks, state;
    private Button submit;
    private SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        event = (EditText) findViewById(R.id.event);
        date = (EditText) findViewById(R.id.date);
        pandit = (EditText) findViewById(R.id.pandit);
        city = (EditText) findViewById(R.id.city);
        location = (EditText) findViewById(R.id.location);
        adress = (EditText) findViewById(R.id.adress);
        remarks = (EditText) findViewById(R.id.remarks);
        state = (EditText) findViewById(R.id.state);
        submit = (Button) findViewById(R.id.submit);
        manager = new SessionManager(AddEvent.this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isNetworkAvailable(AddEvent.this)) {
                    new SaveEvent().execute();
                } else {
                    Toast.makeText(AddEvent.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    String serverUrl() throws UnsupportedEncodingException {
        return "https://api.example/satsung/admin/Api/add_event?user_id=" + manager.getUserID()
                + "&language=" + getIntent().getStringExtra("Language") + formParams();
    }

    String formParams() throws UnsupportedEncodingException {
        return "&event=" + encode(encodeBase64(event))
                + "&date=" + encode(date.getText().toString())
                + "&pandit=" + encode(encodeBase64(pandit))
                + "&city=" + encode(city.getText().toString())
                + "&location=" + encode(encodeBase64(location))
                + "&adress=" + encode(adress.getText().toString())
                + "&remarks=" + encode(encodeBase64(remarks))
                + "&state=" + encode(state.getText().toString());
    }

    private String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private String encodeBase64(EditText field) throws UnsupportedEncodingException {
        return Base64.encodeToString(field.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
    }

    class SaveEvent extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String server_url, output = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(AddEvent.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            try {
                server_url = serverUrl();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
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
                    Toast.makeText(AddEvent.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
                    if (json_object.getString("response").equals("true")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }
}
