/*
 * Carries what the backup list shows for one app, plus the APK path that BackupFragment copies.
 * Its checked flag starts false and is shared between the list and the Backup button.
 */
package com.lorvono.cache.amayno.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app on the backup list, with the APK that a backup copies.
 */
public class BackupApp
{
	private String appName;
	private Drawable icon;
	private long mem;
	private String versionName;
	/**
	 * The APK's source path, taken from PInfo.getSourceDir.
	 */
	private String path;
	private boolean checked;

	public BackupApp(String appName, Drawable icon, long mem, String versionName, String path)
	{
		this.appName = appName;
		this.icon = icon;
		this.mem = mem;
		this.versionName = versionName;
		this.path = path;
	}

	public String getAppName()
	{
		return appName;
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public long getMem()
	{
		return mem;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public String getPath()
	{
		return path;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
}
