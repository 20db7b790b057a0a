package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * The live service (*.live.v1.tccapis.com): one match with ?id=&lt;live id&gt; (data/live/&lt;id&gt;.xml:
 * update times, match, teams, live info with events, commentary and line-ups; 404 for an unknown
 * id), otherwise the day's matches (data/live/list.xml) from ?start= on, 20 at a time.
 */
public final class LiveFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getUrl();
        String id = url.queryParameter("id");
        if (id != null) {
            if (!id.matches("\\w+") || !Files.exists(Paths.get("stubs/server/data/live", id + ".xml"))) {
                return new MockResponse.Builder().code(404).build();
            }
            return FeedServer.xml(FeedServer.data("live/" + id + ".xml"), "UTF-8");
        }
        List<String> results = new ArrayList<>();
        Matcher m = Pattern.compile("<result>.*?</result>", Pattern.DOTALL).matcher(FeedServer.data("live/list.xml"));
        while (m.find()) {
            results.add(m.group());
        }
        String start = url.queryParameter("start");
        int from = Math.min(start == null ? 0 : Integer.parseInt(start), results.size());
        int to = Math.min(from + 20, results.size());
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tcc><results>\n"
                + String.join("\n", results.subList(from, to)) + "\n</results></tcc>\n", "UTF-8");
    }
}
