/*
 * Runs when a document element ends. If the parser's task was cancelled it stops the parse;
 * otherwise it stores a copy of the shared Documento in the Giornata and clears the shared object,
 * so the next element's fields start empty.
 */
package app.privanex.listeners;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.tccdb.data.Documento;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.parser.GironeParser;

public final class GiornataDocumentListener implements EndElementListener {
    public final Giornata giornata;
    public final int fieldIndex;
    public final Documento documento;
    public final GironeParser parser;

    public GiornataDocumentListener(GironeParser parser, Giornata giornata, Documento documento, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.parser = parser;
        this.giornata = giornata;
        this.documento = documento;
    }

    @Override
    public final void end() {
        switch (fieldIndex) {
            case 0x0:
                AsyncTask task = parser.task;
                // Throwing here unwinds the SAX parse, so no further elements are read. A null
                // task means there is nothing to check.
                if (task != null && task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                // A copy is stored because this same Documento is cleared straight after and then
                // refilled for the next element.
                giornata.addDocumento(documento.copy());
                documento.clear();
                return;
            // The default branch does exactly what index 0 does, so fieldIndex does not change the
            // behaviour.
            default:
                task = parser.task;
                if (task != null && task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                giornata.addDocumento(documento.copy());
                documento.clear();
        }
    }
}
