/*
 * Reads the tournament tree feed: each torneo with its own fields, its gruppo elements and the
 * girone elements inside those. parse() reuses one Torneo, one Gruppo and one Girone for every
 * element of its kind. Each of the three end listeners receives the item that just closed along
 * with its container: girone with gruppo and torneo, gruppo with torneo, torneo with the returned
 * list.
 */
package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Torneo;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.articles.xml.ItemCommitListener;
import app.live.parser.TournamentEndListener;
import app.privanex.listeners.GironeDetailsListener;
import app.privanex.listeners.GroupListener;
import app.privanex.listeners.TournamentListener;

/**
 * Tornei con i loro gruppi e gironi: tutti, o solo quello con id idt. I campi del torneo devono
 * precedere i gruppi nel feed, perche' a fine girone vengono copiati nel girone.
 */
public final class TorneiParser extends BaseParser {

    public final TCCFragmentAsyncTask task;

    public TorneiParser(TCCFragmentAsyncTask task, String urlCode, String idt) {
        // idt is inserted as given into idt=; String.format writes "null" for a null idt.
        super(String.format("https://%s.tccdb.v1.tccapis.com/?charset=utf-8&type=tornei&idt=%s", urlCode, idt));
        this.task = task;
    }

    public final List<Torneo> parse() {
        final List<Torneo> tornei = new ArrayList<Torneo>();
        final Torneo torneo = new Torneo();
        final Gruppo gruppo = new Gruppo();
        // This single Girone is filled again by each girone element.
        final Girone girone = new Girone();

        RootElement root = new RootElement("tcc");
        Element tournament = root.getChild("tornei").getChild("torneo");
        // A torneo closes after all its gruppo children, so this listener runs once the whole
        // tournament has been read.
        tournament.setEndElementListener(new ItemCommitListener(16, this, tornei, torneo));
        // Indices follow this order, so "archivio" is 6 and "num_gruppi" 7.
        String[] fields = {"id", "id_competizione", "nome", "stagione", "colore", "thumb", "archivio", "num_gruppi"};
        for (int i = 0; i < fields.length; i++)
            tournament.getChild(fields[i]).setEndTextElementListener(new TournamentListener(torneo, i));

        Element group = tournament.getChild("gruppo");
        // The group end listener gets the torneo as its container and the gruppo just read.
        group.setEndElementListener(new ItemCommitListener(15, this, torneo, gruppo));
        group.getChild("id").setEndTextElementListener(new GroupListener(gruppo, 0));
        group.getChild("nome").setEndTextElementListener(new GroupListener(gruppo, 1));
        group.getChild("qualificazione").setEndTextElementListener(new GroupListener(gruppo, 2));

        Element round = group.getChild("girone");
        // The listener gets the torneo, girone and gruppo, with index 3. Since the Torneo is
        // reused, at the end of a girone it holds whatever tournament tags have closed so far.
        round.setEndElementListener(new TournamentEndListener(this, torneo, girone, gruppo, 3));
        // fields is reassigned for the girone tags, and positions give the indices: "id" is 0 and
        // "vincitore" is 10.
        fields = new String[]{"id", "nome", "codice", "fase", "squadre", "giornate_totale", "giornate_giocate", "flag_classifica", "flag_sd", "flag_ar", "vincitore"};
        for (int i = 0; i < fields.length; i++)
            round.getChild(fields[i]).setEndTextElementListener(new GironeDetailsListener(girone, i));

        // IO and SAX errors are rethrown unchecked with the URL, so no partial list reaches the
        // caller.
        try {
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        return tornei;
    }
}
