/*
 * Binds a list of PInfo records to swipe rows, each showing an icon, name, version and size, with
 * two actions. The swipe adapter base inflates a row through generateView and fills it through
 * fillValues. The uninstall action opens the system app details screen for that package, and the
 * open action starts the package's launcher entry.
 */
package com.lorvono.cache.amayno.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.apps.PInfo;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

public class AppsInfoListAdapter extends BaseSwipeAdapter
{
	private ArrayList<PInfo> taskList = null;
	private Context context;

	public AppsInfoListAdapter(Context context, ArrayList<PInfo> taskList)
	{
		this.context = context;
		this.taskList = taskList;
	}

	@Override
	public int getCount()
	{
		return taskList.size();
	}

	@Override
	public PInfo getItem(int position)
	{
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public void fillValues(int position, View convertView) 
	{
		ImageView taskIcon = (ImageView) convertView.findViewById(R.id.imgTaskIcon);
		TextView taskTitle = (TextView) convertView.findViewById(R.id.txtTaskTitle);
		TextView taskMem = (TextView) convertView.findViewById(R.id.txtTaskMemory);
		TextView taskVersion = (TextView) convertView.findViewById(R.id.txtTaskCPU);
		// The listeners below capture this row's info and are set again on each fill, so a reused
		// row acts on the app it now shows.
		final PInfo info = taskList.get(position);

		taskIcon.setImageDrawable(info.getIcon());

		taskTitle.setText(info.getAppName());
		// The version goes into the view whose id is txtTaskCPU.
		taskVersion.setText("Version: " + info.getVersionName());

		// When mem is 0 only the size line is cleared.
		if (info.mem == 0)
			taskMem.setText("");
		else
		{
			taskMem.setText("Size: " + Formatter.formatFileSize(context, info.mem));
		}

		ImageView btnUninstall = (ImageView) convertView.findViewById(R.id.btnUnintall);
		btnUninstall.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View mView)
			{
				Uri uri = Uri.parse("package:" + info.getpName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// Needed because context may be any Context, not only an Activity, and starting an
				// activity from outside an Activity requires a new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(uri);
				context.startActivity(intent);
			}
		});
		
		Button btnAppOpen = (Button) convertView.findViewById(R.id.btnOpenApp);
		btnAppOpen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View mView) {
				try{
					// This returns null for a package with no launcher entry; the catch keeps a
					// failed start from crashing and only prints the trace.
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(info.getpName());
    				context.startActivity(launchIntent);
    				
    			}catch(Exception e)
    			{
    				e.printStackTrace();
    			}
			}
		});
	}

	@Override
	public View generateView(int position, ViewGroup parent) 
	{
		return LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Returns the same container id for every row, naming the swipe layout inside
		// listview_item.
		return R.id.swipe;
	}
}
