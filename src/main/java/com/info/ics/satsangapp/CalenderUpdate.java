/*
 * Prefills the date and description from the passed entry. On Save, it sends both with the entry's
 * c_id to update_calender. A successful reply starts CalenderList again, so the edited entry shows
 * in a freshly loaded list, and then this screen finishes.
 */
package com.info.ics.satsangapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.info.ics.satsangapp.Model.CalenderModel;

import org.json.JSONObject;

/**
 * Edits the date and description of the calendar entry in the "CalenderModel" extra, then goes
 * back to CalenderList, which CalenderAdapter closed.
 */
public class CalenderUpdate extends RequestScreen {
    private EditText date, discription;
    private Button save;
    private CalenderModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_update);
        date = (EditText) findViewById(R.id.date);
        discription = (EditText) findViewById(R.id.discription);
        save = (Button) findViewById(R.id.save);
        // getCId returns the c_id that CalenderList read from the reply; this is the key that
        // update_calender receives as id.
        model = (CalenderModel) getIntent().getSerializableExtra("CalenderModel");
        date.setText(model.getDate());
        discription.setText(model.getDiscription());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send("https://api.example/satsung/admin/Api/update_calender?id=" + model.getCId()
                        + "&date=" + encode(date.getText().toString())
                        + "&discription=" + encode(discription.getText().toString()));
            }
        });
    }

    @Override
    void onSuccess(JSONObject reply) {
        // A new CalenderList runs its own request in onCreate, which is how the change becomes
        // visible.
        startActivity(new Intent(CalenderUpdate.this, CalenderList.class));
        finish();
    }
}
