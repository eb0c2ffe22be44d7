/*
 * Builds the main screen and runs the work queued on the main looper. It then walks the window's
 * view tree depth first and prints each non-empty text that is on screen, in tree order.
 */
package com.lorvono.cache.amayno;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app under Robolectric, its host, and prints the texts that its screen shows. The
 * plain test run leaves it out: run it with mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View v)
	{
		// A hidden or fully clipped view returns before its children are visited, so its whole
		// subtree is skipped.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect()))
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
