/*
 * Downloads the day's results feed and reads it with the android.sax element API. parse()
 * registers listeners under tcc/results/result that fill one shared Partita, two Squadra, a
 * LiveInfo and a Live. When each result element closes, ResultEndListener receives those same
 * objects together with this parser, liveMap and others. Once Xml.parse returns, the lists in
 * liveMap are joined in insertion order and returned. The constructor builds the URL from urlCode
 * and the start offset and splits the tournament filter.
 */
package com.tcc.android.common.live;

import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.live.parser.LiveInfoTextListener;
import app.live.parser.PartitaTextListener;
import app.live.parser.ResultEndListener;
import app.live.parser.SquadraTextListener;

/**
 * Le partite del giorno (tcc/results/result). Nella prima pagina le partite in diretta dei
 * tornei scelti (tutti se idTornei è vuoto) vanno in liveMap, per torneo; le altre in others.
 */
public final class ListLiveParser extends BaseParser {

    /**
     * Matches feed timestamps of the form year-month-day hours:minutes:seconds in 24-hour time,
     * using the Italian locale.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY);

    public final AsyncTask task;
    public final Collection<String> idTornei = new ArrayList<String>();
    /**
     * LinkedHashMap keeps tournaments in first-seen order. parse() depends on that order when it
     * flattens the lists, even though the field is declared as HashMap.
     */
    public final HashMap<String, List<Live>> liveMap = new LinkedHashMap<String, List<Live>>();
    public final ArrayList<Live> others = new ArrayList<Live>();

    /**
     * tornei: gli id dei tornei separati da virgola, vuoto o null per nessun filtro.
     */
    public ListLiveParser(AsyncTask task, String urlCode, String tornei, int start) {
        // start goes both into the query string, where %s renders 20 as start=20, and to
        // BaseParser.
        super(String.format("https://%s.live.v1.tccapis.com/?charset=utf-8&start=%s", urlCode, start), start);
        this.task = task;
        if (tornei != null) {
            // For example, tornei " 12, ,7" splits into " 12", " " and "7". The blank entry is
            // dropped and the rest are trimmed, which leaves idTornei as "12" and "7". A null
            // tornei leaves the filter empty.
            for (String id : tornei.split(",")) {
                if (id.trim().length() > 0) {
                    this.idTornei.add(id.trim());
                }
            }
        }
    }

    /**
     * Le partite in diretta, raggruppate per torneo: i tornei nell'ordine del feed, le partite di
     * ciascun torneo in ordine inverso.
     */
    public final List<Live> parse() {
        // Only one instance of each object is created, and every listener receives it. Every
        // result element is therefore read into the same instances, and ResultEndListener sees
        // them once per result.
        final LiveInfo info = new LiveInfo();
        final Partita partita = new Partita();
        final Squadra squadra1 = new Squadra();
        final Squadra squadra2 = new Squadra();
        final Live live = new Live();

        RootElement root = new RootElement("tcc");
        Element result = root.getChild("results").getChild("result");
        result.setEndElementListener(new ResultEndListener(this, info, partita, squadra1, squadra2, live, liveMap, others));
        // Each text listener gets an index that identifies the element it was registered for.
        // reti1 through stato use 0 to 8 in document order.
        result.getChild("reti1").setEndTextElementListener(new PartitaTextListener(partita, 0));
        result.getChild("reti2").setEndTextElementListener(new PartitaTextListener(partita, 1));
        result.getChild("rigori1").setEndTextElementListener(new PartitaTextListener(partita, 2));
        result.getChild("rigori2").setEndTextElementListener(new PartitaTextListener(partita, 3));
        result.getChild("id_torneo").setEndTextElementListener(new PartitaTextListener(partita, 4));
        result.getChild("torneo").setEndTextElementListener(new PartitaTextListener(partita, 5));
        result.getChild("data").setEndTextElementListener(new PartitaTextListener(partita, 6));
        result.getChild("note").setEndTextElementListener(new PartitaTextListener(partita, 7));
        result.getChild("stato").setEndTextElementListener(new PartitaTextListener(partita, 8));

        // stato appears both directly under result and inside live. Each registration is tied to
        // its own parent path, so the two stato elements reach different listeners with different
        // targets.
        Element liveElement = result.getChild("live");
        liveElement.getChild("id").setEndTextElementListener(new LiveInfoTextListener(info, 0));
        liveElement.getChild("url").setEndTextElementListener(new LiveInfoTextListener(info, 1));
        liveElement.getChild("tempo").setEndTextElementListener(new LiveInfoTextListener(info, 2));
        liveElement.getChild("evento").setEndTextElementListener(new LiveInfoTextListener(info, 3));
        liveElement.getChild("minuto").setEndTextElementListener(new LiveInfoTextListener(info, 4));
        liveElement.getChild("recupero").setEndTextElementListener(new LiveInfoTextListener(info, 5));
        liveElement.getChild("ultima_modifica").setEndTextElementListener(new LiveInfoTextListener(info, 6));
        liveElement.getChild("diretta").setEndTextElementListener(new LiveInfoTextListener(info, 7));
        liveElement.getChild("stato").setEndTextElementListener(new LiveInfoTextListener(info, 8));

        Element team1 = result.getChild("squadra1");
        Element team2 = result.getChild("squadra2");
        // Team indexes run from 0 to 7 across both teams rather than restarting for each team:
        // even numbers go to squadra1 and odd numbers to squadra2.
        team1.getChild("nome").setEndTextElementListener(new SquadraTextListener(squadra1, 0));
        team2.getChild("nome").setEndTextElementListener(new SquadraTextListener(squadra2, 1));
        team1.getChild("scudetto").setEndTextElementListener(new SquadraTextListener(squadra1, 2));
        team2.getChild("scudetto").setEndTextElementListener(new SquadraTextListener(squadra2, 3));
        team1.getChild("scudetto_grande").setEndTextElementListener(new SquadraTextListener(squadra1, 4));
        team2.getChild("scudetto_grande").setEndTextElementListener(new SquadraTextListener(squadra2, 5));
        team1.getChild("maglia").setEndTextElementListener(new SquadraTextListener(squadra1, 6));
        team2.getChild("maglia").setEndTextElementListener(new SquadraTextListener(squadra2, 7));

        try {
            // Parsing is synchronous, and the listeners fill liveMap and others as the stream is
            // read. Neither collection is cleared here, so a second call on the same parser adds
            // to what the first call left.
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            // Both checked exceptions are rethrown as RuntimeException carrying the URL and the
            // message. The original exception is not attached as the cause.
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }

        // Only liveMap feeds the returned list, joined tournament by tournament. The others list
        // stays in its field and is not returned.
        List<Live> lives = new ArrayList<Live>();
        for (List<Live> torneo : liveMap.values()) {
            lives.addAll(torneo);
        }
        return lives;
    }
}
