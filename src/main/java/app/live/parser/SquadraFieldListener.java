/*
 * Fills the shared Squadra from team sub-element text. Each even index and the odd index after it
 * reach the same setter: 0 and 1 set the id, 2 and 3 the name, 4 and 5 allenatore, and 6 and 7
 * urlScudettoPiccolo.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Squadra;

/**
 * Fields parser for the team children XML elements
 */
public final class SquadraFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final Squadra s;
    
    public SquadraFieldListener (Squadra squadra, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        s = squadra;
    }
    
    @Override
    public final void end(String body)
    {
        switch (fieldIndex)
        {
            case 0: s.setId(body); return;
            case 2: s.setNome(body); return;
            case 4: s.setAllenatore(body); return;
            case 6: s.setUrlScudettoPiccolo(body); return;
            // Index 8 and any unlisted index, such as 9 or a negative one, go to setUrlMaglia.
            case 8:
            default: s.setUrlMaglia(body); return;
            
            case 1: s.setId(body); return;
            case 3: s.setNome(body); return;
            case 5: s.setAllenatore(body); return;
            case 7: s.setUrlScudettoPiccolo(body); return;
        }
    }
}
