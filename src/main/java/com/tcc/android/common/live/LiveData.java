package com.tcc.android.common.live;

import com.tcc.android.common.live.data.Live;

import java.text.ParseException;
import java.util.Date;

import app.live.parser.LiveDataLoader;

/**
 * I dati di una diretta tra un caricamento e l'altro: la partita e le date degli ultimi
 * aggiornamenti letti dal feed. Una correzione più recente della precedente segna i dati come
 * modificati, e LiveLoadTask li ricarica da zero.
 */
public class LiveData {

	public Live live;
	public boolean modified = false;
	public Date lastCheck;
	public Date lastCheckPartita;
	public Date lastCheckCronaca;
	public Date lastCheckFormazioni;
	public Date lastCheckCorrezione;

	public Live getLive() {
		return live;
	}

	public void setLive(Live live) {
		this.live = live;
	}

	public boolean isModified() {
		return modified;
	}

	public void isModified(boolean modified) {
		this.modified = modified;
	}

	public void setLastCheck(Date lastCheck) {
		this.lastCheck = lastCheck;
	}

	public void setLastCheckPartitaFromString(String value) {
		lastCheckPartita = parse(value);
	}

	public void setLastCheckCronacaFromString(String value) {
		lastCheckCronaca = parse(value);
	}

	public void setLastCheckFormazioniFromString(String value) {
		lastCheckFormazioni = parse(value);
	}

	public Date getLastCheckCorrezione() {
		return lastCheckCorrezione;
	}

	public void setLastCheckCorrezioneFromString(String value) {
		lastCheckCorrezione = parse(value);
	}

	// Le date del feed hanno il formato di LiveDataLoader; una data illeggibile interrompe il parse.
	private static Date parse(String value) {
		try {
			return LiveDataLoader.dateFormat.parse(value.trim());
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}
}
