package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga web (WebView) con la pagina dell'url dato.
 */
public class ArticleAdPlay extends TCCData {

	public final String url;

	public ArticleAdPlay(String url) {
		this.url = url;
	}
}
