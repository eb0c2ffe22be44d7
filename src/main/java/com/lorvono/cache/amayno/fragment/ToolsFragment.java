/*
 * Shows a grid of quick-setting tiles, and each tile's icon and active flag reflect the current
 * device state. Tiles are built from three parallel arrays in ToolsGridColumn, and each tile's id
 * selects which setting GetToolsList reads for it. The grid is rebuilt in onResume and whenever a
 * Bluetooth scan-mode or Wi-Fi network-state broadcast arrives. The two receivers are registered
 * in onResume and unregistered in onPause, so the register and unregister calls must stay paired.
 * A banner ad is loaded only when NetworkManager reports internet access.
 */
package com.lorvono.cache.amayno.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.adapter.ToolsGridAdapter;
import com.lorvono.cache.amayno.model.ToolsColumn;
import com.lorvono.cache.amayno.model.ToolsGridColumn;
import com.lorvono.cache.amayno.utility.NetworkManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ToolsFragment extends Fragment {

	private GridView gridViewTools;
	private ArrayList<ToolsColumn> tools;
	private ToolsGridAdapter adapter;
	private BluetoothAdapter bAdapter;
	private AdView adView = null;
	private AdRequest bannerRequest;
	private WifiManager wifiManager;
	private LocationManager locationManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tools_fragment_layout, container,
				false);
		gridViewTools = (GridView) v.findViewById(R.id.gridViewTools);
		adView = (AdView) v.findViewById(R.id.adView);

		// getDefaultAdapter returns null on devices without Bluetooth, which is why the Bluetooth
		// tile checks for null.
		bAdapter = BluetoothAdapter.getDefaultAdapter();
		wifiManager = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);

		// The ad view is made visible and loaded only when a connection is reported. Otherwise it
		// keeps the visibility set by the layout.
		if (NetworkManager.isInternetAvailable(getActivity())) {
			adView.setVisibility(View.VISIBLE);
			bannerRequest = new AdRequest.Builder().build();
			adView.loadAd(bannerRequest);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		GetToolsList();
		// *** register bluetooth receiver
		getActivity().registerReceiver(bReceiver,
				new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
		// *** register wifi receiver
		getActivity().registerReceiver(wifiListener,
				new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	/**
	 * Both receivers are unregistered before super.onPause, matching the registrations made in
	 * onResume.
	 */
	@Override
	public void onPause() {
		// *** unregister bluetooth receiver
		getActivity().unregisterReceiver(bReceiver);
		// *** unregister wifi receiver
		getActivity().unregisterReceiver(wifiListener);

		super.onPause();
	}

	/**
	 * Kept in fields so the same instances are passed to registerReceiver and unregisterReceiver.
	 */
	private BroadcastReceiver bReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
				GetToolsList();
			}
		}
	};

	/**
	 * Rebuilds on every broadcast without checking the action, since its filter holds only one
	 * action.
	 */
	private BroadcastReceiver wifiListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent data) {
			GetToolsList();
		}
	};

	private void GetToolsList() {

		tools = new ArrayList<ToolsColumn>();
		// The columns, gridicons and idmap arrays are read at the same index i, so idmap and
		// gridicons must be at least as long as columns.
		for (int i = 0; i < ToolsGridColumn.columns.length; i++) {
			tools.add(new ToolsColumn(ToolsGridColumn.columns[i],
					ToolsGridColumn.gridicons[i], ToolsGridColumn.idmap[i]));
		}

		for (int i = 0; i < tools.size(); i++) {
			// The id from idmap picks the branch. An id outside 1 to 12 keeps the icon from
			// gridicons and the tile's default active state.
			switch (tools.get(i).getId()) {
			case 1: {
				// **** Bluetooth
				if (bAdapter != null) {
					if (bAdapter.isEnabled()) {
						tools.get(i).setIcon(R.drawable.bluetooth_active);
					} else {
						tools.get(i).setIcon(R.drawable.bluetooth_norm);
					}
				}
			}
				break;
			case 2: {
				// **** Wifi
				if (wifiManager.isWifiEnabled()) {
					tools.get(i).setIcon(R.drawable.wifi_active);
				} else {
					tools.get(i).setIcon(R.drawable.wifi_norm);
				}
			}
				break;
			case 3: {
				// **** Mobile Data
				boolean mdFlg = false;
				ConnectivityManager cm = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				try {
					// Looks up getMobileDataEnabled by reflection on the runtime class of the
					// manager. If the lookup or the call throws, mdFlg stays false and the tile
					// shows as inactive.
					Class<?> cmClass = Class.forName(cm.getClass().getName());
					Method method = cmClass
							.getDeclaredMethod("getMobileDataEnabled");
					method.setAccessible(true);

					mdFlg = (Boolean) method.invoke(cm);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mdFlg) {
					tools.get(i).setIcon(R.drawable.network_norm);
					tools.get(i).setActive(true);
				} else {
					tools.get(i).setIcon(R.drawable.network_norm_ac);
					tools.get(i).setActive(false);
				}
			}
				break;
			case 4: {
				// **** Sync
				try {
					// With no "com.google" account the [0] index throws, and the catch then shows
					// the tile as off.
					AccountManager accountManager = AccountManager
							.get(getActivity());
					// first Google account on the device
					Account account = accountManager
							.getAccountsByType("com.google")[0];
					// Uses the automatic-sync setting of the contacts authority for that account
					// as the sync tile's state.
					boolean is_sync_enabled = ContentResolver
							.getSyncAutomatically(account, ContactsContract.AUTHORITY);
					if (is_sync_enabled) {
						tools.get(i).setActive(true);
						tools.get(i).setIcon(R.drawable.sync_active);
					} else {
						tools.get(i).setActive(false);
						tools.get(i).setIcon(R.drawable.sync_norm);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.sync_norm);
				}
			}
				break;
			case 5: {
				// **** Location
				if (locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.gps_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.gps_norm);
				}
			}
				break;
			case 6: {
				// **** Screen Rotation
				if (Settings.System.getInt(getActivity().getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.rotate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.rotate_normal);
				}
			}
				break;
			case 7: {
				// **** Vibrate on Touch
				boolean vibrateOnTouch = Settings.System.getInt(getActivity()
						.getContentResolver(),
						Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
				if (vibrateOnTouch) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.vibrate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.vibrate_norm);
				}
			}
				break;
			case 8: {
				// **** Airplane Mode
				boolean airplaneMode = Settings.System.getInt(getActivity()
						.getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0) != 0;
				if (airplaneMode) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.airmode_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.airmode_norm);
				}
			}
				break;
			// Tiles 9 to 12 read no device state and are always active with a fixed icon.
			case 9: {
				// **** Brightness
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.brightness_active);
			}
				break;
			case 10: {
				// **** Sleep
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.sleep_active);
			}
				break;
			case 11: {
				// **** Volume
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.volume_active);
			}
				break;
			case 12: {
				// **** Ringtone
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.ring_norm);
			}
				break;
			default:
				break;
			}
		}

		// Each rebuild makes a new adapter over the new list. The fragment manager is passed in
		// along with it.
		adapter = new ToolsGridAdapter(getActivity(), tools,
				getFragmentManager());
		gridViewTools.setAdapter(adapter);
	}
}
