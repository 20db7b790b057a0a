package com.tcc.android.common.data;

/**
 * Titolo grande in testa a una lista.
 */
public class SeparatorHeadline extends TCCData
{
	public String title;

	public SeparatorHeadline(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return this.title;
	}
}
