/*
 * Lists approved events from a server, searches them by keyword and starts the add-event flow.
 * onCreate binds the views, loads the list through GetApproveEvent and wires the listeners; each
 * change of the search text starts a GetSearch that fills searchRec while aproveEvent is hidden,
 * and clearing the text swaps the lists back and reloads. Both tasks write the shared server_url
 * field and refill their own list, apreve_list or searchModelList, which each clears when a
 * non-null reply arrives. Tapping add_event either asks for a language, sets the locale and opens
 * AddEvent, or opens Login when no session exists.
 */
package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.Adapter.ApproveEventAdapter;
import com.info.ics.satsangapp.Adapter.SearchAdapter;
import com.info.ics.satsangapp.Model.ApproveEventModel;
import com.info.ics.satsangapp.Model.SearchModel;
import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventScreen extends AppCompatActivity {
    private FloatingActionButton fabButton;
    private TextView add_event;
    private SessionManager manager;

    /**
     * Created once and reused: each tap on add_event sets the title and all three buttons again
     * before create().show(), so every tap shows a dialog with the same choices.
     */
    private AlertDialog.Builder builder;
    private Button all,english,punjabi,hindi;
    private String Key;
    private String Language;
    private String languageToLoad;
    /**
     * aproveEvent holds the approved list and searchRec the search results; the search listener
     * switches which one is visible.
     */
    private RecyclerView aproveEvent,searchRec;
    private String server_url;
    private ArrayList<ApproveEventModel> apreve_list;
    private ArrayList<String> apreve_list1;
    private ApproveEventAdapter approveEventAdapter;
    private SearchView searchView1;
    private SearchAdapter searchAdapter;
    private ArrayList<SearchModel> searchModelList;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty and is set only by the language dialog, whose every choice finishes the
     * activity, so the Login path passes the initial value.
     */
    private String Lang="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_screen);

        builder=new AlertDialog.Builder(this);
        fabButton=(FloatingActionButton)findViewById(R.id.fab);
        add_event=(TextView)findViewById(R.id.add_event);
        aproveEvent=(RecyclerView)findViewById(R.id.aproveEvent);
        searchRec=(RecyclerView)findViewById(R.id.searchRec);
        searchView1=(SearchView)findViewById(R.id.searchView1);
        // searchRec gets its layout manager once here and keeps it, while aproveEvent receives a
        // new one on each successful load in GetApproveEvent.
        layoutManager=new LinearLayoutManager(this);
        searchRec.setLayoutManager(layoutManager);
        all=(Button)findViewById(R.id.all);
        english=(Button)findViewById(R.id.english);
        punjabi=(Button)findViewById(R.id.punjabi);
        hindi=(Button)findViewById(R.id.hindi);


        manager=new SessionManager(EventScreen.this);
        apreve_list=new ArrayList<ApproveEventModel>();
        apreve_list1=new ArrayList<String>();
        searchModelList=new ArrayList<SearchModel>();
        // Initial load; without a network only a toast appears and the approved list stays empty
        // until a later reload from the All button or a cleared search.
        if (Connectivity.isNetworkAvailable(EventScreen.this)) {
            new GetApproveEvent().execute();

        } else {
            Toast.makeText(EventScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        add_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in session reaches the language dialog; otherwise Login opens and
                // this screen is finished.
                if(manager.isLoggedIn()) {
                    builder.setTitle(R.string.pls_selct_lang)
                            .setCancelable(false)
                            .setPositiveButton("English", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Lang is what AddEvent receives as the "Language" extra,
                                    // while the locale code goes to setLocale.
                                    Lang = "0";
                                    languageToLoad = "en";
                                    // setLocale runs before startActivity, so resources resolved
                                    // after this point use the chosen language.
                                    setLocale(Lang, languageToLoad);
                                    Intent intent = new Intent(EventScreen.this, AddEvent.class);
                                    intent.putExtra("Language", Lang);
                                    startActivity(intent);
                                    // Finishing takes this screen off the back stack, so going
                                    // back from AddEvent does not land here.
                                    finish();
                                }
                            }).setNegativeButton("Punjabi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Each button pairs an extra code with a locale: English sends "0"
                            // with en, Punjabi "1" with pa, Hindi "3" with hi.
                            Lang = "1";
                            languageToLoad = "pa";
                            setLocale(Lang, languageToLoad);
                            Intent intent = new Intent(EventScreen.this, AddEvent.class);
                            intent.putExtra("Language", Lang);
                            startActivity(intent);
                            finish();


                        }

                    }).setNeutralButton("Hindi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Lang = "3";

                            languageToLoad = "hi";
                            setLocale(Lang, languageToLoad);
                            Intent intent = new Intent(EventScreen.this, AddEvent.class);
                            intent.putExtra("Language", Lang);
                            startActivity(intent);
                            finish();

                        }
                    });
                    builder.create().show();
                }
                else {
                    Intent intent=new Intent(EventScreen.this,Login.class);
                    intent.putExtra("Language", Lang);
                    startActivity(intent);
                    finish();
                }

            }
        });
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching
                // happens in onQueryTextChange instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each non-empty change starts its own GetSearch, so typing "om" starts two
                // requests, for "o" and for "om"; each reply clears and refills searchModelList,
                // so the reply that finishes last is the one shown.
                if (!newText.equals("")){
                    aproveEvent.setVisibility(View.GONE);
                    if (Connectivity.isNetworkAvailable(EventScreen.this)) {
                        searchRec.setVisibility(View.VISIBLE);
                        new GetSearch(newText).execute();

                    } else {
                        // Without a network both lists end up hidden, and the screen shows no
                        // results until the text changes again.
                        searchRec.setVisibility(View.GONE);
                        Toast.makeText(EventScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Clearing the text hides the search results, restores the approved list and
                    // reloads it. The "No Match found" toast is shown on every clear, with or
                    // without network.
                    searchRec.setVisibility(View.GONE);
                    aproveEvent.setVisibility(View.VISIBLE);
                    if (Connectivity.isNetworkAvailable(EventScreen.this)) {
                        new GetApproveEvent().execute();

                    } else {
                        Toast.makeText(EventScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(EventScreen.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
        // All reloads the approved list into aproveEvent without changing which list is visible.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isNetworkAvailable(EventScreen.this)) {
                    new GetApproveEvent().execute();

                } else {
                    Toast.makeText(EventScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three language buttons open separate activities and leave this one on the
                // back stack, unlike the add_event choices, which finish it.
                Intent intent=new Intent(EventScreen.this,EnglishActivity.class);
                startActivity(intent);

            }
        });
        punjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EventScreen.this,PunjabiActivity.class);
                startActivity(intent);

            }
        });
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EventScreen.this,HindiActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Delegates to onBackPressed and reports the up navigation as handled; the floating button
     * also calls it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Returns the Base64 encoding of the UTF-8 bytes.
    private String encodeBase64(String text) {
        String Out = "";
        try {

            // Base64.DEFAULT wraps long output and ends it with a newline; if UTF-8 were
            // unavailable, Out would stay empty.
            Out = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);

        } catch (UnsupportedEncodingException ex) {
        }
        return Out;
    }
    // Switches the app's locale to the given language code.
    private void setLocale(String languageId,String lang) {
        // Sets both the JVM default locale and the resources configuration; the new Configuration
        // carries only this locale, and strings looked up through these resources afterwards use
        // it.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Loads the approved list: the progress dialog opens on the UI thread, the request runs on a
     * worker thread, and the reply is parsed back on the UI thread.
     */
    class GetApproveEvent extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(EventScreen.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                // The URL is fixed, so every load, whether from onCreate, All or a cleared search,
                // requests the same list.
                server_url = "https://api.example/satsung/admin/Api/geteventbylanguage?language=";


            } catch (Exception e) {
                e.printStackTrace();
            }
            // server_url is an activity field shared with GetSearch, so a search and a load
            // running at the same time both write it.
            Log.e("sever_url>>>>>>>>>", "" + server_url);
            output = HttpHandler.makeServiceCall(server_url);
            System.out.println("getcomment_url" + output);

            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                    // Cleared before parsing, so a "false" reply or text that is not a JSON object
                    // leaves the list empty instead of showing earlier rows.
                    apreve_list.clear();
                    JSONObject json_object = new JSONObject(s);
                    String response = json_object.getString("response");
                    if (response.equals("true")) {

                        JSONArray jsonArray = json_object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getString throws JSONException on a missing key, which stops the
                            // loop. Rows read so far remain in apreve_list, and the old adapter is
                            // told below, but no new adapter is attached.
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

                            String strSN = jsonObject.getString("s_n");

                            String strAStatus = jsonObject.getString("a_status");

                            apreve_list.add(new ApproveEventModel(strId, strEvent, strDate, strPandit, strImage, strCity, strLocation, strAdress, strRemarks, strState, strStatus, strSN, strAStatus));


                        }
                        // A new adapter, layout manager and animator are attached on every
                        // successful load, replacing the earlier ones; a reply with an empty data
                        // array shows an empty list.
                        approveEventAdapter = new ApproveEventAdapter(EventScreen.this, apreve_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(EventScreen.this);
                        aproveEvent.setLayoutManager(layoutManager);
                        aproveEvent.setItemAnimator(new DefaultItemAnimator());
                        aproveEvent.setAdapter(approveEventAdapter);


                    } else {
                        // A response other than "true" shows this alert, and the emptied list is
                        // then redrawn through any earlier adapter.
                        showalertDialog("No Event Found");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list was cleared above, so an adapter still attached must redraw from it.
                if (approveEventAdapter != null) approveEventAdapter.notifyDataSetChanged();
                super.onPostExecute(s);
            }
        }
    }
    /**
     * Builds a message dialog in the custom style whose OK button only cancels it.
     */
    private void showalertDialog(String details) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EventScreen.this,R.style.AlertDialogCustom);
        builder.setTitle("Event Details");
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
     * Searches with the keyword captured when the task was built, so later typing does not change
     * a request already started.
     */
    class GetSearch extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String output = "";
        private String newText;

        public GetSearch(String newText) {
            this.newText=newText;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(EventScreen.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            try {
                // The keyword is URL-encoded as UTF-8, so "om shanti" becomes om+shanti, and an &
                // inside it cannot start a new query parameter.
                server_url="https://api.example/satsung/admin/Api/search?keyword="+URLEncoder.encode(newText, "UTF-8");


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
            if (s == null) {
                dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();

                    // Cleared before parsing, so after the notify below a "false" reply leaves any
                    // earlier search adapter showing no rows.
                    searchModelList.clear();
                    JSONObject json_object = new JSONObject(s);
                    String response = json_object.getString("response");
                    if (response.equals("true")) {

                        JSONArray jsonArray = json_object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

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

                            String strSN = jsonObject.getString("s_n");

                            String strAStatus = jsonObject.getString("a_status");
                            searchModelList.add(new SearchModel(strId, strEvent, strDate, strPandit, strImage, strCity, strLocation, strAdress, strRemarks, strState, strStatus,strSN,strAStatus));



                        }
                        // A fresh adapter over the same list is set on each success, while
                        // searchRec keeps the layout manager from onCreate.
                        searchAdapter = new SearchAdapter(EventScreen.this, searchModelList);

                        searchRec.setAdapter(searchAdapter);


                    } else {
                        // This toast comes only from a response other than "true"; a JSON error is
                        // only logged.
                        Toast.makeText(EventScreen.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                // The list was cleared above, so an adapter still attached must redraw from it.
                if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
                super.onPostExecute(s);
            }
        }
    }
}
