/*
 * Saves what a parse collected when an element closes, choosing the target by mode. Mode 0 writes
 * the metadata map to the radio info cache. Mode 1 writes the gathered playlist text, but only
 * when the RadioParser filters online and has a context. Any other mode adds a position to a
 * ClassificaNote from its own colour and description. The payload's type must match the mode, or
 * the cast fails.
 */
package app.radio;

import android.sax.EndElementListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.radio.Track;
import com.tcc.android.common.tccdb.data.ClassificaNote;

import java.util.Map;

public final class CacheWriteListener implements EndElementListener {

    public final int mode;
    public final BaseParser parser;
    public final Object payload;

    public CacheWriteListener(BaseParser caller, Object payload, int mode) {
        this.mode = mode;
        this.parser = caller;
        this.payload = payload;
    }

    // Chiamata alla chiusura dell'elemento
    @Override
    public void end() {
        switch (mode) {
            case 1:
                // The playlist cache is written only for online-filtered parses, so a parse built
                // with onlyOnline false leaves the cached playlist as it was.
                if (((RadioParser)this.parser).filterOnline) {
                    if (((RadioParser)this.parser).context != null) {
                        Track.writePlayListCache(((RadioParser) this.parser).context, ((StringBuilder) this.payload).toString());
                    }
                }
                break;
            default:
                // Aggiunge la posizione con colore e descrizione della nota
                ((ClassificaNote)this.payload).addPosizione(((ClassificaNote)this.payload).getColore(),
                        ((ClassificaNote)this.payload).getDescrizione());
                break;
            case 0:
                Track.writeRadioInfoCache(((RadioParser) this.parser).context, ((Map)this.payload));
                break;
        }
    }
}
