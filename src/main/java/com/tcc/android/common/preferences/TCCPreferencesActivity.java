package com.tcc.android.common.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.tcc.android.tmw.R;

/**
 * Impostazioni dell'utente, salvate nelle preferenze di default: il torneo seguito dai
 * risultati (tccPreferenceTornei, letto da PartiteFragment e ripulito da Util.checkTournaments).
 */
public class TCCPreferencesActivity extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.preferences);
	}
}
