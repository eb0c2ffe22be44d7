/*
 * Shows backup candidates as rows with an icon, name, size, version and checkbox, and keeps each
 * checkbox's state on its BackupApp. Rows are recycled through a ViewHolder kept in the view's
 * tag. The adapter itself is the click listener for every checkbox and finds the model through the
 * position stored in the checkbox's tag.
 */
package com.lorvono.cache.amayno.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.model.BackupApp;

import java.util.ArrayList;

public class BackupListAdapter extends BaseAdapter implements View.OnClickListener
{
	private Context context;
	private ArrayList<BackupApp> appList;

	public BackupListAdapter(Context context, ArrayList<BackupApp> appList)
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
	public BackupApp getItem(int position)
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
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.backup_list_row, root, false);

			holder = new ViewHolder();
			holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.imgAppIcon);
			holder.txtAppTitle = (TextView) convertView.findViewById(R.id.txtAppTitle);
			holder.txtAppSize = (TextView) convertView.findViewById(R.id.txtAppSize);
			holder.txtAppVersion = (TextView) convertView.findViewById(R.id.txtAppVersion);
			holder.chkAppChecked = (CheckBox) convertView.findViewById(R.id.chkAppChecked);

			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();

		BackupApp app = appList.get(position);
		holder.imgAppIcon.setImageDrawable(app.getIcon());
		holder.txtAppTitle.setText(app.getAppName());
		holder.txtAppSize.setText("Size: " + Formatter.formatFileSize(context, app.getMem()));
		holder.txtAppVersion.setText("Version: " + app.getVersionName());
		// Restored from the model on every bind, since a recycled row would otherwise show the
		// previous app's tick; setChecked does not fire the click listener, so this does not write
		// back.
		holder.chkAppChecked.setChecked(app.isChecked());
		// Updated on each bind so a recycled checkbox reports its current position; for example, a
		// view moved from row 2 to row 9 now yields 9.
		holder.chkAppChecked.setTag(new Integer(position));
		holder.chkAppChecked.setOnClickListener(this);

		return convertView;
	}

	private class ViewHolder
	{
		ImageView imgAppIcon;
		TextView txtAppTitle;
		TextView txtAppSize;
		TextView txtAppVersion;
		CheckBox chkAppChecked;
	}

	@Override
	public void onClick(View v)
	{
		CheckBox chk = (CheckBox) v;
		// By the time onClick runs the checkbox has already toggled, so isChecked gives the new
		// state.
		int pos = (Integer) chk.getTag();
		BackupApp ap = appList.get(pos);
		ap.setChecked(chk.isChecked());
	}
}
