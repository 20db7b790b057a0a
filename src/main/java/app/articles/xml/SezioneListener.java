/*
 * Each instance writes the text of one element into a shared Sezione object, with the field fixed
 * by the index passed at construction. Several instances with different indexes fill the same
 * object as its child elements end.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.articles.data.Sezione;

/**
 * Stores an element's text into the Sezione field selected by index.
 */
public final class SezioneListener implements EndTextElementListener {
	
	public final Sezione sezione;
	public final int index;
	
	public SezioneListener(Sezione sezione, int index) {
	    super();
	    this.index = index;
        this.sezione = sezione;
    }

	/* (non-Javadoc)
	 * @see android.sax.EndTextElementListener#end(java.lang.String)
	 */
	@Override
	public final void end(String body) {
	    // Indexes 0 to 5 set url, thumb, name, section id, team id and tornei, in that order; 6 or
	    // any other value sets the canale field. For example, index 3 stores the body as the
	    // section id.
	    switch (this.index) {
        case 0:
            this.sezione.setUrl(body);
            break;
        case 1:
            this.sezione.setThumb(body);
            break;
        case 2:
            this.sezione.setNome(body);
            break;
        case 3:
            this.sezione.setIdSezione(body);
            break;
        case 4:
            this.sezione.setIdTeam(body);
            break;
        case 5:
            this.sezione.setTornei(body);
            break;
        default:
            this.sezione.setCanale(body);
            break;
        }
	}
}
