/*
 * Holds a girone's ordered team rows and optional notes. The constructor calls clear, so squadre
 * is never null after construction.
 */
package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * La classifica di un girone: le squadre in ordine e le note (legenda e penalizzazioni).
 */
public class Classifica {

    public List<ClassificaSquadra> squadre;
    public ClassificaNote note;

    public Classifica() {
        clear();
    }

    /**
     * A shallow copy: the new list holds the same ClassificaSquadra objects and the same
     * ClassificaNote, so editing a row changes both classifiche.
     */
    public Classifica copy() {
        Classifica classifica = new Classifica();
        classifica.squadre.addAll(squadre);
        classifica.note = note;
        return classifica;
    }

    public void clear() {
        squadre = new ArrayList<ClassificaSquadra>();
        note = null;
    }

    public void addSquadra(ClassificaSquadra squadra) { squadre.add(squadra); }
    public List<ClassificaSquadra> getSquadre() { return squadre; }
    public ClassificaNote getNote() { return note; }
    public void setNote(ClassificaNote note) { this.note = note; }
}
