package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga del titolo dell'articolo, con la sezione sopra.
 */
public class ArticleTitle extends TCCData {

	public final String title;
	public final String section;

	public ArticleTitle(String title, String section) {
		this.title = title;
		this.section = section;
	}
}
