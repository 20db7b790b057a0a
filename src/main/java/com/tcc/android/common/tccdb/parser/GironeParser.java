/*
 * Reads a group's fixture feed. parse() wires SAX listeners for the group's own fields, for each
 * giornata, and for the documents and matches nested in it, then streams the response and returns
 * the filled Girone. One Giornata, one Documento, one Partita and two Squadra objects are created
 * per call and reused for every element of their kind. The documento, partita and giornata end
 * listeners receive them together with the object they belong to. IO and XML errors come back as
 * RuntimeException with the URL.
 */
package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.tccdb.data.Documento;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;

import org.xml.sax.SAXException;

import java.io.IOException;

import app.articles.xml.ItemCommitListener;
import app.privanex.listeners.DocumentoListener;
import app.privanex.listeners.GiornataDocumentListener;
import app.privanex.listeners.GiornataListener;
import app.privanex.listeners.GironeInfoListener;
import app.privanex.listeners.MatchListener;
import app.privanex.listeners.TeamJerseyListener;
import app.radio.ProgrammaEndElementListener;

/**
 * Calendario del girone idg: le giornate con le loro partite e i loro documenti.
 */
public final class GironeParser extends BaseParser {

    public final TCCFragmentAsyncTask task;

    public GironeParser(TCCFragmentAsyncTask task, String urlCode, String idg) {
        // String.format inserts urlCode and idg as given; a null idg would be written as "null".
        super(String.format("https://%s.tccdb.v1.tccapis.com/?charset=utf-8&type=girone&idg=%s", urlCode, idg));
        this.task = task;
    }

    public final Girone parse() {
        final Girone girone = new Girone();
        // These objects are reused: each documento or partita element writes into the same
        // instance, so an end listener that kept the reference itself would see it overwritten by
        // the next element.
        final Giornata giornata = new Giornata();
        final Documento documento = new Documento();
        final Partita partita = new Partita();
        final Squadra squadra1 = new Squadra();
        final Squadra squadra2 = new Squadra();

        RootElement root = new RootElement("tcc");
        Element group = root.getChild("girone");
        // The four group tags go to one Girone with indices 0 to 3.
        group.getChild("id").setEndTextElementListener(new GironeInfoListener(girone, 0));
        group.getChild("nome").setEndTextElementListener(new GironeInfoListener(girone, 1));
        group.getChild("flag_sd").setEndTextElementListener(new GironeInfoListener(girone, 2));
        group.getChild("giornate_totale").setEndTextElementListener(new GironeInfoListener(girone, 3));

        Element round = group.getChild("giornata");
        // A giornata element closes only after all its documento and partita children, so its end
        // listener gets the round with its content already read.
        round.setEndElementListener(new ItemCommitListener(13, this, girone, giornata));
        round.getChild("numero").setEndTextElementListener(new GiornataListener(giornata, 0));
        round.getChild("data").setEndTextElementListener(new GiornataListener(giornata, 1));

        Element document = round.getChild("documento");
        // Index 0 with the giornata and the documento just read; the three text listeners below
        // have filled documento before this fires.
        document.setEndElementListener(new GiornataDocumentListener(this, giornata, documento, 0));
        document.getChild("titolo").setEndTextElementListener(new DocumentoListener(documento, 0));
        document.getChild("titolo_alt").setEndTextElementListener(new DocumentoListener(documento, 1));
        document.getChild("url").setEndTextElementListener(new DocumentoListener(documento, 2));

        Element match = round.getChild("partita");
        // This listener gets the match and both teams, because team data sits in nested squadra1
        // and squadra2 elements that have their own listeners.
        match.setEndElementListener(new ProgrammaEndElementListener(this, partita, squadra1, squadra2, giornata, 1));
        // Array order sets each tag's index: "data" is 0 and "id" is 10, and adding a name in the
        // middle renumbers the ones after it.
        String[] fields = {"data", "reti_ris1", "reti_ris2", "reti_reg1", "reti_reg2", "reti_sup1", "reti_sup2", "stato", "note", "canale", "id"};
        for (int i = 0; i < fields.length; i++)
            match.getChild(fields[i]).setEndTextElementListener(new MatchListener(partita, i));
        // Each of the four team tags gets its own index from 0 to 3, even though two tags share
        // each Squadra object.
        match.getChild("squadra1").getChild("maglia").setEndTextElementListener(new TeamJerseyListener(squadra1, 0));
        match.getChild("squadra2").getChild("maglia").setEndTextElementListener(new TeamJerseyListener(squadra2, 1));
        match.getChild("squadra1").getChild("nome").setEndTextElementListener(new TeamJerseyListener(squadra1, 2));
        match.getChild("squadra2").getChild("nome").setEndTextElementListener(new TeamJerseyListener(squadra2, 3));

        try {
            // Both failure types are rethrown unchecked with the URL in the message, so a caller
            // gets no partial Girone.
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        return girone;
    }
}
