/*
 * Collects one link for an article: the element's start records its url attribute, and its end
 * passes that url and the element's text to the article.
 */
package app.articles.xml;

import android.sax.TextElementListener;

import com.tcc.android.common.articles.data.Article;

import org.xml.sax.Attributes;

public final class ArticleLinkListener implements TextElementListener {
    
    public final Article article;
    public String url;
    
    public ArticleLinkListener(Article article) {
        super();
        this.article = article;
        this.url = "";
    }

    @Override
    public final void end(String body) {
        this.article.addLink(this.url, body);
    }

    @Override
    public final void start(Attributes attributes) {
        // If the element has no url attribute, getValue returns null, and end then passes that
        // null.
        this.url = attributes.getValue("url");
    }
}
