/*
 * Stores a Girone's name (index 0), total rounds (index 1) or played rounds (any other index) from
 * the text of an ended element.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Girone;

public final class GironeStatsListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Girone girone;

    public GironeStatsListener(Girone girone, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.girone = girone;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                girone.setNome(body);
                return;
            case 0x01:
                // Both count fields go through Integer.parseInt, so text such as " 3" or an empty
                // body throws NumberFormatException.
                girone.setNumGiornateTotale(Integer.parseInt(body));
                return;
            default:
                girone.setNumGiornateGiocate(Integer.parseInt(body));
        }
    }
}
