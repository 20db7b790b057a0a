package com.tcc.android.common.articles;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.data.ArticleSource;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Photo;

import java.util.List;

/**
 * Alla chiusura di un articolo ne aggiunge una copia alla lista e svuota gli oggetti condivisi,
 * compresi foto, audio e fonte che i loro commit copiano senza svuotare.
 */
public final class ArticleEndListener implements EndElementListener {
	public final ArticleParser parser;
	public final Article article;
	public final List articles;
	public final Photo photo;
	public final Audio audio;
	public final ArticleSource source;

	public ArticleEndListener(ArticleParser parser, Article article, List articles, Photo photo, Audio audio, ArticleSource source) {
		this.parser = parser;
		this.article = article;
		this.articles = articles;
		this.photo = photo;
		this.audio = audio;
		this.source = source;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void end() {
		AsyncTask task = this.parser.task;
		if(task != null && task.isCancelled()) {
			throw new RuntimeException("Task Canceled");
		}
		this.articles.add(this.article.copy());
		this.article.clear();
		this.photo.clear();
		this.audio.clear();
		this.source.clear();
	}
}
