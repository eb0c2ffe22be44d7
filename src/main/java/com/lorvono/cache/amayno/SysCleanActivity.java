/*
 * Sums up four kinds of removable files on external storage and deletes the kinds the user checks.
 * A CleanTask runs on each resume and on each Clean press: it scans, deletes the lists whose row
 * in sysList is checked, rescans, and posts fresh rows that replace sysList. The rows and the
 * scan's lists share one order, so row i always matches found.get(i). On the first load sysList is
 * empty, so nothing is deleted.
 */
package com.lorvono.cache.amayno;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.lorvono.cache.amayno.adapter.SysCleanAdapter;
import com.lorvono.cache.amayno.system.SysInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Counts the app caches, thumbnails, log files and empty folders on external storage; Clean
 * removes what each checked row counts.
 */
public class SysCleanActivity extends BaseActivity implements View.OnClickListener
{
	private ListView lvSysClean;
	private CleanTask task;
	/**
	 * Rows from the last finished task, whose check marks choose what the next task deletes.
	 */
	private ArrayList<SysInfo> sysList = new ArrayList<SysInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysclean_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		lvSysClean = (ListView) findViewById(R.id.lvSysClean);
		findViewById(R.id.btnClean).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		task = new CleanTask();
		task.execute();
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
		task = new CleanTask();
		task.execute();
	}

	/**
	 * What each row counts, in the order of the rows: cache files, thumbnails, log files, empty
	 * folders.
	 */
	private ArrayList<ArrayList<File>> scan()
	{
		File root = Environment.getExternalStorageDirectory();
		ArrayList<File> all = new ArrayList<File>(), empty = new ArrayList<File>();
		CacheClearActivity.walk(root, all, empty);

		// One walk: its files are sorted by where they lie.
		ArrayList<File> cache = new ArrayList<File>(), thumbs = new ArrayList<File>();
		ArrayList<File> logs = new ArrayList<File>();
		// Cuts the storage root and its slash from each path. With a root of /sdcard, skip is 8,
		// and /sdcard/DCIM/.thumbnails/a.jpg becomes DCIM/.thumbnails/a.jpg.
		int skip = root.getPath().length() + 1;
		for (File f : all)
		{
			String path = f.getPath().substring(skip);
			// The three tests are independent, so a file can fall into more than one list, such as
			// a .log file inside an app's cache.
			if (path.matches("Android/data/[^/]+/cache/.*"))
				cache.add(f);
			if (path.startsWith("DCIM/.thumbnails/"))
				thumbs.add(f);
			if (path.endsWith(".log"))
				logs.add(f);
		}

		ArrayList<ArrayList<File>> found = new ArrayList<ArrayList<File>>();
		found.add(cache);
		found.add(thumbs);
		found.add(logs);
		found.add(empty);
		return found;
	}

	/**
	 * Removes what the checked rows count, then rescans, off the UI thread behind a modal progress
	 * dialog.
	 */
	private class CleanTask extends AsyncTask<Void, Void, ArrayList<SysInfo>>
	{
		private ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			pd = ProgressDialog.show(SysCleanActivity.this, "", "Please wait...");
		}

		@Override
		protected ArrayList<SysInfo> doInBackground(Void... params)
		{
			ArrayList<ArrayList<File>> found = scan();
			boolean cleaned = false;
			for (int i = 0; i < sysList.size(); i++)
			{
				if (sysList.get(i).isChecked())
				{
					// found comes from the scan made before any delete, so a folder that a delete
					// in this pass empties is removed only by a later Clean.
					CacheClearActivity.delete(found.get(i));
					cleaned = true;
				}
			}
			// The rescan shows what is left, including folders that the delete has just emptied.
			if (cleaned)
				found = scan();

			ArrayList<SysInfo> rows = new ArrayList<SysInfo>();
			// The Cache and Log files rows count bytes, while the Thumbnails and Empty folders
			// rows count items.
			rows.add(new SysInfo(1, "Cache", R.drawable.sys_cache, CacheClearActivity.size(found.get(0))));
			rows.add(new SysInfo(2, "Thumbnails", R.drawable.sys_thumbnails, found.get(1).size()));
			rows.add(new SysInfo(3, "Log files", R.drawable.sys_log, CacheClearActivity.size(found.get(2))));
			rows.add(new SysInfo(9, "Empty folders", R.drawable.sys_folder, found.get(3).size()));
			return rows;
		}

		@Override
		protected void onPostExecute(ArrayList<SysInfo> result)
		{
			pd.dismiss();
			sysList = result;
			lvSysClean.setAdapter(new SysCleanAdapter(SysCleanActivity.this, sysList));
		}
	}
}
