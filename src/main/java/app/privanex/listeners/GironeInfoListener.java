/*
 * Fills a Girone from a shorter set of elements: index 0 sets the id, 1 the name, 2 the SD flag,
 * and any other index the total number of rounds.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Girone;

public final class GironeInfoListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Girone girone;

    public GironeInfoListener(Girone girone, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.girone = girone;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                girone.setIdGirone(body);
                return;
            case 0x01:
                girone.setNome(body);
                return;
            case 0x02:
                // Index 2 and the default branch both parse integers, so non-numeric text throws
                // NumberFormatException out of the parser.
                girone.setFlagSD(Integer.parseInt(body));
                return;
            default:
                girone.setNumGiornateTotale(Integer.parseInt(body));
        }
    }
}
