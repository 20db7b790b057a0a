/*
 * Holds one source of an article as four string fields with setters; copy duplicates them into a
 * new object, and clear sets each one back to null.
 */
package com.tcc.android.common.articles.data;

/**
 * Una fonte dell'articolo (sources/source).
 */
public class ArticleSource {

	public String id;
	public String type;
	public String thumb;
	public String url;

	public ArticleSource copy() {
		ArticleSource s = new ArticleSource();
		s.id = id;
		s.type = type;
		s.thumb = thumb;
		s.url = url;
		return s;
	}

	public void clear() {
		id = null;
		type = null;
		thumb = null;
		url = null;
	}

	public void setId(String id) { this.id = id; }
	public void setType(String type) { this.type = type; }
	public void setThumb(String thumb) { this.thumb = thumb; }
	public void setUrl(String url) { this.url = url; }
}
