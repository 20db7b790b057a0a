/*
 * Copies a parser-filled player list into a new ArrayList when a line-up element closes, and
 * stores it on the Live. Kind 0 sets the second line-up; any other kind sets the first.
 */
package app.live.parser;

import android.sax.EndElementListener;

import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.tccdb.data.Giocatore;

import java.util.ArrayList;
import java.util.List;

public final class FormazioneEndListener implements EndElementListener {

    public final Live live;
    public final List<Giocatore> list;
    public final int kind;
    
    public FormazioneEndListener(ArrayList<Giocatore> list, Live target, int kind) {
        super();
        this.kind = kind;
        this.list = list;
        this.live = target;
    }

    @Override
    public final void end() {
        switch(kind) {
            case 0: {
                // The new list holds the same Giocatore references, so later clearing or refilling
                // the shared list leaves the stored line-up intact.
                final int s = this.list.size();
                ArrayList<Giocatore> g = new ArrayList<Giocatore>(s);
                for(int i=0; i<s; i++) g.add( list.get(i));
                this.live.setFormazione2(g);
                break;
            }
            default: {
                final int s = this.list.size();
                ArrayList<Giocatore> g = new ArrayList<Giocatore>(s);
                for(int i=0; i<s; i++) g.add(list.get(i));
                this.live.setFormazione1(g);
                break;
            }
        }
    }
}
