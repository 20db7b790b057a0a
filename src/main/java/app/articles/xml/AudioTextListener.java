/*
 * Each instance fills one field of a shared Audio object with an element's text, with the field
 * fixed by the construction index. The type field is not stored as text but reduced to one of two
 * numbers.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Audio;

/**
 * Stores an element's text into the Audio field selected by index.
 */
public final class AudioTextListener implements EndTextElementListener {
	
	public final Audio audio;
	public final int index;
	
	public AudioTextListener(Audio audio, int index) {
	    super();
	    this.index = index;
        this.audio = audio;
    }

	/* (non-Javadoc)
	 * @see android.sax.EndTextElementListener#end(java.lang.String)
	 */
	@Override
	public final void end(String body) {
	    // Index 0 sets the url, 2 the thumb, and 3 or any other index the description.
	    switch (this.index) {
        case 0:
            this.audio.setUrl(body);
            break;
        case 1:
            // Only the exact, case-sensitive text "tmwradio" gives type 2; every other body,
            // including an empty one, gives type 1.
            if (body.equals("tmwradio")) {
            	this.audio.setType(2);
            } else {
            	this.audio.setType(1);
            }
            break;
        case 2:
            this.audio.setThumb(body);
            break;
        default:
            this.audio.setDescription(body);
            break;
        }
	}
}
