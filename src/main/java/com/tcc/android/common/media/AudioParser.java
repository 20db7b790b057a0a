/*
 * Builds the podcast feed URL for one album and parses the XML reply with Android SAX listeners
 * into a list of Audio. Each field element writes into one shared Audio instance through an
 * AudioFieldListener with its own index. At the end of each audio element, ItemCommitListener
 * receives that instance and the output list.
 */
package com.tcc.android.common.media;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.media.data.Audio;

import java.util.ArrayList;

import app.articles.xml.ItemCommitListener;
import app.tcc.media.AudioFieldListener;

/**
 * Podcast di un album (il programma radio), a pagine di 20 da start. baseUrl ha il sottodominio
 * come %s (R.string.radio_archivio); tag e query vuoti non vanno nell'URL.
 */
public final class AudioParser extends BaseParser {

    public final TCCFragmentAsyncTask task;

    /**
     * Example: tag "serie a", query "  " and start 40 append "&tagm=serie%20a" and
     * "&step=20&start=40", and drop the blank query. Only spaces are encoded. A null tag or query
     * throws NullPointerException at trim, and start is also passed to the superclass.
     */
    public AudioParser(TCCFragmentAsyncTask task, String subdomain, String ida, String baseUrl, String tag, String query, int start) {
        super(String.format(baseUrl, subdomain)
                + "&ida=" + ida
                + ((tag.trim().length() > 0) ? ("&tagm=" + tag.replace(" ", "%20")) : "")
                + ((query.trim().length() > 0) ? ("&q=" + query.replace(" ", "%20")) : "")
                + "&step=20&start=" + start, start);
        this.task = task;
    }

    public ArrayList parse() {
        // A single Audio is reused for every audio element; all the field listeners and the commit
        // listener hold this same instance.
        Audio audio = new Audio();
        ArrayList<Audio> audios = new ArrayList<>();
        RootElement root = new RootElement("tmw");
        Element item = root.getChild("media").getChild("audio");
        item.setEndElementListener(new ItemCommitListener(7, this, audio, audios));
        // Each child element gets its own index; the commit listener gets a different number, 7.
        item.getChild("id").setEndTextElementListener(new AudioFieldListener(audio, 0));
        item.getChild("album").setEndTextElementListener(new AudioFieldListener(audio, 1));
        item.getChild("description").setEndTextElementListener(new AudioFieldListener(audio, 2));
        item.getChild("url").setEndTextElementListener(new AudioFieldListener(audio, 3));
        item.getChild("date").setEndTextElementListener(new AudioFieldListener(audio, 4));
        item.getChild("durata").setEndTextElementListener(new AudioFieldListener(audio, 5));
        item.getChild("thumb").setEndTextElementListener(new AudioFieldListener(audio, 6));
        // Any failure while reading or parsing is rethrown as a RuntimeException whose message
        // holds only the URL, so no partial list is returned.
        try {
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException("Parse error: " + getUrl());
        }
        return audios;
    }
}
