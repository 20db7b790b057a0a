/*
 * Sets a standings note's colour (index 0) or description (any other index) from the text of an
 * ended element, overwriting the earlier value.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.ClassificaNote;

public final class StandingsNoteListener implements EndTextElementListener {

    public final int fieldIndex;
    public final ClassificaNote note;

    public StandingsNoteListener(ClassificaNote note, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.note = note;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                note.setColore(body);
                return;
            default:
                note.setDescrizione(body);
        }
    }
}
