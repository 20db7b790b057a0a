/*
 * Reads the inherited comma-separated types string and keeps each entry whose first two
 * dash-separated parts form a key of typeCodes. countAccepted counts these entries, getTypes
 * collects them, getTypeCode returns the integer code for a key, and newSubscription creates a new
 * empty instance of this class.
 */
package com.tcc.android.common.articles;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.Subscription;

public class ArticleSubscription extends Subscription {
    public static final PresetHashMap typeCodes = new PresetHashMap(0);

    @Override // com.tcc.android.common.subscriptions.Subscription
    public int countAccepted() {
        // Each comma-separated entry needs at least one "-", or indexing parts[1] throws; only
        // the first two parts are kept, e.g. "a-b-c" becomes "a-b".
        String[] entries = getTypesAvailable().split(",");
        int i = 0;
        for (String entry : entries) {
            String[] parts = entry.split("-");
            String type = parts[0] + "-" + parts[1];
            if (typeCodes.containsKey(type)) {
                i++;
            }
        }
        return i;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public int getTypeCode(String type) {
        // Unknown keys give 0. The stored value is cast to Integer.
        return typeCodes.containsKey(type) ? ((Integer) typeCodes.get(type)).intValue() : 0;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public String[] getTypes() {
        String[] entries = getTypesAvailable().split(",");
        // The array keeps one slot per entry, so unmatched entries leave null slots at the end.
        // For example, with "x-y,p-q" where only "p-q" is a key, the result is ["p-q", null].
        String[] types = new String[entries.length];
        int i = 0;
        for (String entry : entries) {
            String[] parts = entry.split("-");
            String type = parts[0] + "-" + parts[1];
            if (typeCodes.containsKey(type)) {
                types[i] = type;
                i++;
            }
        }
        return types;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public Subscription newSubscription() {
        return new ArticleSubscription();
    }
}
