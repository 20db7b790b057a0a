/*
 * Runs at the end of each player element. It aborts if the parser's task was cancelled, then
 * appends a copy of the shared Giocatore to the list and clears it. Other listeners fill the same
 * Giocatore between these calls, so the copy must happen before the clear, or the next player
 * would carry over old fields.
 */
package app.privanex.listeners;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.parser.PartiteParser;

import java.util.ArrayList;
import java.util.List;

public final class PlayerAddListener implements EndElementListener {
    public final Giocatore player;
    public final int fieldIndex;
    public final List list;
    public final PartiteParser parser;

    public PlayerAddListener(PartiteParser parser, ArrayList list, Giocatore giocatore, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.parser = parser;
        this.list = list;
        this.player = giocatore;
    }

    @Override
    public final void end() {
        switch (fieldIndex) {
            case 0x0:
                AsyncTask task = parser.task;
                // A null task skips the check. A cancelled task throws a RuntimeException, which
                // stops the SAX parse before the player is added.
                if (task != null) {
                    if (task.isCancelled()) {
                        throw new RuntimeException("Task Canceled");
                    }
                }
                list.add(player.copy());
                player.clear();
                return;
            // The default branch behaves exactly like index 0, so fieldIndex does not affect the
            // result.
            default:
                task = parser.task;
                if (task != null && task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                list.add(player.copy());
                player.clear();
        }
    }

}
