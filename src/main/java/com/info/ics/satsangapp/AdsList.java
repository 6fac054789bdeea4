/*
 * Lists the ads from get_add: each row of the reply's data array becomes an AdsModel built from
 * add_id, title and image, and AdsAdapter shows the rows. The request, the progress dialog and the
 * empty-reply case are handled by ListScreen.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.AdsAdapter;
import com.info.ics.satsangapp.Model.AdsModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin: the ads; tapping one opens AdsUpdate, its delete control removes it.
 */
public class AdsList extends ListScreen<AdsModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_add";
    }

    @Override
    AdsModel parseRow(JSONObject jsonObject) throws JSONException {
        return new AdsModel(jsonObject.getString("add_id"),
                jsonObject.getString("title"),
                jsonObject.getString("image"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<AdsModel> rows) {
        return new AdsAdapter(AdsList.this, rows);
    }
}
