/*
 * Fills a Gruppo from element text: index 0 sets the id, 1 the name, and any other index the
 * qualification flag.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Gruppo;

public final class GroupListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Gruppo group;

    public GroupListener(Gruppo gruppo, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.group = gruppo;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                group.setIdGruppo(body);
                return;
            case 0x01:
                group.setNome(body);
                return;
            default:
                // Only the exact text "1" sets the flag. "0", " 1" or empty text change nothing,
                // so this code never sets the flag back to false.
                if (body.equals("1")) {
                    group.setFlagQualificazione(true);
                    return;
                }
        }
    }
}
