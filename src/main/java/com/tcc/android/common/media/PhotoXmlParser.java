/*
 * Builds an android.sax handler tree for tmw/photos/photo and fills one reusable Photo from its
 * fields. PhotoEndListener copies the Photo into the result list at the end of each photo element.
 * The stream is decoded as ISO-8859-1.
 */
package com.tcc.android.common.media;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.media.data.Photo;

import java.util.ArrayList;
import java.util.List;

import app.tcc.media.PhotoFieldListener;

/**
 * SAX parser for the photo feed.
 */
public final class PhotoXmlParser extends BaseParser {

	/**
	 * Read by PhotoEndListener to stop parsing once this task is cancelled.
	 */
	public final GridGalleryFragment.GridGalleryAsyncTask asyncTask;
	
	public PhotoXmlParser(GridGalleryFragment.GridGalleryAsyncTask asyncTask, String url) {
		super(url);
		this.asyncTask = asyncTask;
	}

	/**
	 * Parses the photo feed into a list of photos.
	 */
	public final List parse() {
		// A single scratch object that every listener writes into, and that PhotoEndListener
		// copies and clears after each photo.
		final Photo photo =  new Photo();
		final RootElement root = new RootElement("tmw"); 
		final ArrayList photos = new ArrayList();

		final Element photosElement = root.getChild("photos");
		final Element photoElement = photosElement.getChild("photo");
		photoElement.setEndElementListener(new PhotoEndListener(this, photo, photos));
		// The indices 0 to 5 tell PhotoFieldListener which of the six child fields it is
		// receiving.
		photoElement.getChild("id").setEndTextElementListener(new PhotoFieldListener(photo, 0));
		photoElement.getChild("album").setEndTextElementListener(new PhotoFieldListener(photo, 1));
		photoElement.getChild("description").setEndTextElementListener(new PhotoFieldListener(photo, 2));
		photoElement.getChild("thumbs").getChild("thumb1").setEndTextElementListener(new PhotoFieldListener(photo, 3));
		photoElement.getChild("thumbs").getChild("thumb2").setEndTextElementListener(new PhotoFieldListener(photo, 4));
		photoElement.getChild("thumbs").getChild("thumb3").setEndTextElementListener(new PhotoFieldListener(photo, 5));

		try {
			// Any failure, including the "Task Canceled" exception from PhotoEndListener, becomes
			// a RuntimeException naming the URL, and the partly filled list is discarded.
			Xml.parse(this.getInputStream(), Xml.Encoding.ISO_8859_1, root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException("Parse error: " + this.getUrl());
		}
		return photos;
	}
}
