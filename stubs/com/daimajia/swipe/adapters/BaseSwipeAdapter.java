// Stand-in for the swipe-row library (com.daimajia.swipe), which no registry here serves: rows are
// not swiped, they show their buttons as laid out.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

public abstract class BaseSwipeAdapter extends BaseAdapter
{
	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	/**
	 * No row is ever swiped open, so the mode changes nothing here.
	 */
	public void setMode(SwipeItemMangerImpl.Mode mode)
	{
	}

	/**
	 * Unlike the library, no swipe manager is bound to the row; only generation and filling run.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = generateView(position, parent);
		fillValues(position, convertView);
		return convertView;
	}
}
