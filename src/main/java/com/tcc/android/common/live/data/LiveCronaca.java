/*
 * Holds one commentary entry as loose string fields plus a timestamp and an optional photo. The
 * constructor calls clear, so a new entry starts with every field null. copy gives a new entry
 * with the same field values, and getOra turns the timestamp into a display time.
 */
package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Photo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Una voce della cronaca: testo, minuto (con recupero), tipo dell'azione ("1" gol, "2" autogol,
 * "4" ammonizione, "8" espulsione, "48" cambio...), il giocatore e la squadra coinvolti.
 */
public class LiveCronaca extends TCCData {

	public String testo;
	/**
	 * minuto and recupero are kept as strings exactly as set, with no numeric check, and added
	 * time stays separate from the minute.
	 */
	public String minuto;
	public String recupero;
	public String type;
	public String idGiocatore;
	public String nomeGiocatore;
	public String idSquadra;
	public Date data;
	public Photo photo;

	public LiveCronaca() {
		clear();
	}

	/**
	 * A field-by-field copy: the Date and the Photo are the same objects as in the original, so
	 * changing them through either entry shows in both.
	 */
	public LiveCronaca copy() {
		LiveCronaca cronaca = new LiveCronaca();
		cronaca.testo = testo;
		cronaca.minuto = minuto;
		cronaca.recupero = recupero;
		cronaca.type = type;
		cronaca.idGiocatore = idGiocatore;
		cronaca.nomeGiocatore = nomeGiocatore;
		cronaca.idSquadra = idSquadra;
		cronaca.data = data;
		cronaca.photo = photo;
		return cronaca;
	}

	/**
	 * Resets every field to null, which is also the state a new entry starts in, since the
	 * constructor calls this.
	 */
	public void clear() {
		testo = null;
		minuto = null;
		recupero = null;
		type = null;
		idGiocatore = null;
		nomeGiocatore = null;
		idSquadra = null;
		data = null;
		photo = null;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getMinuto() {
		return minuto;
	}

	public void setMinuto(String minuto) {
		this.minuto = minuto;
	}

	public String getRecupero() {
		return recupero;
	}

	public void setRecupero(String recupero) {
		this.recupero = recupero;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdGiocatore() {
		return idGiocatore;
	}

	public void setIdGiocatore(String idGiocatore) {
		this.idGiocatore = idGiocatore;
	}

	public String getNomeGiocatore() {
		return nomeGiocatore;
	}

	public void setNomeGiocatore(String nomeGiocatore) {
		this.nomeGiocatore = nomeGiocatore;
	}

	public String getIdSquadra() {
		return idSquadra;
	}

	public void setIdSquadra(String idSquadra) {
		this.idSquadra = idSquadra;
	}

	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * L'ora della voce (HH:mm), null senza data.
	 */
	public String getOra() {
		if (data == null) {
			return null;
		}
		// A new formatter is built on each call, so no formatter instance is shared between
		// callers. It uses the default time zone, so a date at 21:05 local time gives "21:05".
		return new SimpleDateFormat("HH:mm", Locale.ITALY).format(data);
	}

	public Photo getPhoto() {
		return photo;
	}

	public void setPhoto(Photo photo) {
		this.photo = photo;
	}
}
