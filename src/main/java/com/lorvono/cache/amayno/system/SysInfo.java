/*
 * A row of the system-clean list. SysCleanActivity builds four of them with ids 1, 2, 3 and 9.
 * count holds bytes for the Cache and Log rows and items for the Thumbnails and Empty folders
 * rows, and checked starts false.
 */
package com.lorvono.cache.amayno.system;

/**
 * One system-clean category: what it is, what a scan counted and whether the user picked it.
 */
public class SysInfo
{
	private int id;
	private String name;
	private int icon;
	private long count;
	private boolean checked;

	public SysInfo(int id, String name, int icon, long count)
	{
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.count = count;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getIcon()
	{
		return icon;
	}

	public long getCount()
	{
		return count;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
}
