/*
 * Lists the events that geteventbylanguage returns for language=3: each data row becomes a
 * HindiModel, and HindiAdapter shows the rows. LanguageList makes the button open EventScreen and
 * shows a toast when the reply is not "true".
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.HindiAdapter;
import com.info.ics.satsangapp.Model.HindiModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists events from geteventbylanguage with language=3, as EnglishActivity does for English.
 */
public class HindiActivity extends LanguageList<HindiModel> {
    @Override
    String serverUrl() {
        return "https://events.example/satsung/admin/Api/geteventbylanguage?language=3";
    }

    @Override
    HindiModel parseRow(JSONObject jsonObject) throws JSONException {
        // Fourteen keys are read, in the order of the HindiModel constructor, with language last.
        // The approval fields type, resion and event_status are not read here.
        return new HindiModel(jsonObject.getString("id"),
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
    RecyclerView.Adapter createAdapter(ArrayList<HindiModel> rows) {
        return new HindiAdapter(HindiActivity.this, rows);
    }
}
