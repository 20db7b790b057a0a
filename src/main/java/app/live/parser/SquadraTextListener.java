/*
 * Stores one team text element into a Squadra field by kind. Kinds 0 and 1 set the name, 2 and 3
 * the small crest URL, 4 and 5 the large one, and 6 or any other kind the shirt URL. Which team
 * gets filled depends only on the Squadra instance passed in.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Squadra;

public final class SquadraTextListener implements EndTextElementListener {

    public final Squadra squadra;
    public final int kind;
    
    public SquadraTextListener(Squadra squadra, int kind) {
        super();
        this.kind = kind;
        this.squadra = squadra;
    }

    @Override
    public final void end(String body) {
        switch(kind) {
            case 0: squadra.setNome(body); break;
            case 1: squadra.setNome(body); break;
            case 2: squadra.setUrlScudettoPiccolo(body); break;
            case 3: squadra.setUrlScudettoPiccolo(body); break;
            case 4: squadra.setUrlScudettoGrande(body); break;
            case 5: squadra.setUrlScudettoGrande(body); break;
            case 6: squadra.setUrlMaglia(body); break;
            default: squadra.setUrlMaglia(body); break;
        }
    }
}
