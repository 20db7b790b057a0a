/*
 * Holds one video as public fields with getters and setters. The four-argument constructor sets
 * type, id, url and thumb, and copy reuses it before setting the other four fields, so a copy
 * matches on all eight. clear returns every field to the defaults of new Video(), with type back
 * to 0.
 */
package com.tcc.android.common.media.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un video della lista video o di un articolo. type: 1 youtube, 2 mp4 (ArticleVideoListener);
 * i video della lista video hanno type 0.
 */
public class Video extends TCCData {

	public int type;
	public String id;
	public String album;
	public String description;
	public String url;
	public String date;
	public String thumb;
	public int position;

	public Video() {
	}

	/**
	 * album, description, date and position are left at null or 0 by this constructor.
	 */
	public Video(int type, String id, String url, String thumb) {
		this.type = type;
		this.id = id;
		this.url = url;
		this.thumb = thumb;
	}

	/**
	 * The constructor carries type, id, url and thumb, and the next lines add the remaining four
	 * fields.
	 */
	public Video copy() {
		Video video = new Video(type, id, url, thumb);
		video.album = album;
		video.description = description;
		video.date = date;
		video.position = position;
		return video;
	}

	public void clear() {
		type = 0;
		id = null;
		album = null;
		description = null;
		url = null;
		date = null;
		thumb = null;
		position = 0;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
