/*
 * Copies player sub-element text into the shared Giocatore. Indices 6 to 10 repeat the setters of
 * 0 to 4, so two sets of element indices feed the same fields.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Giocatore;

/**
 * Fields parser for the player children XML elements
 */
public final class PlayerFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final Giocatore p;
    
    public PlayerFieldListener (Giocatore p, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        this.p = p;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        case 0: p.setIdGiocatore(body); return;
        case 1: p.setNome(body); return;
        // A body that is not a whole number, such as "" or " 3", leaves posizione unchanged,
        // because the exception is caught and ignored.
        case 8: case 2: try { p.setPosizione(Integer.parseInt(body)); } catch (Exception e) { } return;
        case 9: case 3: p.setRuolo(body); return;
        case 10: case 4: p.setNumero(body); return;
        // Index 5 and any unlisted index, such as 11, go to setFoto.
        default: case 5: p.setFoto(body); return;
        case 6: p.setIdGiocatore(body); return;
        case 7: p.setNome(body); return;
    } }
}
