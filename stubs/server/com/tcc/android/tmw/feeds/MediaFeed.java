package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * The media service (*.media.v1.api.example): ?type=media gives the videos of
 * data/media/videos.xml in archive ?id_archivio= with tag ?tagm= (each: none = all), 20 from offset
 * ?start=. /clip/NAME.wav is a generated one-second placeholder clip (a tone, RadioFeed.wav).
 */
public final class MediaFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getUrl();
        if (url.encodedPath().startsWith("/clip/")) {
            return new MockResponse.Builder().setHeader("Content-Type", "audio/wav").body(new okio.Buffer().write(RadioFeed.wav(1))).build();
        }
        String archive = url.queryParameter("id_archivio");
        String tag = url.queryParameter("tagm");
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("<video archive=\"(\\w*)\" tag=\"([^\"]*)\">.*?</video>").matcher(FeedServer.data("media/videos.xml"));
        while (m.find()) {
            if ((archive == null || archive.equals(m.group(1))) && (tag == null || tag.equals(m.group(2)))) found.add(m.group());
        }
        int from = Math.min(Integer.parseInt(url.queryParameter("start")), found.size());
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tmw><media>\n"
                + String.join("\n", found.subList(from, Math.min(from + 20, found.size()))) + "\n</media></tmw>\n", "UTF-8");
    }
}
