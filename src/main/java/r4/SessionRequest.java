/*
 * Each send call runs one GET on its own thread. The listener is called once on success and never
 * on failure, so callers get no error signal.
 */
package r4;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import a3.Session;
import app.endpoints.ApiEndpoints;
import app.endpoints.ResponseListener;
import x2.UserAccount;

/**
 * Refreshes the signed-in user's account from the server.
 */
public class SessionRequest {

    private final Activity activity;

    public SessionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for Session.userId's account, stores it in UserAccount and hands the answer to the
     * listener on the main thread. An answer that fails leaves the stored account as it was.
     */
    public void send(ResponseListener listener) {
        Handler mainThread = new Handler(activity.getMainLooper());
        // The user id is read when send is called; with nobody signed in the request asks for user
        // 0.
        String url = ApiEndpoints.userInfo + "?user_id=" + Session.userId;
        new Thread(() -> {
            try {
                JSONObject user = new JSONObject(ApiRequest.send(url, null));
                // isNull is checked first, so a JSON null facebook_id is saved as null; a missing
                // user_name throws JSONException, and then nothing is saved.
                UserAccount.getInstance(activity).save(user.getString("user_name"), user.isNull("facebook_id") ? null : user.getString("facebook_id"));
                mainThread.post(() -> listener.onResponse(user));
            } catch (IOException | JSONException e) {
                // The stored account stays as it was.
            }
        }).start();
    }
}
