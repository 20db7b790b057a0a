/*
 * Holds one radio programme as public fields with getters and setters. copy returns a new
 * Programma with all ten fields equal. clear restores the values a new instance starts with:
 * nulls, both flags false and podcast 0. podcast is stored as an int, but its setter takes the
 * feed's text and parses it.
 */
package com.tcc.android.common.radio;

import com.tcc.android.common.data.TCCData;

/**
 * Un programma del palinsesto radio, riempito da RadioParser (ProgrammaFieldListener,
 * ProgrammaTimeListener) e mostrato da RadioAdapter; in ProgrammaFragment fa da intestazione.
 */
public class Programma extends TCCData {

	public String idAlbum;
	public String title;
	public String description;
	public String longDescription;
	public String thumb;
	public String hourStart;
	public String hourEnd;
	/**
	 * These initial values are the same ones clear restores, so a cleared object and a new one are
	 * indistinguishable.
	 */
	public boolean online = false;
	public boolean replica = false;
	public int podcast = 0;

	public Programma() {
	}

	/**
	 * Every field is copied, including the two flags and the podcast count, so a field added to
	 * the class also needs a line here and in clear.
	 */
	public Programma copy() {
		Programma result = new Programma();
		result.idAlbum = idAlbum;
		result.title = title;
		result.description = description;
		result.longDescription = longDescription;
		result.thumb = thumb;
		result.hourStart = hourStart;
		result.hourEnd = hourEnd;
		result.online = online;
		result.replica = replica;
		result.podcast = podcast;
		return result;
	}

	public void clear() {
		idAlbum = null;
		title = null;
		description = null;
		longDescription = null;
		thumb = null;
		hourStart = null;
		hourEnd = null;
		online = false;
		replica = false;
		podcast = 0;
	}

	public String getIdAlbum() {
		return idAlbum;
	}

	public void setIdAlbum(String idAlbum) {
		this.idAlbum = idAlbum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getHourStart() {
		return hourStart;
	}

	public void setHourStart(String hourStart) {
		this.hourStart = hourStart;
	}

	public String getHourEnd() {
		return hourEnd;
	}

	public void setHourEnd(String hourEnd) {
		this.hourEnd = hourEnd;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isReplica() {
		return replica;
	}

	public void setReplica(boolean replica) {
		this.replica = replica;
	}

	public int getPodcast() {
		return podcast;
	}

	/**
	 * Il feed dà il numero di podcast come testo; un testo non numerico vale 0.
	 */
	public void setPodcast(String podcast) {
		// The text is trimmed first, so " 12 " gives 12. The argument must not be null, because
		// trim on null throws NullPointerException, which the catch below does not handle.
		try {
			this.podcast = Integer.parseInt(podcast.trim());
		} catch (NumberFormatException e) {
			// This branch covers empty text, words such as "abc", and numbers outside int range
			// such as "99999999999", all of which make parseInt throw NumberFormatException.
			this.podcast = 0;
		}
	}
}
