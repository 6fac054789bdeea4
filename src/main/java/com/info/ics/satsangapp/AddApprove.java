package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.Model.EventListModel;
import com.info.ics.satsangapp.Util.Connectivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Approves or declines, with a reason, the event in the "EventListModel" extra, then goes back to
 * ApproveList, which ApproveAdapter closed.
 */
public class AddApprove extends AppCompatActivity {
    private TextView eventName, eventDate;
    private EditText reason;
    private Button approve, decline;
    private EventListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_approve);
        eventName = (TextView) findViewById(R.id.eventName);
        eventDate = (TextView) findViewById(R.id.eventDate);
        reason = (EditText) findViewById(R.id.reason);
        approve = (Button) findViewById(R.id.approve);
        decline = (Button) findViewById(R.id.decline);
        model = (EventListModel) getIntent().getSerializableExtra("EventListModel");
        eventName.setText(decodeBase64(model.getEvent()));
        eventDate.setText(model.getDate());
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatus("Completed");
            }
        });
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatus("Decline");
            }
        });
    }

    private void sendStatus(String status) {
        if (Connectivity.isNetworkAvailable(AddApprove.this)) {
            new GetApprove(status, reason.getText().toString()).execute();
        } else {
            Toast.makeText(AddApprove.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private String decodeBase64(String coded) {
        String valueDecoded = "";
        try {
            valueDecoded = new String(Base64.decode(coded, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return valueDecoded;
    }

    class GetApprove extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String status, resion, server_url, output = "";

        public GetApprove(String status, String resion) {
            this.status = status;
            this.resion = resion;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(AddApprove.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                server_url = "https://api.example/satsung/admin/Api/approve_event?id=" + model.getId()
                        + "&event_status=" + status + "&resion=" + URLEncoder.encode(resion, "UTF-8");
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
                    Toast.makeText(AddApprove.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
                    if (json_object.getString("response").equals("true")) {
                        startActivity(new Intent(AddApprove.this, ApproveList.class));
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
