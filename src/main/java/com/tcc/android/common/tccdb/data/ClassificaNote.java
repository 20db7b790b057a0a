package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Le note di una classifica: la legenda dei colori delle posizioni e le penalizzazioni. colore e
 * descrizione sono i campi della voce di legenda in lettura.
 */
public class ClassificaNote {

    public String colore;
    public String descrizione;
    // Coppie {colore, descrizione}
    public List<String[]> posizioni;
    // Coppie {testo, descrizione}, per esempio {"-2 punti", "..."}
    public List<String[]> penalizzazioni;

    public ClassificaNote() {
        clear();
    }

    public ClassificaNote copy() {
        ClassificaNote note = new ClassificaNote();
        note.colore = colore;
        note.descrizione = descrizione;
        note.posizioni.addAll(posizioni);
        note.penalizzazioni.addAll(penalizzazioni);
        return note;
    }

    public void clear() {
        colore = null;
        descrizione = null;
        posizioni = new ArrayList<String[]>();
        penalizzazioni = new ArrayList<String[]>();
    }

    public void addPosizione(String colore, String descrizione) { posizioni.add(new String[]{colore, descrizione}); }
    public List<String[]> getPosizioni() { return posizioni; }
    public void addPenalizzazione(String testo, String descrizione) { penalizzazioni.add(new String[]{testo, descrizione}); }
    public List<String[]> getPenalizzazioni() { return penalizzazioni; }
    public String getColore() { return colore; }
    public void setColore(String colore) { this.colore = colore; }
    public String getDescrizione() { return descrizione; }
    public void setDescrizione(String descrizione) { this.descrizione = descrizione; }
}
