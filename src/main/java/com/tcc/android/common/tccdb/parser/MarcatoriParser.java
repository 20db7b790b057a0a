/*
 * Reads a tournament's top-scorer feed into a Marcatori list. parse() registers a ScorersListener
 * for each of the six marcatore fields, all writing into one reused Marcatore, plus an end
 * listener that receives the list and that Marcatore. The parser passes itself to the field
 * listeners, which gives them access to lastPosition.
 */
package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.tccdb.MarcatoriFragment;
import com.tcc.android.common.tccdb.data.Marcatore;
import com.tcc.android.common.tccdb.data.Marcatori;

import org.xml.sax.SAXException;

import java.io.IOException;

import app.articles.xml.ItemCommitListener;
import app.privanex.listeners.ScorersListener;

/**
 * Classifica marcatori del torneo idt.
 */
public final class MarcatoriParser extends BaseParser {

    public final MarcatoriFragment.MarcatriAsyncTask task;
    // Posizione dell'ultimo marcatore letto: i successivi a pari posizione non sono "first"
    public String lastPosition = "";

    public MarcatoriParser(MarcatoriFragment.MarcatriAsyncTask task, String urlCode, String idt) {
        // idt is inserted as given into the query; the type is fixed to marcatori.
        super(String.format("https://%s.tccdb.v1.tccapis.com/?charset=utf-8&type=marcatori&idt=%s", urlCode, idt));
        this.task = task;
    }

    public final Marcatori parse() {
        final Marcatori marcatori = new Marcatori();
        // There is one Marcatore for the whole feed. parse() does not reset lastPosition, so a
        // second parse() on the same parser starts from the position the first one left.
        final Marcatore marcatore = new Marcatore();

        RootElement root = new RootElement("tcc");
        Element scorer = root.getChild("marcatori").getChild("marcatore");
        // A marcatore element closes after its six child tags, so the end listener sees all of
        // them filled.
        scorer.setEndElementListener(new ItemCommitListener(14, this, marcatori, marcatore));
        // Indices 0 to 5 identify the tag. Every listener also receives the parser, which is their
        // only link to lastPosition.
        scorer.getChild("posizione").setEndTextElementListener(new ScorersListener(this, marcatore, 0));
        scorer.getChild("nome").setEndTextElementListener(new ScorersListener(this, marcatore, 1));
        scorer.getChild("gol").setEndTextElementListener(new ScorersListener(this, marcatore, 2));
        scorer.getChild("squadra").setEndTextElementListener(new ScorersListener(this, marcatore, 3));
        scorer.getChild("maglietta").setEndTextElementListener(new ScorersListener(this, marcatore, 4));
        scorer.getChild("thumb").setEndTextElementListener(new ScorersListener(this, marcatore, 5));

        // Network or XML errors are rethrown as RuntimeException with the URL, and the partial
        // list is not returned.
        try {
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        return marcatori;
    }
}
