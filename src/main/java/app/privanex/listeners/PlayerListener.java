/*
 * Sets one Giocatore field from the text of an ended element. Indexes 0 to 5 and 6 to 11 use the
 * same six setters in the same order: id, name, position, role, number, photo. Any index from 11
 * up sets the photo.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Giocatore;

public final class PlayerListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Giocatore player;

    public PlayerListener(Giocatore giocatore, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.player = giocatore;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                player.setIdGiocatore(body);
                return;
            case 0x01:
                player.setNome(body);
                return;
            case 0x02:
                // Position is parsed as an integer. Any exception, for example on empty or "N/A"
                // text, is swallowed, and the position keeps its previous value instead of failing
                // the whole parse.
                try {
                    player.setPosizione(Integer.parseInt(body));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 0x03:
                player.setRuolo(body);
                return;
            case 0x04:
                player.setNumero(body);
                return;
            case 0x05:
                player.setFoto(body);
                return;
            case 0x06:
                player.setIdGiocatore(body);
                return;
            case 0x07:
                player.setNome(body);
                return;
            case 0x08:
                // This uses the same tolerant parse as index 2: a bad number leaves the position
                // unchanged.
                try {
                    player.setPosizione(Integer.parseInt(body));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 0x09:
                player.setRuolo(body);
                return;
            case 0x0A:
                player.setNumero(body);
                return;
            default:
                player.setFoto(body);
        }
    }

}
