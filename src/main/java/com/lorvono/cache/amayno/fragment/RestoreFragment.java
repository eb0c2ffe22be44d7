/*
 * Lists the backup APK files found in a fixed folder on external storage and offers restore, share
 * and delete for the one the user picks. A ViewFlipper holds two pages: the list, and a page of
 * option buttons. Tapping a row stores its position and slides to the option page, and the buttons
 * then act on the adapter item at that position. The list is rebuilt from disk whenever the
 * fragment's menu becomes visible and again after a delete, and each rebuild replaces both the
 * list and its adapter.
 */
package com.lorvono.cache.amayno.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.adapter.RestoreListAdapter;
import com.lorvono.cache.amayno.model.RestoreApp;
import com.lorvono.cache.amayno.utility.Sliding;

import java.io.File;
import java.util.ArrayList;

public class RestoreFragment extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private ListView lvrestorelist;
	private Button btnRestore, btnShare, btnDelete, btnBack;
	private ArrayList<RestoreApp> appList;
	private RestoreListAdapter adapter;
	/**
	 * Page 0 shows the list and page 1 shows the buttons, which is what VIEW_TYPE_LIST and
	 * VIEW_TYPE_OPTION pass to Sliding.
	 */
	private ViewFlipper pageFlipper;
	private static final int VIEW_TYPE_LIST = 0;
	private static final int VIEW_TYPE_OPTION = 1;
	/**
	 * Holds -1 until a row is tapped, and the buttons ignore the click while it is -1. Otherwise
	 * it indexes the adapter from the latest GetList call.
	 */
	private int selposition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.restore_fragment, container, false);
		pageFlipper = (ViewFlipper) v.findViewById(R.id.pageFlipper);
		lvrestorelist = (ListView) v.findViewById(R.id.lvrestorelist);
		// Sets single choice mode so only one row is marked as chosen at a time.
		lvrestorelist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvrestorelist.setOnItemClickListener(this);
		btnRestore = (Button) v.findViewById(R.id.btnRestore);
		btnShare = (Button) v.findViewById(R.id.btnShare);
		btnDelete = (Button) v.findViewById(R.id.btnDelete);
		btnBack = (Button) v.findViewById(R.id.btnBack);
		btnRestore.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		return v;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Reloads from disk each time the fragment becomes visible, so the list matches the
		// folder's current contents.
		if (menuVisible) {
			// ********** Get list of backed up applications
			GetList();
		}
	}

	/**
	 * Rebuilds the whole list and a new adapter. A file is listed only if it is non-empty, ends in
	 * ".apk" and getPackageArchiveInfo can parse it. A missing or unreadable folder yields an
	 * empty list.
	 */
	private void GetList() {
		appList = new ArrayList<RestoreApp>();
		String path = Environment.getExternalStorageDirectory().toString();
		String dir = path + "/ANDROID_ASSISTANT_BACKUP";
		File f = new File(dir);

		File files[] = f.listFiles();
		// listFiles returns null when the path is not a readable directory, so the null test
		// guards the loop even if the folder vanishes after the exists check.
		if (f.exists() && f.isDirectory() && files != null) {
			for (File fl : files) {
				// Zero-length files are skipped before the name and archive checks.
				if (fl.length() > 0) {
					if (!fl.getPath().endsWith(".apk")) {
						continue;
					}
					String apkPath = fl.getPath();
					PackageInfo pk = getActivity().getPackageManager()
							.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
					if (pk != null) {
						ApplicationInfo appinfo = pk.applicationInfo;
						// Needed so the icon can be loaded from the archive
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							appinfo.sourceDir = apkPath;
							appinfo.publicSourceDir = apkPath;
						}
						
						Drawable icon = appinfo.loadIcon(getActivity()
								.getPackageManager());
						RestoreApp app = new RestoreApp();
						app.setIcon(icon);
						app.setFile(fl);
						app.setPath(apkPath);
						// The row shows the file name, not the application label from the archive.
						app.setName(fl.getName());
						appList.add(app);
					}
				}
			}
		}

		adapter = new RestoreListAdapter(getActivity(), appList);
		lvrestorelist.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		this.selposition = pos;
		Sliding.slideFromRightToLeft(VIEW_TYPE_OPTION, pageFlipper);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRestore:
			if (selposition != -1) {
				RestoreApp app = adapter.getItem(selposition);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.setDataAndType(Uri.fromFile(app.getFile()),
						"application/vnd.android.package-archive");
				startActivity(intent);
			}
			break;
		case R.id.btnShare:
			if (selposition != -1) {
				RestoreApp app = adapter.getItem(selposition);
				Intent intent = new Intent(Intent.ACTION_SEND);
				Uri uri = Uri.fromFile(app.getFile());
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				// The wildcard type lets any app that accepts a stream attachment receive the
				// file.
				intent.setType("*/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			}
			break;
		case R.id.btnDelete:
			if (selposition != -1) {
				RestoreApp app = adapter.getItem(selposition);
				if (app.getFile().exists()) {
					app.getFile().delete();
				}
				// ********** Get list of backed up applications
				GetList();
				Sliding.slideFromLeftToRight(VIEW_TYPE_LIST, pageFlipper);
			}
			break;
		case R.id.btnBack:
			Sliding.slideFromLeftToRight(VIEW_TYPE_LIST, pageFlipper);
			break;
		default:
			break;
		}
	}
}
