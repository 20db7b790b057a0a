/*
 * Holds a named group of sections, and ListSectionsFragment turns each group into a separator with
 * its name followed by its sections. copy gives a new list over the same Sezione objects, while
 * clear nulls the texts and empties the list in place.
 */
package com.tcc.android.common.articles.data;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;
import java.util.List;

/**
 * Un gruppo di sezioni; nella lista sezioni è l'intestazione delle sue sezioni.
 */
public class SezioneGruppo extends TCCData {

	public String nome;
	public String descrizione;
	public List<Sezione> sezioni = new ArrayList<Sezione>();

	public SezioneGruppo copy() {
		SezioneGruppo g = new SezioneGruppo();
		g.nome = nome;
		g.descrizione = descrizione;
		g.sezioni = new ArrayList<Sezione>(sezioni);
		return g;
	}

	public void clear() {
		nome = null;
		descrizione = null;
		sezioni.clear();
	}

	public void addSezione(Sezione sezione) { sezioni.add(sezione); }
	public List<Sezione> getSezioni() { return sezioni; }
	public String getNome() { return nome; }
	public void setNome(String nome) { this.nome = nome; }
	public void setDescrizione(String descrizione) { this.descrizione = descrizione; }
}
