/*
 * Pairs a running process with the ApplicationInfo of its package. The label is loaded once in the
 * constructor, so the package manager is needed only there.
 */
package com.lorvono.cache.amayno.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * A running process together with the installed package it belongs to.
 */
public class TaskInfo
{
	private RunningAppProcessInfo runinfo;
	private ApplicationInfo appinfo;
	private String title;

	public TaskInfo(RunningAppProcessInfo runinfo, ApplicationInfo appinfo, PackageManager pm)
	{
		this.runinfo = runinfo;
		this.appinfo = appinfo;
		this.title = appinfo.loadLabel(pm).toString();
	}

	public RunningAppProcessInfo getRuninfo()
	{
		return runinfo;
	}

	public ApplicationInfo getAppinfo()
	{
		return appinfo;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * Read from the ApplicationInfo rather than from the process record.
	 */
	public String getPackageName()
	{
		return appinfo.packageName;
	}
}
