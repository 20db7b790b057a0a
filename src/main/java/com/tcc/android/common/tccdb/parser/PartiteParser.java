/*
 * Reads one page of matches into a flat list for a list screen. The constructor builds the request
 * from the filters and the offset, decides from idt whether tournament headers are needed, and
 * keeps the last item of the previous page. parse() points SAX listeners at one reused Partita,
 * two Squadra objects, and a shared Giocatore with two lineup lists. The end listener of each
 * partita receives all of them plus the result list. Network and parse failures become
 * RuntimeException with the URL.
 */
package com.tcc.android.common.tccdb.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.PartiteFragment;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.live.parser.ResultEndListener;
import app.privanex.listeners.MatchDetailsListener;
import app.privanex.listeners.PlayerAddListener;
import app.privanex.listeners.PlayerListener;
import app.privanex.listeners.TeamListener;

/**
 * Partite precedenti (p "2") o successive (p "1") dei tornei idt (separati da virgola; vuoto per
 * tutti), a pagine da 20 a partire da offset. La lista contiene un separatore per ogni giorno e,
 * quando i tornei possono essere piu' di uno, l'intestazione del torneo prima delle sue partite.
 */
public final class PartiteParser extends BaseParser {

    public final PartiteFragment.PartiteAsyncTask task;
    public final boolean liveEnabled;
    public final boolean hideDateSeparators = false;
    public final boolean groupByTorneo;
    // Ultima data e ultimo torneo usciti: con la pagina precedente non si ripetono le intestazioni
    public final Partita lastItem;

    public PartiteParser(PartiteFragment.PartiteAsyncTask task, String urlCode, String torneiNaz, String torneiIdc, String idt, String idTeam, String p, int offset, Partita lastItem, boolean liveEnabled) {
        // The filters go into the query as given. offset appears twice: as start= in the query and
        // as the second super argument. With offset 40, the query carries start=40 next to the
        // fixed step=20.
        super(String.format("https://%s.tccdb.v1.tccapis.com/?charset=utf-8&type=partite&naz=%s&idc=%s&idt=%s&idteam=%s&p=%s&step=20&start=%s",
                urlCode, torneiNaz, torneiIdc, idt, idTeam, p, offset), offset);
        this.task = task;
        this.liveEnabled = liveEnabled;
        // Headers are needed when idt is empty (every tournament) or lists several: "" and "12,15"
        // give true, "12" gives false. idt must not be null, since equals is called on it.
        this.groupByTorneo = idt.equals("") || idt.contains(",");
        // A null lastItem becomes an empty Partita, whose torneo is "" and data null, so the
        // reference given to the end listener is never null.
        this.lastItem = lastItem != null ? lastItem : new Partita();
    }

    public final List<TCCData> parse() {
        // Each of these objects is created once per parse() call and reused for every partita and
        // giocatore element on the page.
        final Partita partita = new Partita();
        final Squadra squadra1 = new Squadra();
        final Squadra squadra2 = new Squadra();
        final Giocatore giocatore = new Giocatore();
        final ArrayList<Giocatore> formazione1 = new ArrayList<Giocatore>();
        final ArrayList<Giocatore> formazione2 = new ArrayList<Giocatore>();
        // Only ResultEndListener receives this list, so whatever the page contains was added
        // there.
        final ArrayList matches = new ArrayList();

        RootElement root = new RootElement("tcc");
        Element match = root.getChild("partite").getChild("partita");
        match.setEndElementListener(new ResultEndListener(this, lastItem, partita, matches, formazione1, formazione2, squadra1, squadra2));
        // The indices are fixed numbers, not positions in an array, so they do not follow tag
        // order: reti_sup2 is 0 while reti_sup1 is 15.
        match.getChild("reti_sup2").setEndTextElementListener(new MatchDetailsListener(this, partita, 0));
        match.getChild("torneo_thumb").setEndTextElementListener(new MatchDetailsListener(this, partita, 1));
        match.getChild("torneo").setEndTextElementListener(new MatchDetailsListener(this, partita, 2));
        match.getChild("stato").setEndTextElementListener(new MatchDetailsListener(this, partita, 3));
        match.getChild("note").setEndTextElementListener(new MatchDetailsListener(this, partita, 4));
        match.getChild("live").setEndTextElementListener(new MatchDetailsListener(this, partita, 5));
        match.getChild("definitivo1").setEndTextElementListener(new MatchDetailsListener(this, partita, 6));
        match.getChild("modulo1").setEndTextElementListener(new MatchDetailsListener(this, partita, 7));
        match.getChild("definitivo2").setEndTextElementListener(new MatchDetailsListener(this, partita, 8));
        match.getChild("modulo2").setEndTextElementListener(new MatchDetailsListener(this, partita, 9));
        match.getChild("data").setEndTextElementListener(new MatchDetailsListener(this, partita, 10));
        match.getChild("reti_ris1").setEndTextElementListener(new MatchDetailsListener(this, partita, 11));
        match.getChild("reti_ris2").setEndTextElementListener(new MatchDetailsListener(this, partita, 12));
        match.getChild("reti_reg1").setEndTextElementListener(new MatchDetailsListener(this, partita, 13));
        match.getChild("reti_reg2").setEndTextElementListener(new MatchDetailsListener(this, partita, 14));
        match.getChild("reti_sup1").setEndTextElementListener(new MatchDetailsListener(this, partita, 15));
        // Team tags get indices 0 to 5, alternating team 1 and team 2 for id, nome and maglia.
        match.getChild("squadra1").getChild("id").setEndTextElementListener(new TeamListener(squadra1, 0));
        match.getChild("squadra2").getChild("id").setEndTextElementListener(new TeamListener(squadra2, 1));
        match.getChild("squadra1").getChild("nome").setEndTextElementListener(new TeamListener(squadra1, 2));
        match.getChild("squadra2").getChild("nome").setEndTextElementListener(new TeamListener(squadra2, 3));
        match.getChild("squadra1").getChild("maglia").setEndTextElementListener(new TeamListener(squadra1, 4));
        match.getChild("squadra2").getChild("maglia").setEndTextElementListener(new TeamListener(squadra2, 5));

        // Le due formazioni riempiono lo stesso giocatore, che a fine elemento va nella sua lista
        Element player1 = match.getChild("formazione1").getChild("giocatore");
        Element player2 = match.getChild("formazione2").getChild("giocatore");
        // The target list and the side, 0 or 1, tell the end listener where the shared giocatore
        // belongs.
        player1.setEndElementListener(new PlayerAddListener(this, formazione1, giocatore, 0));
        player2.setEndElementListener(new PlayerAddListener(this, formazione2, giocatore, 1));
        // Both lineups use the same six names. formazione1 tags get indices 0 to 5 and formazione2
        // tags 6 to 11, through i + 6.
        String[] fields = {"id", "nome", "posizione", "ruolo", "numero", "foto"};
        for (int i = 0; i < fields.length; i++) {
            player1.getChild(fields[i]).setEndTextElementListener(new PlayerListener(giocatore, i));
            player2.getChild(fields[i]).setEndTextElementListener(new PlayerListener(giocatore, i + 6));
        }

        try {
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        // The items come in the order the end listener added them; the list is empty when the feed
        // has no partita elements.
        return matches;
    }
}
