/*
 * One list page of the deals pager. When its view is created it checks the connection and GETs its
 * endpoint on a new thread, then posts the result to showDeals, which keeps the array and lists
 * each deal's Name. A tap copies that deal's fields into DailyDealDetail's extras. When offline it
 * shows a toast and tells the TabsListener to hide the tabs instead.
 */
package t2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import a3.AppUtils;
import app.endpoints.ApiEndpoints;
import app.endpoints.NetworkUtils;
import com.velderen.Cashback.ES.R;
import com.velderen.right_menu.daily_deals.activities.DailyDealDetail;
import d3.TabsListener;
import r4.ApiRequest;

/**
 * One deal page: page 0 lists the city deals, page 1 the holiday deals. A tapped deal opens in
 * DailyDealDetail.
 */
public class DailyDealsPageFragment extends ListFragment {

    /**
     * String fields copied from the deal JSON into extras of the same name; a missing key becomes
     * an empty string through optString.
     */
    private static final String[] TEXT_EXTRAS = {"Name", "UrlKey", "Details", "ImageUrl", "oldPrice", "newPrice", "storeImage", "CashbackType",
            "StoreUserLink", "item_type"};

    private TabsListener tabsListener;
    /**
     * Empty until showDeals runs; a tapped row's position indexes this same array the rows were
     * built from.
     */
    private JSONArray deals = new JSONArray();

    static DailyDealsPageFragment newInstance(int position, TabsListener tabsListener) {
        DailyDealsPageFragment page = new DailyDealsPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        page.setArguments(arguments);
        page.tabsListener = tabsListener;
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application context outlives the page, so the worker thread can still use it after
        // the page is gone.
        Context context = requireContext().getApplicationContext();
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The endpoint is read now, when the request is built.
        String url = requireArguments().getInt("position") == 0 ? ApiEndpoints.cityDeals : ApiEndpoints.holiday_deals;
        new Thread(() -> {
            // The check runs on the worker thread, and the toast and tab hiding are posted because
            // they touch views.
            if (!NetworkUtils.isConnected(context)) {
                mainThread.post(() -> {
                    AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.INTERNET_NOT_FOUND_MSG));
                    tabsListener.onHideTabs();
                });
                return;
            }
            JSONArray answer;
            try {
                answer = new JSONArray(ApiRequest.send(url, null));
            } catch (IOException | JSONException e) {
                // A failed request, or an answer that is not a JSON array, gives an empty list
                // with no message.
                answer = new JSONArray();
            }
            // An effectively final copy, because the lambda cannot capture answer, which is
            // assigned in two places.
            JSONArray loaded = answer;
            mainThread.post(() -> showDeals(loaded));
        }).start();
    }

    private void showDeals(JSONArray loaded) {
        // The answer can arrive after the page is detached, when requireContext would throw, so
        // the result is dropped.
        if (!isAdded()) {
            return;
        }
        deals = loaded;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < deals.length(); i++) {
            // Every element is expected to be an object; a row shows its Name, or empty text when
            // it has none.
            rows.add(deals.optJSONObject(i).optString("Name"));
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(@NonNull ListView list, @NonNull View row, int position, long id) {
        JSONObject deal = deals.optJSONObject(position);
        Intent detail = new Intent(getActivity(), DailyDealDetail.class);
        for (String key : TEXT_EXTRAS) {
            detail.putExtra(key, deal.optString(key));
        }
        // Numbers go as typed extras: a missing StoreId or VoucherId becomes 0, and a missing
        // Cashback becomes NaN.
        detail.putExtra("StoreId", deal.optInt("StoreId"));
        detail.putExtra("VoucherId", deal.optInt("VoucherId"));
        detail.putExtra("Cashback", (float) deal.optDouble("Cashback"));
        startActivity(detail);
    }
}
