/*
 * Stores the login in a private shared-preferences file, so it outlasts the activity that wrote
 * it. Every SessionManager built from any Context of the app reads and writes the same file; tests
 * log in this way before launching a screen. Writes use apply, which updates the in-memory values
 * at once and saves to disk later.
 */
package com.info.ics.satsangapp.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's id, name and type (Admin or User) in shared preferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "SatsangSession";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";
    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(int id, String name, String type) {
        // All four values go into one edit, so a reader sees either the old session or the new
        // one, never half of each.
        pref.edit().putBoolean(IS_LOGIN, true).putInt(KEY_ID, id).putString(KEY_NAME, name)
                .putString(KEY_TYPE, type).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public int getUserID() {
        // A missing id reads as 0, so a stored id of 0 can't be told apart from no login.
        return pref.getInt(KEY_ID, 0);
    }

    public String getUsername() {
        return pref.getString(KEY_NAME, null);
    }

    public String getUserType() {
        return pref.getString(KEY_TYPE, null);
    }

    /**
     * Changes only the type and leaves the login flag, id and name as they were.
     */
    public void setUserType(String type) {
        pref.edit().putString(KEY_TYPE, type).apply();
    }
}
