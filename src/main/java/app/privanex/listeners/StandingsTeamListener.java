/*
 * Writes one ClassificaSquadra field per ended element, chosen by a fixed index. Indexes 0 to 2
 * set the name, position and points; 3 to 6 set match counts parsed as integers; 7 to 14 store
 * text fields such as GolFatti, DiffReti, Colore and Penalizzazione. Any other index sets the id.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.ClassificaSquadra;

public final class StandingsTeamListener implements EndTextElementListener {

    public final int fieldIndex;
    public final ClassificaSquadra team;

    public StandingsTeamListener(ClassificaSquadra team, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.team = team;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                team.setNome(body);
                return;
            case 0x01:
                team.setPosizione(body);
                return;
            case 0x02:
                team.setPunti(body);
                return;
            case 0x03:
                // Only indexes 3 to 6 parse integers. Punti, GolFatti and the other text fields
                // accept any text, but here empty or non-numeric text throws
                // NumberFormatException.
                team.setPartite(Integer.parseInt(body));
                return;
            case 0x04:
                team.setVittorie(Integer.parseInt(body));
                return;
            case 0x05:
                team.setPareggi(Integer.parseInt(body));
                return;
            case 0x06:
                team.setSconfitte(Integer.parseInt(body));
                return;
            case 0x07:
                team.setGolFatti(body);
                return;
            case 0x08:
                team.setGolSubiti(body);
                return;
            case 0x09:
                team.setDiffReti(body);
                return;
            case 0x0A:
                team.setDiffPartite(body);
                return;
            case 0x0B:
                team.setColore(body);
                return;
            case 0x0C:
                team.setThumb(body);
                return;
            case 0x0D:
                team.setPenalizzazione(body);
                return;
            case 0x0E:
                team.setPenalizzazioneDesc(body);
                return;
            default:
                // Any index above 14 lands here, so an unexpected index overwrites the id.
                team.setID(body);
        }
    }
}
