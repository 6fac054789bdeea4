/*
 * Prefills the title field from the passed ad. On Save, it sends the edited title with the ad's id
 * to update_add. A successful reply only finishes the screen, and no list is restarted from here.
 */
package com.info.ics.satsangapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.info.ics.satsangapp.Model.AdsModel;

import org.json.JSONObject;

/**
 * Edits the title of the ad in the "AdsModel" extra.
 */
public class AdsUpdate extends RequestScreen {
    private EditText title;
    private Button save;
    private AdsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_update);
        title = (EditText) findViewById(R.id.title);
        save = (Button) findViewById(R.id.save);
        // The ad must come in the extra; its id is read only when Save is tapped.
        model = (AdsModel) getIntent().getSerializableExtra("AdsModel");
        title.setText(model.getTitle());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send("https://api.example/satsung/admin/Api/update_add?id=" + model.getAddId()
                        + "&title=" + encode(title.getText().toString()));
            }
        });
    }

    @Override
    void onSuccess(JSONObject reply) {
        finish();
    }
}
