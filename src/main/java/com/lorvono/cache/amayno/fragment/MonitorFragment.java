/*
 * Shows the home page and maps each of its four buttons to the screen it opens.
 * BackupRestoreActivity, CacheClearActivity and SysCleanActivity extend BaseActivity, so their up
 * button and back key return here.
 */
package com.lorvono.cache.amayno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.cache.amayno.BackupRestoreActivity;
import com.lorvono.cache.amayno.CacheClearActivity;
import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.SysCleanActivity;
import com.lorvono.cache.amayno.UninstallActivity;

/**
 * The home page: a button for each of the Uninstall, Backup & Restore, Cache and System Clean
 * screens.
 */
public class MonitorFragment extends Fragment implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.monitor_fragment, container, false);
		// All four buttons share this fragment as listener and are told apart by id in onClick.
		v.findViewById(R.id.btnUninstall).setOnClickListener(this);
		v.findViewById(R.id.btnBackupRestore).setOnClickListener(this);
		v.findViewById(R.id.btnCache).setOnClickListener(this);
		v.findViewById(R.id.btnSysClean).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v)
	{
		Class<?> screen = null;
		switch (v.getId())
		{
			case R.id.btnUninstall:
				screen = UninstallActivity.class;
				break;
			case R.id.btnBackupRestore:
				screen = BackupRestoreActivity.class;
				break;
			case R.id.btnCache:
				screen = CacheClearActivity.class;
				break;
			case R.id.btnSysClean:
				screen = SysCleanActivity.class;
				break;
		}
		// The explicit intent names the class to start, and AppCase.open reads it back to check
		// that class.
		startActivity(new Intent(getActivity(), screen));
	}
}
