package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.info.ics.satsangapp.Model.AdsModel;
import com.info.ics.satsangapp.Util.Connectivity;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the title of the ad in the "AdsModel" extra.
 */
public class AdsUpdate extends AppCompatActivity {
    private EditText title;
    private Button save;
    private AdsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_update);
        title = (EditText) findViewById(R.id.title);
        save = (Button) findViewById(R.id.save);
        model = (AdsModel) getIntent().getSerializableExtra("AdsModel");
        title.setText(model.getTitle());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isNetworkAvailable(AdsUpdate.this)) {
                    new UpdateAd(title.getText().toString()).execute();
                } else {
                    Toast.makeText(AdsUpdate.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class UpdateAd extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String strTitle, server_url, output = "";

        public UpdateAd(String strTitle) {
            this.strTitle = strTitle;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(AdsUpdate.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                server_url = "https://api.example/satsung/admin/Api/update_add?id=" + model.getAddId()
                        + "&title=" + URLEncoder.encode(strTitle, "UTF-8");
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
                    Toast.makeText(AdsUpdate.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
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
