package com.tcc.android.common.data;

/**
 * Separatore di lista piccolo, con un titolo.
 */
public class SeparatorMini extends TCCData
{
	public String title;

	public SeparatorMini(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return this.title;
	}
}
