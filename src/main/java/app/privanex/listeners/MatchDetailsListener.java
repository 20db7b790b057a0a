/*
 * Fills a Partita's detail fields from the text of ended elements, using a construction-time index
 * from 0 to 14; any other index falls to the default branch. The owning PartiteParser is read only
 * to see whether live entries are enabled. Most branches overwrite a single field, the two
 * Definitivo flags can only be set to true, and blank dates are ignored.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.parser.PartiteParser;

public final class MatchDetailsListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Partita match;
    public final PartiteParser parser;

    public MatchDetailsListener(PartiteParser parser, Partita partita, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.parser = parser;
        this.match = partita;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            // Index 0 calls setRetiSup2 and the default branch calls setRetiSup1, unlike
            // MatchListener, where indexes 5 and 6 carry them in order.
            case 0x00:
                match.setRetiSup2(body);
                return;
            case 0x01:
                match.setTorneoThumb(body);
                return;
            case 0x02:
                match.setTorneo(body);
                return;
            case 0x03:
                match.setStato(body);
                return;
            case 0x04:
                match.setNote(body);
                return;
            case 0x05:
                // A LiveInfo whose id is the element text is built on every call. It is added to
                // the match only when parser.liveEnabled is true; otherwise it is discarded.
                LiveInfo info = new LiveInfo();
                info.setId(body);
                if (parser.liveEnabled) {
                    match.addLive(info);
                    return;
                }
                return;
            case 0x06:
                // Here and at index 8, only the exact text "1" sets the flag. Any other text
                // leaves the flag unchanged, so it is never reset to false.
                if (body.equals("1")) {
                    match.setDefinitivo1(true);
                    return;
                }
                return;
            case 0x07:
                match.setModulo1(body);
                return;
            case 0x08:
                if (body.equals("1")) {
                    match.setDefinitivo2(true);
                    return;
                }
                return;
            case 0x09:
                match.setModulo2(body);
                return;
            case 0x0A:
                // Whitespace-only text is skipped, so an empty date element does not overwrite a
                // date already set.
                if (body.trim().length() > 0) {
                    match.setData(body);
                    return;
                }
                return;
            case 0x0B:
                match.setRetiRis1(body);
                return;
            case 0x0C:
                match.setRetiRis2(body);
                return;
            case 0x0D:
                match.setRetiReg1(body);
                return;
            case 0x0E:
                match.setRetiReg2(body);
                return;
            default:
                match.setRetiSup1(body);
        }
    }
}
