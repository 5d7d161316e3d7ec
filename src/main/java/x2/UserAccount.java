/*
 * Reads and writes two strings in a private preferences file. getInstance builds a new wrapper on
 * every call, and the getters return null until save has run.
 */
package x2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's stored account. Each instance reads the same SharedPreferences, so what one
 * saves the others see.
 */
public class UserAccount {

    private final SharedPreferences preferences;

    private UserAccount(Context context) {
        preferences = context.getSharedPreferences("user_account", Context.MODE_PRIVATE);
    }

    public static UserAccount getInstance(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        return new UserAccount(context.getApplicationContext());
    }

    public void save(String userName, String facebookId) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // get right after it sees them.
        preferences.edit().putString("user_name", userName).putString("facebook_id", facebookId).apply();
    }

    public String getUserName() {
        return preferences.getString("user_name", null);
    }

    public String getFacebookId() {
        return preferences.getString("facebook_id", null);
    }
}
