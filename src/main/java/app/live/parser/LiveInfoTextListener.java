/*
 * Writes the text of one element into a LiveInfo field chosen by the listener's fixed kind. Kinds
 * below 0 or above 7 fall to the default and set the state.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.live.data.LiveInfo;

import java.text.ParseException;

public final class LiveInfoTextListener implements EndTextElementListener {

    public final LiveInfo info;
    public final int kind;
    
    public LiveInfoTextListener(LiveInfo partita, int kind) {
        super();
        this.kind = kind;
        this.info = partita;
    }

    @Override
    public final void end(String body) {
        switch(kind) {
            case 0: info.setId(body); break;
            case 1: info.setUrl(body); break;
            case 2: info.setTempo(body); break;
            case 3: info.setEventoChiave(body); break;
            case 4: info.setMinuto(body); break;
            case 5: info.setRecupero(body); break;
            case 6:
                try {
                    // A body that the shared date format can't parse becomes a RuntimeException,
                    // which stops the whole parse.
                    info.setUltimaModifica(ListLiveParser.dateFormat.parse(body));
                } catch(ParseException e) {
                    throw new RuntimeException(e);
                }
                break;
            case 7:
                // Only "1", ignoring surrounding whitespace, counts as live: " 1\n" gives true,
                // while "0" gives false.
                info.setDiretta(body.trim().equals("1"));
                break;
            default: info.setStato(body); break;
        }
    }
}
