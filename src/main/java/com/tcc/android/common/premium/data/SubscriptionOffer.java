/*
 * Holds one subscription offer from the Play Billing library: the product it belongs to, the offer
 * details chosen from that product, and that offer's base plan id. An instance can be filled field
 * by field after the no-argument constructor. It can also be built in one step from a product and
 * offer pair, which copies the base plan id out of the offer details. A static sorted map pairs
 * offer-kind keys with Italian description texts.
 */
package com.tcc.android.common.premium.data;

import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableSortedMap;
import com.tcc.android.common.data.TCCData;

import java.util.Map;

public class SubscriptionOffer extends TCCData {

    public String basePlanId;
    public ProductDetails product;
    /**
     * ImmutableSortedMap orders the keys alphabetically rather than as written, so iteration runs
     * baseoffer, discount, freetrial, freetrial_discount, freetrial_onetime, onetime; baseoffer
     * maps to an empty text.
     */
    public static final Map<String, String> SUBSCRIPTION_DESCRIPTION = ImmutableSortedMap.of(
            "baseoffer", "",
            "freetrial", "Periodo di prova gratuito prima di iniziare a pagare",
            "discount", "Pagamento scontato per un numero di periodi prestabilito",
            "onetime", "Pagamento anticipato di un numero di periosi prestabilito",
            "freetrial_discount", "periodo di prova gratuito e successivamente pagamento scontato per un numero di periodi prestabilito",
            "freetrial_onetime", "periodo di prova gratuito e successivamente pagamento anticipato di un numero di periosi prestabilito"
    );

    public void setProduct(ProductDetails product) {
        this.product = product;
    }

    /**
     * Unlike the two-argument constructor, this setter stores a null id as given.
     */
    public void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    public SubscriptionOffer() {
        super();
    }

    public String getBasePlanId(){
        return this.basePlanId;
    }

    public ProductDetails.SubscriptionOfferDetails getOfferDetails() {
        return offerDetails;
    }

    public ProductDetails.SubscriptionOfferDetails offerDetails;

    public ProductDetails getProduct(){
        return this.product;
    }

    public void setOfferDetails(ProductDetails.SubscriptionOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public SubscriptionOffer(ProductDetails product, ProductDetails.SubscriptionOfferDetails offerDetails){
        this.product = product;
        // A null base plan id is stored as "", so objects built here never hold a null id.
        // offerDetails must not be null.
        this.basePlanId = (offerDetails.getBasePlanId()!=null) ? offerDetails.getBasePlanId() : "";
        this.offerDetails = offerDetails;
    }
}
