package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.info.ics.satsangapp.Util.SessionManager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A logged-in user's own events. */
public class MyEventsTest extends AppTest {
    @Before
    public void logIn() {
        // typed Admin, so that leaving DeclineList is seen to make the session a User again
        login(2, "Ravi Kumar", "Admin");
    }

    @Test
    public void myEventsShowStatusOpenToEditAndDelete() throws Exception {
        EventList screen = launch(EventList.class);
        RecyclerView list = screen.findViewById(R.id.eventList);
        assertEquals(3, rows(list));
        assertEquals("Approve", text(row(list, 0), R.id.eventStatus));
        assertEquals("Pending", text(row(list, 1), R.id.eventStatus));
        EventUpdate form = tapTo(screen, row(list, 1), EventUpdate.class);
        EditText event = form.findViewById(R.id.event);
        assertEquals("Naam Simran Camp", event.getText().toString());
        event.setText("Naam Simran Shivir");
        form.findViewById(R.id.submit).performClick();
        waitForToast("Event Updated Successfully");
        JSONArray mine = call("get_approve_event?user_id=2&event_status=").getJSONArray("data");
        assertEquals("TmFhbSBTaW1yYW4gU2hpdmly", mine.getJSONObject(1).getString("event").trim());
        assertEquals("Patiala", mine.getJSONObject(1).getString("city"));

        row(list, 2).findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Event deleted");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, call("get_approve_event?user_id=2&event_status=").getJSONArray("data").length());
    }

    @Test
    public void declineListShowsReasonsAndBackGoesHomeAsUser() {
        DeclineList screen = launch(DeclineList.class);
        RecyclerView list = screen.findViewById(R.id.declineList);
        assertEquals(3, rows(list));
        assertEquals("Accepted", text(row(list, 0), R.id.eStatus));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.resion_Layout).getVisibility());
        assertEquals("Pending", text(row(list, 1), R.id.eStatus));
        View declined = row(list, 2);
        assertEquals("Declined", text(declined, R.id.eStatus));
        assertEquals(View.VISIBLE, declined.findViewById(R.id.resion_Layout).getVisibility());
        assertEquals("Date clashes with another event", text(declined, R.id.eReason));
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals("User", home.getStringExtra("CheckingUser"));
        assertEquals("User", new SessionManager(RuntimeEnvironment.getApplication()).getUserType());
    }
}
