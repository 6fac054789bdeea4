/*
 * Reuses AddEvent's form and submit button. After the form is built, the fields are filled from
 * the passed event. The overridden serverUrl sends the same field parameters to update_event, with
 * the event's id in place of a user and language.
 */
package com.info.ics.satsangapp;

import android.os.Bundle;

import com.info.ics.satsangapp.Model.EventListModel;

/**
 * The event form, filled from the "EventListModel" extra; saving sends update_event for it.
 */
public class EventUpdate extends AddEvent {
    private EventListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = (EventListModel) getIntent().getSerializableExtra("EventListModel");
        // Event, pandit, location and remarks are stored Base64-encoded, so they are decoded for
        // editing. formParams encodes them again on save.
        event.setText(decodeBase64(model.getEvent()));
        date.setText(model.getDate());
        pandit.setText(decodeBase64(model.getPandit()));
        city.setText(model.getCity());
        location.setText(decodeBase64(model.getLocation()));
        adress.setText(model.getAdress());
        remarks.setText(decodeBase64(model.getRemarks()));
        state.setText(model.getState());
    }

    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/update_event?id=" + model.getId() + formParams();
    }
}
