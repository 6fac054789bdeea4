/*
 * Shows one calendar entry: its description as text, and its picture loaded by Picasso from the
 * uploads address joined with the entry's image name. The no_img drawable shows while the picture
 * loads.
 */
package com.info.ics.satsangapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.ics.satsangapp.Model.CalenderViewModel;
import com.squareup.picasso.Picasso;

/**
 * Shows the picture of one calendar entry, from the "CalenderViewModel" extra, and its
 * description.
 */
public class CalenderImage extends AppCompatActivity {
    /**
     * The image name from the API is appended directly to this prefix.
     */
    private String communStr = "https://events.example/app//uploads/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_image);
        CalenderViewModel model = (CalenderViewModel) getIntent().getSerializableExtra("CalenderViewModel");
        ((TextView) findViewById(R.id.discription)).setText(model.getDiscription());
        Picasso.with(this).load(communStr + model.getImage()).placeholder(R.drawable.no_img).into((ImageView) findViewById(R.id.image));
    }
}
