/*
 * Base class for Robolectric tests that drive the app the way a user does. startApp runs before
 * each test: it makes AsyncTasks run their background step at once, sets up MainActivity through
 * resume, and drains the main looper so posted results land. Tests then open screens with open,
 * plant packages with install and files with write, and read list rows back through row and texts.
 */
package com.lorvono.cache.amayno;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app started as a user starts it, installed packages and files on
 * external storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase
{
	protected ActivityController<MainActivity> controller;
	protected MainActivity main;

	@Before
	public void startApp()
	{
		// With this executor doInBackground runs synchronously, and idle then delivers
		// onPostExecute on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
	}

	static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Presses a home-page button and starts the screen that it asks for.
	 */
	<T extends Activity> T open(int button, Class<T> screen)
	{
		// The click goes through MonitorFragment.onClick, whose intent Robolectric records instead
		// of starting the screen.
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen's load task has already run by the
		// time idle returns.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static Intent started(Activity activity)
	{
		// Each call consumes the next recorded intent, so repeated calls return the intents in
		// start order.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void install(String label, String packageName, File apk, int flags)
	{
		PackageInfo p = new PackageInfo();
		p.packageName = packageName;
		p.versionName = "1.0";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = packageName;
		p.applicationInfo.nonLocalizedLabel = label;
		// Pass ApplicationInfo.FLAG_SYSTEM to make a package that getInstalledApps(false) leaves
		// out.
		p.applicationInfo.flags = flags;
		p.applicationInfo.sourceDir = apk.getPath();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	static File storage(String path)
	{
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	/**
	 * Writes a file of that many bytes under external storage, with its folders.
	 */
	static File write(String path, int bytes) throws IOException
	{
		File f = storage(path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		// Only the length matters: once package p is installed, write("Android/data/p/cache/a",
		// 100) makes CacheClearActivity list p with 100 bytes.
		out.write(new byte[bytes]);
		out.close();
		return f;
	}

	/**
	 * The row that the list's own adapter makes for a position.
	 */
	static View row(View list, int position)
	{
		ListView lv = (ListView) list;
		// A null convertView makes the adapter build a fresh row on each call.
		return lv.getAdapter().getView(position, null, lv);
	}

	static ArrayList<String> texts(View v)
	{
		ArrayList<String> texts = new ArrayList<String>();
		// Checked before the ViewGroup case, so a view's own text comes before its children's,
		// giving depth-first order.
		if (v instanceof TextView)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return texts;
	}
}
