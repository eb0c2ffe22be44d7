/*
 * Walks the package manager's installed packages and turns each into a PInfo with its label,
 * package name, version, icon, APK path and APK size, leaving out system packages on request.
 */
package com.lorvono.cache.amayno.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the installed packages from the package manager.
 */
public class AppInfo
{
	private Context context;

	public AppInfo(Context context)
	{
		this.context = context;
	}

	/**
	 * One PInfo per installed package; without getSysPackages the system packages are left out.
	 */
	public ArrayList<PInfo> getInstalledApps(boolean getSysPackages)
	{
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		PackageManager pm = context.getPackageManager();
		// Flags 0 asks for the basic package data only.
		for (PackageInfo p : pm.getInstalledPackages(0))
		{
			ApplicationInfo a = p.applicationInfo;
			if (!getSysPackages && (a.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;

			PInfo newInfo = new PInfo();
			newInfo.appname = a.loadLabel(pm).toString();
			newInfo.pname = p.packageName;
			newInfo.versionName = p.versionName;
			newInfo.icon = a.loadIcon(pm);
			newInfo.sourceDir = a.sourceDir;
			// File.length gives 0 when the APK can't be read, so such a package shows a size of 0.
			newInfo.mem = new File(a.sourceDir).length();
			res.add(newInfo);
		}
		return res;
	}
}
