/*
 * Supplies the two pages of a backup/restore pager: index 0 is a new BackupFragment and index 1 a
 * new RestoreFragment.
 */
package com.lorvono.cache.amayno.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvono.cache.amayno.fragment.BackupFragment;
import com.lorvono.cache.amayno.fragment.RestoreFragment;

public class BackupRestoreTabAdapter extends FragmentStatePagerAdapter
{
	public BackupRestoreTabAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int index)
	{
		// Any index other than 0 or 1 returns null; getCount keeps the pager within 0 and 1.
		Fragment frag = null;
		
		if(index == 0)
			frag = new BackupFragment();
		
		if(index == 1)
			frag = new RestoreFragment();
		
		return frag;
	}

	@Override
	public int getCount()
	{
		return 2;
	}
}
