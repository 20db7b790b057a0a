/*
 * Copies a programma child's text into the shared Programma, choosing the setter by fieldIndex;
 * index 6, like any other unlisted index, sets the title.
 */
package app.radio;

import android.sax.EndTextElementListener;

import com.tcc.android.common.radio.Programma;

public final class ProgrammaFieldListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Programma programma;

    public ProgrammaFieldListener(Programma programma, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.programma = programma;
    }

    @Override
    public void end(String body) {
        switch (fieldIndex) {
            case 0: programma.setDescription(body); break;
            case 1: programma.setLongDescription(body); break;
            // Only the exact text "1" marks a replica; "true", " 1" or an empty body give false.
            case 2: programma.setReplica(body.equals("1")); break;
            case 3: programma.setPodcast(body); break;
            case 4: programma.setThumb(body); break;
            case 5: programma.setIdAlbum(body); break;
            default: programma.setTitle(body); break;
        }
    }
}
