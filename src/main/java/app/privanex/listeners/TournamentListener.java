/*
 * Fills a Torneo from element text. Indexes 0 to 6 pass the text unchanged to the IdTorneo,
 * IdCompetizione, Nome, Stagione, Colore, Thumb and Archivio setters, and any other index parses
 * the group count.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Torneo;

public final class TournamentListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Torneo tournament;

    public TournamentListener(Torneo torneo, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.tournament = torneo;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                tournament.setIdTorneo(body);
                return;
            case 0x01:
                tournament.setIdCompetizione(body);
                return;
            case 0x02:
                tournament.setNome(body);
                return;
            case 0x03:
                tournament.setStagione(body);
                return;
            case 0x04:
                tournament.setColore(body);
                return;
            case 0x05:
                tournament.setThumb(body);
                return;
            case 0x06:
                tournament.setArchivio(body);
                return;
            default:
                // Only this field is parsed, so empty or non-numeric text here throws
                // NumberFormatException; every other index accepts any text.
                tournament.setNumGruppi(Integer.parseInt(body));
        }
    }
}
