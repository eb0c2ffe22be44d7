/*
 * Supplies the three pages of the main pager: index 0 a MonitorFragment, 1 a ProcessFragment and 2
 * a ToolsFragment, each created fresh when the pager asks.
 */
package com.lorvono.cache.amayno.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvono.cache.amayno.fragment.MonitorFragment;
import com.lorvono.cache.amayno.fragment.ProcessFragment;
import com.lorvono.cache.amayno.fragment.ToolsFragment;

public class TabAdapter extends FragmentStatePagerAdapter
{
	public TabAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int index)
	{
		// Indexes outside 0 to 2 return null; getCount of 3 keeps the pager within that range.
		Fragment frag = null;
		
		if(index == 0)
			frag = new MonitorFragment();
				
		if(index == 1)
			frag = new ProcessFragment();
				
		if(index == 2)
			frag = new ToolsFragment();
		
		return frag;
	}

	@Override
	public int getCount()
	{
		return 3;
	}
}
