/*
 * Shows the running app processes that belong to installed packages, and reloads them on every
 * resume. RunningTasksTask asks the activity manager for processes, matches each by name to a
 * package, and hands the list to BatteryUsageAdapter. That adapter is set on the list view with
 * single-row swipe mode. onPause cancels the task held in task and dismisses its dialog.
 */
package com.lorvono.cache.amayno.fragment;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.adapter.BatteryUsageAdapter;
import com.lorvono.cache.amayno.process.TaskInfo;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;

/**
 * Running app processes of installed packages, each with its battery estimate.
 */
public class ProcessFragment extends Fragment
{
	private ListView lvProcess;
	private RunningTasksTask task;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.process_fragment, container, false);
		lvProcess = (ListView) v.findViewById(R.id.lvProcess);
		return v;
	}

	/**
	 * Reloads the list on every resume, so processes that ended meanwhile disappear.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		task = new RunningTasksTask();
		task.execute();
	}

	/**
	 * Drops a load still running, with its dialog, so that it never reaches a screen that is gone;
	 * onResume starts a new one.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		task.cancel(true);
		task.pd.dismiss();
	}

	/**
	 * Collects running processes off the UI thread behind a modal progress dialog.
	 */
	private class RunningTasksTask extends AsyncTask<Void, Void, ArrayList<TaskInfo>>
	{
		/**
		 * Taken when the task is built in onResume, while the fragment is attached, so the
		 * background and post steps never call getActivity.
		 */
		private Context context = getActivity();
		private ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected ArrayList<TaskInfo> doInBackground(Void... params)
		{
			ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
			// Each load queries the system again, so the list reflects the moment of that load.
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			PackageManager pm = context.getPackageManager();
			for (RunningAppProcessInfo info : am.getRunningAppProcesses())
			{
				try
				{
					// The process name is looked up as a package name. com.example.app matches its
					// package, while a process named com.example.app:remote throws
					// NameNotFoundException and is skipped.
					tasks.add(new TaskInfo(info, pm.getApplicationInfo(info.processName, 0), pm));
				}
				catch (PackageManager.NameNotFoundException e)
				{
					// Not the process of an installed package: left out.
				}
			}
			return tasks;
		}

		@Override
		protected void onPostExecute(ArrayList<TaskInfo> result)
		{
			pd.dismiss();

			BatteryUsageAdapter adapter = new BatteryUsageAdapter(context, result);
			lvProcess.setAdapter(adapter);
			// Only one row can be swiped open at a time.
			adapter.setMode(SwipeItemMangerImpl.Mode.Single);
		}
	}
}
