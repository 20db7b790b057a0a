/*
 * Gives the subscription type "live" and turns supported subscription codes into display labels
 * through the shared typeLabels map.
 */
package com.tcc.android.common.live;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.SubscriptionsFragment;

public class LiveSubscriptionsFragment extends SubscriptionsFragment {

	/**
	 * The result has one slot per input code, filled from the front with the labels of the codes
	 * found in typeLabels, in input order. A null input gives an empty array.
	 */
	@Override
	public CharSequence[] getItems(String[] supportedSubscription) {
		if (supportedSubscription != null) {
			CharSequence[] items = new CharSequence[supportedSubscription.length];
			int i = 0;
			for (String item : supportedSubscription) {
				if (typeLabels.containsKey(item)) {
					items[i] = (CharSequence) typeLabels.get(item);
					i++;
				}
			}
			return items;
		} else {
			return new CharSequence[0];
		}
	}

	public final static PresetHashMap typeLabels = new PresetHashMap(2);

	@Override
	public String getType() {
		return "live";
	}

}
