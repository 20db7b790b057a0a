/*
 * Holds one team's id, name, coach and image URLs as plain strings. It has no constructor logic,
 * so a new instance has every field null, the same state clear() restores.
 */
package com.tcc.android.common.tccdb.data;

/**
 * Una squadra di una partita: id, nome, allenatore, scudetti e maglia.
 */
public class Squadra {

    public String id;
    public String nome;
    public String allenatore;
    public String urlScudettoPiccolo;
    public String urlScudettoGrande;
    public String urlMaglia;

    /**
     * Copies each field in turn. All fields are Strings, so later setter calls on the original
     * leave the copy unchanged.
     */
    public Squadra copy() {
        Squadra squadra = new Squadra();
        squadra.id = id;
        squadra.nome = nome;
        squadra.allenatore = allenatore;
        squadra.urlScudettoPiccolo = urlScudettoPiccolo;
        squadra.urlScudettoGrande = urlScudettoGrande;
        squadra.urlMaglia = urlMaglia;
        return squadra;
    }

    /**
     * getNome() returns null after this, and Partita.getTitle then shows "null" for the team.
     */
    public void clear() {
        id = null;
        nome = null;
        allenatore = null;
        urlScudettoPiccolo = null;
        urlScudettoGrande = null;
        urlMaglia = null;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }
    public void setAllenatore(String allenatore) { this.allenatore = allenatore; }
    public void setUrlScudettoPiccolo(String urlScudettoPiccolo) { this.urlScudettoPiccolo = urlScudettoPiccolo; }
    public String getUrlScudettoGrande() { return urlScudettoGrande; }
    public void setUrlScudettoGrande(String urlScudettoGrande) { this.urlScudettoGrande = urlScudettoGrande; }
    public String getUrlMaglia() { return urlMaglia; }
    public void setUrlMaglia(String urlMaglia) { this.urlMaglia = urlMaglia; }
}
