/*
 * Checks that the main screen opens with three named tabs, and that the tab bar and the pager
 * follow each other both ways: choosing a tab moves the pager, and moving the pager selects the
 * tab.
 */
package com.lorvono.cache.amayno;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppCase
{
	@Test
	public void startsWithThreeTabsInStepWithThePager()
	{
		ActionBar bar = main.getSupportActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Monitor", bar.getTabAt(0).getText());
		assertEquals("Process", bar.getTabAt(1).getText());
		assertEquals("Tools", bar.getTabAt(2).getText());
		assertTrue(texts(main.getWindow().getDecorView()).contains("System Clean"));

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		bar.setSelectedNavigationItem(2);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}
}
