/*
 * Fetches the live feed for one match and fills liveData through android.sax listeners, one for
 * each field or block. Field listeners write into a fixed set of reused holders: the match, two
 * teams, the live info, one event, one commentary entry, one photo and two players. The
 * end-of-element listeners receive these holders along with the lists they belong in, so each
 * element's children close before the element's own end listener runs. load() wires every
 * listener, parses synchronously and returns liveData.
 */
package app.live.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import app.articles.xml.ItemCommitListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.live.LiveData;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads one live match (tcc/match): match data, teams, live info with its events, commentary and
 * line-ups, plus the update timestamps (tcc/updates) kept in liveData.
 */
public final class LiveDataLoader extends BaseParser {

    /**
     * Pattern for timestamps written as year-month-day hours:minutes:seconds on a 24-hour clock,
     * with the Italian locale.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY);

    public final LiveLoadTask task;
    /**
     * Result object; listeners reach it through the loader passed to them as this, and load()
     * returns it.
     */
    public final LiveData liveData;

    public LiveDataLoader(LiveLoadTask task, LiveData liveData, String urlCode, String idLive) {
        // The base parser gets a URL with urlCode as the host's first label and idLive as the id
        // query value. Neither value is URL-encoded here.
        super(String.format("https://%s.live.v1.tccapis.com/?charset=utf-8&id=%s", urlCode, idLive));
        this.task = task;
        // The fragment has no data before its first load.
        this.liveData = liveData != null ? liveData : new LiveData();
    }

    /**
     * Each call builds fresh holders and listeners, so calling load() again reads the feed again
     * into the same liveData.
     */
    public final LiveData load() {
        // The holders are final locals captured by the listeners. Each field listener overwrites
        // one field of a holder, so a single object serves every repeated element and must be
        // consumed when its element ends.
        final Partita partita = new Partita();
        final Squadra squadra1 = new Squadra();
        final Squadra squadra2 = new Squadra();
        final LiveInfo info = new LiveInfo();
        final LiveEvento evento = new LiveEvento();
        final List<LiveEvento> eventi = new ArrayList<LiveEvento>();
        final LiveCronaca cronaca = new LiveCronaca();
        final Photo photo = new Photo();
        final List<LiveCronaca> cronache = new ArrayList<LiveCronaca>();
        final Giocatore giocatore1 = new Giocatore();
        final Giocatore giocatore2 = new Giocatore();
        // buffer1 and buffer2 collect each line-up's players until its formazione element closes.
        final ArrayList<Giocatore> buffer1 = new ArrayList<Giocatore>();
        final ArrayList<Giocatore> buffer2 = new ArrayList<Giocatore>();
        final Live live = new Live();

        // Only paths registered under the tcc root get listeners; android.sax ignores every other
        // element.
        RootElement root = new RootElement("tcc");
        Element updates = root.getChild("updates");
        // Each update element gets its own index, 0 to 3, which is how LiveTimestampListener tells
        // them apart.
        updates.getChild("partita").setEndTextElementListener(new LiveTimestampListener(this, 0));
        updates.getChild("cronaca").setEndTextElementListener(new LiveTimestampListener(this, 1));
        updates.getChild("formazioni").setEndTextElementListener(new LiveTimestampListener(this, 2));
        updates.getChild("correzione").setEndTextElementListener(new LiveTimestampListener(this, 3));

        Element match = root.getChild("match");
        // The match end listener receives every holder and list. It fires when match closes, after
        // all the nested blocks registered below have ended.
        match.setEndElementListener(new LiveMatchEndListener(this, partita, info, live, cronache, buffer1, buffer2));
        // PartitaFieldListener indices 0 to 11 follow the order of the elements here. A child
        // missing from the feed leaves its field as the new Partita had it.
        match.getChild("note").setEndTextElementListener(new PartitaFieldListener(partita, 0));
        match.getChild("pagina").setEndTextElementListener(new PartitaFieldListener(partita, 1));
        match.getChild("stato").setEndTextElementListener(new PartitaFieldListener(partita, 2));
        match.getChild("torneo").setEndTextElementListener(new PartitaFieldListener(partita, 3));
        match.getChild("torneo_thumb").setEndTextElementListener(new PartitaFieldListener(partita, 4));
        match.getChild("data").setEndTextElementListener(new PartitaFieldListener(partita, 5));
        match.getChild("modulo1").setEndTextElementListener(new PartitaFieldListener(partita, 6));
        match.getChild("modulo2").setEndTextElementListener(new PartitaFieldListener(partita, 7));
        match.getChild("reti1").setEndTextElementListener(new PartitaFieldListener(partita, 8));
        match.getChild("reti2").setEndTextElementListener(new PartitaFieldListener(partita, 9));
        match.getChild("rigori1").setEndTextElementListener(new PartitaFieldListener(partita, 10));
        match.getChild("rigori2").setEndTextElementListener(new PartitaFieldListener(partita, 11));

        // Teams: the block must close before the commentary, whose goals look up team 1's id.
        Element squadre = match.getChild("squadre");
        // Fires when squadre closes, after both teams' fields are set, and gets the match and both
        // teams.
        squadre.setEndElementListener(new TournamentEndListener(this, partita, squadra1, squadra2, 0));
        Element team1 = squadre.getChild("squadra1");
        Element team2 = squadre.getChild("squadra2");
        // Indices for id, nome, allenatore and scudetto come in pairs: even for squadra1 and odd
        // for squadra2.
        team1.getChild("id").setEndTextElementListener(new SquadraFieldListener(squadra1, 0));
        team2.getChild("id").setEndTextElementListener(new SquadraFieldListener(squadra2, 1));
        team1.getChild("nome").setEndTextElementListener(new SquadraFieldListener(squadra1, 2));
        team2.getChild("nome").setEndTextElementListener(new SquadraFieldListener(squadra2, 3));
        team1.getChild("allenatore").setEndTextElementListener(new SquadraFieldListener(squadra1, 4));
        team2.getChild("allenatore").setEndTextElementListener(new SquadraFieldListener(squadra2, 5));
        team1.getChild("scudetto").setEndTextElementListener(new SquadraFieldListener(squadra1, 6));
        team2.getChild("scudetto").setEndTextElementListener(new SquadraFieldListener(squadra2, 7));
        team1.getChild("maglia").setEndTextElementListener(new SquadraFieldListener(squadra1, 8));
        team2.getChild("maglia").setEndTextElementListener(new SquadraFieldListener(squadra2, 8));

        Element liveElement = match.getChild("live");
        // LiveInfoFieldListener indices 0 to 6 cover the live block's text fields; events are
        // handled by the listeners below.
        liveElement.getChild("tempo").setEndTextElementListener(new LiveInfoFieldListener(info, 0));
        liveElement.getChild("minuto").setEndTextElementListener(new LiveInfoFieldListener(info, 1));
        liveElement.getChild("recupero").setEndTextElementListener(new LiveInfoFieldListener(info, 2));
        liveElement.getChild("diretta").setEndTextElementListener(new LiveInfoFieldListener(info, 3));
        liveElement.getChild("stato").setEndTextElementListener(new LiveInfoFieldListener(info, 4));
        liveElement.getChild("url").setEndTextElementListener(new LiveInfoFieldListener(info, 5));
        liveElement.getChild("autore").setEndTextElementListener(new LiveInfoFieldListener(info, 6));
        Element eventiElement = liveElement.getChild("eventi");
        // One ItemCommitListener class serves both ends, told apart by the first argument. Kind 5
        // fires when eventi closes and gets the list and info; kind 6 fires when each evento
        // closes and gets the list and the shared evento.
        eventiElement.setEndElementListener(new ItemCommitListener(5, this, eventi, info));
        Element eventoElement = eventiElement.getChild("evento");
        eventoElement.setEndElementListener(new ItemCommitListener(6, this, eventi, evento));
        // Event fields land on the single shared evento, so whatever the evento end keeps must be
        // taken before the next event's fields overwrite it.
        eventoElement.getChild("data").setEndTextElementListener(new LiveEventFieldListener(evento, 0));
        eventoElement.getChild("descrizione").setEndTextElementListener(new LiveEventFieldListener(evento, 1));

        // Only voce entries inside cronaca are matched. Each closing voce gives
        // LiveCronacaEndListener the shared entry and photo, plus the match, the live info and the
        // cronache list.
        Element voce = match.getChild("cronaca").getChild("voce");
        voce.setEndElementListener(new LiveCronacaEndListener(this, cronaca, partita, info, photo, cronache));
        voce.getChild("testo").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 0));
        voce.getChild("minuto").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 1));
        voce.getChild("recupero").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 2));
        voce.getChild("tipo").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 3));
        voce.getChild("id_giocatore").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 4));
        voce.getChild("giocatore").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 5));
        voce.getChild("id_squadra").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 6));
        voce.getChild("data").setEndTextElementListener(new LiveCronacaFieldListener(cronaca, 7));
        // Thumbnails are nested under foto inside the voce. They go into the shared photo, which
        // the voce end listener also receives.
        voce.getChild("foto").getChild("thumb1").setEndTextElementListener(new PhotoFieldListener(photo, 0));
        voce.getChild("foto").getChild("thumb2").setEndTextElementListener(new PhotoFieldListener(photo, 1));

        // Line-ups: FormazioneEndListener kind 1 fills formazione1, kind 0 formazione2.
        Element formazione1 = match.getChild("formazione1");
        // A line-up closes after all its players, so its buffer is complete when
        // FormazioneEndListener gets it.
        formazione1.setEndElementListener(new FormazioneEndListener(buffer1, live, 1));
        Element player1 = formazione1.getChild("giocatore");
        // GiocatoreEndListener gets index 0 for the first line-up and 1 for the second, each with
        // its own buffer and shared player.
        player1.setEndElementListener(new GiocatoreEndListener(this, buffer1, giocatore1, 0));
        // Player field indices 0 to 5 belong to formazione1 and 6 to 11 to formazione2, so one
        // PlayerFieldListener class can tell the sides apart.
        player1.getChild("id").setEndTextElementListener(new PlayerFieldListener(giocatore1, 0));
        player1.getChild("nome").setEndTextElementListener(new PlayerFieldListener(giocatore1, 1));
        player1.getChild("posizione").setEndTextElementListener(new PlayerFieldListener(giocatore1, 2));
        player1.getChild("ruolo").setEndTextElementListener(new PlayerFieldListener(giocatore1, 3));
        player1.getChild("numero").setEndTextElementListener(new PlayerFieldListener(giocatore1, 4));
        player1.getChild("foto").setEndTextElementListener(new PlayerFieldListener(giocatore1, 5));
        Element formazione2 = match.getChild("formazione2");
        formazione2.setEndElementListener(new FormazioneEndListener(buffer2, live, 0));
        Element player2 = formazione2.getChild("giocatore");
        player2.setEndElementListener(new GiocatoreEndListener(this, buffer2, giocatore2, 1));
        player2.getChild("id").setEndTextElementListener(new PlayerFieldListener(giocatore2, 6));
        player2.getChild("nome").setEndTextElementListener(new PlayerFieldListener(giocatore2, 7));
        player2.getChild("posizione").setEndTextElementListener(new PlayerFieldListener(giocatore2, 8));
        player2.getChild("ruolo").setEndTextElementListener(new PlayerFieldListener(giocatore2, 9));
        player2.getChild("numero").setEndTextElementListener(new PlayerFieldListener(giocatore2, 10));
        player2.getChild("foto").setEndTextElementListener(new PlayerFieldListener(giocatore2, 11));

        try {
            // Parsing is synchronous: every listener above fires on this thread before load()
            // returns.
            Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            // Both checked failures are rethrown unchecked, carrying the URL and only the cause's
            // message.
            throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
        } catch (SAXException e) {
            throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
        }
        // Returns the object filled in place; when the constructor received null, this is the
        // fresh LiveData.
        return liveData;
    }
}
