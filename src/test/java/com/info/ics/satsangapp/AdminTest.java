/*
 * Logs in as user 1 with type Admin before each test, opens HomeScreen, and reaches each admin
 * screen by tapping its button through tapTo. Each test then checks the rows, colours and dialogs
 * on screen. When a test changes data, it also asks the server directly with call, so both what
 * the UI shows and what the server stored are checked. The expected counts and texts come from the
 * server's seed data, which AppTest resets before every test.
 */
package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that HomeScreen opens for the calendar, videos and the admin. */
public class AdminTest extends AppTest {
    /**
     * The HomeScreen launched in logInAsAdmin; open taps its buttons.
     */
    HomeScreen home;

    @Before
    public void logInAsAdmin() {
        // The session is written before launch, so the screen starts with an admin session already
        // stored.
        login(1, "Admin", "Admin");
        home = launch(HomeScreen.class);
    }

    RecyclerView open(int button, Class<? extends ListScreen> screen) {
        // Taps the HomeScreen button with the given id and checks that the started screen is the
        // given class. It then launches that screen and returns its list with id R.id.list.
        return tapTo(home, home.findViewById(button), screen).findViewById(R.id.list);
    }

    @Test
    public void approveListColoursEachStatusAndShowsTheDeclineReason() {
        RecyclerView list = open(R.id.approveEvents, ApproveList.class);
        assertEquals(7, rows(list));
        // Each entry is {position, status text, colour resource, visibility of the reason view};
        // of the three, only the Decline row shows its reason.
        Object[][] expected = {{0, "Approve", R.color.color1, View.GONE}, {4, "Pending", R.color.orange, View.GONE},
                {5, "Decline", R.color.color2, View.VISIBLE}};
        for (Object[] e : expected) {
            TextView status = row(list, (Integer) e[0]).findViewById(R.id.status);
            assertEquals(e[1], status.getText().toString());
            // The expected colour is resolved from the resource, because getCurrentTextColor
            // returns a colour value, not a resource id.
            assertEquals(home.getResources().getColor((Integer) e[2]), status.getCurrentTextColor());
            assertEquals(e[3], row(list, (Integer) e[0]).findViewById(R.id.reasion).getVisibility());
        }
        // The reason view puts a label in front of the stored reason.
        assertEquals("Reasion : Date clashes with another event", text(row(list, 5), R.id.reasion));
    }

    @Test
    public void adminDeclinesAnEventWithAReason() throws Exception {
        RecyclerView list = open(R.id.approveEvents, ApproveList.class);
        // rows waits until the adapter has bound its rows; position 4 is the Pending event that
        // the previous test also checks.
        rows(list);
        // list.getContext() is the ApproveList activity, whose started intents tapTo reads.
        AddApprove approve = tapTo((Activity) list.getContext(), row(list, 4), AddApprove.class);
        assertEquals("Naam Simran Camp", text(approve, R.id.eventName));
        ((EditText) approve.findViewById(R.id.reason)).setText("Venue not confirmed");
        approve.findViewById(R.id.decline).performClick();
        // The decline is sent as an asynchronous request, so the test waits for its toast before
        // checking which screen comes next.
        waitForToast("Event Declined");
        assertEquals(ApproveList.class.getName(), shadowOf(approve).getNextStartedActivity().getComponent().getClassName());
        // The declined event is the second of user 2's events, and its reason is stored under the
        // key resion.
        JSONObject event = call("get_approve_event?user_id=2&event_status=").getJSONArray("data").getJSONObject(1);
        assertEquals("Decline", event.getString("event_status"));
        assertEquals("Venue not confirmed", event.getString("resion"));
    }

    @Test
    public void adsAreEditedAndDeleted() throws Exception {
        RecyclerView list = open(R.id.ads, AdsList.class);
        assertEquals(2, rows(list));
        // Row 0 opens AdsUpdate with that ad's title already filled into the form.
        AdsUpdate form = tapTo((Activity) list.getContext(), row(list, 0), AdsUpdate.class);
        EditText title = form.findViewById(R.id.title);
        assertEquals("Satsang every Sunday", title.getText().toString());
        title.setText("Satsang every Saturday");
        form.findViewById(R.id.save).performClick();
        waitForToast("Ad Updated");
        // The edit is checked on the server: its first ad now carries the new title.
        assertEquals("Satsang every Saturday", call("get_add").getJSONArray("data").getJSONObject(0).getString("title"));
        // The delete icon asks for confirmation first, and BUTTON_POSITIVE confirms it.
        row(list, 1).findViewById(R.id.imgdelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Ad deleted");
        // One of the two seeded ads remains.
        assertEquals(1, call("get_add").getJSONArray("data").length());
    }

    @Test
    public void deleteWithoutNetworkKeepsTheRow() throws Exception {
        RecyclerView list = open(R.id.ads, AdsList.class);
        // Rows are loaded before going offline, so only the delete request meets the missing
        // network.
        rows(list);
        offline();
        row(list, 1).findViewById(R.id.imgdelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The confirmation still runs, but the connectivity check stops the request, so both the
        // adapter and the server keep two ads.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, call("get_add").getJSONArray("data").length());
    }

    @Test
    public void adminEditsAndDeletesCalendarEntries() throws Exception {
        RecyclerView list = open(R.id.calender, CalenderList.class);
        assertEquals(2, rows(list));
        // An Admin sees the delete icon; othersCannotEditTheCalendar checks that it is hidden for
        // a User.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.delete).getVisibility());
        // Row 1 is deleted first, so row 0 is still the entry edited next and a single entry
        // remains.
        row(list, 1).findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Calender deleted");
        CalenderUpdate form = tapTo((Activity) list.getContext(), row(list, 0), CalenderUpdate.class);
        // The form opens with the entry's date filled in, in the same year-month-day form the
        // server uses.
        assertEquals("2027-01-05", ((EditText) form.findViewById(R.id.date)).getText().toString());
        ((EditText) form.findViewById(R.id.discription)).setText("Gurpurab");
        form.findViewById(R.id.save).performClick();
        waitForToast("Calender Updated");
        // A successful save starts CalenderList.
        assertEquals(CalenderList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject entry = call("get_calender").getJSONArray("data").getJSONObject(0);
        assertEquals("Gurpurab", entry.getString("discription"));
        // After the earlier delete, only the edited entry is left.
        assertEquals(1, call("get_calender").getJSONArray("data").length());
    }

    @Test
    public void othersCannotEditTheCalendar() {
        // This replaces the admin session from the @Before with user 2 of type User, and
        // CalenderList is launched directly instead of from HomeScreen.
        login(2, "Ravi Kumar", "User");
        CalenderList screen = launch(CalenderList.class);
        RecyclerView list = screen.findViewById(R.id.list);
        rows(list);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
        row(list, 0).performClick();
        // For a non-admin, tapping a row only shows a refusal toast and starts no screen.
        assertEquals("AuthRazation Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void calendarPictureOpensLarge() {
        RecyclerView list = open(R.id.calenderView, CalenderViewList.class);
        assertEquals(2, rows(list));
        // The server's date 2027-01-05 is shown as day, short month name and year.
        assertEquals("05 Jan 2027", text(row(list, 0), R.id.calEveDate));
        // Tapping the dot, not the row, opens CalenderImage for that entry.
        CalenderImage picture = tapTo((Activity) list.getContext(), row(list, 0).findViewById(R.id.dot), CalenderImage.class);
        assertEquals("Gurpurab celebration", text(picture, R.id.discription));
        ImageView image = picture.findViewById(R.id.image);
        // The picture loads asynchronously, so the test polls until the ImageView holds a bitmap
        // 64 pixels wide.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void registeredUsersAreListed() {
        RecyclerView list = open(R.id.registered, RegisterList.class);
        // The seed holds three registered users; row 1 is checked by its name and email.
        assertEquals(3, rows(list));
        assertEquals("Ravi Kumar", text(row(list, 1), R.id.regName));
        assertEquals("user@satsang.example", text(row(list, 1), R.id.regEmail));
    }

    @Test
    public void videoPlaysItsLink() {
        RecyclerView list = open(R.id.videos, VideoViewList.class);
        assertEquals(2, rows(list));
        row(list, 0).findViewById(R.id.v1).performClick();
        // The tap starts an ACTION_VIEW intent whose data is the video's link, for whatever player
        // app handles it.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://media.example/videos/kirtan1.mp4", play.getDataString());
    }
}
