/*
 * Carries the date, author and source, which ReadItem joins with " - " into one info line,
 * skipping a null or blank author or source.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga con data, autore e fonte dell'articolo.
 */
public class ArticleInfo extends TCCData {

	public final String date;
	public final String author;
	public final String source;

	public ArticleInfo(String date, String author, String source) {
		this.date = date;
		this.author = author;
		this.source = source;
	}
}
