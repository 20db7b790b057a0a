package com.tcc.android.common.premium.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * L'abbonamento in vendita come lo mostra la schermata premium: descrizione e prezzo del
 * periodo (l'ultima fase di prezzo della prima offerta, cioe' il prezzo pieno).
 */
public class Subscription {

    private final String description;
    private final String price;

    public Subscription(ProductDetails productDetails) {
        this.description = productDetails.getDescription();
        List<ProductDetails.PricingPhase> phases = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        this.price = phases.get(phases.size() - 1).getFormattedPrice();
    }

    public String getDescription() {
        return this.description;
    }

    public String getPrice() {
        return this.price;
    }
}
