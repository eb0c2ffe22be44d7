/*
 * Switches a ViewFlipper to a child with a 300 ms sideways slide, and the two public methods pass
 * the flipper's width with opposite signs.
 */
package com.lorvono.cache.amayno.utility;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows a child of a ViewFlipper with the pages sliding sideways.
 */
public class Sliding
{
	public static void slideFromRightToLeft(int child, ViewFlipper flipper)
	{
		slide(child, flipper, flipper.getWidth());
	}

	public static void slideFromLeftToRight(int child, ViewFlipper flipper)
	{
		slide(child, flipper, -flipper.getWidth());
	}

	/**
	 * The new page comes in from x = from, the old one leaves towards -from.
	 */
	private static void slide(int child, ViewFlipper flipper, float from)
	{
		Animation in = new TranslateAnimation(from, 0, 0, 0);
		Animation out = new TranslateAnimation(0, -from, 0, 0);
		in.setDuration(300);
		out.setDuration(300);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);
		// The animations must be set before this call, which is what plays them. With a width of
		// 480, the new page moves from 480 to 0 while the old one moves from 0 to -480.
		flipper.setDisplayedChild(child);
	}
}
