/*
 * Holds one match as it is read from the feeds, filled through its setters. clear() puts every
 * field back to its empty value and is also what the constructor runs, so a new instance already
 * has non-null lists and two blank Squadra objects. copy() builds such a fresh instance and fills
 * it: it gets its own lists of penalties, channels and lives and duplicated teams, but shares the
 * lineup lists. getRetiInfo, getTitle and getTMWDate turn the stored strings and the date into
 * display text, and setData(String) parses the feeds' text dates with DATE_FORMAT.
 */
package com.tcc.android.common.tccdb.data;

import android.text.TextUtils;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Una partita: squadre, risultati (finale, regolamentari, supplementari, rigori), stato
 * ("0" da giocare, "1" in corso, "2" finita), torneo, formazioni e le dirette (multilive).
 */
public class Partita extends TCCData {

    // Formato delle date testuali dei feed
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public String idPartita;
    public Date data;
    public String idTorneo;
    public String torneo;
    public String torneoThumb;
    public String stato;
    public String note;
    public String pagina;
    public String modulo1;
    public String modulo2;
    public boolean definitivo1;
    public boolean definitivo2;
    /**
     * Scores are kept as text. clear() sets these and the other goal strings to "" rather than
     * null.
     */
    public String retiRis1;
    public String retiRis2;
    public String retiReg1;
    public String retiReg2;
    /**
     * getRetiInfo trims retiSup1 and uses it alone to decide whether extra time is shown, so it
     * must not be set to null.
     */
    public String retiSup1;
    public String retiSup2;
    /**
     * getRetiInfo joins the entries with no separator, so ["4"] and ["3"] give "4-3". rigori1
     * alone decides whether the penalty part appears.
     */
    public List<String> rigori1;
    public List<String> rigori2;
    public List<String> canali;
    public List<LiveInfo> multilive;
    public Squadra squadra1;
    public Squadra squadra2;
    /**
     * copy() hands these same list objects to the copy instead of duplicating them.
     */
    public ArrayList<Giocatore> formazione1;
    public ArrayList<Giocatore> formazione2;

    /**
     * clear() makes the lists and teams non-null on a fresh instance. copy() depends on this when
     * it calls addAll and Squadra.copy.
     */
    public Partita() {
        clear();
    }

    /**
     * Scalar and Date fields point to the same values as in this instance. The Date object itself
     * is shared, so changing it through either instance affects both.
     */
    public Partita copy() {
        Partita partita = new Partita();
        partita.idPartita = idPartita;
        partita.data = data;
        partita.idTorneo = idTorneo;
        partita.torneo = torneo;
        partita.torneoThumb = torneoThumb;
        partita.stato = stato;
        partita.note = note;
        partita.pagina = pagina;
        partita.modulo1 = modulo1;
        partita.modulo2 = modulo2;
        partita.definitivo1 = definitivo1;
        partita.definitivo2 = definitivo2;
        partita.retiRis1 = retiRis1;
        partita.retiRis2 = retiRis2;
        partita.retiReg1 = retiReg1;
        partita.retiReg2 = retiReg2;
        partita.retiSup1 = retiSup1;
        partita.retiSup2 = retiSup2;
        // addAll fills the lists the constructor just created, so the copy has its own lists
        // holding the same elements; the LiveInfo entries themselves are shared.
        partita.rigori1.addAll(rigori1);
        partita.rigori2.addAll(rigori2);
        partita.canali.addAll(canali);
        partita.multilive.addAll(multilive);
        // Teams are duplicated through Squadra.copy(), which needs squadra1 and squadra2 to be
        // non-null, so after setSquadra1(null) this line throws.
        partita.squadra1 = squadra1.copy();
        partita.squadra2 = squadra2.copy();
        // Both instances hold the same ArrayList here, so a player added to one lineup shows up in
        // the other.
        partita.formazione1 = formazione1;
        partita.formazione2 = formazione2;
        return partita;
    }

    /**
     * The string scores and torneo become "" rather than null. Each list and team becomes a new
     * object, so collections already handed out by the getters keep their old contents.
     */
    public void clear() {
        idPartita = null;
        data = null;
        idTorneo = null;
        torneo = "";
        torneoThumb = null;
        stato = null;
        note = null;
        pagina = null;
        modulo1 = null;
        modulo2 = null;
        definitivo1 = false;
        definitivo2 = false;
        retiRis1 = "";
        retiRis2 = "";
        retiReg1 = "";
        retiReg2 = "";
        retiSup1 = "";
        retiSup2 = "";
        rigori1 = new ArrayList<String>();
        rigori2 = new ArrayList<String>();
        canali = new ArrayList<String>();
        multilive = new ArrayList<LiveInfo>();
        squadra1 = new Squadra();
        squadra2 = new Squadra();
        formazione1 = new ArrayList<Giocatore>();
        formazione2 = new ArrayList<Giocatore>();
    }

    /**
     * This is plain string concatenation, so a team without a name shows as "null"; a fresh
     * Partita gives "null - null".
     */
    public String getTitle() {
        return squadra1.getNome() + " - " + squadra2.getNome();
    }

    public Date getData() { return data; }

    public void setData(Date data) { this.data = data; }

    // Una data che non rispetta DATE_FORMAT lascia la partita senza data
    public void setData(String data) {
        try {
            // A new SimpleDateFormat is built on each call with Locale.ITALY, and trim() drops
            // spaces around the feed text. Only ParseException is caught, so a null argument
            // throws NullPointerException here.
            this.data = new SimpleDateFormat(DATE_FORMAT, Locale.ITALY).parse(data.trim());
        } catch (ParseException e) {
            this.data = null;
        }
    }

    // La data nel formato dato, "" se la partita non ha data
    public String getTMWDate(String format) {
        // The pattern comes from the caller; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        if (data == null) return "";
        return new SimpleDateFormat(format, Locale.ITALY).format(data);
    }

    // Supplementari e rigori, "" se la partita e' finita nei tempi regolamentari
    public String getRetiInfo() {
        String info = "";
        // Only retiSup1 is tested. Non-blank text adds the extra-time score, e.g. retiSup1 "1" and
        // retiSup2 "1" give "d.t.s. 1-1".
        if (retiSup1.trim().length() > 0)
            info = "d.t.s. " + retiSup1 + "-" + retiSup2;
        // Penalties appear whenever rigori1 has an entry, after ", " if extra time is present.
        // Adding rigori ["4"] and ["3"] to the example above gives "d.t.s. 1-1, d.c.r. 4-3".
        if (rigori1.size() > 0) {
            if (info.length() > 0) info += ", ";
            info += "d.c.r. " + TextUtils.join("", rigori1) + "-" + TextUtils.join("", rigori2);
        }
        return info;
    }

    public List<LiveInfo> getMultilive() { return multilive; }

    public void addLive(LiveInfo info) { multilive.add(info); }

    // Una sola diretta: sostituisce quelle presenti
    public void setLive(LiveInfo info) {
        multilive.clear();
        multilive.add(info);
    }

    public String getReti1() { return retiRis1; }
    public String getReti2() { return retiRis2; }

    public void setIdPartita(String idPartita) { this.idPartita = idPartita; }
    public String getIdTorneo() { return idTorneo; }
    public void setIdTorneo(String idTorneo) { this.idTorneo = idTorneo; }
    public String getTorneo() { return torneo; }
    public void setTorneo(String torneo) { this.torneo = torneo; }
    public String getTorneoThumb() { return torneoThumb; }
    public void setTorneoThumb(String torneoThumb) { this.torneoThumb = torneoThumb; }
    public String getStato() { return stato; }
    public void setStato(String stato) { this.stato = stato; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPagina() { return pagina; }
    public void setPagina(String pagina) { this.pagina = pagina; }
    public String getModulo1() { return modulo1; }
    public void setModulo1(String modulo1) { this.modulo1 = modulo1; }
    public String getModulo2() { return modulo2; }
    public void setModulo2(String modulo2) { this.modulo2 = modulo2; }
    public void setDefinitivo1(boolean definitivo1) { this.definitivo1 = definitivo1; }
    public void setDefinitivo2(boolean definitivo2) { this.definitivo2 = definitivo2; }
    public String getRetiRis1() { return retiRis1; }
    public void setRetiRis1(String retiRis1) { this.retiRis1 = retiRis1; }
    public String getRetiRis2() { return retiRis2; }
    public void setRetiRis2(String retiRis2) { this.retiRis2 = retiRis2; }
    public void setRetiReg1(String retiReg1) { this.retiReg1 = retiReg1; }
    public void setRetiReg2(String retiReg2) { this.retiReg2 = retiReg2; }
    public void setRetiSup1(String retiSup1) { this.retiSup1 = retiSup1; }
    public void setRetiSup2(String retiSup2) { this.retiSup2 = retiSup2; }
    public void addRigori1(String rigori) { rigori1.add(rigori); }
    public void addRigori2(String rigori) { rigori2.add(rigori); }
    public void addCanale(String canale) { canali.add(canale); }
    public Squadra getSquadra1() { return squadra1; }
    public void setSquadra1(Squadra squadra1) { this.squadra1 = squadra1; }
    public Squadra getSquadra2() { return squadra2; }
    public void setSquadra2(Squadra squadra2) { this.squadra2 = squadra2; }
    public void setFormazione1(ArrayList<Giocatore> formazione1) { this.formazione1 = formazione1; }
    public void setFormazione2(ArrayList<Giocatore> formazione2) { this.formazione2 = formazione2; }
}
