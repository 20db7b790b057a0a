/*
 * A subscription for live matches that checks each comma-separated available type against
 * typeCodes, keyed by the first two dash-separated parts of the entry.
 */
package com.tcc.android.common.live.data;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.Subscription;

public class LiveSubscription extends Subscription {
	
	public final static PresetHashMap typeCodes = new PresetHashMap(3);
	
	/**
	 * Each entry is checked by its first two dash parts only, so "a-b-c" is looked up as "a-b".
	 * Every entry must contain at least one dash for k[1] to exist.
	 */
	@Override
	public int countAccepted() {
		int n = 0;
		for (String item : getTypesAvailable().split(",")) {
			String[] k = item.split("-");
	        String t = k[0] + "-" + k[1];
			if (typeCodes.containsKey(t)) {
				n++;
			}
		}
		return n;
	}
	
	/**
	 * Uses the same key rule as countAccepted. Accepted keys fill the array from the front in
	 * input order, and the array keeps the input's length.
	 */
	@Override
	public String[] getTypes() {
		String[] items = getTypesAvailable().split(",");
		String[] itemsAccepted = new String[items.length];
		int i = 0;
		for (String item : items) {
			String[] k = item.split("-");
	        String t = k[0] + "-" + k[1];
			if (typeCodes.containsKey(t)) {
				itemsAccepted[i] = t;
				i++;
			}
		}
		return itemsAccepted;
	}
	
	/**
	 * Unknown types give 0; a known type must map to an Integer, as the cast requires.
	 */
	@Override
	public int getTypeCode(String type) {
		if (typeCodes.containsKey(type)) {
			Integer code = (Integer) typeCodes.get(type);
			return code.intValue();
		} else {
			return 0;
		}
	}

	@Override
	public Subscription newSubscription() {
		return new LiveSubscription();
	}


	
}
