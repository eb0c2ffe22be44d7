/*
 * Lists installed apps in a swipeable list whose rows can open or uninstall an app. Each time the
 * screen resumes, an AsyncTask shows a progress dialog and loads the apps through AppInfo off the
 * UI thread. It then builds a new AppsInfoListAdapter on the UI thread, and onPause cancels that
 * task and closes its dialog.
 */
package com.lorvono.cache.amayno;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.lorvono.cache.amayno.adapter.AppsInfoListAdapter;
import com.lorvono.cache.amayno.apps.AppInfo;
import com.lorvono.cache.amayno.apps.PInfo;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;

public class UninstallActivity extends BaseActivity
{
	private ListView lvAppsInfo;
	private AppInfo appInfo = null;
	private AppsInfoListAdapter adapter;
	private InstalledAppsTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		lvAppsInfo = (ListView) findViewById(R.id.lvAppsInfo);
		// Set in onCreate, which the lifecycle runs before onResume, so every background load
		// finds it ready.
		appInfo = new AppInfo(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		task = new InstalledAppsTask();
		// execute runs onPreExecute on the UI thread before it returns, so pd is already set by
		// the time onPause dismisses it.
		task.execute();
	}

	/**
	 * Drops a load still running, with its dialog, so that it never reaches a screen that is gone;
	 * onResume starts a new one.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		task.cancel(true);
		task.pd.dismiss();
	}

	private class InstalledAppsTask extends AsyncTask<Void, Void, ArrayList<PInfo>>
	{
		private ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			pd = ProgressDialog.show(UninstallActivity.this, "", "Please wait...");
		}

		@Override
		protected ArrayList<PInfo> doInBackground(Void... params)
		{
			return appInfo.getInstalledApps(false);
		}

		@Override
		protected void onPostExecute(ArrayList<PInfo> result)
		{
			if (pd != null)
			{
				pd.dismiss();
			}

			adapter = new AppsInfoListAdapter(UninstallActivity.this, result);
			lvAppsInfo.setAdapter(adapter);
			// Single mode lets only one row's swipe layout stay open at a time.
			adapter.setMode(SwipeItemMangerImpl.Mode.Single);
		}
	}
}
