/*
 * Answers whether the device is online, so callers can check before they start a request.
 */
package app.endpoints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    // True when the device has a network connection to send a request over.
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that is still connecting.
        return network != null && network.isConnected();
    }
}
