/*
 * A mutable bean filled field by field through setters, since it has only the default constructor;
 * every field is null until set.
 */
package com.lorvono.cache.amayno.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * One backed-up APK file on the restore list.
 */
public class RestoreApp
{
	private Drawable icon;
	private String name;
	/**
	 * The APK file itself, kept alongside its display name and icon.
	 */
	private File file;
	private String path;

	public Drawable getIcon()
	{
		return icon;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
}
