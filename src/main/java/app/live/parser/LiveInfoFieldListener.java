/*
 * Writes the text of one live-status sub-element to the shared LiveInfo, with the setter picked by
 * the index; index 6 and any unmatched index go to setAutore.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.data.LiveInfo;

/**
 * Fields parser for the live information XML elements
 */
public final class LiveInfoFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final LiveInfo info;
    
    public LiveInfoFieldListener (LiveInfo info, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        this.info = info;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        case 0: info.setTempo(body); return;
        case 1: info.setMinuto(body); return;
        case 2: info.setRecupero(body); return;
        // Only a body of exactly "1" after trimming sets diretta to true: " 1\n" gives true, while
        // "0", "" or "true" give false.
        case 3: info.setDiretta(body.trim().equals("1")); return;
        case 4: info.setStato(body); return;
        case 5: info.setUrl(body); return;
        default: info.setAutore(body); return;
    } }
}
