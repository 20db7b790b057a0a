package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;

import java.util.ArrayList;
import java.util.List;

/**
 * Una partita in diretta: la partita (con le sue LiveInfo), la cronaca e le due formazioni.
 */
public class Live extends TCCData {

	public Partita partita;
	public List<LiveCronaca> cronaca;
	public List<Giocatore> formazione1;
	public List<Giocatore> formazione2;

	public Live() {
		clear();
	}

	/**
	 * Copia dei riferimenti: la partita, la cronaca e le formazioni sono condivise con l'originale.
	 */
	public Live copy() {
		Live live = new Live();
		live.partita = partita;
		live.cronaca = cronaca;
		live.formazione1 = formazione1;
		live.formazione2 = formazione2;
		return live;
	}

	public void clear() {
		partita = null;
		cronaca = new ArrayList<LiveCronaca>();
		formazione1 = new ArrayList<Giocatore>();
		formazione2 = new ArrayList<Giocatore>();
	}

	public Partita getPartita() {
		return partita;
	}

	public void setPartita(Partita partita) {
		this.partita = partita;
	}

	public List<LiveCronaca> getCronaca() {
		return cronaca;
	}

	@SuppressWarnings("unchecked")
	public void setCronaca(List cronaca) {
		this.cronaca = cronaca;
	}

	public List<Giocatore> getFormazione1() {
		return formazione1;
	}

	public void setFormazione1(ArrayList<Giocatore> formazione1) {
		this.formazione1 = formazione1;
	}

	public List<Giocatore> getFormazione2() {
		return formazione2;
	}

	public void setFormazione2(ArrayList<Giocatore> formazione2) {
		this.formazione2 = formazione2;
	}
}
