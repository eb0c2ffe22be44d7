/*
 * Checks the two cleaning screens against files laid out in storage. The cache screen lists only
 * installed apps whose cache folder holds bytes, shows each folder's total, and clears them all.
 * The system clean screen shows four kinds of junk with a count or size each, and deletes only the
 * kinds whose boxes were checked.
 */
package com.lorvono.cache.amayno;

import android.widget.ListView;

import com.lorvono.cache.amayno.model.CacheApp;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CacheCleanTest extends AppCase
{
	@Test
	public void listsTheAppsWithCacheAndClearsThem() throws Exception
	{
		install("Alpha", "com.example.alpha", write("alpha.apk", 10), 0);
		install("Beta", "com.example.beta", write("beta.apk", 10), 0);
		install("Gamma", "com.example.gamma", write("gamma.apk", 10), 0);
		File a = write("Android/data/com.example.alpha/cache/a.tmp", 1000);
		// Beta's file sits in a subfolder, so the expected size of 3000 shows the cache is summed
		// recursively.
		File b = write("Android/data/com.example.beta/cache/img/b.tmp", 3000);
		// Gamma's cache folder exists but is empty, which is why three installed apps give only
		// two rows.
		storage("Android/data/com.example.gamma/cache").mkdirs();

		CacheClearActivity screen = open(R.id.btnCache, CacheClearActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lvCache);
		assertEquals(2, list.getCount());
		CacheApp alpha = (CacheApp) list.getItemAtPosition(0);
		assertEquals("Alpha", alpha.getTitle());
		assertEquals(1000, alpha.getSize());
		assertEquals(3000, ((CacheApp) list.getItemAtPosition(1)).getSize());

		screen.findViewById(R.id.btnClear).performClick();
		idle();
		assertEquals(0, list.getCount());
		assertFalse(a.exists() || b.exists());
	}

	@Test
	public void cleansOnlyTheCheckedKinds() throws Exception
	{
		File cache = write("Android/data/com.example.alpha/cache/a.tmp", 1000);
		File log = write("logs/app.log", 500);
		File thumb = write("DCIM/.thumbnails/t1.jpg", 10);
		// These two thumbnails give the "Total File: 2" expected on row 1.
		write("DCIM/.thumbnails/t2.jpg", 10);
		File emptyFolder = storage("Music/old");
		emptyFolder.mkdirs();

		SysCleanActivity screen = open(R.id.btnSysClean, SysCleanActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lvSysClean);
		assertEquals(4, list.getCount());
		assertTrue(texts(row(list, 0)).get(1).startsWith("Size: "));
		assertEquals("Total File: 2", texts(row(list, 1)).get(1));
		assertTrue(texts(row(list, 2)).get(1).startsWith("Size: "));
		assertTrue(texts(row(list, 3)).get(1).startsWith("Total Folder: "));

		// Checking rows 1 and 3 must remove the thumbnails and the empty folder while the cache
		// and log files survive, which ties row 1 to thumbnails and row 3 to empty folders.
		row(list, 1).findViewById(R.id.chkSysClean).performClick();
		row(list, 3).findViewById(R.id.chkSysClean).performClick();
		screen.findViewById(R.id.btnClean).performClick();
		idle();
		assertEquals("No thumbnail cache found", texts(row(list, 1)).get(1));
		assertFalse(thumb.exists() || emptyFolder.exists());
		assertTrue(cache.exists() && log.exists());
	}
}
