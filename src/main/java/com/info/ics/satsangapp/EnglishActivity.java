/*
 * Lists the events returned by the server's by-language query in a RecyclerView. When a network is
 * available, onCreate starts GetEnglish. Its worker thread fetches the JSON, and its
 * onPostExecute, on the UI thread, parses each entry of "data" into an EnglishModel, stores them
 * in eng_list and binds that list through EnglishAdapter. The floating button opens EventScreen,
 * and Up behaves like the Back key.
 */
package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.info.ics.satsangapp.Adapter.EnglishAdapter;
import com.info.ics.satsangapp.Model.EnglishModel;
import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishActivity extends AppCompatActivity {
    RecyclerView englishList;
    String server_url;
    /**
     * Backing list for the adapter; cleared and refilled from each non-null response.
     */
    ArrayList<EnglishModel> eng_list;
    private EnglishAdapter englishAdapter;
    private int strUserId;
    private SessionManager manager;
    private FloatingActionButton fabButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);
        englishList=(RecyclerView)findViewById(R.id.englishList);
        eng_list=new ArrayList<EnglishModel>();
        ///////////SESSION MANGER METHODS///////////////
        manager=new SessionManager(EnglishActivity.this);
        strUserId=manager.getUserID();
        fabButton = (FloatingActionButton) findViewById(R.id.fab);
        // Offline, the request is never started and only a toast appears.
        if (Connectivity.isNetworkAvailable(EnglishActivity.this)) {
            new GetEnglish().execute();
        } else {
            Toast.makeText(EnglishActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn = new Intent(EnglishActivity.this, EventScreen.class);
                // CLEAR_TOP reuses an EventScreen already in the task and drops the activities
                // above it.
                inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inn);
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed is not overridden here, so Up does the same as the default Back key.
        onBackPressed();
        return true;
    }

    /**
     * Progress dialog on the UI thread first, then the network call on a worker thread, then
     * parsing and binding back on the UI thread.
     */
    class GetEnglish extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(EnglishActivity.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                // The query is fixed at language=0; nothing from the session is added to it.
                server_url = "https://events.example/satsung/admin/Api/geteventbylanguage?language=0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sever_url>>>>>>>>>", server_url);
            // Runs on the worker thread; the returned text is passed to onPostExecute as s.
            output = HttpHandler.makeServiceCall(server_url);
            System.out.println("getcomment_url" + output);
            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null response only dismisses the dialog; the list is left as it was.
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                    // Cleared first so rows from an earlier response are never kept alongside
                    // these.
                    eng_list.clear();
                    JSONObject object = new JSONObject(s);
                    String response = object.getString("response");
                    // Any value other than the string "true" shows a "No Data" toast instead of a
                    // list.
                    if (response.equals("true")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Every key below must be present; a missing one throws JSONException,
                            // which skips the remaining rows and the adapter setup.
                            JSONObject jsonObject = array.getJSONObject(i);
                            String event_id = jsonObject.getString("id");
                            String event_event = jsonObject.getString("event");
                            String event_date = jsonObject.getString("date");
                            String event_pandit = jsonObject.getString("pandit");
                            String event_image = jsonObject.getString("image");
                            String customer_city=jsonObject.getString("city");
                            String event_location = jsonObject.getString("location");
                            String event_adress = jsonObject.getString("adress");
                            String customer_remarks=jsonObject.getString("remarks");
                            String event_state = jsonObject.getString("state");
                            String event_status = jsonObject.getString("status");
                            String event_s_n = jsonObject.getString("s_n");
                            String approve_status = jsonObject.getString("a_status");
                            String event_language = jsonObject.getString("language");
                            // Fourteen positional arguments; their order decides which
                            // EnglishModel field each value fills.
                            EnglishModel model = new EnglishModel(event_id,event_event,event_date,event_pandit,event_image,customer_city,event_location,event_adress,customer_remarks,event_state,event_status,event_s_n,approve_status,event_language);
                            eng_list.add(model);
                        }
                        englishAdapter = new EnglishAdapter(EnglishActivity.this, eng_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(EnglishActivity.this);
                        englishList.setLayoutManager(layoutManager);
                        englishList.setItemAnimator(new DefaultItemAnimator());
                        englishList.setAdapter(englishAdapter);

                    } else {
                        Toast.makeText(EnglishActivity.this, "No Data", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the dialog has already been dismissed above.
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }
}
