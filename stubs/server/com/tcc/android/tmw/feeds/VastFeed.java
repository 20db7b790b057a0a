package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;

/**
 * The pre-roll ad server (*.vast.v1.ads.example): a VAST tag of zone ?iu= answers the VAST document
 * data/vast/&lt;zone&gt;.xml (one linear ad, one MediaFile); an unknown zone gets an empty VAST
 * (no ad).
 */
public final class VastFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        String zone = request.getUrl().queryParameter("iu");
        if (zone != null && zone.matches("\\w+") && java.nio.file.Files.exists(java.nio.file.Paths.get("stubs/server/data/vast", zone + ".xml"))) {
            return FeedServer.xml(FeedServer.data("vast/" + zone + ".xml"), "UTF-8");
        }
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"/>\n", "UTF-8");
    }
}
