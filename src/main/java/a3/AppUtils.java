/*
 * Stateless static helpers that turn resources, numbers and deal data into shown or shared text
 * and links, plus two device queries. None of them keeps state, so they can be called in any order
 * from any screen.
 */
package a3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.UUID;

public class AppUtils {

    public static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * The amount with the given decimals and the locale's separators, e.g. "3,50" in Spanish. The
     * "percent" type adds a percent sign.
     */
    public static String formatAmount(Context context, String type, float amount, int decimals) {
        // Setting both the minimum and maximum fraction digits fixes the count: 3.456 with
        // decimals 2 rounds to 3.46, and 3 pads to 3.00.
        NumberFormat format = NumberFormat.getNumberInstance(context.getResources().getConfiguration().locale);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        // Any other type, null included, adds no suffix.
        return format.format(amount) + ("percent".equals(type) ? "%" : "");
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // Fills EMAIL_BODY_STRING's %Referral_Link% and %User_Name% placeholders.
    public static String buildEmailBody(String body, String referralUrl, String userName) {
        // body and referralUrl must not be null, because String.replace throws on a null argument;
        // a null userName is filled in as empty text.
        return body.replace("%Referral_Link%", referralUrl).replace("%User_Name%", userName == null ? "" : userName);
    }

    /**
     * The store's link for this user with the store id added, or null when the deal has no store
     * link.
     */
    public static String buildStoreUrl(int storeId, String storeUserLink) {
        if (TextUtils.isEmpty(storeUserLink)) {
            return null;
        }
        // A link with no query and storeId 12 gains ?store_id=12 at the end; a link that already
        // has a query keeps it and gains store_id as well.
        return Uri.parse(storeUserLink).buildUpon().appendQueryParameter("store_id", "" + storeId).build().toString();
    }

    // An id of this device, made from its build properties, that needs no permission.
    public static String getDeviceId() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two int hashes widen into the UUID's two 64-bit halves, so the same build properties
        // always give the same id.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package data, because only whether the lookup succeeds
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
