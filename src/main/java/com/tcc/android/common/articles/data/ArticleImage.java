/*
 * Holds only the URL of the article's main image, which ReadItem loads into the image row.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga con l'immagine principale dell'articolo.
 */
public class ArticleImage extends TCCData {

	public final String url;

	public ArticleImage(String url) {
		this.url = url;
	}
}
