/*
 * Three arrays indexed together, so entry i of each describes the same tile and all must keep
 * length 12. idmap holds 1 to 12 and never 0, which matches the empty first slot of
 * ToolsGridAdapter's SETTINGS.
 */
package com.lorvono.cache.amayno.model;

import com.lorvono.cache.amayno.R;

/**
 * The tools grid's tiles as parallel arrays: name, default icon and the id that ToolsFragment
 * switches on.
 */
public class ToolsGridColumn
{
	public static String[] columns = { "Bluetooth", "Wi-Fi", "Mobile Data", "Sync", "Location",
			"Screen Rotation", "Vibrate on Touch", "Airplane Mode", "Brightness", "Sleep", "Volume",
			"Ringtone" };

	public static int[] gridicons = { R.drawable.bluetooth_norm, R.drawable.wifi_norm,
			R.drawable.network_norm, R.drawable.sync_norm, R.drawable.gps_norm,
			R.drawable.rotate_normal, R.drawable.vibrate_norm, R.drawable.airmode_norm,
			R.drawable.brightness_active, R.drawable.sleep_active, R.drawable.volume_active,
			R.drawable.ring_norm };

	public static int[] idmap = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
}
