/*
 * Sets the app's back-navigation slide; call it right after finishing, so it replaces the default
 * transition.
 */
package b3;

import android.app.Activity;

import com.velderen.Cashback.ES.R;

public class ActivityAnimations {

    // The screen below slides back in from the left while the closing one leaves to the right.
    public static void exit(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
