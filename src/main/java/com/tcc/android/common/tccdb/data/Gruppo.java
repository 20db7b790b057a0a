/*
 * Holds a tournament phase and its gironi in order; TorneiFragment walks getGironi of each gruppo
 * to list and collect them.
 */
package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Un gruppo (fase) di un torneo con i suoi gironi.
 */
public class Gruppo {

    public String idGruppo;
    public String nome;
    public boolean flagQualificazione;
    public List<Girone> gironi;

    public Gruppo() {
        clear();
    }

    /**
     * Shallow copy: the new list holds the same Girone objects.
     */
    public Gruppo copy() {
        Gruppo gruppo = new Gruppo();
        gruppo.idGruppo = idGruppo;
        gruppo.nome = nome;
        gruppo.flagQualificazione = flagQualificazione;
        gruppo.gironi.addAll(gironi);
        return gruppo;
    }

    /**
     * The list is replaced, so a list obtained earlier from getGironi keeps its gironi.
     */
    public void clear() {
        idGruppo = null;
        nome = null;
        flagQualificazione = false;
        gironi = new ArrayList<Girone>();
    }

    public void addGirone(Girone girone) { gironi.add(girone); }
    public List<Girone> getGironi() { return gironi; }
    public void setIdGruppo(String idGruppo) { this.idGruppo = idGruppo; }
    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }
    public void setFlagQualificazione(boolean flagQualificazione) { this.flagQualificazione = flagQualificazione; }
}
