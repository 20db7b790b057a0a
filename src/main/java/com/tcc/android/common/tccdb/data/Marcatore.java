/*
 * Holds one scorer row, with position, goals and shirt kept as strings. As a TCCData subclass it
 * can be placed in TCCData lists. Nothing in the class sets first: whoever builds the list must
 * mark the first scorer of each position. copy carries first along with the other fields, and
 * clear resets it.
 */
package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

/**
 * Un marcatore della classifica marcatori. first e' vero per il primo di ogni posizione (i
 * marcatori a pari gol hanno la stessa posizione).
 */
public class Marcatore extends TCCData {

    public String posizione;
    /**
     * False by default, which also covers a new instance that was never cleared.
     */
    public boolean first;
    public String soggetto;
    public String gol;
    public String squadra;
    public String maglietta;
    public String thumb;

    /**
     * Copies each of the seven fields; all of them are strings except the boolean first, so the
     * copy shares no mutable state with the original.
     */
    public Marcatore copy() {
        Marcatore marcatore = new Marcatore();
        marcatore.posizione = posizione;
        marcatore.first = first;
        marcatore.soggetto = soggetto;
        marcatore.gol = gol;
        marcatore.squadra = squadra;
        marcatore.maglietta = maglietta;
        marcatore.thumb = thumb;
        return marcatore;
    }

    public void clear() {
        posizione = null;
        first = false;
        soggetto = null;
        gol = null;
        squadra = null;
        maglietta = null;
        thumb = null;
    }

    public String getPosizione() { return posizione; }
    public void setPosizione(String posizione) { this.posizione = posizione; }
    public boolean isFirst() { return first; }
    public void setFirst(boolean first) { this.first = first; }
    public String getSoggetto() { return soggetto; }
    public void setSoggetto(String soggetto) { this.soggetto = soggetto; }
    public String getGol() { return gol; }
    public void setGol(String gol) { this.gol = gol; }
    public String getSquadra() { return squadra; }
    public void setSquadra(String squadra) { this.squadra = squadra; }
    public void setMaglietta(String maglietta) { this.maglietta = maglietta; }
    public void setThumb(String thumb) { this.thumb = thumb; }
}
