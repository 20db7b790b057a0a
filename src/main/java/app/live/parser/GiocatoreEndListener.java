/*
 * Collects players during a SAX parse. At each player end element, the shared scratch Giocatore is
 * copied into the list and then reset for the next player. Both kinds behave the same.
 */
package app.live.parser;

import android.sax.EndElementListener;

import com.tcc.android.common.tccdb.data.Giocatore;

import java.util.ArrayList;
import java.util.List;

public final class GiocatoreEndListener implements EndElementListener {

    public final LiveDataLoader parent;
    public final Giocatore giocatore;
    public final List<Giocatore> list;
    public final int kind;
    
    public GiocatoreEndListener(LiveDataLoader parent, ArrayList<Giocatore> list, Giocatore giocatore, int kind) {
        super();
        this.kind = kind;
        this.parent = parent;
        this.giocatore = giocatore;
        this.list = list;
    }

    @Override
    public final void end() {
        switch(kind) {
            case 0: {
                // A null task skips the check. A cancelled task aborts the parse with an unchecked
                // exception, since end() declares no checked ones.
                if (this.parent.task != null && this.parent.task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                // The copy keeps each entry distinct, because the same Giocatore object is reused
                // and cleared for every player.
                list.add(this.giocatore.copy());
                this.giocatore.clear();
                break;
            } default: {
                if (this.parent.task != null && this.parent.task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                list.add(this.giocatore.copy());
                this.giocatore.clear();
                break;
            }
        }
    }
}
