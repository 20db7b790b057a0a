package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Riga di un media dell'articolo: media è una Photo, un Video o un Audio; position è la sua
 * posizione tra i media dello stesso tipo.
 */
public class ArticleMedia extends TCCData {

	public final Object media;
	public final int position;
	public final String thumb;
	public final String description;

	public ArticleMedia(Object media, int position, String thumb, String description) {
		this.media = media;
		this.position = position;
		this.thumb = thumb;
		this.description = description;
	}
}
