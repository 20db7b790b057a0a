/*
 * Holds one related article as plain public fields with setters. ArticleItem shows it in the same
 * row layout as list articles, using its date string as is, its section and its thumb2. copy makes
 * a field-by-field duplicate, and clear puts every field back to its default: position to 0 and
 * strings to null.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un articolo correlato, mostrato in fondo all'articolo con la stessa riga della lista.
 */
public class ArticleRelated extends TCCData {

	/**
	 * Stays 0 until setPosition is called; copy carries it over and clear resets it.
	 */
	public int position = 0;
	public String id;
	public String date;
	public String title;
	public String section;
	public String flagMedia;
	public String flagTipo;
	public String flagNotifiche;
	public String thumb2;
	public String url;

	/**
	 * Every field is an immutable string or an int, so the copy shares nothing that can change
	 * under it.
	 */
	public ArticleRelated copy() {
		ArticleRelated r = new ArticleRelated();
		r.position = position;
		r.id = id;
		r.date = date;
		r.title = title;
		r.section = section;
		r.flagMedia = flagMedia;
		r.flagTipo = flagTipo;
		r.flagNotifiche = flagNotifiche;
		r.thumb2 = thumb2;
		r.url = url;
		return r;
	}

	public void clear() {
		position = 0;
		id = null;
		date = null;
		title = null;
		section = null;
		flagMedia = null;
		flagTipo = null;
		flagNotifiche = null;
		thumb2 = null;
		url = null;
	}

	public void setPosition(int position) { this.position = position; }
	public void setId(String id) { this.id = id; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSection() { return section; }
	public void setSection(String section) { this.section = section; }
	public void setFlagMedia(String flagMedia) { this.flagMedia = flagMedia; }
	public void setFlagTipo(String flagTipo) { this.flagTipo = flagTipo; }
	public void setFlagNotifiche(String flagNotifiche) { this.flagNotifiche = flagNotifiche; }
	public String getThumb2() { return thumb2; }
	public void setThumb2(String thumb2) { this.thumb2 = thumb2; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
