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

import com.info.ics.satsangapp.Model.CalenderModel;
import com.info.ics.satsangapp.Util.Connectivity;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the date and description of the calendar entry in the "CalenderModel" extra, then goes
 * back to CalenderList, which CalenderAdapter closed.
 */
public class CalenderUpdate extends AppCompatActivity {
    private EditText date, discription;
    private Button save;
    private CalenderModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_update);
        date = (EditText) findViewById(R.id.date);
        discription = (EditText) findViewById(R.id.discription);
        save = (Button) findViewById(R.id.save);
        model = (CalenderModel) getIntent().getSerializableExtra("CalenderModel");
        date.setText(model.getDate());
        discription.setText(model.getDiscription());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isNetworkAvailable(CalenderUpdate.this)) {
                    new UpdateCalender(date.getText().toString(), discription.getText().toString()).execute();
                } else {
                    Toast.makeText(CalenderUpdate.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class UpdateCalender extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String strDate, strDiscription, server_url, output = "";

        public UpdateCalender(String strDate, String strDiscription) {
            this.strDate = strDate;
            this.strDiscription = strDiscription;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CalenderUpdate.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                server_url = "https://api.example/satsung/admin/Api/update_calender?id=" + model.getCId()
                        + "&date=" + URLEncoder.encode(strDate, "UTF-8")
                        + "&discription=" + URLEncoder.encode(strDiscription, "UTF-8");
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
                    Toast.makeText(CalenderUpdate.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
                    if (json_object.getString("response").equals("true")) {
                        startActivity(new Intent(CalenderUpdate.this, CalenderList.class));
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
