/*
 * Subscriptions screen for the radio type, which turns available type keys into display labels
 * from the static typeLabels map.
 */
package com.tcc.android.common.radio;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.SubscriptionsFragment;
import com.tcc.android.tmw.R;

public class RadioSubscriptionsFragment extends SubscriptionsFragment {

	public static final PresetHashMap typeLabels = new PresetHashMap(5);

	@Override
	public String getType() {
		return getResources().getString(R.string.radio_type);
	}

	@Override
	public CharSequence[] getItems(String availables[]) {
		if (availables == null) {
			return new CharSequence[0];
		}
		// Keys without a label are skipped without leaving gaps, so the array ends in nulls when
		// some are missing.
		CharSequence[] result = new CharSequence[availables.length];
		int i = 0;
		for (String item: availables) {
			if (typeLabels.containsKey(item)) {
				result[i] = (CharSequence) typeLabels.get(item);
				i++;
			}
		}
		return result;
	}
}
