/*
 * Holds one selectable section: its name and thumb, plus the ids, tournaments, channel and url
 * that a click passes on through ListSectionsOnItemClick. copy duplicates every field.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

/**
 * Una sezione della lista sezioni: i parametri con cui la lista articoli si ricarica.
 */
public class Sezione extends TCCData {

	/**
	 * Every field starts as an empty string rather than null, so a freshly built Sezione passes
	 * the getThumb().trim() call in ListSectionsAdapter; the setters store whatever value they are
	 * given.
	 */
	public String url = "";
	public String thumb = "";
	public String nome = "";
	public String idSezione = "";
	public String idTeam = "";
	public String tornei = "";
	public String canale = "";

	public Sezione copy() {
		Sezione s = new Sezione();
		s.url = url;
		s.thumb = thumb;
		s.nome = nome;
		s.idSezione = idSezione;
		s.idTeam = idTeam;
		s.tornei = tornei;
		s.canale = canale;
		return s;
	}

	/**
	 * I campi tornano vuoti (non null): onSectionSelected li usa con trim().
	 */
	public void clear() {
		url = "";
		thumb = "";
		nome = "";
		idSezione = "";
		idTeam = "";
		tornei = "";
		canale = "";
	}

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getThumb() { return thumb; }
	public void setThumb(String thumb) { this.thumb = thumb; }
	public String getNome() { return nome; }
	public void setNome(String nome) { this.nome = nome; }
	public String getIdSezione() { return idSezione; }
	public void setIdSezione(String idSezione) { this.idSezione = idSezione; }
	public String getIdTeam() { return idTeam; }
	public void setIdTeam(String idTeam) { this.idTeam = idTeam; }
	public String getTornei() { return tornei; }
	public void setTornei(String tornei) { this.tornei = tornei; }
	public String getCanale() { return canale; }
	public void setCanale(String canale) { this.canale = canale; }
}
