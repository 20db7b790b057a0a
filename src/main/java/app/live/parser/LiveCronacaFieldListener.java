/*
 * Copies the text of one commentary sub-element into the shared LiveCronaca, with the field chosen
 * by the index fixed at construction.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.data.LiveCronaca;

import java.text.ParseException;

/**
 * Fields parser for the live stream child element
 */
public final class LiveCronacaFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final LiveCronaca c;
    
    public LiveCronacaFieldListener (LiveCronaca cronaca, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        c = cronaca;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        case 0: c.setTesto(body); return;
        case 1: c.setMinuto(body); return;
        case 2: c.setRecupero(body); return;
        case 3: c.setType(body); return;
        case 4: c.setIdGiocatore(body); return;
        case 5: c.setNomeGiocatore(body); return;
        case 6: c.setIdSquadra(body); return;
        // Index 7 and any other unmatched index parse a date with the shared
        // LiveDataLoader.dateFormat after trimming whitespace. A ParseException is rethrown
        // unchecked, which ends the parse.
        default: try { c.setData(LiveDataLoader.dateFormat.parse(body.trim())); }
        catch (ParseException e) { throw new RuntimeException(e); }
        return;
    } }
}
