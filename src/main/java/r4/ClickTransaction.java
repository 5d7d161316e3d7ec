/*
 * The constructor builds the click form once. execute then POSTs it on a new thread. Only after
 * the server accepts it does the store URL open on the main thread; a failed request shows a toast
 * instead and opens nothing.
 */
package r4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

import a3.AppUtils;
import app.endpoints.ApiEndpoints;

import com.velderen.Cashback.ES.R;

/**
 * Records a click on a deal with the server, then opens the store's URL, so that the purchase
 * earns its cashback.
 */
public class ClickTransaction {

    private final Context context;
    private final String url;
    private final String form;

    public ClickTransaction(Context context, String storeImage, int userId, String channel, int voucherId, int storeId, String deviceId, String platform,
                            String url, String name, String cashback, String cashbackType, String storeUserLink) {
        this.context = context;
        this.url = url;
        // The text fields are percent-encoded so that an ampersand or equals sign in the url
        // cannot split the form; the numeric ids need no encoding.
        form = "user_id=" + userId + "&channel=" + Uri.encode(channel) + "&voucher_id=" + voucherId + "&store_id=" + storeId
                + "&device_id=" + Uri.encode(deviceId) + "&platform=" + Uri.encode(platform) + "&url=" + Uri.encode(url);
    }

    public void execute() {
        Handler mainThread = new Handler(context.getMainLooper());
        // The endpoint is read when execute runs, so a change to saveChannelClick applies to the
        // clicks that follow.
        String endpoint = ApiEndpoints.saveChannelClick;
        new Thread(() -> {
            try {
                ApiRequest.send(endpoint, form);
                mainThread.post(() -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            } catch (IOException e) {
                // The toast is posted to the main thread because the worker thread cannot show UI.
                mainThread.post(() -> AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.CLICK_NOT_SAVED_MSG)));
            }
        }).start();
    }
}
