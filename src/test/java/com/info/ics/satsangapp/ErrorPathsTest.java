/*
 * Covers three failure routes: no network before launch, a reply whose response is false, and a
 * reply row that is missing keys. Each test checks that the list is left without an adapter, plus
 * the toast or dialog the user sees.
 */
package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screens do with no network, a "false" reply and a reply that lacks a key. */
public class ErrorPathsTest extends AppTest {
    @Test
    public void withoutNetworkNothingIsAskedAndAToastSaysSo() {
        offline();
        EventScreen screen = launch(EventScreen.class);
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that no rows were ever set on the list.
        assertNull(((RecyclerView) screen.findViewById(R.id.aproveEvent)).getAdapter());
    }

    @Test
    public void falseReplyTellsThereIsNothing() throws Exception {
        EventList mine = launch(EventList.class);
        // For a false reply, EventList both toasts and shows an alert dialog.
        waitForToast("No Data");
        assertEquals("No Event Fount \nPlease Add New Event", dialogMessage());
        assertNull(((RecyclerView) mine.findViewById(R.id.eventList)).getAdapter());
        // Deleting both seeded ads makes the AdsList reply empty.
        call("delete_add?id=1");
        call("delete_add?id=2");
        launch(AdsList.class);
        // Waits for the alert dialog, because the progress dialog remains the latest dialog until
        // the reply arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("No Data Found", dialogMessage());
    }

    @Test
    public void rowWithoutAKeyLeavesTheListEmpty() throws Exception {
        // The seeded row has only id, event and event_status, so reading any other key throws
        // during parsing.
        seed("[events]\nid\tevent\tevent_status\n1\tx\tCompleted\n");
        EventScreen screen = launch(EventScreen.class);
        // The progress dialog closing marks the reply as handled, whatever the outcome.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) screen.findViewById(R.id.aproveEvent)).getAdapter());
    }
}
