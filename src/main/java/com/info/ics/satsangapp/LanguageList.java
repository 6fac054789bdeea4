package com.info.ics.satsangapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * The events of one language, as EnglishActivity lists them: the button opens EventScreen, and a
 * reply that is not "true" gives only a toast.
 */
public abstract class LanguageList<T> extends ListScreen<T> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn = new Intent(LanguageList.this, EventScreen.class);
                inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inn);
            }
        });
    }

    @Override
    void showNoData() {
        Toast.makeText(LanguageList.this, "No Data", Toast.LENGTH_LONG).show();
    }
}
