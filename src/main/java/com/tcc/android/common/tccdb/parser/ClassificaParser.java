/*
 * Reads one group's standings feed with Android's SAX helpers. parse() registers listeners on the
 * expected element paths under the root tcc, streams the response through them and returns the
 * Girone they filled. One Classifica, one ClassificaNote and one ClassificaSquadra are created per
 * call and shared by several listeners, so every squadra or legenda element is read into the same
 * object before its end listener runs. Network and XML failures come back as RuntimeException
 * carrying the URL.
 */
package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.tccdb.data.Classifica;
import com.tcc.android.common.tccdb.data.ClassificaNote;
import com.tcc.android.common.tccdb.data.ClassificaSquadra;
import com.tcc.android.common.tccdb.data.Girone;

import org.xml.sax.SAXException;

import java.io.IOException;

import app.live.parser.TournamentEndListener;
import app.privanex.listeners.GironeStatsListener;
import app.privanex.listeners.StandingsNoteListener;
import app.privanex.listeners.StandingsTeamListener;
import app.radio.CacheWriteListener;

/**
 * Classifica del girone idg: il girone (nome e giornate) con la sua classifica, le squadre in
 * ordine e le note (legenda delle posizioni e penalizzazioni).
 */
public final class ClassificaParser extends BaseParser {

    public final TCCFragmentAsyncTask task;

    public ClassificaParser(TCCFragmentAsyncTask task, String urlCode, String idg) {
        // String.format inserts urlCode as the host prefix and idg as the query value, both as
        // given. The request always asks for the classifica type in UTF-8.
        super(String.format("https://%s.tccdb.v1.tccapis.com/?charset=utf-8&type=classifica&idg=%s", urlCode, idg));
        this.task = task;
    }

    public final Girone parse() {
        final Girone girone = new Girone();
        final Classifica classifica = new Classifica();
        final ClassificaNote note = new ClassificaNote();
        // This one row object receives the fields of every squadra element in turn.
        final ClassificaSquadra squadra = new ClassificaSquadra();

        RootElement root = new RootElement("tcc");
        // getChild matches only direct children, so these listeners fire only for tags at
        // tcc/classifica/..., and tags at other depths are ignored.
        Element standings = root.getChild("classifica");
        // A fine classifica squadre e note sono gia' state lette
        standings.setEndElementListener(new TournamentEndListener(this, classifica, note, girone, 1));
        // The three girone counters all go to the same Girone, with indices 0, 1 and 2, one per
        // tag.
        standings.getChild("girone").setEndTextElementListener(new GironeStatsListener(girone, 0));
        standings.getChild("giornate_totale").setEndTextElementListener(new GironeStatsListener(girone, 1));
        standings.getChild("giornate_giocate").setEndTextElementListener(new GironeStatsListener(girone, 2));

        Element team = standings.getChild("squadra");
        // A squadra element closes after all its child tags, so this listener runs once that
        // squadra's text listeners below have fired.
        team.setEndElementListener(new TournamentEndListener(this, squadra, note, classifica, 2));
        // Each tag's listener gets its position in this array as its index, so inserting or
        // reordering names shifts every later index; "id" is 15.
        String[] fields = {"nome", "posizione", "punti", "partite", "vittorie", "pareggi", "sconfitte", "gol_fatti", "gol_subiti",
                "diff_reti", "diff_partite", "colore", "thumb", "penalizzazione", "penalizzazione_desc", "id"};
        for (int i = 0; i < fields.length; i++)
            team.getChild(fields[i]).setEndTextElementListener(new StandingsTeamListener(squadra, i));

        Element legend = standings.getChild("legenda");
        // The same note object goes to the squadra and classifica end listeners, so the legend and
        // the team penalties write into one shared ClassificaNote.
        legend.setEndElementListener(new CacheWriteListener(this, note, 2));
        legend.getChild("colore").setEndTextElementListener(new StandingsNoteListener(note, 0));
        legend.getChild("descrizione").setEndTextElementListener(new StandingsNoteListener(note, 1));

        try {
            // Listeners fire as tags close. If an exception is thrown partway through, the partly
            // filled girone is never returned.
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        return girone;
    }
}
