/*
 * Fetches events awaiting approval from get_approve_event, sending user_id and event_status as
 * empty values. Each data row becomes an EventListModel, and the rows go to ApproveAdapter. The
 * rest of the loading follows ListScreen.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.ApproveAdapter;
import com.info.ics.satsangapp.Model.EventListModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin: every user's events; tapping one opens AddApprove to approve or decline it.
 */
public class ApproveList extends ListScreen<EventListModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_approve_event?user_id=&event_status=";
    }

    @Override
    EventListModel parseRow(JSONObject jsonObject) throws JSONException {
        // Sixteen keys are read, in the order of the EventListModel constructor, with type, resion
        // and event_status last. If a row lacks any key, getString throws JSONException, which
        // ListScreen catches. No adapter is then set, and the list stays empty.
        return new EventListModel(jsonObject.getString("id"),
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
                jsonObject.getString("type"),
                jsonObject.getString("resion"),
                jsonObject.getString("event_status"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<EventListModel> rows) {
        return new ApproveAdapter(ApproveList.this, rows);
    }
}
