/*
 * Holds one match event with its date, text, minute and added time; the constructor clears all
 * fields to null, copy duplicates them into a new event that shares the same Date object, and
 * getOra renders the time.
 */
package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Un evento della diretta (inizio, fine tempo...): descrizione e data.
 */
public class LiveEvento extends TCCData {

	public Date data;
	public String descrizione;
	public String minuto;
	public String recupero;

	public LiveEvento() {
		clear();
	}

	public LiveEvento copy() {
		LiveEvento evento = new LiveEvento();
		evento.data = data;
		evento.descrizione = descrizione;
		evento.minuto = minuto;
		evento.recupero = recupero;
		return evento;
	}

	public void clear() {
		data = null;
		descrizione = null;
		minuto = null;
		recupero = null;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	/**
	 * L'ora dell'evento (HH:mm), null senza data.
	 */
	public String getOra() {
		if (data == null) {
			return null;
		}
		return new SimpleDateFormat("HH:mm", Locale.ITALY).format(data);
	}

	/**
	 * minuto and recupero have no setters in this class; they are filled through the public
	 * fields.
	 */
	public String getMinuto() {
		return minuto;
	}

	public String getRecupero() {
		return recupero;
	}
}
