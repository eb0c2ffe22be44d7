/*
 * Shows cleanup categories as checkable rows, each with an icon resource, a name and a count line
 * whose meaning depends on the item's id. Row views are recycled through a ViewHolder in the
 * view's tag. As click listener of every checkbox, the adapter copies the tick onto the SysInfo at
 * the position held in the checkbox's tag.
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
import com.lorvono.cache.amayno.system.SysInfo;

import java.util.ArrayList;

public class SysCleanAdapter extends BaseAdapter implements View.OnClickListener
{
	private Context context;
	private ArrayList<SysInfo> sysList;

	public SysCleanAdapter(Context context, ArrayList<SysInfo> sysList)
	{
		this.context = context;
		this.sysList = sysList;
	}

	@Override
	public int getCount()
	{
		return sysList.size();
	}

	@Override
	public SysInfo getItem(int position)
	{
		return sysList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.system_clean_list_row, parent, false);

			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.imgSystemClean);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtSysCleanTitle);
			holder.txtCount = (TextView) convertView.findViewById(R.id.txtSysCount);
			holder.chk = (CheckBox) convertView.findViewById(R.id.chkSysClean);

			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		
		SysInfo s = sysList.get(position);
		holder.img.setImageResource(s.getIcon());
		holder.txtTitle.setText(s.getName());		
		
		// Ids 1 and 3 treat the count as bytes, 2 and 9 as a number of files or folders, and 4 to
		// 8 show no count; any other id leaves the text as the recycled view had it.
		switch(s.getId())
		{
			case 1:
				// A count of 0 or less shows the empty message instead; for example, 0 gives "No
				// cache found".
				if (s.getCount() > 0)
					holder.txtCount.setText("Size: " + Formatter.formatFileSize(context, s.getCount()));
				else				
					holder.txtCount.setText("No cache found");
				break;
				
			case 2:
				if (s.getCount() > 0)
					holder.txtCount.setText("Total File: " + s.getCount());
				else				
					holder.txtCount.setText("No thumbnail cache found");
				break;
				
			case 3:
				if (s.getCount() > 0)
					holder.txtCount.setText("Size: " + Formatter.formatFileSize(context, s.getCount()));
				else				
					holder.txtCount.setText("No log file found");
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				holder.txtCount.setText("");
				break;
				
			case 9:
				if (s.getCount() > 0)
					holder.txtCount.setText("Total Folder: " + s.getCount());
				else				
					holder.txtCount.setText("No empty folder found");
				break;
		}

		// Set from the model before the listener is attached; setChecked does not trigger onClick,
		// so binding never changes the model.
		holder.chk.setChecked(s.isChecked());
		// Refreshed on each bind so a recycled checkbox points at its current row.
		holder.chk.setTag(new Integer(position));
		holder.chk.setOnClickListener(this);

		return convertView;
	}

	private class ViewHolder
	{
		ImageView img;
		TextView txtTitle;
		TextView txtCount;		
		CheckBox chk;
	}

	@Override
	public void onClick(View v)
	{
		CheckBox chk = (CheckBox) v;
		int pos = (Integer) chk.getTag();
		SysInfo sysInfo = sysList.get(pos);
		sysInfo.setChecked(chk.isChecked());
	}
}
