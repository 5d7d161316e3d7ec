/*
 * Starts a plain-text share through the system chooser, clears the static pending flag and
 * confirms with a toast.
 */
package s4;

import android.content.Context;
import android.content.Intent;

import a3.AppUtils;

/**
 * Posts a text through Android's share sheet, where the Twitter app takes it. The Twitter SDK and
 * its sign-in are not part of this app.
 */
public class TwitterShare {

    // Set while a share waits to be posted.
    public static boolean sharePending;
    private final Context context;

    public TwitterShare(Context context) {
        this.context = context;
    }

    public void share(String text, String sharedMessage) {
        Intent tweet = new Intent(Intent.ACTION_SEND);
        tweet.setType("text/plain");
        tweet.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(tweet, null));
        // Cleared as soon as the chooser starts, before the user picks an app.
        sharePending = false;
        AppUtils.showMessage(context, sharedMessage);
    }
}
