/*
 * Builds the start screen as a pager of pages with one action-bar tab each, and shares this tab
 * wiring with BackupRestoreActivity through setTabs. Names must be given in the same order as the
 * adapter's pages, since tab position i shows page i.
 */
package com.lorvono.cache.amayno;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.lorvono.cache.amayno.adapter.TabAdapter;

/**
 * The app's start: the Monitor, Process and Tools pages, with an action-bar tab for each.
 */
public class MainActivity extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_layout);
		setTabs(this, new TabAdapter(getSupportFragmentManager()), "Monitor", "Process", "Tools");
	}

	/**
	 * Fills the activity's pager from adapter and keeps one action-bar tab per page in step with it.
	 */
	static void setTabs(ActionBarActivity activity, FragmentStatePagerAdapter adapter, String... names)
	{
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		final ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ActionBar.TabListener listener = new ActionBar.TabListener()
		{
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
			{
				// Tapping a tab moves the pager, and its onPageSelected then selects the tab that
				// is already selected. That call lands in the empty onTabReselected, so the two
				// listeners never loop.
				pager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
			{
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
			{
			}
		};
		// The first tab added becomes selected and shows page 0.
		for (String name : names)
			actionBar.addTab(actionBar.newTab().setText(name).setTabListener(listener));

		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}
}
