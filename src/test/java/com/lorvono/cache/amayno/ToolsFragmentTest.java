/*
 * Opens the Tools tab and checks its grid of twelve tiles. The icons mirror the device settings,
 * follow a Wi-Fi state broadcast and open the matching settings page on a press. The screen's
 * receivers must be gone once it is destroyed, and the ad banner loads only while a network is
 * active.
 */
package com.lorvono.cache.amayno;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.lorvono.cache.amayno.model.ToolsColumn;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsFragmentTest extends AppCase
{
	/**
	 * Selects tab 2, then idles so the grid exists before it is looked up on the main activity.
	 */
	private GridView openTools()
	{
		main.getSupportActionBar().setSelectedNavigationItem(2);
		idle();
		return (GridView) main.findViewById(R.id.gridViewTools);
	}

	private static int icon(GridView grid, int position)
	{
		return ((ToolsColumn) grid.getItemAtPosition(position)).getIcon();
	}

	@Test
	public void tilesShowTheDeviceStateAndOpenItsSettings()
	{
		ContentResolver cr = main.getContentResolver();
		// These settings are made before the tab opens, so the first icons should already show
		// airplane mode on, rotation off (the normal icon) and Wi-Fi on.
		Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, 1);
		Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION, 0);
		WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);

		GridView grid = openTools();
		assertEquals(12, grid.getCount());
		assertEquals("Ringtone", ((ToolsColumn) grid.getItemAtPosition(11)).getName());
		assertEquals(R.drawable.wifi_active, icon(grid, 1));
		assertEquals(R.drawable.rotate_normal, icon(grid, 5));
		assertEquals(R.drawable.airmode_active, icon(grid, 7));

		wifi.setWifiEnabled(false);
		// The tile is expected to update only after the state broadcast, which reaches the
		// receiver that refreshes icon 1.
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		idle();
		assertEquals(R.drawable.wifi_norm, icon(grid, 1));

		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started(main).getAction());

		AdView ad = (AdView) main.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.isLoading());

		// Destroying the screen must unregister both the Wi-Fi and the Bluetooth receiver.
		controller.pause().stop().destroy();
		ShadowApplication app = shadowOf(main.getApplication());
		assertFalse(app.hasReceiverForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)));
		assertFalse(app.hasReceiverForIntent(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)));
	}

	@Test
	public void offlineTheAdStaysHidden()
	{
		// A null active network stands for being offline, which must keep the banner gone and
		// unloaded.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AdView ad = (AdView) openTools().getRootView().findViewById(R.id.adView);
		assertEquals(View.GONE, ad.getVisibility());
		assertFalse(ad.isLoading());
	}
}
