/*
 * Checks the uninstall screen. It lists user apps but not those flagged as system, and shows name,
 * size and version per row. Its buttons open an app's settings details or launch an app that has a
 * launcher activity, and the home button or the back key closes it. The second test holds the list
 * load in a queue and destroys the screen first, then checks that the late result leaves the list
 * without an adapter.
 */
package com.lorvono.cache.amayno;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lorvono.cache.amayno.apps.PInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UninstallActivityTest extends AppCase
{
	@Test
	public void listsUserAppsAndOpensTheirDetailsOrLaunchesThem() throws Exception
	{
		install("Alpha", "com.example.alpha", write("alpha.apk", 2048), 0);
		install("Beta", "com.example.beta", write("beta.apk", 10), 0);
		// FLAG_SYSTEM marks Core as a system app, which the list must leave out.
		install("Core", "com.example.core", write("core.apk", 10), ApplicationInfo.FLAG_SYSTEM);
		ShadowPackageManager pm = shadowOf(main.getPackageManager());
		ComponentName launcher = new ComponentName("com.example.alpha", "com.example.alpha.Main");
		// Only Alpha gets a MAIN/LAUNCHER activity, so the package manager can build a launch
		// intent for it but not for Beta.
		pm.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(launcher, filter);

		UninstallActivity screen = open(R.id.btnUninstall, UninstallActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lvAppsInfo);
		ArrayList<String> names = new ArrayList<String>();
		// Positions are found by package name because the list order is not assumed; either value
		// stays -1 if its package is missing.
		int alpha = -1, beta = -1;
		for (int i = 0; i < list.getCount(); i++)
		{
			String name = ((PInfo) list.getItemAtPosition(i)).getpName();
			names.add(name);
			alpha = name.equals("com.example.alpha") ? i : alpha;
			beta = name.equals("com.example.beta") ? i : beta;
		}
		assertTrue(names.contains("com.example.beta"));
		assertTrue(!names.contains("com.example.core"));

		View row = row(list, alpha);
		ArrayList<String> texts = texts(row);
		assertEquals("Alpha", texts.get(0));
		// 2048 bytes is 2 kB, and the decimal mark depends on the locale, so either a dot or a
		// comma is accepted.
		assertTrue(texts.get(1).matches("Size: 2[.,]\\d+ kB"));
		assertEquals("Version: 1.0", texts.get(2));

		row.findViewById(R.id.btnUnintall).performClick();
		Intent details = started(screen);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:com.example.alpha", details.getDataString());

		row.findViewById(R.id.btnOpenApp).performClick();
		assertEquals(launcher, started(screen).getComponent());
		// Beta has no launch intent: the press is only logged.
		row(list, beta).findViewById(R.id.btnOpenApp).performClick();
		assertNull(started(screen));

		// The home item and the back key must each finish the screen, so a fresh screen is opened
		// for the second check.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
		UninstallActivity again = open(R.id.btnUninstall, UninstallActivity.class);
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void aLoadThatOutlivesTheScreenIsDropped()
	{
		ArrayList<Runnable> loads = new ArrayList<Runnable>();
		// Background tasks are collected instead of run, so the load can be finished by hand once
		// the screen is gone.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<UninstallActivity> screen = Robolectric.buildActivity(UninstallActivity.class).setup();
		// Rotated or closed while the list still loads.
		screen.pause().stop().destroy();
		// The latest dialog, the one shown while the list loads, must not stay up after the screen
		// is destroyed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Running the held load now delivers its result to a destroyed screen, which must then
		// leave the list without an adapter.
		loads.get(0).run();
		idle();
		assertNull(((ListView) screen.get().findViewById(R.id.lvAppsInfo)).getAdapter());
	}
}
