package com.tcc.android.common.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sottotitolo di lista: un testo oppure un giorno (per esempio "domenica 10 marzo 2024").
 */
public class SeparatorSubhead extends TCCData
{
	public String title;

	public SeparatorSubhead(String title)
	{
		this.title = title;
	}

	public SeparatorSubhead(Date date)
	{
		this.title = date == null ? "" : new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.ITALY).format(date);
	}

	public String getTitle()
	{
		return this.title;
	}
}
