package com.tcc.android.common.subscriptions;

/**
 * Un elemento a cui ci si iscrive per le notifiche push (squadra, torneo, programma...).
 * typesAvailable sono i topic offerti, separati da virgola, nella forma "servizio-evento[-id]"
 * (es. "l-gol-528"); typesSelected i topic scelti dall'utente. Le sottoclassi dicono quali tipi
 * "servizio-evento" conoscono.
 */
public abstract class Subscription {

    public String id = "";
    public String title = "";
    public String typesAvailable = "";
    public String typesSelected = "";

    // Quanti topic offerti hanno un tipo noto
    public abstract int countAccepted();

    // I tipi noti dei topic offerti, in testa all'array
    public abstract String[] getTypes();

    // Il codice del tipo, 0 se sconosciuto
    public abstract int getTypeCode(String type);

    public abstract Subscription newSubscription();

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypesAvailable() {
        return this.typesAvailable;
    }

    public void setTypesAvailable(String typesAvailable) {
        this.typesAvailable = typesAvailable;
    }

    public String getTypesSelected() {
        return this.typesSelected;
    }

    public void setTypesSelected(String typesSelected) {
        this.typesSelected = typesSelected;
    }

    public Subscription copy() {
        Subscription subscription = newSubscription();
        subscription.id = this.id;
        subscription.title = this.title;
        subscription.typesAvailable = this.typesAvailable;
        subscription.typesSelected = this.typesSelected;
        return subscription;
    }

    public void clear() {
        this.id = "";
        this.title = "";
        this.typesAvailable = "";
        this.typesSelected = "";
    }
}
