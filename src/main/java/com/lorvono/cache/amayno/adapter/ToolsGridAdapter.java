/*
 * Turns the ToolsColumn list into grid tiles and sends each tap to a system settings screen.
 * getView binds the tile and stores its position as the tag. onClick reads the tag back, takes
 * that tile's id and uses it to index SETTINGS, so ids must stay within 1 to 12.
 */
package com.lorvono.cache.amayno.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.cache.amayno.R;
import com.lorvono.cache.amayno.model.ToolsColumn;

import java.util.ArrayList;

/**
 * Quick-setting tiles, each showing its icon above its name. Tapping a tile opens the system
 * settings screen that it stands for.
 */
public class ToolsGridAdapter extends BaseAdapter implements View.OnClickListener
{
	/**
	 * The settings screen for each tile id; there is no tile 0.
	 */
	private static final String[] SETTINGS = { null, Settings.ACTION_BLUETOOTH_SETTINGS,
			Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS,
			Settings.ACTION_SYNC_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
			Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_SOUND_SETTINGS,
			Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS,
			Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_SOUND_SETTINGS,
			Settings.ACTION_SOUND_SETTINGS };

	/**
	 * Used both to inflate tiles and to start the settings activities.
	 */
	private Context context;
	private ArrayList<ToolsColumn> tools;

	public ToolsGridAdapter(Context context, ArrayList<ToolsColumn> tools, FragmentManager fm)
	{
		this.context = context;
		this.tools = tools;
	}

	@Override
	public int getCount()
	{
		return tools.size();
	}

	@Override
	public ToolsColumn getItem(int position)
	{
		return tools.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root)
	{
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.tools_grid_item, root, false);

		ToolsColumn tool = tools.get(position);
		// The tile layout's root must be a TextView, since the whole row is cast to one.
		TextView txtTool = (TextView) convertView;
		txtTool.setText(tool.getName());
		txtTool.setCompoundDrawablesWithIntrinsicBounds(0, tool.getIcon(), 0, 0);
		// The position is stored again on every bind, because a recycled tile would otherwise
		// point at its old one.
		txtTool.setTag(new Integer(position));
		txtTool.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		ToolsColumn tool = tools.get((Integer) v.getTag());
		// For example, a tile with id 2 opens ACTION_WIFI_SETTINGS, and several tiles share the
		// display and sound screens.
		Intent intent = new Intent(SETTINGS[tool.getId()]);
		// Needed because context need not be an Activity, and starting an activity from any other
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
