/*
 * Collects the live state of a match: scalar status fields, the list of events and several lists
 * of player ids and marker lines. The constructor runs clear, so every list is non-null and empty
 * on a new object. copy gives lists that can be changed on their own, while the elements inside
 * them stay shared.
 */
package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stato della diretta di una partita: tempo, minuto, eventi, marcatori e gli id dei giocatori
 * che hanno segnato, sono stati ammoniti, espulsi o sostituiti.
 */
public class LiveInfo extends TCCData {

	public String id;
	public String url;
	public String tempo;
	public String eventoChiave;
	public String minuto;
	public String recupero;
	public Date ultimaModifica;
	/**
	 * clear sets this back to false.
	 */
	public boolean diretta;
	public String stato;
	public String autore;
	public List<LiveEvento> eventi;
	// righe HTML dei marcatori per squadra
	public List<String> marcatori1;
	public List<String> marcatori2;
	// id dei giocatori
	public List<String> marcatori;
	public List<String> autogol;
	public List<String> ammoniti;
	public List<String> espulsi;
	public List<String> cambi;
	public List<Photo> photos;

	public LiveInfo() {
		clear();
	}

	/**
	 * Le liste sono copiate, i loro elementi sono condivisi.
	 */
	public LiveInfo copy() {
		// Each list is copied into a new ArrayList, so adding to or removing from a list of the
		// copy leaves the original's lists unchanged. ArrayList's copy constructor throws
		// NullPointerException if any list is null, for example after setEventi(null).
		LiveInfo info = new LiveInfo();
		info.id = id;
		info.url = url;
		info.tempo = tempo;
		info.eventoChiave = eventoChiave;
		info.minuto = minuto;
		info.recupero = recupero;
		info.ultimaModifica = ultimaModifica;
		info.diretta = diretta;
		info.stato = stato;
		info.autore = autore;
		// The LiveEvento objects are the same instances in both lists, so editing an event through
		// the copy changes it in the original too.
		info.eventi = new ArrayList<LiveEvento>(eventi);
		info.marcatori1 = new ArrayList<String>(marcatori1);
		info.marcatori2 = new ArrayList<String>(marcatori2);
		info.marcatori = new ArrayList<String>(marcatori);
		info.autogol = new ArrayList<String>(autogol);
		info.ammoniti = new ArrayList<String>(ammoniti);
		info.espulsi = new ArrayList<String>(espulsi);
		info.cambi = new ArrayList<String>(cambi);
		info.photos = new ArrayList<Photo>(photos);
		return info;
	}

	/**
	 * Assigns fresh lists instead of emptying the current ones, so a list obtained earlier from a
	 * getter, or shared with another object, keeps its contents.
	 */
	public void clear() {
		id = null;
		url = null;
		tempo = null;
		eventoChiave = null;
		minuto = null;
		recupero = null;
		ultimaModifica = null;
		diretta = false;
		stato = null;
		autore = null;
		eventi = new ArrayList<LiveEvento>();
		marcatori1 = new ArrayList<String>();
		marcatori2 = new ArrayList<String>();
		marcatori = new ArrayList<String>();
		autogol = new ArrayList<String>();
		ammoniti = new ArrayList<String>();
		espulsi = new ArrayList<String>();
		cambi = new ArrayList<String>();
		photos = new ArrayList<Photo>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTempo() {
		return tempo;
	}

	public void setTempo(String tempo) {
		this.tempo = tempo;
	}

	public void setEventoChiave(String eventoChiave) {
		this.eventoChiave = eventoChiave;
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

	public void setUltimaModifica(Date ultimaModifica) {
		this.ultimaModifica = ultimaModifica;
	}

	public boolean getDiretta() {
		return diretta;
	}

	public void setDiretta(boolean diretta) {
		this.diretta = diretta;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public void setAutore(String autore) {
		this.autore = autore;
	}

	public List<LiveEvento> getEventi() {
		return eventi;
	}

	/**
	 * Stores the given list itself, without copying it, so later changes by the caller show
	 * through here.
	 */
	public void setEventi(ArrayList<LiveEvento> eventi) {
		this.eventi = eventi;
	}

	/**
	 * Returns the live list, not a copy; changes to it change this object.
	 */
	public List<String> getMarcatori1() {
		return marcatori1;
	}

	/**
	 * The add methods append without any duplicate check, so an id or line added twice appears
	 * twice.
	 */
	public void addMarcatori1(String marcatore) {
		marcatori1.add(marcatore);
	}

	public List<String> getMarcatori2() {
		return marcatori2;
	}

	public void addMarcatori2(String marcatore) {
		marcatori2.add(marcatore);
	}

	/**
	 * Takes a player id, unlike addMarcatori1 and addMarcatori2, which take display lines.
	 */
	public void addMarcatore(String idGiocatore) {
		marcatori.add(idGiocatore);
	}

	public void addAutogol(String idGiocatore) {
		autogol.add(idGiocatore);
	}

	public void addAmmonito(String idGiocatore) {
		ammoniti.add(idGiocatore);
	}

	public void addEspulso(String idGiocatore) {
		espulsi.add(idGiocatore);
	}

	public void addCambio(String idGiocatore) {
		cambi.add(idGiocatore);
	}

	public void addPhoto(Photo photo) {
		photos.add(photo);
	}
}
