/*
 * Acts only when the element starts. It reads the source attribute to choose a video kind, then
 * builds a Video from the id, url and thumb attributes.
 */
package app.articles.xml;

import android.sax.StartElementListener;

import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.media.data.Video;

import org.xml.sax.Attributes;

/**
 * Adds a video to the article from the attributes of a video element.
 */
public final class ArticleVideoListener implements StartElementListener {
	
	public final Article article;
	
	public ArticleVideoListener(Article article) {
	    super();
	    this.article = article;
    }

    /* (non-Javadoc)
	 * @see android.sax.StartElementListener#start(org.xml.sax.Attributes)
	 */
	@Override
	public final void start(Attributes attrs) {
		// A source of "youtube" gives kind 1 and "mp4" gives kind 2; any other value adds nothing.
		// Without a source attribute, getValue returns null and the equals call throws a
		// NullPointerException.
		if (attrs.getValue("source").equals("youtube")) {
			this.article.addVideo(new Video(1, attrs.getValue("id"), 
					attrs.getValue("url"), attrs.getValue("thumb")));
		}
		if (attrs.getValue("source").equals("mp4")) {
			this.article.addVideo(new Video(2, attrs.getValue("id"), 
					attrs.getValue("url"), attrs.getValue("thumb")));
		}
	}
}
