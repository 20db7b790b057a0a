/*
 * Writes the text of an ended element into the Giornata: index 0 becomes the round number and any
 * other index becomes the date.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Giornata;

public final class GiornataListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Giornata giornata;

    public GiornataListener(Giornata giornata, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.giornata = giornata;
    }

    @Override
    public final void end(String body) {
        switch (fieldIndex) {
            case 0x00:
                // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and
                // the exception propagates out of the parse.
                giornata.setNumero(Integer.parseInt(body));
                return;
            default:
                // Whitespace-only text is skipped, so an empty element keeps any date already set.
                if (body.trim().length() > 0) {
                    giornata.setData(body);
                }
        }
    }
}
