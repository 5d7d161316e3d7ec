/*
 * Robolectric tests for the deal detail screen, driven by intents shaped like the ones a deal page
 * sends. They cover how prices and cashback are shown, the sharing menu, claiming a deal against
 * the stub ApiServer's recorded clicks, restoring after recreation, and the sign-in and connection
 * checks on each share button. Each test starts signed out, and background work is awaited with
 * ApiServer.waitFor or by idling the main looper.
 */
package com.velderen.Cashback.ES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.clans.fab.FloatingActionMenu;
import com.velderen.right_menu.daily_deals.activities.DailyDealDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import a3.Session;
import app.endpoints.ApiEndpoints;
import s4.TwitterShare;
import stubs.ApiServer;
import x2.UserAccount;

@RunWith(RobolectricTestRunner.class)
public class DailyDealDetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The rule gives each test the stub server, whose clicks list holds the click forms it
     * accepted.
     */
    @Rule
    public final ApiServer server = new ApiServer();

    @Before
    public void signOut() {
        // userId is static, so without this reset a signed-in value would carry into the next
        // test.
        Session.userId = 0;
    }

    // The extras that a deal page puts on the intent for a tapped deal.
    static Intent deal(String cashbackType, String oldPrice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDealDetail.class);
        // StoreId 12 and the store link form the claimed URL, and VoucherId 101 is checked again
        // after recreation.
        intent.putExtra("Name", "La Ribera").putExtra("UrlKey", "la-ribera").putExtra("Details", "<p>Three courses</p>")
                .putExtra("StoreId", 12).putExtra("Cashback", 3.5f).putExtra("ImageUrl", "").putExtra("oldPrice", oldPrice)
                .putExtra("newPrice", "34.5").putExtra("storeImage", "").putExtra("CashbackType", cashbackType)
                .putExtra("StoreUserLink", "https://shop.example/la-ribera").putExtra("item_type", "daily_deal").putExtra("VoucherId", 101);
        return intent;
    }

    static DailyDealDetail open(Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible, so its views are
        // laid out before the asserts.
        return Robolectric.buildActivity(DailyDealDetail.class, intent).setup().get();
    }

    private static String text(DailyDealDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDealFromExtras() {
        DailyDealDetail percent = open(deal("percent", "59.9"));
        assertEquals("Deal", ((Toolbar) percent.findViewById(R.id.top_main_toolbar)).getTitle());
        // An old price of 59.9 gets two decimals, a euro sign and a strike-through; an empty old
        // price shows nothing and no strike.
        assertEquals("59.90 €", text(percent, R.id.daily_deal_complete_detail_old_price_tag));
        assertTrue((((TextView) percent.findViewById(R.id.daily_deal_complete_detail_old_price_tag)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("34.50 €", text(percent, R.id.daily_deal_complete_detail_new_price_tag));
        // With CashbackType percent, 3.5 reads as 3.50%; with fixed it reads as €3.50.
        assertEquals("Get 3.50% cashback", text(percent, R.id.daily_deal_complete_detail_button_ganaar));
        String page = shadowOf((WebView) percent.findViewById(R.id.daily_deal_complete_detail_web_view)).getLastLoadDataWithBaseURL().data;
        // Newlines are stripped before the comparison, so only the content and the tags matter.
        assertEquals("<html><body>Three courses</body></html>", page.replace("\n", ""));

        DailyDealDetail currency = open(deal("fixed", ""));
        assertEquals("", text(currency, R.id.daily_deal_complete_detail_old_price_tag));
        assertEquals(0, ((TextView) currency.findViewById(R.id.daily_deal_complete_detail_old_price_tag)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("Get €3.50 cashback", text(currency, R.id.daily_deal_complete_detail_button_ganaar));
    }

    @Test
    public void sharingMenuShowsOverlayAndTapOnItCloses() {
        DailyDealDetail activity = open(deal("percent", "59.9"));
        FloatingActionMenu menu = activity.findViewById(R.id.sharing_menu);
        View overlay = activity.findViewById(R.id.fab_overlay);
        menu.open(false);
        // Idling one second lets the menu's animation finish before the overlay and icon are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, shadowOf(menu.getMenuIconView().getDrawable()).getCreatedFromResId());

        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!menu.isOpened());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(R.drawable.ic_share_variant_white_36dp, shadowOf(menu.getMenuIconView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedInClaimRecordsClickThenOpensStore() throws Exception {
        // A signed-in user id is needed for the claim to send a click at all.
        Session.userId = 17;
        DailyDealDetail activity = open(deal("percent", "59.9"));
        activity.findViewById(R.id.daily_deal_complete_detail_button_ganaar).performClick();
        // The click goes out on a worker thread, so the test waits until the store activity has
        // started.
        ApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://shop.example/la-ribera?store_id=12", store.getDataString());
        assertEquals(1, server.clicks.size());
        assertEquals("pfdailydeals", server.clicks.get(0).getString("channel"));
        assertEquals("17", server.clicks.get(0).getString("user_id"));
        // The recorded url is exactly the one that was opened, with store_id added.
        assertEquals(store.getDataString(), server.clicks.get(0).getString("url"));
    }

    @Test
    public void claimOpensNothingSignedOutOrWhenRefused() throws Exception {
        DailyDealDetail activity = open(deal("percent", "59.9"));
        activity.findViewById(R.id.daily_deal_complete_detail_button_ganaar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Session.userId = 17;
        // Pointing the endpoint at a path the stub does not serve makes the click fail, so only
        // the error toast appears and nothing is recorded.
        ApiEndpoints.saveChannelClick = server.baseUrl() + "user/save/no/such/click";
        activity.findViewById(R.id.daily_deal_complete_detail_button_ganaar).performClick();
        ApiServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The deal could not be claimed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.clicks.size());
    }

    @Test
    public void recreatedScreenBringsBackDealAndRefreshesAccount() throws Exception {
        Session.userId = 17;
        // The first screen is set up signed in as user 17 and its state saved; userId is then
        // cleared, so the restored value can only come from the bundle.
        ActivityController<DailyDealDetail> first = Robolectric.buildActivity(DailyDealDetail.class, deal("percent", "59.9")).setup();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        Session.userId = 0;

        // Restored over a different deal's intent, the saved deal and user win.
        Intent other = deal("fixed", "").putExtra("VoucherId", 999).putExtra("item_type", "other");
        DailyDealDetail restored = Robolectric.buildActivity(DailyDealDetail.class, other).setup(saved).get();
        assertEquals(17, Session.userId);
        // Restoring also refreshes the account, and the stub's answer stores this name.
        ApiServer.waitFor(() -> "Ana Lopez".equals(UserAccount.getInstance(context).getUserName()));

        restored.findViewById(R.id.daily_deal_complete_detail_button_ganaar).performClick();
        ApiServer.waitFor(() -> server.clicks.size() == 1);
        // 101 belongs to the first deal, not to the 999 on the new intent.
        assertEquals("101", server.clicks.get(0).getString("voucher_id"));
    }

    // The shared intent inside the chooser that the button started.
    private static Intent shared(DailyDealDetail activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void emailShareCarriesReferralLinkAndName() {
        Session.userId = 17;
        // Saved directly, so the body can end with this name without waiting for an account
        // refresh.
        UserAccount.getInstance(context).save("Ana Lopez", null);
        DailyDealDetail activity = open(deal("percent", "59.9"));
        activity.findViewById(R.id.fab_share_email).performClick();
        Intent email = shared(activity);
        assertEquals("A deal with cashback for you", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // Passing body as the message shows the whole text when the check fails.
        assertTrue(body, body.contains("https://www.shop-portal.example/u/20085") && body.endsWith("Ana Lopez"));
    }

    @Test
    public void facebookAndTwitterShareDescriptionAndLink() {
        Session.userId = 17;
        DailyDealDetail activity = open(deal("percent", "59.9"));
        String link = "https://www.shop-portal.example/u/20085/store/la-ribera.php";
        activity.findViewById(R.id.fab_share_facebook).performClick();
        String post = shared(activity).getStringExtra(Intent.EXTRA_TEXT);
        // Unlike the detail button, the shared texts format 3.5 as 3,50.
        assertTrue(post, post.startsWith("3,50% cashback at La Ribera\n") && post.endsWith(link));
        assertEquals("The deal is shared on Facebook.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fab_share_twitter).performClick();
        assertEquals("Get 3,50% cashback at La Ribera with this daily deal!\n" + link, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("The deal is shared on Twitter.", ShadowToast.getTextOfLatestToast());
        // A finished share leaves TwitterShare's static pending flag cleared.
        assertTrue(!TwitterShare.sharePending);
    }

    @Test
    public void googlePlusSharesOnlyToItsApp() {
        Session.userId = 17;
        DailyDealDetail activity = open(deal("percent", "59.9"));
        activity.findViewById(R.id.fab_google_plus).performClick();
        assertEquals("Install the Google+ app to share this deal.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo googlePlus = new PackageInfo();
        googlePlus.packageName = "com.google.android.apps.plus";
        // Registering the package makes it appear installed, so the next tap sends the link
        // straight to that app, with no chooser.
        shadowOf(context.getPackageManager()).installPackage(googlePlus);
        activity.findViewById(R.id.fab_google_plus).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.plus", share.getPackage());
        assertEquals("https://www.shop-portal.example/u/20085/store/la-ribera.php", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesNeedSignInAndConnection() {
        DailyDealDetail activity = open(deal("percent", "59.9"));
        int[] buttons = {R.id.fab_share_email, R.id.fab_share_facebook, R.id.fab_share_twitter, R.id.fab_google_plus};
        // Each button is tried signed out and then signed in with no network; only the first pass
        // gives a different message for each button.
        String[] signedOut = {"Sign in to share this deal by email.", "Sign in to share this deal on Facebook.",
                "Sign in to share this deal on Twitter.", "Sign in to share this deal on Google+."};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(signedOut[i], ShadowToast.getTextOfLatestToast());
        }

        Session.userId = 17;
        // A null active network is how the shadow reports that there is no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int i = 0; i < buttons.length; i++) {
            // Reset before each click, so the toast that is checked is the one this button showed.
            ShadowToast.reset();
            activity.findViewById(buttons[i]).performClick();
            assertEquals("No internet connection found.", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upFinishes() {
        DailyDealDetail activity = open(deal("percent", "59.9"));
        // Clicking the home item stands in for the toolbar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
