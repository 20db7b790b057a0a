/*
 * Each instance is tied to one source object and one fixed index, so one instance is needed for
 * each field to be filled.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.articles.data.ArticleSource;

/**
 * Stores an element's text into the ArticleSource field selected by index.
 */
public final class ArticleSourceListener implements EndTextElementListener {
	
	public final ArticleSource source;
	public final int index;
	
	public ArticleSourceListener(ArticleSource source, int index) {
	    super();
	    this.index = index;
        this.source = source;
    }

    @Override
	public final void end(String body) {
	    // Index 0 sets the id, 1 the type and 2 the thumb; 3 or any other value, negative
	    // included, sets the url.
	    switch (this.index) {
        case 0:
            this.source.setId(body);
            break;
        case 1:
            this.source.setType(body);
            break;
        case 2:
            this.source.setThumb(body);
            break;
        default:
            this.source.setUrl(body);
            break;
        }
	}
}
