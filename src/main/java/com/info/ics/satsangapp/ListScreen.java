/*
 * Every list screen lays out activity_list, checks the network and starts one GetList task from
 * onCreate. GetList shows a progress dialog, then calls serverUrl and HttpHandler on a background
 * thread. Back on the UI thread, it parses a reply of the form {response, data}. When response is
 * "true", each data element goes through parseRow into rows, and createAdapter wraps them;
 * otherwise showNoData runs. The fab goes back unless a subclass replaces its listener after
 * super.onCreate, as LanguageList does.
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
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.info.ics.satsangapp.Util.Connectivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen in EventList's way: loads its rows once, from one API request, into its adapter.
 * Each screen names the request, how a row is read and the adapter that shows the rows.
 */
public abstract class ListScreen<T> extends AppCompatActivity {
    RecyclerView list;
    FloatingActionButton fabButton;
    String server_url;
    /**
     * Starts empty in each onCreate, is filled only in onPostExecute and is handed to the adapter
     * as it is.
     */
    ArrayList<T> rows;

    abstract String serverUrl();

    abstract T parseRow(JSONObject jsonObject) throws JSONException;

    abstract RecyclerView.Adapter createAdapter(ArrayList<T> rows);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = (RecyclerView) findViewById(R.id.list);
        fabButton = (FloatingActionButton) findViewById(R.id.fab);
        rows = new ArrayList<T>();
        // Without a network the task never runs, so the list stays empty and a short toast is the
        // only message.
        if (Connectivity.isNetworkAvailable(ListScreen.this)) {
            new GetList().execute();
        } else {
            Toast.makeText(ListScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back through onSupportNavigateUp, the same path the toolbar's up arrow
                // takes.
                onSupportNavigateUp();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Tells that the reply was not "true".
     */
    void showNoData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListScreen.this, R.style.AlertDialogCustom);
        builder.setTitle(getTitle());
        builder.setMessage("No Data Found");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    class GetList extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ListScreen.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            server_url = serverUrl();
            Log.e("sever_url>>>>>>>>>", "" + server_url);
            output = HttpHandler.makeServiceCall(server_url);
            System.out.println("getcomment_url" + output);
            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed request only closes the dialog. No message is shown, and the list stays
            // empty.
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                    JSONObject json_object = new JSONObject(s);
                    String response = json_object.getString("response");
                    // Any response other than the exact string "true" counts as no data. A missing
                    // response key, or a missing data key when response is "true", throws
                    // JSONException instead.
                    if (response.equals("true")) {
                        JSONArray jsonArray = json_object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Rows are appended in the reply's order. If a row throws
                            // JSONException, the rows parsed before it stay in rows, but no
                            // adapter is set.
                            rows.add(parseRow(jsonArray.getJSONObject(i)));
                        }
                        // The layout manager and adapter are set only after all rows are parsed.
                        // An empty data array still sets them, which gives an empty list without
                        // the no-data message.
                        list.setLayoutManager(new LinearLayoutManager(ListScreen.this));
                        list.setAdapter(createAdapter(rows));
                    } else {
                        showNoData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }
}
