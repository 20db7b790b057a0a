package com.tcc.android.common.tccdb.data;

import com.tcc.android.common.data.TCCData;

/**
 * Una riga delle formazioni: un giocatore della prima squadra accanto a uno della seconda.
 * Ciascuno dei due può essere null quando le formazioni hanno lunghezze diverse.
 */
public class GiocatoreCoppia extends TCCData {

	public Giocatore giocatore1;
	public Giocatore giocatore2;

	public GiocatoreCoppia(Giocatore giocatore1, Giocatore giocatore2) {
		this.giocatore1 = giocatore1;
		this.giocatore2 = giocatore2;
	}

	public Giocatore getGiocatore1() {
		return giocatore1;
	}

	public Giocatore getGiocatore2() {
		return giocatore2;
	}
}
