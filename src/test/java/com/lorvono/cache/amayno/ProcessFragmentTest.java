/*
 * Feeds the process list a fixed set of running processes and checks its rows and buttons. Only
 * processes whose package is installed get a row, and the share is computed per pid, so a pid with
 * no stat file shows 0.0%. The close button on the phone row asks first: declining starts nothing
 * and accepting opens the app settings page. On Alpha's row the details intent starts straight
 * away.
 */
package com.lorvono.cache.amayno;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProcessFragmentTest extends AppCase
{
	@Test
	public void listsRunningAppsWithTheirShareAndOpensTheirDetails() throws Exception
	{
		install("Phone", "com.android.phone", write("phone.apk", 10), 0);
		install("Alpha", "com.example.alpha", write("alpha.apk", 10), 0);
		// The phone runs as this very process, whose stat file exists; Alpha's pid has none.
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
				new RunningAppProcessInfo("com.android.phone", (int) ProcessHandle.current().pid(), null),
				new RunningAppProcessInfo("com.example.alpha", Integer.MAX_VALUE, null),
				new RunningAppProcessInfo("com.example.gone", 1, null)));
		// The pause and resume cycle is what brings the process list given to the shadow into the
		// screen before it is read.
		controller.pause().resume();
		idle();

		ListView list = (ListView) main.findViewById(R.id.lvProcess);
		assertEquals(2, list.getCount());
		View phone = row(list, 0), alpha = row(list, 1);
		assertEquals("Phone", texts(phone).get(0));
		// The phone's share is a live reading from this process, so only its form, digits, a dot,
		// digits and a percent sign, is checked.
		assertTrue(texts(phone).get(1).matches("\\d+\\.\\d+%"));
		assertEquals("0.0%", texts(alpha).get(1));

		phone.findViewById(R.id.btnAppDetails).performClick();
		assertEquals("package:com.android.phone", started(main).getDataString());

		phone.findViewById(R.id.btnClose).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to close it?", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(started(main));
		phone.findViewById(R.id.btnClose).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(main).getAction());

		alpha.findViewById(R.id.btnClose).performClick();
		assertEquals("package:com.example.alpha", started(main).getDataString());
	}
}
