/*
 * Each instance writes one element's text into a shared section group, with the target field fixed
 * by the index given at construction.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.articles.data.SezioneGruppo;

/**
 * Stores an element's text into the SezioneGruppo field selected by index.
 */
public final class SezioneGruppoListener implements EndTextElementListener {
	
	public final SezioneGruppo gruppo;
	public final int index;
	
	public SezioneGruppoListener(SezioneGruppo gruppo, int index) {
	    super();
	    this.index = index;
        this.gruppo = gruppo;
    }

	/* (non-Javadoc)
	 * @see android.sax.EndTextElementListener#end(java.lang.String)
	 */
	@Override
	public final void end(String body) {
	    // Index 0 stores the name, and every other index, negative values included, stores the
	    // description, so only two fields can be reached.
	    switch (this.index) {
        case 0:
            this.gruppo.setNome(body);
            break;
        default:
            this.gruppo.setDescrizione(body);
            break;
        }
	}
}
