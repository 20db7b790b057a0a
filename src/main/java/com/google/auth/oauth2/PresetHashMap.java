package com.google.auth.oauth2;

import java.util.HashMap;

/**
 * Tabelle dei tipi di notifica push, scelte dal numero passato al costruttore:
 * 0 codici articoli, 1 etichette articoli, 2 etichette live, 3 codici live, 4 codici radio,
 * 5 etichette radio. La chiave e' il tipo "servizio-evento" dei topic ("l-gol" da "l-gol-528").
 */
public class PresetHashMap extends HashMap<String, Object> {

    public PresetHashMap(int preset) {
        super();
        switch (preset) {
            case 0:
                put("a-ultimora", 1);
                put("a-notizie", 2);
                break;
            case 1:
                put("a-ultimora", "Ultim'ora");
                put("a-notizie", "Notizie");
                break;
            case 2:
                put("l-inizio", "Inizio partita");
                put("l-gol", "Gol");
                put("l-fine", "Risultato finale");
                break;
            case 3:
                put("l-inizio", 1);
                put("l-gol", 2);
                put("l-fine", 4);
                break;
            case 4:
                put("r-diretta", 1);
                put("r-podcast", 2);
                break;
            case 5:
                put("r-diretta", "Inizio programma");
                put("r-podcast", "Nuovo podcast");
                break;
        }
    }
}
