package com.tcc.android.common.data;

/**
 * Separatore di lista piccolo, con un titolo facoltativo.
 */
public class SeparatorMini extends TCCData
{
	public String title;

	public SeparatorMini()
	{
	}

	public SeparatorMini(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return this.title;
	}
}
