/*
 * Holds a tournament's data, its winners and its groups, filled through the setters and the add
 * methods while a feed is read. As in Partita, the constructor runs clear(), so both lists exist
 * from the start. copy() relies on that when it fills the new instance, and getVincitoriList turns
 * the winners into one display string.
 */
package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;
import java.util.List;

/**
 * Un torneo con i suoi gruppi (ognuno con i suoi gironi) e i vincitori dei gironi.
 */
public class Torneo extends TCCData {

    public String idTorneo;
    public String idCompetizione;
    public String nome;
    public String stagione;
    public String colore;
    public String thumb;
    public boolean archivio;
    /**
     * numGruppi is only set from outside. numGironi starts at 0 in clear() and grows by one per
     * incNumGironi call. Nothing here keeps either count in step with the gruppi list.
     */
    public int numGruppi;
    public int numGironi;
    public List<String> vincitori;
    public List<Gruppo> gruppi;

    public Torneo() {
        clear();
    }

    public Torneo copy() {
        Torneo torneo = new Torneo();
        torneo.idTorneo = idTorneo;
        torneo.idCompetizione = idCompetizione;
        torneo.nome = nome;
        torneo.stagione = stagione;
        torneo.colore = colore;
        torneo.thumb = thumb;
        torneo.archivio = archivio;
        torneo.numGruppi = numGruppi;
        torneo.numGironi = numGironi;
        // The copy gets new lists, but the Gruppo objects inside are the same instances as in the
        // original.
        torneo.vincitori.addAll(vincitori);
        torneo.gruppi.addAll(gruppi);
        return torneo;
    }

    public void clear() {
        idTorneo = null;
        idCompetizione = null;
        nome = null;
        stagione = null;
        colore = null;
        thumb = null;
        archivio = false;
        numGruppi = 0;
        numGironi = 0;
        vincitori = new ArrayList<String>();
        gruppi = new ArrayList<Gruppo>();
    }

    // I vincitori separati da virgola, "" se non ce ne sono
    public String getVincitoriList() {
        // ", " goes only between entries: ["A", "B"] gives "A, B", and a single winner gives just
        // its name.
        StringBuilder list = new StringBuilder();
        for (String vincitore : vincitori) {
            if (list.length() > 0) list.append(", ");
            list.append(vincitore);
        }
        return list.toString();
    }

    public void addVincitore(String vincitore) { vincitori.add(vincitore); }
    public void addGruppo(Gruppo gruppo) { gruppi.add(gruppo); }
    public List<Gruppo> getGruppi() { return gruppi; }
    public void incNumGironi() { numGironi++; }

    // Dal feed arriva "1" per i tornei in archivio
    public void setArchivio(String archivio) { this.archivio = "1".equals(archivio.trim()); }
    /**
     * true only after setArchivio received "1", with leading and trailing spaces allowed. Any
     * other text, such as "0", gives false, and a null argument to setArchivio throws on trim().
     */
    public boolean isArchivio() { return archivio; }

    public String getIdTorneo() { return idTorneo; }
    public void setIdTorneo(String idTorneo) { this.idTorneo = idTorneo; }
    public void setIdCompetizione(String idCompetizione) { this.idCompetizione = idCompetizione; }
    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }
    public String getStagione() { return stagione; }
    public void setStagione(String stagione) { this.stagione = stagione; }
    public void setColore(String colore) { this.colore = colore; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public void setNumGruppi(int numGruppi) { this.numGruppi = numGruppi; }
}
