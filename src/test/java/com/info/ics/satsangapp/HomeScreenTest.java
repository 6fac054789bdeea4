package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeScreenTest extends AppTest {
    @Test
    public void userSeesTheCommonScreensOnly() {
        login(2, "Ravi Kumar", "User");
        HomeScreen home = launch(HomeScreen.class);
        assertEquals(View.GONE, home.findViewById(R.id.approveEvents).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.registered).getVisibility());
        tapTo(home, home.findViewById(R.id.events), EventScreen.class);
        tapTo(home, home.findViewById(R.id.myEvents), EventList.class);
        tapTo(home, home.findViewById(R.id.declineEvents), DeclineList.class);
        tapTo(home, home.findViewById(R.id.calenderView), CalenderViewList.class);
        tapTo(home, home.findViewById(R.id.videos), VideoViewList.class);
    }

    @Test
    public void adminExtraShowsTheAdminScreens() {
        login(2, "Ravi Kumar", "User");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("CheckingUser", "Admin");
        HomeScreen home = launch(HomeScreen.class, intent);
        tapTo(home, home.findViewById(R.id.approveEvents), ApproveList.class);
        tapTo(home, home.findViewById(R.id.ads), AdsList.class);
        tapTo(home, home.findViewById(R.id.calender), CalenderList.class);
        tapTo(home, home.findViewById(R.id.registered), RegisterList.class);
    }
}
