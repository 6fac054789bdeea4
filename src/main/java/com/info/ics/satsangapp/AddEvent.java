/*
 * Collects an event's eight fields and sends them as query parameters of a GET to add_event, then
 * finishes the screen once the request succeeds. serverUrl builds the address and formParams
 * builds the part shared by the fields. A subclass such as EventUpdate can therefore change the
 * endpoint and keep the field parameters, and the package-visible fields let it prefill the form.
 */
package com.info.ics.satsangapp;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.info.ics.satsangapp.Util.SessionManager;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * The event form. Sends a new event of the "Language" extra for the logged-in user; event, pandit,
 * location and remarks go Base64-encoded, as the lists decode them.
 */
public class AddEvent extends RequestScreen {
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
                // The address is built at click time, so it carries what the fields hold then.
                // Because serverUrl is called on the instance, a subclass's override is the one
                // used here.
                send(serverUrl());
            }
        });
    }

    String serverUrl() {
        return "https://api.example/satsung/admin/Api/add_event?user_id=" + manager.getUserID()
                + "&language=" + getIntent().getStringExtra("Language") + formParams();
    }

    String formParams() {
        // Event, pandit, location and remarks are Base64-encoded first, and that Base64 text then
        // goes through encode like the plain fields. Base64 output can contain '+', '/', '=' and
        // line breaks.
        return "&event=" + encode(encodeBase64(event))
                + "&date=" + encode(date.getText().toString())
                + "&pandit=" + encode(encodeBase64(pandit))
                + "&city=" + encode(city.getText().toString())
                + "&location=" + encode(encodeBase64(location))
                + "&adress=" + encode(adress.getText().toString())
                + "&remarks=" + encode(encodeBase64(remarks))
                + "&state=" + encode(state.getText().toString());
    }

    private String encodeBase64(EditText field) {
        // The text is turned into UTF-8 bytes first, so non-Latin script survives the round trip.
        // Base64.DEFAULT wraps long output into lines and ends it with a newline, and those
        // characters are part of the value sent.
        return Base64.encodeToString(field.getText().toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }

    @Override
    void onSuccess(JSONObject reply) {
        // Finishing returns to whichever screen opened the form; nothing is reloaded from here.
        finish();
    }
}
