/*
 * A tile's data for ToolsGridAdapter: the id picks the settings screen in its SETTINGS table, and
 * setIcon can swap the icon to show another state.
 */
package com.lorvono.cache.amayno.model;

/**
 * One quick-setting tile: its name, its icon for the current state and its id from ToolsGridColumn.
 */
public class ToolsColumn
{
	private String name;
	private int icon;
	private int id;
	private boolean active;

	public ToolsColumn(String name, int icon, int id)
	{
		this.name = name;
		this.icon = icon;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public int getIcon()
	{
		return icon;
	}

	public void setIcon(int icon)
	{
		this.icon = icon;
	}

	public int getId()
	{
		return id;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}
}
