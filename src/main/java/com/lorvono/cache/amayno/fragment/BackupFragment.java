/*
 * Builds the backup list from the installed user apps each time its view is created, and saves the
 * checked apps' APKs to external storage. The BackupApp objects in appList are handed to the list
 * adapter as they are, so whatever check marks end up on them are what onClick reads. The copy
 * runs on the UI thread.
 */
package com.lorvono.cache.amayno.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.adapter.BackupListAdapter;
import com.lorvono.cache.amayno.apps.AppInfo;
import com.lorvono.cache.amayno.apps.PInfo;
import com.lorvono.cache.amayno.model.BackupApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Lists the installed user apps; the Backup button copies the APK of each checked one into the
 * folder that RestoreFragment reads.
 */
public class BackupFragment extends Fragment implements View.OnClickListener
{
	private ArrayList<BackupApp> appList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.backup_fragment, container, false);
		appList = new ArrayList<BackupApp>();
		for (PInfo p : new AppInfo(getActivity()).getInstalledApps(false))
			appList.add(new BackupApp(p.getAppName(), p.getIcon(), p.mem, p.getVersionName(), p.getSourceDir()));

		ListView lvBackupList = (ListView) v.findViewById(R.id.lvBackupList);
		lvBackupList.setAdapter(new BackupListAdapter(getActivity(), appList));
		v.findViewById(R.id.btnBackup).setOnClickListener(this);
		return v;
	}

	/**
	 * Copies each checked app's APK as "<app name>.apk", then tells how many were saved.
	 */
	@Override
	public void onClick(View v)
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "ANDROID_ASSISTANT_BACKUP");
		int checked = 0, saved = 0;
		for (BackupApp app : appList)
		{
			if (!app.isChecked())
				continue;
			checked++;
			try
			{
				// Created only once an app is checked, so pressing Backup with nothing checked
				// leaves no folder.
				dir.mkdirs();
				FileChannel src = new FileInputStream(app.getPath()).getChannel();
				// An app with the same name as an earlier one overwrites its file, since the
				// output stream truncates.
				FileChannel dst = new FileOutputStream(new File(dir, app.getAppName() + ".apk")).getChannel();
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
				saved++;
			}
			catch (IOException e)
			{
				// A failed copy counts as checked but not saved. With three checked and one
				// failing, the toast reads 2 of 3 apps saved.
				e.printStackTrace();
			}
		}

		String message = checked == 0 ? "No app is checked" : saved + " of " + checked + " apps saved";
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
