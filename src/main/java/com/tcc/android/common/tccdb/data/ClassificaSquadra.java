/*
 * Holds one team row of a classifica. Match counts are ints, while points, goals and differences
 * are kept as the strings given to the setters. nomeWithInfo is derived and is set only by
 * generateNameWithInfo, so that method must run after setNome and setPenalizzazioneIndice. copy
 * carries every field and clear resets every field.
 */
package com.tcc.android.common.tccdb.data;

/**
 * Una riga di classifica. La penalizzazione "0" vuol dire nessuna penalizzazione.
 */
public class ClassificaSquadra {

    public String id;
    public String nome;
    public String nomeWithInfo;
    public String posizione;
    public String punti;
    public int partite;
    public int vittorie;
    public int pareggi;
    public int sconfitte;
    public String golFatti;
    public String golSubiti;
    public String diffReti;
    public String diffPartite;
    public String colore;
    public String thumb;
    public String penalizzazione;
    public String penalizzazioneDesc;
    public String penalizzazioneIndice;

    /**
     * Running clear here makes a new row start with penalizzazione "0" rather than null.
     */
    public ClassificaSquadra() {
        clear();
    }

    /**
     * Every field is copied by reference or value; the shared strings are immutable, so neither
     * row can change the other through them.
     */
    public ClassificaSquadra copy() {
        ClassificaSquadra squadra = new ClassificaSquadra();
        squadra.id = id;
        squadra.nome = nome;
        squadra.nomeWithInfo = nomeWithInfo;
        squadra.posizione = posizione;
        squadra.punti = punti;
        squadra.partite = partite;
        squadra.vittorie = vittorie;
        squadra.pareggi = pareggi;
        squadra.sconfitte = sconfitte;
        squadra.golFatti = golFatti;
        squadra.golSubiti = golSubiti;
        squadra.diffReti = diffReti;
        squadra.diffPartite = diffPartite;
        squadra.colore = colore;
        squadra.thumb = thumb;
        squadra.penalizzazione = penalizzazione;
        squadra.penalizzazioneDesc = penalizzazioneDesc;
        squadra.penalizzazioneIndice = penalizzazioneIndice;
        return squadra;
    }

    public void clear() {
        id = null;
        nome = null;
        nomeWithInfo = null;
        posizione = null;
        punti = null;
        partite = 0;
        vittorie = 0;
        pareggi = 0;
        sconfitte = 0;
        golFatti = null;
        golSubiti = null;
        diffReti = null;
        diffPartite = null;
        colore = null;
        thumb = null;
        // The only field reset to a non-null, non-zero value.
        penalizzazione = "0";
        penalizzazioneDesc = null;
        penalizzazioneIndice = null;
    }

    // Il nome con il rimando alla nota di penalizzazione, per esempio "Roma (1)"
    public void generateNameWithInfo() {
        // With nome "Lazio" and indice "2" this gives "Lazio (2)". With a null indice it is nome
        // alone. String concatenation turns a null nome into "null (2)" when an indice is set.
        nomeWithInfo = penalizzazioneIndice == null ? nome : nome + " (" + penalizzazioneIndice + ")";
    }

    /**
     * Returns null until generateNameWithInfo has run.
     */
    public String getNomeWithInfo() { return nomeWithInfo; }
    public void setID(String id) { this.id = id; }
    public void setNome(String nome) { this.nome = nome; }
    public void setPosizione(String posizione) { this.posizione = posizione; }
    public void setPunti(String punti) { this.punti = punti; }
    public void setPartite(int partite) { this.partite = partite; }
    public void setVittorie(int vittorie) { this.vittorie = vittorie; }
    public void setPareggi(int pareggi) { this.pareggi = pareggi; }
    public void setSconfitte(int sconfitte) { this.sconfitte = sconfitte; }
    public void setGolFatti(String golFatti) { this.golFatti = golFatti; }
    public void setGolSubiti(String golSubiti) { this.golSubiti = golSubiti; }
    public void setDiffReti(String diffReti) { this.diffReti = diffReti; }
    public void setDiffPartite(String diffPartite) { this.diffPartite = diffPartite; }
    public void setColore(String colore) { this.colore = colore; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getPenalizzazione() { return penalizzazione; }
    public void setPenalizzazione(String penalizzazione) { this.penalizzazione = penalizzazione; }
    public String getPenalizzazioneDesc() { return penalizzazioneDesc; }
    public void setPenalizzazioneDesc(String penalizzazioneDesc) { this.penalizzazioneDesc = penalizzazioneDesc; }
    public void setPenalizzazioneIndice(String penalizzazioneIndice) { this.penalizzazioneIndice = penalizzazioneIndice; }
}
