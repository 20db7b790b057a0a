/*
 * Maps the text of each ended element onto one Girone field, chosen by the index given at
 * construction. Indexes 0 to 4 store text unchanged, 5 to 9 parse integers, and any higher index
 * hands the text to addVincitore.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Girone;

public final class GironeDetailsListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Girone girone;

    public GironeDetailsListener(Girone girone, int fieldIndex) {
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
                girone.setCodice(body);
                return;
            case 0x03:
                girone.setFase(body);
                return;
            case 0x04:
                girone.setSquadre(body);
                return;
            case 0x05:
                // Indexes 5 to 9 use Integer.parseInt, so blank text, text with spaces or
                // non-numeric text throws NumberFormatException and ends the parse.
                girone.setNumGiornateTotale(Integer.parseInt(body));
                return;
            case 0x06:
                girone.setNumGiornateGiocate(Integer.parseInt(body));
                return;
            case 0x07:
                girone.setFlagClassifica(Integer.parseInt(body));
                return;
            case 0x08:
                girone.setFlagSD(Integer.parseInt(body));
                return;
            case 0x09:
                girone.setFlagAR(Integer.parseInt(body));
                return;
            default:
                // Any index above 9 reaches this branch, which calls addVincitore once for each
                // ended element.
                girone.addVincitore(body);
        }
    }
}
