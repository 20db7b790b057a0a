package com.tcc.android.common.data;

/**
 * Separatore di lista con un titolo.
 */
public class SeparatorDefault extends TCCData
{
	public String title;

	public SeparatorDefault(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return this.title;
	}
}
