/*
 * Robolectric tests for the daily deals screen: starting the app, the two pages and their tabs,
 * tapping a deal, the offline case and up navigation, plus the endpoint setup that the Application
 * runs. Pages load from the stub ApiServer on worker threads, so the tests wait with
 * ApiServer.waitFor before they check the lists.
 */
package com.velderen.Cashback.ES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velderen.right_menu.daily_deals.activities.DailyDealDetail;
import com.velderen.right_menu.daily_deals.activities.DailyDealsCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.endpoints.ApiEndpoints;
import config.ConfigHolder;
import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DailyDealsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final ApiServer server = new ApiServer();

    // Started as the app starts: the manifest's launcher activity.
    private DailyDealsCategoryActivity launch() {
        // Taking the launcher intent from the package manager checks that the manifest makes this
        // activity the launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(DailyDealsCategoryActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(DailyDealsCategoryActivity.class, launcher).setup().get();
    }

    private static ListAdapter rows(DailyDealsCategoryActivity activity, int page) {
        // Null until the page's fragment exists; getListAdapter itself stays null until that
        // page's load finishes.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.size() > page ? ((ListFragment) pages.get(page)).getListAdapter() : null;
    }

    @Test
    public void initUrlsAtStartRebasesEndpoints() {
        // The base URL is set and ConfigHolder cleared first, so the asserts prove that onCreate
        // recomputes both.
        ApiEndpoints.servicesBaseUrl = "http://services.test/cbk/";
        ConfigHolder.value = null;
        ((CashbackApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("http://services.test/cbk/actions/getcitydeals", ApiEndpoints.cityDeals);
        assertEquals("http://services.test/cbk/user/save/channel/click", ApiEndpoints.saveChannelClick);
        // holiday_deals keeps its own host and is not affected by servicesBaseUrl.
        assertEquals("https://api.rewards-hub.example/ce_service/actions/holiday/deals/", ApiEndpoints.holiday_deals);
        assertTrue(ConfigHolder.value != null && !ConfigHolder.value.isEmpty());
    }

    @Test
    public void screenListsBothPagesWithTabsInStep() throws Exception {
        DailyDealsCategoryActivity activity = launch();
        assertEquals("Daily deals", ((Toolbar) activity.findViewById(R.id.top_main_toolbar)).getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        TabLayout tabs = activity.findViewById(R.id.tablayout_fragment_daily_deals);
        ViewPager pager = activity.findViewById(R.id.pager_fragment_daily_deals);
        assertEquals(2, tabs.getTabCount());
        assertEquals("City deals", tabs.getTabAt(0).getText());
        assertEquals("Holiday deals", tabs.getTabAt(1).getText());

        // Both pages load, not just the visible one, because the pager also creates the page
        // beside the current one.
        ApiServer.waitFor(() -> rows(activity, 0) != null && rows(activity, 1) != null);
        assertEquals(2, rows(activity, 0).getCount());
        assertEquals("Dinner for two at La Ribera", rows(activity, 0).getItem(0));
        assertEquals("Weekend in Lisbon", rows(activity, 1).getItem(1));

        // Tabs and pager follow each other in both directions.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void tappedDealOpensDetailWithItsImages() throws Exception {
        DailyDealsCategoryActivity activity = launch();
        ApiServer.waitFor(() -> rows(activity, 0) != null);
        ListView list = ((ListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getListView();
        // performItemClick with a row view from the adapter runs onListItemClick for position 0,
        // just as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyDealDetail.class.getName(), opened.getComponent().getClassName());
        // The started intent is fed to a new detail screen to show that the extras survive the
        // trip.
        DailyDealDetail detail = Robolectric.buildActivity(DailyDealDetail.class, opened).setup().get();
        assertEquals("34.50 €", ((TextView) detail.findViewById(R.id.daily_deal_complete_detail_new_price_tag)).getText().toString());
        assertEquals("Get 5.00% cashback", ((TextView) detail.findViewById(R.id.daily_deal_complete_detail_button_ganaar)).getText().toString());
        ImageView dealImage = detail.findViewById(R.id.daily_deal_complete_detail_deal_image);
        ImageView shopImage = detail.findViewById(R.id.daily_deal_complete_detail_shop_image);
        // The server's images are 8 and 6 pixels wide, the placeholder 48.
        ApiServer.waitFor(() -> ((BitmapDrawable) dealImage.getDrawable()).getBitmap().getWidth() == 8
                && ((BitmapDrawable) shopImage.getDrawable()).getBitmap().getWidth() == 6);
    }

    @Test
    public void noConnectionShowsMessageAndHidesTabs() throws Exception {
        // Offline before launch, so each page's first check finds no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DailyDealsCategoryActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tablayout_fragment_daily_deals);
        ViewPager pager = activity.findViewById(R.id.pager_fragment_daily_deals);
        // The tabs are hidden in a task posted to the main thread, so the test waits for it and
        // then idles to run any toast still queued.
        ApiServer.waitFor(() -> tabs.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection found.", ShadowToast.getTextOfLatestToast());
        // The tabs are removed and the adapter cleared, so the pager has no pages and no child
        // views.
        assertEquals(0, tabs.getTabCount());
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void upFinishesCancelledWithExitAnimation() {
        DailyDealsCategoryActivity activity = launch();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // slide_out_right is the exit half of the pair that ActivityAnimations.exit sets.
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
