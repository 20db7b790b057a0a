package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;

/**
 * The push registration service (*.push.v1.tccapis.com): ?regid= (the device's messaging token)
 * registers the comma-separated topics ?topics= ("service-event[-id]"), replacing that device's
 * earlier ones; registrations holds them. A missing token or a malformed topic gets a 400.
 */
public final class PushFeed implements FeedServer.Feed {

    public static final Map<String, String> registrations = new ConcurrentHashMap<>();

    @Override
    public MockResponse answer(RecordedRequest request) {
        String regid = request.getUrl().queryParameter("regid");
        String topics = request.getUrl().queryParameter("topics");
        if (topics == null) topics = "";
        if (regid == null || regid.isEmpty() || !topics.matches("([a-z]+-\\w+(-\\w+)?(,|$))*")) {
            return new MockResponse.Builder().code(400).build();
        }
        registrations.put(regid, topics);
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tcc><device><regid>" + regid
                + "</regid><topics>" + topics + "</topics></device></tcc>\n", "UTF-8");
    }
}
