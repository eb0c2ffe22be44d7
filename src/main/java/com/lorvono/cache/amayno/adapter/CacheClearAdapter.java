/*
 * Shows each CacheApp as a row with an icon, title and cache size, reusing row views through a
 * ViewHolder stored in the view's tag.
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
import com.lorvono.cache.amayno.model.CacheApp;

import java.util.ArrayList;

public class CacheClearAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<CacheApp> appList;

	public CacheClearAdapter(Context context, ArrayList<CacheApp> appList)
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
	public CacheApp getItem(int position)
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
		// Only a fresh inflate looks up child views; a recycled row gets its holder back from the
		// tag, which saves repeated findViewById calls.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.cache_list_row, root, false);

			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.imgCacheicon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtCacheTitle);
			holder.txtSize = (TextView) convertView.findViewById(R.id.txtCacheSize);

			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		// Every field is set on each bind, so nothing from the row's previous app remains.
		CacheApp app = appList.get(position);
		holder.img.setImageDrawable(app.getIcon());
		holder.txtTitle.setText(app.getTitle());
		// getSize is taken as a byte count, and formatFileSize turns it into a readable unit
		// string for the current locale.
		holder.txtSize.setText("Size: " + Formatter.formatFileSize(context, app.getSize()));

		return convertView;
	}

	private class ViewHolder
	{
		ImageView img;
		TextView txtTitle;
		TextView txtSize;
	}
}
