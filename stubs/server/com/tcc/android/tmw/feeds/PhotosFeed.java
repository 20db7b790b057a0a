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
 * The photos service (*.photos.v1.feedapi.example), in ISO-8859-1: ?type=album gives the albums of
 * data/photos/albums.xml whose tag is ?taga= (none = all), ?step= of them from offset ?start=;
 * ?type=photo gives the photos of album ?ida= (data/photos/photos.xml). /img/NAME serves the
 * placeholder image data/photos/img/NAME.
 */
public final class PhotosFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getUrl();
        if (url.encodedPath().startsWith("/img/")) {
            String name = url.pathSegments().get(1);
            if (!name.matches("\\w+\\.png") || !Files.exists(Paths.get("stubs/server/data/photos/img", name))) {
                return new MockResponse.Builder().code(404).build();
            }
            return new MockResponse.Builder().setHeader("Content-Type", "image/png")
                    .body(new okio.Buffer().write(FeedServer.bytes("photos/img/" + name))).build();
        }
        List<String> found = new ArrayList<>();
        if ("album".equals(url.queryParameter("type"))) {
            String tag = url.queryParameter("taga");
            Matcher m = Pattern.compile("<album tag=\"(\\w*)\">.*?</album>").matcher(FeedServer.data("photos/albums.xml"));
            while (m.find()) {
                if (tag == null || tag.equals(m.group(1))) found.add(m.group());
            }
            int step = Integer.parseInt(url.queryParameter("step"));
            int from = Math.min(Integer.parseInt(url.queryParameter("start")), found.size());
            found = found.subList(from, Math.min(from + step, found.size()));
            return FeedServer.xml("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<tmw><albums>\n"
                    + String.join("\n", found) + "\n</albums></tmw>\n", "ISO-8859-1");
        }
        Matcher m = Pattern.compile("<photo>.*?</photo>").matcher(FeedServer.data("photos/photos.xml"));
        while (m.find()) {
            if (m.group().contains("<album>" + url.queryParameter("ida") + "</album>")) found.add(m.group());
        }
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<tmw><photos>\n"
                + String.join("\n", found) + "\n</photos></tmw>\n", "ISO-8859-1");
    }
}
