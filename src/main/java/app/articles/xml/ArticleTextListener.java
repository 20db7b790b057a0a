/*
 * Copies the text of one element into an Article field chosen by a fixed index. Two values are
 * converted on the way: the badge flag is parsed as an integer, and a hex color code is mapped to
 * a small color number. One instance serves one field, so several instances with different indexes
 * fill the same shared article.
 */
package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.articles.data.Article;

public final class ArticleTextListener implements EndTextElementListener {
    
    public final Article article;
    public final int index;
    
    public ArticleTextListener(Article article, int index) {
        super();
        this.index = index;
        this.article = article;
    }

    @Override
    public final void end(String body) {
        // Indexes 0 to 17 each map to one setter; any value outside that range, negative ones
        // included, falls to the default and sets the section.
        switch (this.index) {
            case 0:
                this.article.setFlagMedia(body);
                break;
            case 1:
                this.article.setFlagTipo(body);
                break;
            case 2:
                this.article.setFlagNotifiche(body);
                break;
            case 3:
                this.article.setFlagHtml(body);
                break;
            case 4:
                // A body that is not a decimal integer, such as an empty string or "3a", sets the
                // badge flag to 0 instead of letting the exception escape into the parser.
                try {
                    this.article.setFlagBadge(Integer.parseInt(body));
                } catch (NumberFormatException nfe) {
                    this.article.setFlagBadge(0);
                }
                break;
            case 5:
                this.article.setBadge(body);
                break;
            case 6:
                this.article.setUrl(body);
                break;
            case 7:
                this.article.setUrlCanale(body);
                break;
            case 8:
                this.article.setThumb1(body);
                break;
            case 9:
                this.article.setThumb2(body);
                break;
            case 10:
                this.article.setThumb3(body);
                break;
            case 11:
                this.article.setId(body);
                break;
            case 12:
                this.article.setTitle(body);
                break;
            case 13:
                this.article.setDate(body);
                break;
            case 14:
                this.article.setArticle(body);
                break;
            case 15:
                // Each comparison ignores case, so "ed078b" gives color 4. The tested codes are
                // all different, so at most one branch applies, and a code not listed leaves the
                // color unchanged.
                if (body.toUpperCase().equals("990000")) {
                    this.article.setColor(1);
                }
                if (body.toUpperCase().equals("2D8930")) {
                    this.article.setColor(2);
                }
                if (body.toUpperCase().equals("0000FF")) {
                    this.article.setColor(3);
                }
                if (body.toUpperCase().equals("ED078B")) {
                    this.article.setColor(4);
                }
                if (body.toUpperCase().equals("FF9900")) {
                    this.article.setColor(5);
                }
                // These three codes reuse the numbers 1, 2 and 4, so two different codes can yield
                // the same color number.
                if (body.toUpperCase().equals("FF0000")) {
                    this.article.setColor(1);
                }
                if (body.toUpperCase().equals("008000")) {
                    this.article.setColor(2);
                }
                if (body.toUpperCase().equals("FF00FF")) {
                    this.article.setColor(4);
                }
                break;
            case 16:
                this.article.setAuthor(body);
                break;
            case 17:
                this.article.setSource(body);
                break;
            default:
                this.article.setSection(body);
                break;
        }
    }
}
