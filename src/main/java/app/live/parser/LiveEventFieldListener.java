/*
 * Stores the text of a live event sub-element on the shared LiveEvento: index 0 is parsed as a
 * date, and every other index becomes the description.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.data.LiveEvento;

import java.text.ParseException;

/**
 * Fields parser for the live event XML elements
 */
public final class LiveEventFieldListener implements EndTextElementListener
{
    private final LiveEvento e;
    private final int fieldIndex;
    
    public LiveEventFieldListener (LiveEvento event, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        e = event;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        // Whitespace is trimmed before parsing, and an unparseable date is rethrown as a
        // RuntimeException, which stops the parse.
        case 0: try { e.setData(LiveDataLoader.dateFormat.parse(body.trim())); }
        catch (ParseException ex) { throw new RuntimeException(ex); }
        return;
        default: e.setDescrizione(body); return;
    } }
}
