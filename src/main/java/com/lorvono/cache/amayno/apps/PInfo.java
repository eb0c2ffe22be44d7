/*
 * Holds one package's data. AppInfo, in the same package, fills the package-private fields
 * directly, and the getters serve other packages.
 */
package com.lorvono.cache.amayno.apps;

import android.graphics.drawable.Drawable;

/**
 * One installed package as the uninstall and backup lists show it.
 */
public class PInfo
{
	String appname = "";
	String pname = "";
	String versionName = "";
	Drawable icon;
	/**
	 * Null until AppInfo sets it; BackupFragment copies from this path.
	 */
	String sourceDir;
	/**
	 * Size in bytes of the package's APK file.
	 */
	public long mem;

	public String getAppName()
	{
		return appname;
	}

	public String getpName()
	{
		return pname;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public String getSourceDir()
	{
		return sourceDir;
	}
}
