package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;

/**
 * The sections service (*.sections.v1.tccapis.com): the groups of sections of
 * data/articles/sections.xml (the app sends no filter).
 */
public final class SectionsFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        return FeedServer.xml(FeedServer.data("articles/sections.xml"), "UTF-8");
    }
}
