/*
 * Supplies the two deal pages, which share the adapter's TabsListener. clear sets the count to
 * zero, and getItemPosition then marks every page as gone, so the pager removes them on the next
 * notifyDataSetChanged.
 */
package t2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import d3.TabsListener;

/**
 * The two deal pages of the daily deals screen: the city deals, then the holiday deals.
 */
public class DailyDealsPagerAdapter extends FragmentPagerAdapter {

    private final TabsListener tabsListener;
    private int count = 2;

    public DailyDealsPagerAdapter(FragmentManager fragmentManager, TabsListener tabsListener) {
        // Only the page on screen is resumed; the pages beside it are created but held back.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabsListener = tabsListener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DailyDealsPageFragment.newInstance(position, tabsListener);
    }

    @Override
    public int getCount() {
        return count;
    }

    // Once cleared, every page is dropped on the next notifyDataSetChanged.
    @Override
    public int getItemPosition(@NonNull Object page) {
        return count == 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * The caller must follow this with notifyDataSetChanged for the pager to drop its pages.
     */
    public void clear() {
        count = 0;
    }
}
