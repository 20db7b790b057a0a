/*
 * A value holder for one document attached to a giornata. A new instance already matches the state
 * clear restores, because Java defaults the fields to null. copy duplicates all three references.
 */
package com.tcc.android.common.tccdb.data;

/**
 * Un documento allegato a una giornata (titolo, titolo alternativo, url).
 */
public class Documento {

    public String titolo;
    public String titoloAlt;
    public String url;

    public Documento copy() {
        Documento documento = new Documento();
        documento.titolo = titolo;
        documento.titoloAlt = titoloAlt;
        documento.url = url;
        return documento;
    }

    public void clear() {
        titolo = null;
        titoloAlt = null;
        url = null;
    }

    public String getTitolo() { return titolo; }
    public void setTitolo(String titolo) { this.titolo = titolo; }
    public void setTitoloAlt(String titoloAlt) { this.titoloAlt = titoloAlt; }
    public void setUrl(String url) { this.url = url; }
}
