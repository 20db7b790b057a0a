/*
 * Keeps the scorer list in the order entries are added; addMarcatore appends to the same list that
 * getMarcatori and the public field expose.
 */
package com.tcc.android.common.tccdb.data;

import java.util.ArrayList;
import java.util.List;

/**
 * La classifica marcatori di un torneo.
 */
public class Marcatori {

    public final List<Marcatore> marcatori = new ArrayList<Marcatore>();

    public void addMarcatore(Marcatore marcatore) { marcatori.add(marcatore); }
    public List<Marcatore> getMarcatori() { return marcatori; }
}
