// Stand-in for Google Play Billing (com.android.billingclient): a subscription product of the store
// with its base plans and offers (see PlayStore for the catalogue).
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String name;
    private final String description;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String name, String description, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.offers = offers;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    /**
     * Here the title is just the name, whereas Play Billing's title can differ from getName.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + offers + "}";
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, List<PricingPhase> phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        /**
         * The token is built here from the base plan and offer id (for example "monthly:intro"),
         * whereas Play Billing hands out an opaque token.
         */
        public String getOfferToken() {
            return basePlanId + (offerId != null ? ":" + offerId : "");
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        @Override
        public String toString() {
            return getOfferToken();
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final String billingPeriod;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, String billingPeriod, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }

    public @interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
        int NON_RECURRING = 3;
    }
}
