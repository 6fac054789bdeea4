/*
 * Shows the user's events, fetched from the server, in a vertical list. onCreate reads the user id
 * from SessionManager and, if a network is available, starts GetDecline. That task's worker thread
 * requests the JSON, and its onPostExecute, on the UI thread, turns each row of the "data" array
 * into a DeclineModel in decline_list and hands that list to DeclineAdapter. The floating button,
 * the Up arrow and Back all end in onBackPressed, which sets the session's user type and returns
 * to HomeScreen.
 */
package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.info.ics.satsangapp.Adapter.DeclineAdapter;
import com.info.ics.satsangapp.Model.DeclineModel;
import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeclineList extends AppCompatActivity {
    private Toolbar toolbarTop;
    /**
     * User id from the session; it is appended to the request URL as an int.
     */
    private int strUserId;
    private SessionManager manager;
    private String strUser;
    private FloatingActionButton fabButton;
    String server_url;
    RecyclerView declineList;
    /**
     * Rows parsed from the server; filled only by GetDecline.onPostExecute and then shared with
     * the adapter.
     */
    ArrayList<DeclineModel> decline_list;
    private DeclineAdapter declineAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decline_list);
        fabButton = (FloatingActionButton) findViewById(R.id.fab);
        declineList=(RecyclerView)findViewById(R.id.declineList);
        manager=new SessionManager(DeclineList.this);
        strUser=manager.getUsername();
        strUserId=manager.getUserID();
        decline_list=new ArrayList<DeclineModel>();
        if (toolbarTop != null) {
            setSupportActionBar(toolbarTop);
        }
        // Without a network the fetch is never started and the list stays empty; only a toast is
        // shown.
        if (Connectivity.isNetworkAvailable(DeclineList.this)) {
            new GetDecline().execute();
        } else {
            Toast.makeText(DeclineList.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the button through the same path as Up, so both end in onBackPressed.
                onSupportNavigateUp();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework that Up was handled here.
        onBackPressed();
        return true;
    }
    /**
     * Modal message with a single OK button that only closes it; shown when the server does not
     * answer "true".
     */
    private void showalertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeclineList.this,R.style.AlertDialogCustom);
        builder.setTitle("All Event List");
        builder.setMessage(msg);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, but the method keeps running, so the session change and
        // HomeScreen launch below still happen.
        super.onBackPressed();
        // Stores "User" as the session's user type before the home screen opens; the same value
        // also goes in the CheckingUser extra.
        manager.setUserType("User");
        Intent in = new Intent(DeclineList.this, HomeScreen.class);
        in.putExtra("CheckingUser", "User");
        // CLEAR_TOP brings back a HomeScreen already in the task and removes the activities above
        // it, instead of stacking a new copy.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }
    /**
     * Fetch in three stages: onPreExecute shows a progress dialog on the UI thread, doInBackground
     * makes the network call on a worker thread, and onPostExecute dismisses the dialog and fills
     * the list back on the UI thread.
     */
    class GetDecline extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(DeclineList.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                // The user id goes into the query string and event_status is sent with no value;
                // user id 42 gives "...?user_id=42&event_status=".
                server_url = "https://events.example/satsung/admin/Api/get_approve_event?user_id="+strUserId+"&event_status=";
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sever_url>>>>>>>>>", server_url);
            // Blocking call, allowed here because doInBackground runs on a worker thread; its
            // return value arrives in onPostExecute as s.
            output = HttpHandler.makeServiceCall(server_url);
            System.out.println("getcomment_url" + output);
            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null result only closes the dialog, with no message and no list.
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                    JSONObject object = new JSONObject(s);
                    String response = object.getString("response");
                    // The flag is compared as the string "true", so any other value, including
                    // "false", leads to the no-events dialog.
                    if (response.equals("true")) {
                        JSONArray array = object.getJSONArray("data");
                        // One model per array element: a 3-element data array gives i = 0, 1, 2
                        // and appends three rows to decline_list.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // getString throws JSONException if any of these keys is absent, which
                            // ends the loop early and skips the adapter setup, so nothing is
                            // shown. Keys such as "adress" and "resion" must match the server's
                            // spelling exactly.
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
                            String approve_rejct_reason = jsonObject.getString("resion");
                            String approve_status = jsonObject.getString("a_status");
                            String event_language = jsonObject.getString("language");
                            String event_type = jsonObject.getString("type");
                            String approve_list_approve_status = jsonObject.getString("event_status");
                            // Constructor arguments are positional, so this order decides which
                            // field each value fills.
                            DeclineModel model = new DeclineModel(event_id,event_event,event_date,event_pandit,event_image,customer_city,event_location,event_adress,customer_remarks,event_state,event_status,event_s_n,approve_rejct_reason,approve_status,event_language,event_type,approve_list_approve_status);
                            decline_list.add(model);
                        }
                        // Adapter and layout manager are attached once, after every row has been
                        // parsed.
                        declineAdapter = new DeclineAdapter(DeclineList.this, decline_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(DeclineList.this);
                        declineList.setLayoutManager(layoutManager);
                        declineList.setAdapter(declineAdapter);
                    } else {
                        showalertDialog("No Event Fount \nPlease Add New Event");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }
}
