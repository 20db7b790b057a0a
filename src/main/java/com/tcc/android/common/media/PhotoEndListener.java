/*
 * Handles the end of each photo element during SAX parsing. It aborts the parse if the owning task
 * was cancelled; otherwise it numbers the shared Photo, stores a copy and clears it for the next
 * element.
 */
package com.tcc.android.common.media;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.media.data.Photo;

import java.util.ArrayList;
import java.util.List;

public final class PhotoEndListener implements EndElementListener {

	public final PhotoXmlParser parser;
	public final Photo photo;
	public final List photos;

	public PhotoEndListener(final PhotoXmlParser parser, final Photo photo, final ArrayList photos) {
		this.parser = parser;
		this.photo = photo;
		this.photos = photos;
	}

	/**
	 * Stores a copy of the parsed photo and resets it for the next element.
	 */
	@Override
	public final void end() {

		AsyncTask asyncTask = parser.asyncTask;

		// Throwing here unwinds Xml.parse, so parsing stops at the next completed photo.
		if ((asyncTask != null) && (asyncTask.isCancelled())) {
			throw new RuntimeException("Task Canceled");
		}

		// The position is absolute across pages; with start 20, the third photo (list size 2) gets
		// 22.
		photo.setPosition(photos.size() + parser.getStart());
		photos.add(photo.copy());
		photo.clear();
	}
}
