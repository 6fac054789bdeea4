/*
 * Shows the admin list of registered users. It supplies ListScreen with the get_register URL,
 * builds a RegisterModel from each reply row and wraps the rows in a RegisterAdapter bound to this
 * screen.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.RegisterAdapter;
import com.info.ics.satsangapp.Model.RegisterModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin: the registered users.
 */
public class RegisterList extends ListScreen<RegisterModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_register";
    }

    @Override
    RegisterModel parseRow(JSONObject jsonObject) throws JSONException {
        // A row that lacks name, mobile, email or image makes getString throw JSONException.
        return new RegisterModel(jsonObject.getString("name"),
                jsonObject.getString("mobile"),
                jsonObject.getString("email"),
                jsonObject.getString("image"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<RegisterModel> rows) {
        // Any row-level taps or layout belong to RegisterAdapter.
        return new RegisterAdapter(RegisterList.this, rows);
    }
}
