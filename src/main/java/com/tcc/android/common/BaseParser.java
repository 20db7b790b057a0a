/*
 * Holds the feed URL and page offset shared by the XML parsers, and opens the feed stream through
 * Util.getTCCInputStream.
 */
package com.tcc.android.common;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base dei parser XML: tiene l'URL del feed e l'offset della pagina richiesta.
 */
public abstract class BaseParser
{
	public final String url;
	public final int start;

	public BaseParser(String url)
	{
		this(url, 0);
	}

	public BaseParser(String url, int start)
	{
		this.url = url;
		this.start = start;
	}

	public InputStream getInputStream()
	{
		try
		{
			return Util.getTCCInputStream(new URL(this.url));
		}
		catch (MalformedURLException e)
		{
			// A malformed URL becomes an unchecked exception, so callers need not declare it.
			throw new RuntimeException(e);
		}
	}

	public String getUrl()
	{
		return this.url;
	}

	public int getStart()
	{
		return this.start;
	}
}
