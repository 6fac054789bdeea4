/*
 * Opens EventScreen with no session before each test and takes its approved-events list. The tests
 * follow what a visitor does: browse and reload, search, switch language, add an event, open
 * details and maps, and save an image. Each checks the screen text and, where something is stored,
 * the server through call. Some tests reseed the server through seed to reach empty or failing
 * cases.
 */
package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The events everyone sees, from EventScreen. */
public class EventScreenTest extends AppTest {
    /**
     * Launched fresh in openEvents; after a fab tap returns to EventScreen, tests keep using this
     * same object.
     */
    EventScreen screen;
    RecyclerView approved;

    @Before
    public void openEvents() {
        screen = launch(EventScreen.class);
        approved = screen.findViewById(R.id.aproveEvent);
    }

    @Test
    public void listsApprovedEventsDecodedAndAllReloads() throws Exception {
        // The seed yields four approved events. The date is shown as day, short month name and
        // year.
        assertEquals(4, rows(approved));
        View first = row(approved, 0);
        assertEquals("Sukhmani Sahib Path", text(first, R.id.apvevent));
        assertEquals("Giani Harbhajan Singh", text(first, R.id.apvPathi));
        assertEquals("Gurdwara Shaheedan", text(first, R.id.apvLocation));
        assertEquals("15 Jan 2027", text(first, R.id.apvDate));
        // Marking event 5 Completed on the server makes it the fifth row once the All button
        // reloads the list.
        call("approve_event?id=5&event_status=Completed&resion=");
        screen.findViewById(R.id.all).performClick();
        waitFor(() -> approved.getAdapter().getItemCount() == 5);
        // Reseeding with one row that lacks most keys leaves the reloaded list with no rows.
        seed("[events]\nid\tevent\tevent_status\n1\tx\tCompleted\n");
        screen.findViewById(R.id.all).performClick();
        // The child count is checked instead of calling rows, which would wait forever for a row 0
        // that never appears.
        waitFor(() -> approved.getChildCount() == 0);
    }

    @Test
    public void searchesAsYouTypeAndClearingRestoresTheList() {
        rows(approved);
        RecyclerView found = screen.findViewById(R.id.searchRec);
        SearchView search = screen.findViewById(R.id.searchView1);
        // With submit false, setQuery still fires the text-change search. The upper-case query
        // matches, and the full list is hidden while results show.
        search.setQuery("VARANASI", false);
        assertEquals(View.GONE, approved.getVisibility());
        assertEquals(1, rows(found));
        assertEquals("Bhajan Sandhya", text(row(found, 0), R.id.apvevent));
        search.setQuery("no such event", false);
        // A query with no match gives a toast of its own.
        waitForToast("No Data Found");
        // Clearing the query shows the full list again, hides the results, and shows a different
        // toast.
        search.setQuery("", false);
        assertEquals(View.VISIBLE, approved.getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        assertEquals("No Match found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageButtonsListThatLanguageOnly() {
        rows(approved);
        // The English screen uses its own list id; the Punjabi and Hindi screens share R.id.list.
        RecyclerView english = tapTo(screen, screen.findViewById(R.id.english), EnglishActivity.class).findViewById(R.id.englishList);
        assertEquals(2, rows(english));
        RecyclerView punjabi = tapTo(screen, screen.findViewById(R.id.punjabi), PunjabiActivity.class).findViewById(R.id.list);
        assertEquals(1, rows(punjabi));
        assertEquals("Akhand Path Bhog", text(row(punjabi, 0), R.id.apvevent));
        RecyclerView hindi = tapTo(screen, screen.findViewById(R.id.hindi), HindiActivity.class).findViewById(R.id.list);
        assertEquals(1, rows(hindi));
        assertEquals("Bhajan Sandhya", text(row(hindi, 0), R.id.apvevent));
    }

    @Test
    public void loggedInUserAddsAnEventInTheLanguagePicked() throws Exception {
        // A session is needed here; without one the add button goes to Login, as
        // addEventWithoutSessionGoesToLogin checks.
        login(2, "Ravi Kumar", "User");
        screen.findViewById(R.id.add_event).performClick();
        // The add button asks for a language in a dialog; the neutral button gives the value "3",
        // which is passed to AddEvent as the Language extra.
        answer(DialogInterface.BUTTON_NEUTRAL);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("Language"));
        AddEvent form = launch(AddEvent.class, next);
        ((EditText) form.findViewById(R.id.event)).setText("सत्संग & Kirtan");
        ((EditText) form.findViewById(R.id.date)).setText("2027-08-01");
        ((EditText) form.findViewById(R.id.city)).setText("Agra");
        form.findViewById(R.id.submit).performClick();
        waitForToast("Event Added Successfully");
        // After success the form finishes itself.
        assertTrue(form.isFinishing());
        JSONArray mine = call("get_approve_event?user_id=2&event_status=").getJSONArray("data");
        // The new event is the last of user 2's events, stored with the chosen language and
        // awaiting approval.
        JSONObject added = mine.getJSONObject(mine.length() - 1);
        // The server returns the title as Base64 of its UTF-8 bytes; decoding it this way must
        // give back the exact text typed in.
        assertEquals("सत्संग & Kirtan", new String(Base64.decode(added.getString("event"), Base64.DEFAULT), "UTF-8"));
        assertEquals("3", added.getString("language"));
        assertEquals("Pending", added.getString("event_status"));
    }

    @Test
    public void addEventWithoutSessionGoesToLogin() {
        // With no session stored, the add button starts Login and closes EventScreen.
        tapTo(screen, screen.findViewById(R.id.add_event), Login.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailFromEachListAndTheButtonGoesBackToIt() {
        rows(approved);
        // Opens the detail from the approved list; the fab must lead back to the screen the detail
        // was opened from.
        EveDescription detail = tapTo(screen, row(approved, 0), EveDescription.class);
        assertEquals("Sukhmani Sahib Path", text(detail, R.id.evDescription));
        assertEquals("Amritsar", text(detail, R.id.evCity));
        assertEquals("Langar after the path", text(detail, R.id.evRemark));
        tapTo(detail, detail.findViewById(R.id.fab), EventScreen.class);
        ((SearchView) screen.findViewById(R.id.searchView1)).setQuery("ludhiana", false);
        RecyclerView found = screen.findViewById(R.id.searchRec);
        rows(found);
        detail = tapTo(screen, row(found, 0), EveDescription.class);
        assertEquals("Evening Kirtan Darbar", text(detail, R.id.evDescription));
        tapTo(detail, detail.findViewById(R.id.fab), EventScreen.class);
        // Each entry is {button id, language screen class, list id}; the detail opened from each
        // language screen must return to that screen.
        Object[][] lists = {{R.id.english, EnglishActivity.class, R.id.englishList},
                {R.id.punjabi, PunjabiActivity.class, R.id.list}, {R.id.hindi, HindiActivity.class, R.id.list}};
        for (Object[] list : lists) {
            Activity language = tapTo(screen, screen.findViewById((Integer) list[0]), (Class<Activity>) list[1]);
            RecyclerView rv = language.findViewById((Integer) list[2]);
            rows(rv);
            detail = tapTo(language, row(rv, 0), EveDescription.class);
            tapTo(detail, detail.findViewById(R.id.fab), (Class<Activity>) list[1]);
        }
    }

    @Test
    public void locationOpensInAMapApp() {
        rows(approved);
        // The location icon goes through MapsActivity, which starts a view intent for a geo query
        // on the location name and then finishes.
        MapsActivity maps = tapTo(screen, row(approved, 0).findViewById(R.id.to_the_loc), MapsActivity.class);
        Intent view = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Spaces in the location name are percent-encoded as %20.
        assertEquals("geo:0,0?q=Gurdwara%20Shaheedan", view.getDataString());
        assertTrue(maps.isFinishing());
        EveDescription detail = tapTo(screen, row(approved, 1), EveDescription.class);
        // From the detail screen, the location icon does the same for the second event's location.
        maps = tapTo(detail, detail.findViewById(R.id.locationIp), MapsActivity.class);
        assertEquals("geo:0,0?q=Community%20Hall", shadowOf(maps).getNextStartedActivity().getDataString());
    }

    @Test
    public void tappingTheTitleSavesTheImageToTheGallery() throws Exception {
        // Removes the picture from Picasso's memory cache, so this run loads it from the server
        // again.
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate("https://events.example/satsung//uploads/event1.png");
        rows(approved);
        EveDescription detail = tapTo(screen, row(approved, 0), EveDescription.class);
        ImageView image = detail.findViewById(R.id.evImage);
        // Waits until the detail image has loaded before tapping the title.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.toolbar_title).performClick();
        waitForToast("Thank You For Downloading");
        // The file goes into a Satsung folder on external storage, named after the image file plus
        // a hyphen, digits and .jpg; exactly one such file is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Satsung").listFiles((dir, name) -> name.matches("event1\\.png-\\d+\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // Reseeds with a single completed event whose image file name, gone.png, is one the test
        // expects the download to fail for.
        seed("[events]\nid\tevent\tdate\tpandit\timage\tcity\tlocation\tadress\tremarks\tstate\tstatus\ts_n\ta_status\tevent_status\n"
                + "9\tx\t2027-01-15\tx\tgone.png\tx\tx\tx\tx\tx\t1\t9\t1\tCompleted\n");
        screen.findViewById(R.id.all).performClick();
        // The All button reloads the list from the new seed, leaving that one event.
        waitFor(() -> approved.getAdapter().getItemCount() == 1);
        detail = tapTo(screen, row(approved, 0), EveDescription.class);
        detail.findViewById(R.id.toolbar_title).performClick();
        waitForToast("Download Failed");
    }
}
