/*
 * Base class for the UI tests: each test starts the server (StandInServer), resets its data, and
 * drives real activities under Robolectric. Requests finish on background threads and post their
 * results to the main looper, which runs queued work only when the test idles it. waitFor
 * therefore polls a condition and idles the looper between checks until the condition holds or 15
 * seconds pass; rows, row and waitForToast are built on it. tapTo checks which screen a tap
 * started and launches it with that intent, and call asks the server directly, so tests can check
 * what was stored.
 */
package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.info.ics.satsangapp.Util.SessionManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Runs the app under Robolectric against the stand-in server, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This is the base of every call request, and the same host that RegisterList and
     * VideoViewList use.
     */
    static final String API = "https://api.example/satsung/admin/Api/";

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
        // reset restores the seed data, so each test sees the same rows no matter what earlier
        // tests changed.
        StandInServer.reset();
    }

    /** Lets the requests still under way finish here, not in the next test. */
    @After
    public void finishRequests() {
        // A ProgressDialog still showing means a RequestScreen or list request is still running.
        // Waiting until none are shown keeps a late reply from landing in the next test.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        Locale.setDefault(Locale.US);
    }

    /**
     * Polls for up to 15 seconds. Each round runs 50 ms of main-looper time, which delivers posted
     * replies and timers, then sleeps 10 ms of real time so background threads can progress. A
     * condition that is already true returns at once, without idling.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text no longer
        // counts once a newer toast has appeared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a button of the dialog on screen. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The idle runs the work posted by the click, such as starting a request or a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        // Reads the platform message view of the latest dialog, e.g. the text an empty list shows.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Connectivity.isNetworkAvailable returns false, so screens
        // show "No Internet" instead of sending requests.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void login(int id, String name, String type) {
        // This writes the same preferences that SessionManager reads in the app; call it before
        // launching the screen that should see the session.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(id, name, type);
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // screen is fully shown when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and opens the screen that the tap started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapTo(Activity from, View view, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started intent is read
        // only once. If the tap started nothing, next is null and the test fails here with a
        // NullPointerException.
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Waits for the list to show its rows and returns their count. */
    static int rows(RecyclerView list) {
        // Waits for an adapter and a bound first row. An empty list never binds row 0 and so times
        // out here; tests that expect no rows check the adapter or the child count instead.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first, because a RecyclerView binds holders only for positions near the visible
        // area.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the stand-in's data over from this seed text instead of stubs/seed.tsv. */
    static void seed(String tsv) throws Exception {
        // Writes the text to seed.tsv in a new temporary directory and points stubs.dir at it only
        // for this one reset, so later resets use the default seed again. As the tests use it, the
        // text is a [table] line, a tab-separated header and tab-separated rows.
        Path dir = Files.createTempDirectory("seed");
        Files.write(dir.resolve("seed.tsv"), tsv.getBytes("UTF-8"));
        System.setProperty("stubs.dir", dir.toString());
        try {
            StandInServer.reset();
        } finally {
            System.clearProperty("stubs.dir");
        }
    }

    /** Asks the stand-in directly, as the app does. */
    static JSONObject call(String request) throws Exception {
        // Uses the app's own HttpHandler on the test thread, so the call blocks until the reply
        // arrives; a reply that is not JSON makes the JSONObject constructor throw.
        return new JSONObject(HttpHandler.makeServiceCall(API + request));
    }
}
