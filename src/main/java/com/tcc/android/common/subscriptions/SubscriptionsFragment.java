/*
 * Lists the subscriptions of one notification type, loaded in the background by
 * SubscriptionsAsyncTask through SubscriptionsParser, and lets the user choose topics for each
 * one. Every topic the user holds, across all types, is kept in one comma-separated preference
 * string. getSubscriptionIds reads that string, the parser uses it to mark each subscription's
 * chosen topics, and saveSubscription rewrites it. A tap builds a multi-choice dialog from the
 * subscription's known types. Confirming updates the preference and the row summary, then asks
 * Firebase Messaging for a token and starts a new registration with it. Subclasses supply the feed
 * type and the labels of the types.
 */
package com.tcc.android.common.subscriptions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tcc.android.common.FirebaseRegistrationTask;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.articles.ArticleSubscription;
import com.tcc.android.common.live.data.LiveSubscription;
import com.tcc.android.common.radio.RadioSubscription;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lista delle iscrizioni di un tipo di notifica. Un tocco apre la scelta dei topic; la scelta
 * e' salvata nelle preferenze (tutti i topic dell'utente, separati da virgola) e il device si
 * registra di nuovo con i topic aggiornati.
 */
public abstract class SubscriptionsFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * This one key is shared by every subclass, so the stored set mixes article, live and radio
     * topics.
     */
    public static final String PREFERENCE_SUBSCRIPTIONS = "tccPreferenceSubscriptions";

    public ArrayAdapter<Subscription> adapter;
    public TextView emptyView;

    // Tipo per il feed: "article", "live" o il tipo radio
    public abstract String getType();

    // Etichette dei tipi dati, nello stesso ordine
    public abstract CharSequence[] getItems(String[] types);

    /**
     * Any type other than "article" or "live" yields a RadioSubscription. The task hands the
     * returned instance to the parser as the object each parsed entry is filled into.
     */
    public Subscription newSubscription() {
        if ("article".equals(getType())) return new ArticleSubscription();
        if ("live".equals(getType())) return new LiveSubscription();
        return new RadioSubscription();
    }

    public static Set<String> getSubscriptionIds(Context context) {
        String ids = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_SUBSCRIPTIONS, "");
        // An empty preference gives an empty set instead of splitting "" into one empty element.
        // LinkedHashSet drops duplicates and keeps the stored order, so "a,b,a" becomes [a, b].
        return new LinkedHashSet<String>(ids.isEmpty() ? new ArrayList<String>() : Arrays.asList(ids.split(",")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscriptions_fragment, container, false);
        ListView listView = view.findViewById(R.id.subscriptions_list);
        this.emptyView = view.findViewById(R.id.subscriptions_empty);
        // Uses the two-line system row, with the title in text1 and the summary of chosen topics
        // in text2.
        this.adapter = new ArrayAdapter<Subscription>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts the item's toString into
                // text1, which both setText calls below then overwrite.
                View row = super.getView(position, convertView, parent);
                Subscription subscription = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(subscription.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getSummary(subscription));
                return row;
            }
        };
        listView.setAdapter(this.adapter);
        // The empty view shows while the list has no items, and the task sets its text when
        // loading ends.
        listView.setEmptyView(this.emptyView);
        listView.setOnItemClickListener(this);
        // A load starts on every view creation, and its results are added to this adapter in
        // onPostExecute.
        new SubscriptionsAsyncTask(this).execute();
        return view;
    }

    // Le etichette dei topic scelti, o "nessuna notifica"
    public String getSummary(Subscription subscription) {
        List<String> types = new ArrayList<String>();
        // Each chosen topic is cut to its "service-event" type, so "l-gol-528" becomes "l-gol". A
        // piece without a dash, such as the single "" from an empty selection, is skipped.
        for (String topic : subscription.getTypesSelected().split(",")) {
            String[] parts = topic.split("-");
            if (parts.length > 1) types.add(parts[0] + "-" + parts[1]);
        }
        List<CharSequence> labels = new ArrayList<CharSequence>();
        // Labels that come back null are dropped before joining with ", ".
        for (CharSequence label : getItems(types.toArray(new String[0])))
            if (label != null) labels.add(label);
        return labels.isEmpty() ? getString(R.string.i18n_subscriptions_none) : TextUtils.join(", ", labels);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Subscription subscription = this.adapter.getItem(position);
        // Only the first count types are offered, because the subclass places known types at the
        // front of getTypes.
        final int count = subscription.countAccepted();
        String[] types = Arrays.copyOf(subscription.getTypes(), count);
        // I topic completi dei tipi noti, nello stesso ordine dei tipi
        final String[] topics = new String[count];
        int n = 0;
        // Walks the offered topics in order and fills topics[n] when a topic equals types[n] or
        // starts with types[n] plus a dash. For example, types {"l-gol","l-fine"} and available
        // "l-gol-528,l-fine-528" give topics {"l-gol-528","l-fine-528"}. Matching depends on the
        // offered topics coming in the same order as the types, and a slot that never matches
        // stays null.
        for (String topic : subscription.getTypesAvailable().split(","))
            if (n < count && (topic.equals(types[n]) || topic.startsWith(types[n] + "-"))) topics[n++] = topic;
        List<String> selected = Arrays.asList(subscription.getTypesSelected().split(","));
        final boolean[] checked = new boolean[count];
        // A box starts checked only if its full topic, id included, is already among the selected
        // ones.
        for (int i = 0; i < count; i++) checked[i] = selected.contains(topics[i]);

        // The listener updates checked as boxes change, and OK passes that same array on. Cancel
        // discards the changes, since nothing is saved before OK.
        new AlertDialog.Builder(getActivity())
                .setTitle(subscription.getTitle())
                .setMultiChoiceItems(getItems(types), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> saveSubscription(subscription, topics, checked))
                .show();
    }

    // Salva i topic scelti per l'iscrizione e registra il device con tutti i topic dell'utente
    public void saveSubscription(Subscription subscription, String[] topics, boolean[] checked) {
        // The application context is kept for the asynchronous token callback at the end of this
        // method.
        Context context = getActivity().getApplicationContext();
        // Starts from the stored topics of all types and only adds or removes this subscription's
        // topics, so other subscriptions' choices survive. For example, stored "a-x-1,l-gol-5"
        // with topics {"l-gol-5","l-fine-5"} and checked {false,true} becomes "a-x-1,l-fine-5".
        Set<String> ids = getSubscriptionIds(context);
        List<String> selected = new ArrayList<String>();
        for (int i = 0; i < topics.length; i++) {
            if (checked[i]) {
                ids.add(topics[i]);
                selected.add(topics[i]);
            } else {
                ids.remove(topics[i]);
            }
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(PREFERENCE_SUBSCRIPTIONS, TextUtils.join(",", ids));
        // apply writes to disk asynchronously, but later reads of the default preferences in this
        // process see the new string at once.
        editor.apply();
        // The subscription keeps only its own selection, which getSummary reads when
        // notifyDataSetChanged redraws the row.
        subscription.setTypesSelected(TextUtils.join(",", selected));
        this.adapter.notifyDataSetChanged();

        // Registration runs only once a token arrives; if none arrives, the preference and the row
        // stay updated but no registration runs.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> new FirebaseRegistrationTask(context, token).execute());
    }

    public static class SubscriptionsAsyncTask extends TCCFragmentAsyncTask<List<Subscription>> {
        public final SubscriptionsParser parser;

        public SubscriptionsAsyncTask(SubscriptionsFragment fragment) {
            super(fragment);
            // The parser is built on the calling thread with the topics stored at that moment, so
            // the selection it marks reflects the time the load began.
            this.parser = new SubscriptionsParser(this, getUrlCode(), fragment.getType(), fragment.newSubscription(), getSubscriptionIds(fragment.getActivity()));
        }

        @Override
        public List<Subscription> doInBackground(String... params) {
            try {
                return this.parser.parse();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Subscription> result) {
            // Returns before touching any fragment view when checkActivity fails.
            if (!checkActivity()) return;
            SubscriptionsFragment fragment = (SubscriptionsFragment) getFragment();
            if (result == null) {
                fragment.emptyView.setText(R.string.error_connection);
            } else {
                // A successful but empty result adds nothing, so the empty view stays visible with
                // the no-result text.
                fragment.emptyView.setText(R.string.i18n_empty_result);
                fragment.adapter.addAll(result);
            }
        }
    }
}
