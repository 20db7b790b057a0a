/*
 * Sets a Squadra's id, name or UrlMaglia from element text, with each setter reached by two
 * indexes: 0 and 1 set the id, 2 and 3 the name, and 4 or any higher index the UrlMaglia. A later
 * element for the same field overwrites the earlier one.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Squadra;

public final class TeamListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Squadra team;

    public TeamListener(Squadra squadra, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.team = squadra;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                team.setId(body);
                return;
            case 0x01:
                team.setId(body);
                return;
            case 0x02:
                team.setNome(body);
                return;
            case 0x03:
                team.setNome(body);
                return;
            case 0x04:
                team.setUrlMaglia(body);
                return;
            default:
                team.setUrlMaglia(body);
        }
    }
}
