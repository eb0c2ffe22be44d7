/*
 * Shows restorable apps as rows with an icon, name and the size of each app's file, recycling row
 * views through a ViewHolder kept in the view's tag.
 */
package com.lorvono.cache.amayno.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.model.RestoreApp;

import java.util.ArrayList;

public class RestoreListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<RestoreApp> appList;

	public RestoreListAdapter(Context context, ArrayList<RestoreApp> appList)
	{
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount()
	{
		return appList.size();
	}

	@Override
	public RestoreApp getItem(int position)
	{
		return appList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root)
	{
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; later binds reuse them from
		// the tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.restore_list_row, root, false);

			holder = new ViewHolder();
			holder.imgTaskIcon = (ImageView) convertView.findViewById(R.id.imgTaskIcon);
			holder.txtTaskTitle = (TextView) convertView.findViewById(R.id.txtTaskTitle);
			holder.txtTaskMemory = (TextView) convertView.findViewById(R.id.txtTaskMemory);

			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		RestoreApp app = appList.get(position);
		holder.imgTaskIcon.setImageDrawable(app.getIcon());
		holder.txtTaskTitle.setText(app.getName());
		// The size comes from File.length at each bind, so it follows the file on disk; length
		// returns 0 for a file that does not exist.
		holder.txtTaskMemory.setText("Size: " + Formatter.formatFileSize(context, app.getFile().length()));

		return convertView;
	}

	private class ViewHolder
	{
		ImageView imgTaskIcon;
		TextView txtTaskTitle;
		TextView txtTaskMemory;
	}
}
