/*
 * Holds one giornata of a girone's calendar: its number, its date as the feed's text, and lists of
 * matches and documents that the constructor creates through clear.
 */
package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Una giornata del calendario di un girone: numero, data, partite e documenti.
 */
public class Giornata {

    public int numero;
    public String data;
    public List<Partita> partite;
    public List<Documento> documenti;

    public Giornata() {
        clear();
    }

    /**
     * Shallow: the new lists hold the same Partita and Documento objects, so only adding or
     * removing items is independent of the original.
     */
    public Giornata copy() {
        Giornata giornata = new Giornata();
        giornata.numero = numero;
        giornata.data = data;
        giornata.partite.addAll(partite);
        giornata.documenti.addAll(documenti);
        return giornata;
    }

    /**
     * New lists are assigned, so a list obtained earlier from getPartite or getDocumenti keeps its
     * old entries.
     */
    public void clear() {
        numero = 0;
        data = null;
        partite = new ArrayList<Partita>();
        documenti = new ArrayList<Documento>();
    }

    public int getNumero() { return numero; }
    public void setNumero(int numero) { this.numero = numero; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public List<Partita> getPartite() { return partite; }
    public void addPartita(Partita partita) { partite.add(partita); }
    public List<Documento> getDocumenti() { return documenti; }
    public void addDocumento(Documento documento) { documenti.add(documento); }
}
