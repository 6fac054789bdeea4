/*
 * Wires each button to start its screen and hides the four admin buttons unless the user type is
 * "Admin". The type comes from the CheckingUser extra that Login sets after a login; otherwise it
 * comes from the stored session, so the buttons still match the user when the extra is absent.
 */
package com.info.ics.satsangapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.info.ics.satsangapp.Util.SessionManager;

/**
 * The launcher screen: a button for each screen. The admin's screens show only for an admin,
 * told by the "CheckingUser" extra, else by the session's user type.
 */
public class HomeScreen extends AppCompatActivity {
    private SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        manager = new SessionManager(HomeScreen.this);
        String user = getIntent().getStringExtra("CheckingUser");
        if (user == null) {
            // Without the extra, the session's type is used. "Admin".equals also handles a null
            // type, which hides the admin buttons.
            user = manager.getUserType();
        }
        open(R.id.events, EventScreen.class);
        open(R.id.myEvents, EventList.class);
        open(R.id.declineEvents, DeclineList.class);
        open(R.id.calenderView, CalenderViewList.class);
        open(R.id.videos, VideoViewList.class);
        int[] adminButtons = {R.id.approveEvents, R.id.ads, R.id.calender, R.id.registered};
        for (int id : adminButtons) {
            findViewById(id).setVisibility("Admin".equals(user) ? View.VISIBLE : View.GONE);
        }
        // Listeners are set on hidden buttons too, but a GONE view cannot be tapped, so these act
        // only for an admin.
        open(R.id.approveEvents, ApproveList.class);
        open(R.id.ads, AdsList.class);
        open(R.id.calender, CalenderList.class);
        open(R.id.registered, RegisterList.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeScreen.this, screen));
            }
        });
    }
}
