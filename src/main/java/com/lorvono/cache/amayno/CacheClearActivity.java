/*
 * Finds the installed apps that keep bytes in their cache folder under external storage, lists
 * them, and empties those folders when Clear is pressed. A CacheTask does the work off the UI
 * thread: onResume starts a measuring run with false, and the button starts a clearing run with
 * true. onPause cancels whichever task the task field holds at that moment. The static walk, size
 * and delete helpers also serve SysCleanActivity.
 */
package com.lorvono.cache.amayno;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.lorvono.cache.amayno.adapter.CacheClearAdapter;
import com.lorvono.cache.amayno.model.CacheApp;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the installed apps whose cache folder on external storage holds any bytes; Clear empties
 * those folders.
 */
public class CacheClearActivity extends BaseActivity implements View.OnClickListener
{
	private ListView lvCache;
	private CacheTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cache_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		lvCache = (ListView) findViewById(R.id.lvCache);
		findViewById(R.id.btnClear).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		task = new CacheTask();
		task.execute(false);
	}

	/**
	 * Drops a task still running, with its dialog, so that it never reaches a screen that is gone;
	 * onResume starts a new load.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		task.cancel(true);
		task.pd.dismiss();
	}

	@Override
	public void onClick(View v)
	{
		task = new CacheTask();
		task.execute(true);
	}

	/**
	 * Adds each file under dir to files, and each folder under it that holds nothing to empty.
	 */
	static void walk(File dir, ArrayList<File> files, ArrayList<File> empty)
	{
		File[] list = dir.listFiles();
		// A missing folder, or one that can't be read, lists as null and adds nothing, so an app
		// without a cache folder ends with empty lists.
		if (list == null)
			return;
		for (File f : list)
		{
			if (f.isDirectory())
			{
				String[] in = f.list();
				// Only a folder with no entries at all counts, so one that holds nothing but empty
				// folders is left out, while those children are added.
				if (in != null && in.length == 0)
					empty.add(f);
				walk(f, files, empty);
			}
			else
				files.add(f);
		}
	}

	/**
	 * The bytes of the files; one that no longer exists counts 0.
	 */
	static long size(ArrayList<File> files)
	{
		long size = 0;
		for (File f : files)
			size += f.length();
		return size;
	}

	static void delete(ArrayList<File> files)
	{
		for (File f : files)
			f.delete();
	}

	/**
	 * Measures each app's cache off the UI thread behind a modal progress dialog; with true it
	 * first deletes what the caches hold.
	 */
	private class CacheTask extends AsyncTask<Boolean, Void, ArrayList<CacheApp>>
	{
		private ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			pd = ProgressDialog.show(CacheClearActivity.this, "", "Please wait...");
		}

		@Override
		protected ArrayList<CacheApp> doInBackground(Boolean... clear)
		{
			ArrayList<CacheApp> apps = new ArrayList<CacheApp>();
			PackageManager pm = getPackageManager();
			File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
			for (ApplicationInfo a : pm.getInstalledApplications(0))
			{
				ArrayList<File> files = new ArrayList<File>();
				// Empty folders are collected into a throwaway list, because only the files matter
				// here.
				walk(new File(data, a.packageName + "/cache"), files, new ArrayList<File>());
				if (clear[0])
					delete(files);
				// Measured after any delete, so a deleted file counts 0. With two cache files of
				// 100 and 50 bytes the row shows 150, and after Clear the app drops from the list
				// unless some file stayed.
				long size = size(files);
				if (size > 0)
					apps.add(new CacheApp(a.loadIcon(pm), a.loadLabel(pm).toString(), size));
			}
			return apps;
		}

		@Override
		protected void onPostExecute(ArrayList<CacheApp> result)
		{
			pd.dismiss();
			lvCache.setAdapter(new CacheClearAdapter(CacheClearActivity.this, result));
		}
	}
}
