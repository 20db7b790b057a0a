/*
 * Copies the text of a match sub-element into the shared Partita, with the target chosen by the
 * index passed at construction.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Partita;

/**
 * Fields parser for the match children XML elements
 */
public final class PartitaFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final Partita p;
    
    public PartitaFieldListener (Partita p, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        this.p = p;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        case 0: p.setNote(body); return;
        case 1: p.setPagina(body); return;
        case 2: p.setStato(body); return;
        case 3: p.setTorneo(body); return;
        case 4: p.setTorneoThumb(body); return;
        // setData receives the raw string; unlike the live listeners, no date parsing happens
        // here.
        case 5: p.setData(body); return;
        case 6: p.setModulo1(body); return;
        case 7: p.setModulo2(body); return;
        case 8: p.setRetiRis1(body); return;
        case 9: p.setRetiRis2(body); return;
        // Indices 10 and 11 go to add methods rather than setters. Index 11, anything beyond it
        // and any negative index reach addRigori2 through the default branch.
        case 10: p.addRigori1(body); return;
        default: p.addRigori2(body); return;
    } }
}
