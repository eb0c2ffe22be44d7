// Stand-in for the swipe-row library (com.daimajia.swipe), which no registry here serves.
package com.daimajia.swipe.implments;

/**
 * Holds only the mode names; the library's class also tracks which rows are open.
 */
public class SwipeItemMangerImpl
{
	public enum Mode
	{
		Single, Multiple
	}
}
