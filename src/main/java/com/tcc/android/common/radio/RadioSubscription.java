/*
 * Subscription type that accepts only the keys present in the static typeCodes map. Each key is
 * built from the first two dash-separated parts of an entry in the comma-separated available
 * types.
 */
package com.tcc.android.common.radio;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.Subscription;

public class RadioSubscription extends Subscription {

	public static final PresetHashMap typeCodes = new PresetHashMap(4);


	@Override
	public Subscription newSubscription() {
		return new RadioSubscription();
	}
	
	@Override
	public int countAccepted() {
		String availables[] = getTypesAvailable().split(",");
		int result = 0;
		for (String single : availables) {
			// Each entry needs at least one dash: "a-b-c" is looked up as "a-b".
			String parts[] = single.split("-");
			String index =  parts[0] + "-" + parts[1];
			if (typeCodes.containsKey(index)) {
				result += 1;
			}
		}
		return result;
	}

	@Override
	public int getTypeCode(String type) {
		// Unknown types map to 0.
		int typeCode = 0;
		if (typeCodes.containsKey(type)) {
			typeCode = (Integer) typeCodes.get(type);
		}
		return typeCode;
	}
	
	@Override
	public String[] getTypes() {
		String availables[] = getTypesAvailable().split(",");
		// Sized for every entry, so accepted keys fill the front in input order and the remaining
		// slots stay null.
		String stored[] = new String[availables.length];
		// extract accepted
		int index = 0;
		for (String single : availables) {
			String parts[] = single.split("-");
			String key =  parts[0] + "-" + parts[1];
			if (typeCodes.containsKey(key)) {
				stored[index] = key;
				index++;
			}
		}
		return stored;
	}
}
