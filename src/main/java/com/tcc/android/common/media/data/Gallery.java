/*
 * Holds one photo album as public fields with getters and setters. copy returns a new Gallery with
 * the same field values. clear puts every field back to the null or zero values that a new
 * Gallery() starts with, so one instance can be refilled and reused.
 */
package com.tcc.android.common.media.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un album fotografico della lista album: titolo, numero di foto, date e miniatura.
 */
public class Gallery extends TCCData {

	public String id;
	public String title;
	public int total;
	public String date;
	public String update;
	public String thumb;
	public int position;

	public Gallery() {
	}

	/**
	 * Copies field by field, so a field added to the class must also be added here and in clear,
	 * or copies and cleared objects will carry stale values.
	 */
	public Gallery copy() {
		Gallery gallery = new Gallery();
		gallery.id = id;
		gallery.title = title;
		gallery.total = total;
		gallery.date = date;
		gallery.update = update;
		gallery.thumb = thumb;
		gallery.position = position;
		return gallery;
	}

	/**
	 * Strings go back to null and the two ints to 0, matching a freshly constructed instance.
	 */
	public void clear() {
		id = null;
		title = null;
		total = 0;
		date = null;
		update = null;
		thumb = null;
		position = 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUpdate(String update) {
		this.update = update;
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
