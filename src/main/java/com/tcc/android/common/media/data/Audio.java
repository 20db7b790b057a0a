/*
 * A value object for one audio item: string fields filled from parsed feeds and two int fields
 * that start at 0. copy duplicates every field into a new Audio, and clear puts each field back to
 * null or 0, the same state a new Audio starts in.
 */
package com.tcc.android.common.media.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un audio: l'allegato di un articolo (AudioTextListener) o un podcast di un programma radio
 * (AudioParser, AudioFieldListener). type solo negli allegati: 2 se la fonte e' "tmwradio",
 * altrimenti 1; i podcast restano a 0.
 */
public class Audio extends TCCData {

    public String id;
    public String album;
    public String description;
    public String url;
    public String date;
    public String durata;
    public String thumb;
    public int type = 0;
    /**
     * Defaults to 0 like type; clear and copy handle it along with the other fields.
     */
    public int position = 0;

    /**
     * Does not call clear, but the field defaults already match what clear sets.
     */
    public Audio() {
    }

    /**
     * Every field is a String or an int, so the copy shares no mutable state with the original.
     */
    public Audio copy() {
        Audio result = new Audio();
        result.id = id;
        result.album = album;
        result.description = description;
        result.url = url;
        result.date = date;
        result.durata = durata;
        result.thumb = thumb;
        result.type = type;
        result.position = position;
        return result;
    }

    /**
     * Returns the object to the same state as a new Audio, so one instance can be filled again.
     */
    public void clear() {
        id = null;
        album = null;
        description = null;
        url = null;
        date = null;
        durata = null;
        thumb = null;
        type = 0;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDurata() {
        return durata;
    }

    public void setDurata(String durata) {
        this.durata = durata;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
