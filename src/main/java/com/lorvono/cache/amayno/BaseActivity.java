/*
 * Gives every screen opened from the home page one way out: the up button and the back key both
 * finish the activity with a slide to the right, and both report the event as handled.
 */
package com.lorvono.cache.amayno;

import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

/**
 * A screen opened from the home page: its up button and the back key finish it.
 */
public class BaseActivity extends ActionBarActivity
{
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The action-bar up button and the back key both finish with the same slide-out animation.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			// Must come right after finish() so that it replaces the default exit transition.
			overridePendingTransition (android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the key, so the default back handling never runs a second
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition (android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
}
