/*
 * Fills a Marcatore from element text by a fixed index. For the position element it compares
 * against the parser's lastPosition, which is shared by every scorer in one parse, so scorers must
 * arrive in list order for the first flags to be right.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Marcatore;
import com.tcc.android.common.tccdb.parser.MarcatoriParser;

public final class ScorersListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Marcatore scorer;
    public final MarcatoriParser parser;

    public ScorersListener(MarcatoriParser parser, Marcatore marcatore, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.parser = parser;
        this.scorer = marcatore;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                // The first scorer of each new position is flagged
                if (parser.lastPosition.equals(body)) {
                    // Example: positions "1", "1", "2" give first flags of true, false, true, and
                    // lastPosition ends as "2". lastPosition must be non-null before the first
                    // call, or equals throws.
                    scorer.setFirst(false);
                } else {
                    scorer.setFirst(true);
                    parser.lastPosition = body;
                }

                scorer.setPosizione(body);
                return;
            case 0x01:
                scorer.setSoggetto(body);
                return;
            case 0x02:
                scorer.setGol(body);
                return;
            case 0x03:
                scorer.setSquadra(body);
                return;
            case 0x04:
                scorer.setMaglietta(body);
                return;
            default:
                scorer.setThumb(body);
        }
    }
}
