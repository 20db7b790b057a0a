package com.tcc.android.common.data;

/**
 * Separatore di lista con un titolo a sinistra e un testo facoltativo a destra.
 */
public class SeparatorDefault extends TCCData
{
	public String title;
	public String subtitle;

	public SeparatorDefault()
	{
	}

	public SeparatorDefault(String title)
	{
		this.title = title;
	}

	public SeparatorDefault(String title, String subtitle)
	{
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getSubtitle()
	{
		return this.subtitle;
	}
}
