/*
 * An immutable row for the cache list; CacheClearActivity creates one only for an app whose cache
 * holds more than 0 bytes after any delete.
 */
package com.lorvono.cache.amayno.model;

import android.graphics.drawable.Drawable;

/**
 * One app whose cache folder holds files, with their size in bytes.
 */
public class CacheApp
{
	private Drawable icon;
	private String title;
	private long size;

	public CacheApp(Drawable icon, String title, long size)
	{
		this.icon = icon;
		this.title = title;
		this.size = size;
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public String getTitle()
	{
		return title;
	}

	public long getSize()
	{
		return size;
	}
}
