package com.tcc.android.common.articles;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.Subscription;

import java.util.HashMap;

public class ArticleSubscription extends Subscription {
    public static final PresetHashMap typeCodes = new PresetHashMap(0);

    @Override // com.tcc.android.common.subscriptions.Subscription
    public int countAccepted() {
        // Each comma-separated entry needs at least one "-", or indexing split2[1] throws; only
        // the first two parts are kept, e.g. "a-b-c" becomes "a-b".
        String[] split = getTypesAvailable().split(",");
        int i = 0;
        for (String str : split) {
            String[] split2 = str.split("-");
            String s = split2[0] + "-" + split2[1];
            if (typeCodes.containsKey(s)) {
                i++;
            }
        }
        return i;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public int getTypeCodeK(String str) {
        HashMap map = typeCodes;
        return map.containsKey(str) ? ((Integer) map.get(str)).intValue() : 0;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public String[] getTypes() {
        String[] split = getTypesAvailable().split(",");
        // Sized to all entries, so when some are unknown the trailing slots stay null;
        // countAccepted gives how many are filled.
        String[] strArr = new String[split.length];
        int i = 0;
        for (String str : split) {
            String[] split2 = str.split("-");
            String s = split2[0] + "-" + split2[1];
            if (typeCodes.containsKey(s)) {
                strArr[i] = s;
                i++;
            }
        }
        return strArr;
    }

    @Override // com.tcc.android.common.subscriptions.Subscription
    public Subscription newSubscription() {
        return new ArticleSubscription();
    }
}
