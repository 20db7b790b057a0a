/*
 * Stores a Squadra's UrlMaglia (indexes 0 and 1) or name (index 2 and any higher index) from
 * element text. Each call overwrites the value set by the previous element.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Squadra;

public final class TeamJerseyListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Squadra team;

    public TeamJerseyListener(Squadra squadra, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.team = squadra;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                team.setUrlMaglia(body);
                return;
            case 0x01:
                team.setUrlMaglia(body);
                return;
            case 0x02:
                team.setNome(body);
                return;
            default:
                team.setNome(body);
        }
    }
}
