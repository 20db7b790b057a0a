/*
 * Writes the text of one element into a shared ArticleRelated object. Each instance is bound to
 * one fixed index at construction, so filling several fields of the same object takes several
 * instances with different indexes.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.articles.data.ArticleRelated;

/**
 * Stores an element's text into the ArticleRelated field selected by index.
 */
public final class ArticleRelatedListener implements EndTextElementListener {
    
    public final ArticleRelated related;
	public final int index;
	
	public ArticleRelatedListener(ArticleRelated related, int index) {
	    super();
	    this.index = index;
        this.related = related;
    }

	/* (non-Javadoc)
	 * @see android.sax.EndTextElementListener#end(java.lang.String)
	 */
	@Override
	public final void end(String body) {
	    // Indexes 0 to 7 select id, date, title, section, the three flag fields and thumb2, in
	    // that order; for example, an instance built with index 2 stores the body as the title.
	    switch (this.index) {
        case 0:
            this.related.setId(body);
            break;
        case 1:
            this.related.setDate(body);
            break;
        case 2:
            this.related.setTitle(body);
            break;
        case 3:
            this.related.setSection(body);
            break;
        case 4:
            this.related.setFlagMedia(body);
            break;
        case 5:
            this.related.setFlagTipo(body);
            break;
        case 6:
            this.related.setFlagNotifiche(body);
            break;
        case 7:
            this.related.setThumb2(body);
            break;
        // Any index outside 0 to 7, negative values included, lands here and sets the url.
        default:
            this.related.setUrl(body);
            break;
        }
	}
}
