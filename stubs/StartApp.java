// README's start: runs the app against the stubs/ server in Robolectric, its host here, and prints
// what the daily deals screen shows. Not part of the test run: mvn -B test -Dtest=StartApp
package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.google.android.material.tabs.TabLayout;
import com.velderen.Cashback.ES.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        List<Fragment> pages = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        ApiServer.waitFor(() -> pages.stream().allMatch(page -> ((ListFragment) page).getListAdapter() != null));

        System.out.println("API server (stubs/): " + server.baseUrl());
        System.out.println("Screen: " + ((Toolbar) activity.findViewById(R.id.top_main_toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tablayout_fragment_daily_deals);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
            ListAdapter rows = ((ListFragment) pages.get(i)).getListAdapter();
            for (int row = 0; row < rows.getCount(); row++) {
                System.out.println("    " + rows.getItem(row));
            }
        }
    }
}
