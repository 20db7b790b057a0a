package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un link dell'articolo (links/link): url dall'attributo, testo dall'elemento. L'url può essere
 * null.
 */
public class ArticleLink extends TCCData {

	public final String url;
	public final String text;

	public ArticleLink(String url, String text) {
		this.url = url;
		this.text = text;
	}
}
