/*
 * Shows running tasks as swipe rows with an estimated CPU share, drawn as a percentage and a
 * progress bar, plus buttons that open the system app details screen. The constructor reads the
 * total CPU time once from /proc/stat, and each fill divides the process's own times from
 * /proc/<pid>/stat by that total. Closing one of a few core system packages asks for confirmation
 * first, but both close and details lead to the same settings screen.
 */
package com.lorvono.cache.amayno.adapter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.process.TaskInfo;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class BatteryUsageAdapter extends BaseSwipeAdapter
{
	private ArrayList<TaskInfo> taskList = null;
	private Context context;
	private PackageManager pm = null;
	private ActivityManager acm = null;
	/**
	 * Sum of user and system time from /proc/stat, read once at construction so every row is
	 * measured against the same snapshot; it is 0 if the read failed.
	 */
	private double totalTime;

	public BatteryUsageAdapter(Context context, ArrayList<TaskInfo> taskList)
	{
		this.context = context;
		this.taskList = taskList;
		pm = context.getPackageManager();
		totalTime = getBatteryInfo();
		acm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public int getCount()
	{
		return taskList.size();
	}

	@Override
	public TaskInfo getItem(int position)
	{
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public void fillValues(int position, View convertView)
	{
		ImageView btnClose = (ImageView)convertView.findViewById(R.id.btnClose);
		Button btnAppDetails = (Button) convertView.findViewById(R.id.btnAppDetails);
		
		ImageView imgproIcon = (ImageView) convertView.findViewById(R.id.imgproIcon);
		TextView txtTaskTitle = (TextView) convertView.findViewById(R.id.txtTaskTitle);
		ProgressBar pgBattery = (ProgressBar) convertView.findViewById(R.id.pgBattery);
		TextView txtBatteryPercantage = (TextView) convertView.findViewById(R.id.txtBatteryPercantage);

		final TaskInfo info = taskList.get(position);

		ApplicationInfo appInfo = info.getAppinfo();
		Drawable icon = appInfo.loadIcon(pm);
		imgproIcon.setImageDrawable(icon);
		txtTaskTitle.setText(info.getTitle());

		// power is the share in hundredths of a percent: 1234 shows as 12.34% and sets the bar to
		// 12.
		int power = getBatteryPower(info.getRuninfo().pid, info.getPackageName());
		pgBattery.setProgress(((int)(power/100.0f)));
		String percent = power/100.0f + "%";
		txtBatteryPercantage.setText(percent);

		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only the exact names in isImportant get the Yes/No dialog; any other package
				// goes straight to its details screen.
				if(isImportant(info.getPackageName()))
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					 
			        alert.setCancelable(false);
			        
			        alert.setTitle(info.getTitle());
					alert.setMessage("Do you want to close it?");
					alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
														
							GoToDetails(info);
							dialog.dismiss();
						}
					});
					
					alert.setNegativeButton("No",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					
					alert.show();
				}
				else
				{
					GoToDetails(info);
				}
			}
		});
		
		btnAppDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				GoToDetails(info);
			}
		});
		
		
	}
	
	private void GoToDetails(TaskInfo info)
	{
		// The package: URI tells the details screen which app to show, and FLAG_ACTIVITY_NEW_TASK
		// lets a non-Activity context start it.
		Uri uri = Uri.parse("package:" + info.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
	}

	@Override
	public View generateView(int position, ViewGroup root)
	{
		return LayoutInflater.from(context).inflate(R.layout.battery_usage_list_row, root, false);
	}

	@Override
	public int getSwipeLayoutResourceId(int position)
	{
		return R.id.swipe;
	}
	
	private boolean isImportant(String pname)
	{
		// Exact, case-sensitive matches only.
		return 
				pname.equals("android") 
				|| pname.equals("android.process.acore")
				|| pname.equals("system")
				|| pname.equals("com.android.phone")
				|| pname.equals("com.android.systemui")
				|| pname.equals("com.android.launcher");
	}

	private int getBatteryPower(int id, String packagename)
	{
		int powerInt = 0;

		try
		{
			// The pid comes from the task's running info; if the process has ended, the file is
			// missing and the result stays 0.
			BufferedReader reader = new BufferedReader(new FileReader("/proc/" + id + "/stat"));
			String load = reader.readLine();
			reader.close();
			String[] toks = load.trim().split("\\s+");// split on one or more spaces
			// utime + stime + cutime + cstime of the process
			long useTime = Long.parseLong(toks[13]) + Long.parseLong(toks[14]) + Long.parseLong(toks[15]) + Long.parseLong(toks[16]);
			// Scaled by 10000 before dividing so the int keeps two decimals of a percent: useTime
			// 50 over totalTime 10000 gives 100*5000/10000 = 50, shown as 0.5%. With a totalTime
			// of 0 the double division gives infinity, which the int cast turns into
			// Integer.MAX_VALUE.
			powerInt = (int) (100L * (100L * useTime) / totalTime);

			if (packagename.equals("com.ezzebd.androidassistant"))
				powerInt /= 4;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return powerInt;
	}

	public double getBatteryInfo()
	{
		double totalTime = 0;

		try
		{
			FileReader fstream = new FileReader("/proc/stat");
			BufferedReader reader = new BufferedReader(fstream);
			String[] toks = reader.readLine().trim().split("\\s+");
			reader.close();
			fstream.close();
			// On the first line of /proc/stat, token 0 is the cpu label, token 1 user time and
			// token 3 system time; nice and idle time are not added.
			totalTime = Double.parseDouble(toks[1]) + Double.parseDouble(toks[3]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return totalTime;
	}
}
