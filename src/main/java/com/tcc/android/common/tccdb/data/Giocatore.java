/*
 * A value holder for one player in a lineup. A new instance already matches the cleared state,
 * because Java defaults the fields to null and 0.
 */
package com.tcc.android.common.tccdb.data;

/**
 * Un giocatore di una formazione.
 */
public class Giocatore {

    public String idGiocatore;
    public String nome;
    /**
     * Unlike numero, which is kept as the given text, posizione is numeric and clear resets it to
     * 0.
     */
    public int posizione;
    public String ruolo;
    public String numero;
    public String foto;

    /**
     * Carries all six fields, so a player can be duplicated before one copy is edited.
     */
    public Giocatore copy() {
        Giocatore giocatore = new Giocatore();
        giocatore.idGiocatore = idGiocatore;
        giocatore.nome = nome;
        giocatore.posizione = posizione;
        giocatore.ruolo = ruolo;
        giocatore.numero = numero;
        giocatore.foto = foto;
        return giocatore;
    }

    public void clear() {
        idGiocatore = null;
        nome = null;
        posizione = 0;
        ruolo = null;
        numero = null;
        foto = null;
    }

    public void setIdGiocatore(String idGiocatore) { this.idGiocatore = idGiocatore; }
    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }
    public void setPosizione(int posizione) { this.posizione = posizione; }
    public void setRuolo(String ruolo) { this.ruolo = ruolo; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public void setFoto(String foto) { this.foto = foto; }
}
