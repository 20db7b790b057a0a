/*
 * Reports "article" as its subscription type and turns type keys into display labels looked up in
 * typeLabels.
 */
package com.tcc.android.common.articles;

import com.google.auth.oauth2.PresetHashMap;
import com.tcc.android.common.subscriptions.SubscriptionsFragment;

/*
 * Classe di gestione della subscription
 */

public class ArticleSubscriptionsFragment extends SubscriptionsFragment
{
	public final static PresetHashMap typeLabels = new PresetHashMap(1);

	@Override
	public String getType()
	{
		return "article";
	}

	@Override
	public CharSequence[] getItems(String[] current)
	{
		if(null == current) return new CharSequence[0];
		// Null input gives an empty array. The result keeps the input length, so unknown keys
		// leave trailing null slots.
		CharSequence[] selectedSubscriptions = new CharSequence[current.length];
		int count = 0;

		for(String type : current)
			if(typeLabels.containsKey(type))
				selectedSubscriptions[count++] = (CharSequence) typeLabels.get(type);

		return selectedSubscriptions;
	}
}
