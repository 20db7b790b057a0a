package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga con il testo dell'articolo; html indica un testo da leggere come HTML.
 */
public class ArticleText extends TCCData {

	public final String text;
	public final boolean html;

	public ArticleText(String text, boolean html) {
		this.text = text;
		this.html = html;
	}
}
