/*
 * Downloads the subscription list of one type from a URL built from the url code and the type, and
 * parses it with android.sax listeners. A single Subscription instance is shared by the id, title
 * and types listeners, which fill it for each subscription element. At the end of each element,
 * ItemCommitListener receives that instance, the result list and this parser.
 */
package com.tcc.android.common.subscriptions;

import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;

import app.articles.xml.ItemCommitListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Elenco delle iscrizioni di un tipo (article, live, radio): root tcc/subscriptions/subscription
 * con id, title e types. Ogni iscrizione tiene come scelti i topic che l'utente ha gia'
 * (subscriptionIds); quelle senza tipi noti sono scartate.
 */
public final class SubscriptionsParser extends BaseParser {

    public final AsyncTask task;
    public final Collection<String> subscriptionIds;
    public final Subscription subscription;

    public SubscriptionsParser(AsyncTask task, String urlCode, String type, Subscription subscription, Collection<String> subscriptionIds) {
        // urlCode becomes the host prefix and type the query value, both inserted exactly as
        // given.
        super(String.format("https://%s.subscriptions.v1.tccapis.com/?charset=utf-8&type=%s", urlCode, type));
        this.task = task;
        this.subscription = subscription;
        this.subscriptionIds = subscriptionIds;
    }

    public List<Subscription> parse() {
        // A local final copy so the lambdas below can capture it.
        final Subscription subscription = this.subscription;
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        RootElement root = new RootElement("tcc");
        Element item = root.getChild("subscriptions").getChild("subscription");
        item.setEndElementListener(new ItemCommitListener(11, this, subscription, subscriptions));
        // Each text is trimmed before it is stored on the shared instance.
        item.getChild("id").setEndTextElementListener(body -> subscription.setId(body.trim()));
        item.getChild("title").setEndTextElementListener(body -> subscription.setTitle(body.trim()));
        item.getChild("types").setEndTextElementListener(body -> subscription.setTypesAvailable(body.trim()));
        try {
            // The feed is decoded as UTF-8 whatever the response declares.
            Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
            return subscriptions;
        } catch (Exception e) {
            // Any network or parse failure is rethrown as a RuntimeException that names only the
            // URL, and the task turns it into null.
            throw new RuntimeException("Parse error: " + this.getUrl());
        }
    }
}
