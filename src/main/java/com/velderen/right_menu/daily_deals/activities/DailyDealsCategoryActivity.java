/*
 * Hosts the daily-deal categories as two tabs, city and holiday, over a ViewPager backed by
 * DailyDealsPagerAdapter. Selecting a tab moves the pager, and swiping the pager selects the
 * matching tab through TabLayoutOnPageChangeListener, keeping both in step. The adapter receives
 * this activity as its TabsListener, and onHideTabs empties the pager and removes the tab strip.
 * Back and the up arrow both end with RESULT_CANCELED and the exit animation.
 */
package com.velderen.right_menu.daily_deals.activities;

import a3.AppUtils;
import b3.ActivityAnimations;
import d3.TabsListener;
import t2.DailyDealsPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.velderen.Cashback.ES.R;
import com.google.android.material.tabs.TabLayout;

public class DailyDealsCategoryActivity extends AppCompatActivity
		implements TabLayout.OnTabSelectedListener, TabsListener {

	private String[] tabTitles;
	private DailyDealsPagerAdapter adapter;
	private Context context;
	private ViewPager viewPager;
	Toolbar toolbar;
	TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindViews must run first, and context must be set before addTabs reads localized titles.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daily_deals_category);
		context = this;
		bindViews();
		addTabs();
		setupToolbar();
		setListeners();
		setupAdapter();
	}

	private void setListeners() {
		tabLayout.addOnTabSelectedListener(this);
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
	}

	/**
	 * Add tabs
	 */
	private void addTabs() {
		// Tab order follows this array, position 0 city and 1 holiday; onTabSelected uses the tab
		// position directly as the pager page index.
		tabTitles = new String[] { AppUtils.getLocalizedString(context, R.string.SELECT_CITY), AppUtils.getLocalizedString(context, R.string.SELECT_HOLIDAY) };
		for (int i = 0; i < tabTitles.length; i++)
			tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
	}

	private void bindViews() {
		tabLayout = findViewById(R.id.tablayout_fragment_daily_deals);
		viewPager = findViewById(R.id.pager_fragment_daily_deals);
		toolbar = findViewById(R.id.top_main_toolbar);
	}

	private void setupAdapter() {
		// The adapter gets this activity, a TabsListener, as its second argument.
		adapter = new DailyDealsPagerAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(adapter);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(AppUtils.getLocalizedString(this, R.string.DAGDEALS_DEALS_SCREEN_TITLE));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Sets a cancelled result with no data, finishes, then plays the exit animation.
		setResult(RESULT_CANCELED, null);
		finish();
		ActivityAnimations.exit(this);
	}

	@Override
	public void onHideTabs() {
		// The adapter is cleared and notified before the tabs are removed and the strip hidden.
		adapter.clear();
		adapter.notifyDataSetChanged();
		tabLayout.removeAllTabs();
		tabLayout.setVisibility(View.GONE);
	}
}
