/*
 * Hosts the Backup and Restore pages in a swipeable pager, with tabs kept in step by
 * MainActivity.setTabs, while the up button and back key come from BaseActivity.
 */
package com.lorvono.cache.amayno;

import android.os.Bundle;

import com.lorvono.cache.amayno.adapter.BackupRestoreTabAdapter;

/**
 * The Backup and Restore pages, with an action-bar tab for each.
 */
public class BackupRestoreActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		MainActivity.setTabs(this, new BackupRestoreTabAdapter(getSupportFragmentManager()), "Backup", "Restore");
	}
}
