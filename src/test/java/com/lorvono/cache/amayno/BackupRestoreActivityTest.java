/*
 * Drives the backup and restore screen against real files in storage. The first test checks that
 * backing up with nothing checked writes nothing, and that only the checked rows get their archive
 * copied under the app's name. The second test places one saved archive and one other file in the
 * backup folder, then walks the restore page: the list, the detail page, the install and share
 * intents, going back, and deleting.
 */
package com.lorvono.cache.amayno;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lorvono.cache.amayno.model.BackupApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BackupRestoreActivityTest extends AppCase
{
	/**
	 * A real archive that the package manager can read: the app's own resource package.
	 */
	static final File APK = new File("target/resources.ap_");

	@Test
	public void backsUpTheCheckedAppsOnly() throws Exception
	{
		File backups = storage("ANDROID_ASSISTANT_BACKUP");
		install("Alpha", "com.example.alpha", APK, 0);
		install("Beta", "com.example.beta", APK, 0);
		install("Gamma", "com.example.gamma", APK, 0);
		BackupRestoreActivity screen = open(R.id.btnBackupRestore, BackupRestoreActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lvBackupList);

		screen.findViewById(R.id.btnBackup).performClick();
		assertEquals("No app is checked", ShadowToast.getTextOfLatestToast());
		// With no row checked, the backup folder must not even be created.
		assertFalse(backups.exists());

		// Rows are matched by app name, not by position, so the check does not rest on the list's
		// order.
		for (int i = 0; i < list.getCount(); i++)
		{
			String name = ((BackupApp) list.getItemAtPosition(i)).getAppName();
			if (name.equals("Alpha") || name.equals("Gamma"))
				row(list, i).findViewById(R.id.chkAppChecked).performClick();
		}
		screen.findViewById(R.id.btnBackup).performClick();
		assertEquals("2 of 2 apps saved", ShadowToast.getTextOfLatestToast());
		// Exactly two files are written because Beta was left unchecked; each copy keeps the full
		// length of the source archive, as Gamma.apk shows.
		assertEquals(2, backups.list().length);
		assertEquals(APK.length(), new File(backups, "Gamma.apk").length());
	}

	@Test
	public void restoresSharesAndDeletesASavedApk() throws Exception
	{
		File saved = storage("ANDROID_ASSISTANT_BACKUP/Alpha.apk");
		// This file sits in the same folder but is not an archive, and the list below expects a
		// single row, so it must be left out.
		write("ANDROID_ASSISTANT_BACKUP/notes.txt", 10);
		Files.copy(APK.toPath(), saved.toPath());
		BackupRestoreActivity screen = open(R.id.btnBackupRestore, BackupRestoreActivity.class);
		screen.getSupportActionBar().setSelectedNavigationItem(1);
		// The tab switch is followed by idle so that any work it posts has run before the restore
		// list is read.
		idle();

		ListView list = (ListView) screen.findViewById(R.id.lvrestorelist);
		ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.pageFlipper);
		assertEquals(1, list.getCount());
		assertEquals("Alpha.apk", texts(row(list, 0)).get(0));
		assertTrue(texts(row(list, 0)).get(1).startsWith("Size: "));

		// Clicking a row flips to the detail page, child 1 of the flipper; the restore and share
		// buttons act on that row's file.
		list.performItemClick(null, 0, 0);
		assertEquals(1, flipper.getDisplayedChild());
		screen.findViewById(R.id.btnRestore).performClick();
		Intent restore = started(screen);
		assertEquals(Intent.ACTION_VIEW, restore.getAction());
		assertEquals("application/vnd.android.package-archive", restore.getType());
		assertEquals(Uri.fromFile(saved), restore.getData());
		screen.findViewById(R.id.btnShare).performClick();
		Intent share = started(screen);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
		screen.findViewById(R.id.btnBack).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		// Delete is pressed from the detail page; afterwards the file, the row and the detail page
		// must all be gone.
		list.performItemClick(null, 0, 0);
		screen.findViewById(R.id.btnDelete).performClick();
		assertFalse(saved.exists());
		assertEquals(0, list.getCount());
		assertEquals(0, flipper.getDisplayedChild());
	}
}
