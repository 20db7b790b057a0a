/*
 * Copies the text of an ended XML element into one field of a shared Documento, with the field
 * picked by the index fixed at construction. One listener is registered per element, and all of
 * them can write into the same Documento.
 */
package app.privanex.listeners;

import android.sax.EndTextElementListener;

import com.tcc.android.common.tccdb.data.Documento;

public final class DocumentoListener implements EndTextElementListener {
    public final int fieldIndex;
    public final Documento documento;

    public DocumentoListener(Documento documento, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.documento = documento;
    }

    @Override
    public final void end(String body) {
        // Indexes 0 and 3 both set the title, 1 and 4 both set the alternate title, and 2 and any
        // other value set the URL. Each call overwrites the previous value.
        switch (fieldIndex) {
            case 0x00:
                documento.setTitolo(body);
                return;
            case 0x01:
                documento.setTitoloAlt(body);
                return;
            case 0x02:
                documento.setUrl(body);
                return;
            case 0x03:
                documento.setTitolo(body);
                return;
            case 0x04:
                documento.setTitoloAlt(body);
                return;
            default:
                documento.setUrl(body);
        }
    }
}
