/*
 * Keeps one cached instance, which is replaced whenever a different activity asks.
 * setSharedMessage must therefore be called on the current screen's instance before shareLink.
 */
package s4;

import android.app.Activity;
import android.content.Intent;

import a3.AppUtils;

/**
 * Shares a link through Android's share sheet, where the Facebook app takes it. The Facebook SDK
 * and its sign-in are not part of this app.
 */
public class FacebookShare {

    private static FacebookShare instance;
    private final Activity activity;
    private String sharedMessage;

    private FacebookShare(Activity activity) {
        this.activity = activity;
    }

    // One instance per screen, so the message set before a share is the one it shows.
    public static FacebookShare getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated activity gets a new instance with no
        // message set.
        if (instance == null || instance.activity != activity) {
            instance = new FacebookShare(activity);
        }
        return instance;
    }

    public void setSharedMessage(String sharedMessage) {
        this.sharedMessage = sharedMessage;
    }

    public void shareLink(String title, String description, String site, String link, String imageUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text puts title, description and link on separate lines, and site is used as the
        // chooser's title.
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + link);
        activity.startActivity(Intent.createChooser(share, site));
        // The toast appears as soon as the chooser opens, whether or not anything is posted.
        AppUtils.showMessage(activity, sharedMessage);
    }
}
