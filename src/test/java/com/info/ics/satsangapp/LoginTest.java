package com.info.ics.satsangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.info.ics.satsangapp.Util.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding an event while logged out: log in, then home as that user's type. */
public class LoginTest extends AppTest {
    @Test
    public void logsInAndGoesHomeAsTheUsersType() {
        Login screen = launch(Login.class);
        EditText email = screen.findViewById(R.id.email);
        EditText password = screen.findViewById(R.id.password);
        screen.findViewById(R.id.login).performClick();
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        email.setText("user@satsang.example");
        screen.findViewById(R.id.login).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        screen.findViewById(R.id.login).performClick();
        waitForToast("Invalid email or password");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(false, session.isLoggedIn());

        password.setText("user123");
        screen.findViewById(R.id.login).performClick();
        waitFor(screen::isFinishing);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals("User", home.getStringExtra("CheckingUser"));
        assertTrue(session.isLoggedIn());
        assertEquals(2, session.getUserID());
        assertEquals("Ravi Kumar", session.getUsername());
    }
}
