/*
 * Writes a track child's text into the shared Track: index 0 sets the URL, any other index the
 * type. A later element overwrites the earlier value.
 */
package app.radio;

import android.sax.EndTextElementListener;

import com.tcc.android.common.radio.Track;

public final class TrackFieldListener implements EndTextElementListener {

    public final int fieldIndex;
    public final Track track;

    public TrackFieldListener(Track track, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.track = track;
    }

    @Override
    public void end(String body) {
        switch (fieldIndex) {
            case 0: track.setUrl(body); break;
            default: track.setType(body); break;
        }
    }
}
