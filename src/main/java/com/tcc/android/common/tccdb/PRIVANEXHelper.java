package com.tcc.android.common.tccdb;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.GiocatoreCoppia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PRIVANEXHelper {

	/**
	 * Le righe delle formazioni: l'i-esimo giocatore della prima squadra accanto all'i-esimo
	 * della seconda; la formazione più corta lascia vuota la sua metà.
	 */
	public static Collection<TCCData> getFormazioneItems(List<Giocatore> formazione1, List<Giocatore> formazione2, LiveInfo liveInfo) {
		List<TCCData> items = new ArrayList<TCCData>();
		int n1 = formazione1.size();
		int n2 = formazione2.size();
		for (int i = 0; i < Math.max(n1, n2); i++) {
			items.add(new GiocatoreCoppia(i < n1 ? formazione1.get(i) : null, i < n2 ? formazione2.get(i) : null));
		}
		return items;
	}
}
