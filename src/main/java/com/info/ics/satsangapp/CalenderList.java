/*
 * Loads the calendar from get_calender, reading each data row's c_id, date, discription and image
 * into a CalenderModel for CalenderAdapter. CalenderViewList asks the same endpoint but drops the
 * id. Here c_id is kept so that an entry can be edited or deleted.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.CalenderAdapter;
import com.info.ics.satsangapp.Model.CalenderModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calendar entries; CalenderAdapter lets only an admin edit or delete one.
 */
public class CalenderList extends ListScreen<CalenderModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_calender";
    }

    @Override
    CalenderModel parseRow(JSONObject jsonObject) throws JSONException {
        return new CalenderModel(jsonObject.getString("c_id"),
                jsonObject.getString("date"),
                jsonObject.getString("discription"),
                jsonObject.getString("image"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<CalenderModel> rows) {
        return new CalenderAdapter(CalenderList.this, rows);
    }
}
