/*
 * Stores a meta-data child's text in the shared map: index 0 under "radio_icon", any other index
 * under "radio_subtitle". A repeated element overwrites the earlier value.
 */
package app.radio;

import android.sax.EndTextElementListener;

import java.util.Map;

public final class MetaDataTextListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Map metaMap;

    public MetaDataTextListener(Map metaMap, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.metaMap = metaMap;
    }

    @Override
    public void end(String body) {
        switch (fieldIndex) {
            // radio_icon
            case 0:
                metaMap.put("radio_icon", body);
                break;
            // radio_subtitle
            default:
                metaMap.put("radio_subtitle", body);
                break;
        }
    }
}
