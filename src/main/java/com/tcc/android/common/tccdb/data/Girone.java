/*
 * Holds one girone with its tournament's id, name and season, and with its team names, winners,
 * giornate and classifica. The constructor runs clear, so the three lists are never null after
 * construction. TorneiFragment stores idGirone values in its comma-separated tccCalendarGironi
 * preference and compares them as strings.
 */
package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;
import java.util.List;

/**
 * Un girone: dati del girone, del suo torneo, le giornate del calendario e la classifica.
 */
public class Girone extends TCCData {

    /**
     * Must not contain a comma, because the calendar preference joins ids with commas and splits
     * them back the same way.
     */
    public String idGirone;
    public String nome;
    public String codice;
    public String fase;
    public List<String> squadre;
    public int numGiornateTotale;
    public int numGiornateGiocate;
    public int flagClassifica;
    public int flagSD;
    public int flagAR;
    public List<String> vincitori;
    public String thumb;
    public String torneoId;
    /**
     * Set through the overloaded isArchivio(boolean); there is no setArchivio.
     */
    public boolean archivio;
    public String torneoNome;
    public String torneoStagione;
    /**
     * Null until set; copy shares the same Classifica object.
     */
    public Classifica classifica;
    public List<Giornata> giornate;

    public Girone() {
        clear();
    }

    /**
     * The lists are rebuilt with the same elements, so the copy can gain or lose squadre,
     * vincitori or giornate without touching the original. The Giornata and Classifica objects
     * stay shared.
     */
    public Girone copy() {
        Girone girone = new Girone();
        girone.idGirone = idGirone;
        girone.nome = nome;
        girone.codice = codice;
        girone.fase = fase;
        girone.squadre.addAll(squadre);
        girone.numGiornateTotale = numGiornateTotale;
        girone.numGiornateGiocate = numGiornateGiocate;
        girone.flagClassifica = flagClassifica;
        girone.flagSD = flagSD;
        girone.flagAR = flagAR;
        girone.vincitori.addAll(vincitori);
        girone.thumb = thumb;
        girone.torneoId = torneoId;
        girone.archivio = archivio;
        girone.torneoNome = torneoNome;
        girone.torneoStagione = torneoStagione;
        girone.classifica = classifica;
        girone.giornate.addAll(giornate);
        return girone;
    }

    public void clear() {
        idGirone = null;
        nome = null;
        codice = null;
        fase = null;
        squadre = new ArrayList<String>();
        numGiornateTotale = 0;
        numGiornateGiocate = 0;
        flagClassifica = 0;
        flagSD = 0;
        flagAR = 0;
        vincitori = new ArrayList<String>();
        thumb = null;
        torneoId = null;
        archivio = false;
        torneoNome = null;
        torneoStagione = null;
        classifica = null;
        giornate = new ArrayList<Giornata>();
    }

    // Dal feed le squadre arrivano in un solo testo, separate da virgola
    public void setSquadre(String squadre) {
        // Replaces the list instead of appending to it, so each call keeps only the teams in its
        // argument. Pieces are trimmed and blank ones dropped: " Roma, ,Lazio " gives
        // ["Roma","Lazio"], and an empty string gives an empty list.
        this.squadre = new ArrayList<String>();
        for (String squadra : squadre.split(","))
            if (squadra.trim().length() > 0) this.squadre.add(squadra.trim());
    }

    public List<String> getSquadre() { return squadre; }

    public void addVincitore(String vincitore) { vincitori.add(vincitore); }
    public List<String> getVincitori() { return vincitori; }
    public void addGiornata(Giornata giornata) { giornate.add(giornata); }
    public List<Giornata> getGiornate() { return giornate; }

    /**
     * A setter under the getter's name: isArchivio(true) stores the flag and isArchivio() reads
     * it.
     */
    public void isArchivio(boolean archivio) { this.archivio = archivio; }
    public boolean isArchivio() { return archivio; }

    public void setIdGirone(String idGirone) { this.idGirone = idGirone; }
    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }
    public void setCodice(String codice) { this.codice = codice; }
    public void setFase(String fase) { this.fase = fase; }
    public void setNumGiornateTotale(int numGiornateTotale) { this.numGiornateTotale = numGiornateTotale; }
    public int getNumGiornateGiocate() { return numGiornateGiocate; }
    public void setNumGiornateGiocate(int numGiornateGiocate) { this.numGiornateGiocate = numGiornateGiocate; }
    public int getFlagClassifica() { return flagClassifica; }
    public void setFlagClassifica(int flagClassifica) { this.flagClassifica = flagClassifica; }
    public void setFlagSD(int flagSD) { this.flagSD = flagSD; }
    public void setFlagAR(int flagAR) { this.flagAR = flagAR; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public void setTorneoId(String torneoId) { this.torneoId = torneoId; }
    public void setTorneoNome(String torneoNome) { this.torneoNome = torneoNome; }
    public void setTorneoStagione(String torneoStagione) { this.torneoStagione = torneoStagione; }
    public Classifica getClassifica() { return classifica; }
    public void setClassifica(Classifica classifica) { this.classifica = classifica; }
}
