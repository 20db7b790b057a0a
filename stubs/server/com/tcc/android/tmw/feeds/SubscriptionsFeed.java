package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;

/**
 * The push subscriptions service (*.subscriptions.v1.tccapis.com): the items of type ?type=
 * (article, live, radio) from data/subscriptions/subscriptions.xml, each with the topics it offers.
 */
public final class SubscriptionsFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        String type = request.getUrl().queryParameter("type");
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("<subscription type=\"(\\w+)\">.*?</subscription>").matcher(FeedServer.data("subscriptions/subscriptions.xml"));
        while (m.find()) {
            if (m.group(1).equals(type)) found.add(m.group());
        }
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tcc><subscriptions>\n"
                + String.join("\n", found) + "\n</subscriptions></tcc>\n", "UTF-8");
    }
}
