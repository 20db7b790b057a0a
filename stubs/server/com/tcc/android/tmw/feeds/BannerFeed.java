package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;

/**
 * The banner tracking service (*.banner.v1.tccapis.com): ?type=track with the zone (?zona=), the
 * configuration serial (?seriale=) and the request id (?uuid=) takes one banner outcome (?errore=
 * for a failure) and answers an empty 200; a call without them gets a 400.
 */
public final class BannerFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) {
        okhttp3.HttpUrl url = request.getUrl();
        if (!"track".equals(url.queryParameter("type")) || url.queryParameter("zona") == null
                || url.queryParameter("seriale") == null || url.queryParameter("uuid") == null) {
            return new MockResponse.Builder().code(400).build();
        }
        return new MockResponse.Builder().code(200).build();
    }
}
