/*
 * Holds one article from the feed as public fields with getters and setters. It also holds lists
 * of links, videos, sources, photos, audios and related items, all of them non-null from
 * construction. copy gives a new object with new lists over the same elements, so a later clear on
 * the original empties only the original's lists. getDay and getHour cut the day and the time out
 * of the date string.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.media.data.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Un articolo del feed: i campi di testo, i link, i media, le fonti e gli articoli correlati.
 */
public class Article extends TCCData {

	public String id;
	public String title;
	public String date;
	public String article;
	/**
	 * 0 means no title color; ArticleItem maps 1 to 5 onto its COLORS table.
	 */
	public int color = 0;
	public String author;
	public String source;
	public String section;
	public String flagMedia;
	public String flagTipo;
	public String flagNotifiche;
	public String flagHtml;
	public int flagBadge = 0;
	public String badge;
	public String url;
	public String urlCanale;
	public String thumb1;
	public String thumb2;
	public String thumb3;

	/**
	 * The list getters return these live lists, so a caller that changes a returned list changes
	 * the article.
	 */
	public List<ArticleLink> links = new ArrayList<ArticleLink>();
	public List<Video> videos = new ArrayList<Video>();
	public List<ArticleSource> sources = new ArrayList<ArticleSource>();
	public List<Photo> photos = new ArrayList<Photo>();
	public List<Audio> audios = new ArrayList<Audio>();
	public List<ArticleRelated> related = new ArrayList<ArticleRelated>();

	public Article() {
		super();
	}

	/**
	 * Copia i campi; le liste sono nuove, gli elementi condivisi.
	 */
	public Article copy() {
		Article a = new Article();
		a.id = id;
		a.title = title;
		a.date = date;
		a.article = article;
		a.color = color;
		a.author = author;
		a.source = source;
		a.section = section;
		a.flagMedia = flagMedia;
		a.flagTipo = flagTipo;
		a.flagNotifiche = flagNotifiche;
		a.flagHtml = flagHtml;
		a.flagBadge = flagBadge;
		a.badge = badge;
		a.url = url;
		a.urlCanale = urlCanale;
		a.thumb1 = thumb1;
		a.thumb2 = thumb2;
		a.thumb3 = thumb3;
		// New lists are needed because clear() empties lists in place; the elements themselves
		// stay shared with this article.
		a.links = new ArrayList<ArticleLink>(links);
		a.videos = new ArrayList<Video>(videos);
		a.sources = new ArrayList<ArticleSource>(sources);
		a.photos = new ArrayList<Photo>(photos);
		a.audios = new ArrayList<Audio>(audios);
		a.related = new ArrayList<ArticleRelated>(related);
		return a;
	}

	/**
	 * Numbers go back to 0 and strings to null. Lists are emptied in place, which also empties any
	 * list a getter handed out earlier.
	 */
	public void clear() {
		id = null;
		title = null;
		date = null;
		article = null;
		color = 0;
		author = null;
		source = null;
		section = null;
		flagMedia = null;
		flagTipo = null;
		flagNotifiche = null;
		flagHtml = null;
		flagBadge = 0;
		badge = null;
		url = null;
		urlCanale = null;
		thumb1 = null;
		thumb2 = null;
		thumb3 = null;
		links.clear();
		videos.clear();
		sources.clear();
		photos.clear();
		audios.clear();
		related.clear();
	}

	/**
	 * Il giorno della data "aaaa-mm-gg hh:mm:ss", mai null.
	 */
	public String getDay() {
		if (date == null) return "";
		// With a full 19-character value the first 10 characters are the day part; a value of 10
		// characters or fewer is returned whole.
		return date.length() > 10 ? date.substring(0, 10) : date;
	}

	/**
	 * L'ora "hh:mm" della data, o "" se manca.
	 */
	public String getHour() {
		// Characters 11 to 15 hold hh:mm; a value shorter than 16 characters has no time part and
		// gives an empty string.
		if (date == null || date.length() < 16) return "";
		return date.substring(11, 16);
	}

	/**
	 * Each add appends to the live list, and duplicates are kept.
	 */
	public void addLink(String url, String text) { links.add(new ArticleLink(url, text)); }
	public void addVideo(Video video) { videos.add(video); }
	public void addSource(ArticleSource source) { sources.add(source); }
	public void addPhoto(Photo photo) { photos.add(photo); }
	public void addAudio(Audio audio) { audios.add(audio); }
	public void addRelated(ArticleRelated item) { related.add(item); }

	public List<ArticleLink> getLinks() { return links; }
	public List<Video> getVideos() { return videos; }
	public List<Photo> getPhotos() { return photos; }
	public List<Audio> getAudios() { return audios; }
	public List<ArticleRelated> getRelated() { return related; }

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getArticle() { return article; }
	public void setArticle(String article) { this.article = article; }
	public int getColor() { return color; }
	public void setColor(int color) { this.color = color; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getSection() { return section; }
	public void setSection(String section) { this.section = section; }
	public void setFlagMedia(String flagMedia) { this.flagMedia = flagMedia; }
	public void setFlagTipo(String flagTipo) { this.flagTipo = flagTipo; }
	public void setFlagNotifiche(String flagNotifiche) { this.flagNotifiche = flagNotifiche; }
	public String getFlagHtml() { return flagHtml; }
	public void setFlagHtml(String flagHtml) { this.flagHtml = flagHtml; }
	public void setFlagBadge(int flagBadge) { this.flagBadge = flagBadge; }
	public void setBadge(String badge) { this.badge = badge; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public void setUrlCanale(String urlCanale) { this.urlCanale = urlCanale; }
	public String getThumb1() { return thumb1; }
	public void setThumb1(String thumb1) { this.thumb1 = thumb1; }
	public String getThumb2() { return thumb2; }
	public void setThumb2(String thumb2) { this.thumb2 = thumb2; }
	public void setThumb3(String thumb3) { this.thumb3 = thumb3; }
}
