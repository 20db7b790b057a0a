/*
 * Stores the text of one match element in a Partita field chosen by the listener's fixed kind.
 * Kinds outside 0 to 7 set the state. Only the date is converted, through ListLiveParser's shared
 * format, so its text must match that format.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.tccdb.data.Partita;

import java.text.ParseException;

public final class PartitaTextListener implements EndTextElementListener {

    public final Partita partita;
    public final int kind;
    
    public PartitaTextListener(Partita partita, int kind) {
        super();
        this.kind = kind;
        this.partita = partita;
    }

    @Override
    public final void end(String body) {
        switch(kind) {
            case 0: partita.setRetiRis1(body); break;
            case 1: partita.setRetiRis2(body); break;
            case 2: partita.addRigori1(body); break;
            case 3: partita.addRigori2(body); break;
            case 4: partita.setIdTorneo(body); break;
            case 5: partita.setTorneo(body); break;
            case 6:
                try {
                    // An unparseable date aborts the parse with a RuntimeException instead of
                    // leaving the date unset.
                    partita.setData(ListLiveParser.dateFormat.parse(body));
                } catch(ParseException e) {
                    throw new RuntimeException(e);
                }
                break;
            case 7: partita.setNote(body); break;
            default: partita.setStato(body); break;
        }
    }
}
