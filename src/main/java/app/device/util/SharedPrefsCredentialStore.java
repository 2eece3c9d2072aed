/*
 * Keeps the email and password in the app's default SharedPreferences. setPassword also sets a
 * bootstrap flag, and getPassword returns the stored password only while that flag is true,
 * otherwise an empty string.
 */
package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsCredentialStore implements CredentialStore {
    private static final String EMAIL = "email";
    /**
     * Set together with the password and never removed here, so after clearPassword the flag stays
     * but getPassword finds no password and returns the empty default.
     */
    private static final String PASSWORD_BOOTSTRAP = "password_bootstrap";
    private static final String PASSWORD = "password";
    private final SharedPreferences prefs;

    public SharedPrefsCredentialStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void setEmail(String email) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(EMAIL, email);
        e.apply();
    }

    @Override
    public void clearCredentials() {
        clearPassword();
        SharedPreferences.Editor e = prefs.edit();
        e.remove(EMAIL);
        e.apply();
    }

    @Override
    public void clearPassword() {
        SharedPreferences.Editor e = prefs.edit();
        e.remove(PASSWORD);
        e.apply();
    }

    @Override
    public String getPassword() {
        // Don't attempt to restore the password unless the bootstrap key preference is present.
        if (prefs.getBoolean(PASSWORD_BOOTSTRAP, false)) {
            return prefs.getString(PASSWORD, "");
        }
        return "";
    }

    @Override
    public String getEmail() {
        return prefs.getString(EMAIL, "");
    }

    @Override
    public void setPassword(String password) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(PASSWORD, password);
        e.putBoolean(PASSWORD_BOOTSTRAP, true);
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees both values.
        e.apply();
    }
}
