/*
 * Shows the current user's events in a list loaded from a server. onCreate reads the user id from
 * the session and, if a network is available, starts GetEvent. GetEvent shows a progress dialog,
 * requests the events for that id on a worker thread, then parses the JSON reply on the UI thread
 * into EventListModel rows and attaches an EventAdapter over them. A reply whose "response" is not
 * "true" brings up an alert and a toast instead. The floating button leaves the screen through
 * onSupportNavigateUp.
 */
package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.info.ics.satsangapp.Adapter.EventAdapter;
import com.info.ics.satsangapp.Model.EventListModel;
import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventList extends AppCompatActivity {
    RecyclerView eventList;
    private FloatingActionButton fabButton;
    private Toolbar toolbarTop;
    String server_url;
    ArrayList<EventListModel> event_list;
    ArrayList<String> event_list1;
    private SessionManager manager;
    /**
     * Read once in onCreate from the session and later put into the request URL, so it must be set
     * before GetEvent runs.
     */
    private int strUserID;
    private EventAdapter eventAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        eventList=(RecyclerView)findViewById(R.id.eventList);
        fabButton=(FloatingActionButton)findViewById(R.id.fab);
        manager=new SessionManager(EventList.this);
        strUserID=manager.getUserID();
        event_list=new ArrayList<EventListModel>();
        event_list1=new ArrayList<String>();
        // Without a network the task never starts, so the list stays empty and only a toast
        // appears; nothing here retries the load later.
        if (Connectivity.isNetworkAvailable(EventList.this)) {
            new GetEvent().execute();
        } else {
            Toast.makeText(EventList.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        // The floating button goes back through onSupportNavigateUp rather than through a handler
        // of its own.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });
    }

    /**
     * Delegates to onBackPressed and returns true to mark the up navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Builds a dialog in the custom style; OK only cancels it, so no further action follows the
     * message.
     */
    private void showalertDialog(String details) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EventList.this,R.style.AlertDialogCustom);
        builder.setTitle("Event List");
        builder.setMessage(details);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();
    }
    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * the task writes the activity's server_url and fills event_list.
     */
    class GetEvent extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(EventList.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                // The numeric user id is appended as text, so an id of 42 yields user_id=42
                // followed by the fixed event_status value.
                server_url = "https://api.example/satsung/admin/Api/get_approve_event?user_id=" + strUserID + "&event_status=abc";


            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sever_url>>>>>>>>>", "" + server_url);
            output = HttpHandler.makeServiceCall(server_url);
            System.out.println("getcomment_url" + output);

            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null reply only closes the progress dialog; no list, alert or toast is shown.
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                    // A reply that is not a JSON object with a response string lands in the catch
                    // below, which logs it and attaches no adapter.
                    JSONObject json_object = new JSONObject(s);
                    String response = json_object.getString("response");
                    if (response.equals("true")) {

                        JSONArray jsonArray = json_object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Every row must hold all sixteen keys; a missing one throws, stops
                            // the loop and skips attaching the adapter.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String strId = jsonObject.getString("id");
                            String strEvent = jsonObject.getString("event");
                            String strDate = jsonObject.getString("date");
                            String strPandit = jsonObject.getString("pandit");
                            String strImage = jsonObject.getString("image");
                            String strCity = jsonObject.getString("city");

                            String strLocation = jsonObject.getString("location");
                            String strAdress = jsonObject.getString("adress");
                            String strRemarks = jsonObject.getString("remarks");
                            String strState = jsonObject.getString("state");
                            String strStatus = jsonObject.getString("status");
                            String strEvent_status = jsonObject.getString("event_status");
                            String strReason = jsonObject.getString("resion");
                            String strSN = jsonObject.getString("s_n");
                            String strType = jsonObject.getString("type");
                            String strAStatus = jsonObject.getString("a_status");
                            // The constructor receives s_n, a_status, type, resion and
                            // event_status in that order, which differs from the order they were
                            // read above.
                            event_list.add(new EventListModel(strId, strEvent, strDate, strPandit, strImage, strCity, strLocation, strAdress, strRemarks, strState, strStatus, strSN, strAStatus, strType, strReason, strEvent_status));


                        }
                        // The adapter and layout manager are attached only after every row is
                        // parsed, so a reply with an empty data array shows an empty list.
                        eventAdapter = new EventAdapter(EventList.this, event_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(EventList.this);
                        eventList.setLayoutManager(layoutManager);
                        eventList.setAdapter(eventAdapter);




                    } else {
                        // Any response value other than "true" shows both this alert and a toast.
                        showalertDialog("No Event Fount \nPlease Add New Event");

                        Toast.makeText(EventList.this, "No Data", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }



}
