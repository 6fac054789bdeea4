/*
 * Lists the events that the server returns for the language value in its URL. This screen supplies
 * LanguageList with three things: the request URL, a parser that turns each reply row into a
 * PunjabiModel, and a factory that wraps the parsed rows in a PunjabiAdapter. The filtering
 * happens on the server, not here, so every parsed row is shown.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.PunjabiAdapter;
import com.info.ics.satsangapp.Model.PunjabiModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists events from geteventbylanguage with language=1, as EnglishActivity does for English.
 */
public class PunjabiActivity extends LanguageList<PunjabiModel> {
    @Override
    String serverUrl() {
        // The language query value is the only filter applied; EventScreenTest expects one row
        // back from the default seed.
        return "https://events.example/satsung/admin/Api/geteventbylanguage?language=1";
    }

    @Override
    PunjabiModel parseRow(JSONObject jsonObject) throws JSONException {
        // Reads all fourteen keys with getString, so a row missing any of them throws
        // JSONException instead of producing a partly filled model.
        return new PunjabiModel(jsonObject.getString("id"),
                jsonObject.getString("event"),
                jsonObject.getString("date"),
                jsonObject.getString("pandit"),
                jsonObject.getString("image"),
                jsonObject.getString("city"),
                jsonObject.getString("location"),
                jsonObject.getString("adress"),
                jsonObject.getString("remarks"),
                jsonObject.getString("state"),
                jsonObject.getString("status"),
                jsonObject.getString("s_n"),
                jsonObject.getString("a_status"),
                jsonObject.getString("language"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<PunjabiModel> rows) {
        // The activity is handed over as the adapter's Context.
        return new PunjabiAdapter(PunjabiActivity.this, rows);
    }
}
