package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * The articles service (*.articles.v1.tccapis.com) over data/articles/articles.xml, newest first:
 * ?id= gives that one article with all its parts; otherwise the articles of section ?s= (the
 * server-side attribute idsection; none = all) whose title holds the search term ?q=, page ?start=
 * (0, 1, ...) of 10.
 */
public final class ArticlesFeed implements FeedServer.Feed {

    public static final int PAGE = 10;

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getUrl();
        String id = url.queryParameter("id");
        String section = url.queryParameter("s");
        String search = url.queryParameter("q");
        List<String> found = new ArrayList<>();
        // Top-level articles start and end at the beginning of a line; related ones are indented
        Matcher m = Pattern.compile("^<article idsection=\"(\\w*)\">.*?^</article>", Pattern.DOTALL | Pattern.MULTILINE)
                .matcher(FeedServer.data("articles/articles.xml"));
        while (m.find()) {
            String article = m.group();
            if (id != null && !FeedServer.tag(article, "id").equals(id)) continue;
            if (section != null && !section.equals(m.group(1))) continue;
            if (search != null && !FeedServer.tag(article, "title").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            found.add(article);
        }
        String start = url.queryParameter("start");
        int from = Math.min((start == null ? 0 : Integer.parseInt(start)) * PAGE, found.size());
        int to = Math.min(from + PAGE, found.size());
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tcc><articles>\n"
                + String.join("\n", found.subList(from, to)) + "\n</articles></tcc>\n", "UTF-8");
    }
}
