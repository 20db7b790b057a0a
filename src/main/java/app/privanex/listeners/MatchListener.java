/*
 * Fills the main fields of a Partita from ended elements by a fixed index. It covers the date, the
 * RetiRis, RetiReg and RetiSup pairs, the state, the note and the channel, and any other index
 * sets the match id.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Partita;

public final class MatchListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Partita match;

    public MatchListener(Partita partita, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.match = partita;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                // Blank text is ignored, so a date already stored survives an empty element.
                if (body.trim().length() > 0) {
                    match.setData(body);
                }
                return;
            case 0x01:
                match.setRetiRis1(body);
                return;
            case 0x02:
                match.setRetiRis2(body);
                return;
            case 0x03:
                match.setRetiReg1(body);
                return;
            case 0x04:
                match.setRetiReg2(body);
                return;
            case 0x05:
                match.setRetiSup1(body);
                return;
            case 0x06:
                match.setRetiSup2(body);
                return;
            case 0x07:
                match.setStato(body);
                return;
            case 0x08:
                match.setNote(body);
                return;
            case 0x09:
                // Index 9 calls addCanale rather than a setter, so it is invoked once for each
                // channel element.
                match.addCanale(body);
                return;
            default:
                // The id is set only when the text has non-space characters, so an empty element
                // keeps any earlier id.
                if (body.trim().length() > 0) {
                    match.setIdPartita(body);
                }
        }
    }
}
