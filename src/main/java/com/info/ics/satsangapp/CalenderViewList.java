/*
 * Reads the same get_calender reply as CalenderList but keeps only the date, discription and image
 * of each row, as a CalenderViewModel for CalenderViewAdapter. These rows carry no id.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.CalenderViewAdapter;
import com.info.ics.satsangapp.Model.CalenderViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calendar with its pictures; tapping a picture opens CalenderImage.
 */
public class CalenderViewList extends ListScreen<CalenderViewModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_calender";
    }

    @Override
    CalenderViewModel parseRow(JSONObject jsonObject) throws JSONException {
        return new CalenderViewModel(jsonObject.getString("date"),
                jsonObject.getString("discription"),
                jsonObject.getString("image"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<CalenderViewModel> rows) {
        return new CalenderViewAdapter(CalenderViewList.this, rows);
    }
}
