// Stand-in for the Play Store account of this device (not part of the real library): the catalogue of the
// app's subscription products and the purchases made on the device. It answers unpaid: nothing is owned
// and a billing flow ends cancelled by the user, unless a test's own call pays the next flow (payNextFlow).
// lapse() ends every subscription, as an expiry or a refund does.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayStore {
    static final List<Purchase> purchases = new ArrayList<>();
    private static boolean payNext;
    private static int orders;

    private PlayStore() {
    }

    /** A test's own call: the next billing flow is paid. */
    public static void payNextFlow() {
        payNext = true;
    }

    /** A test's own call: every subscription of the device lapses. */
    public static void lapse() {
        purchases.clear();
        payNext = false;
    }

    static ProductDetails product(String productId) {
        if (!"tmw_premium".equals(productId)) return null;
        ProductDetails.PricingPhase monthly = new ProductDetails.PricingPhase("1,99 €", "P1M", ProductDetails.RecurrenceMode.INFINITE_RECURRING);
        ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase("Gratis", "P1W", ProductDetails.RecurrenceMode.FINITE_RECURRING);
        ProductDetails.PricingPhase yearly = new ProductDetails.PricingPhase("19,99 €", "P1Y", ProductDetails.RecurrenceMode.INFINITE_RECURRING);
        return new ProductDetails(productId, "Premium", "Tutte le notizie senza pubblicità", Arrays.asList(
                new ProductDetails.SubscriptionOfferDetails("p1m", "freetrial", Arrays.asList(trial, monthly)),
                new ProductDetails.SubscriptionOfferDetails("p1m", null, Arrays.asList(monthly)),
                new ProductDetails.SubscriptionOfferDetails("p1y", null, Arrays.asList(yearly))));
    }

    static Purchase pay(String packageName, String productId, String offerToken) {
        if (!payNext) return null;
        payNext = false;
        orders++;
        try {
            Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA.0000-0000-0000-" + orders)
                    .put("packageName", packageName).put("productIds", new org.json.JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", "token-" + orders + "-" + offerToken).put("autoRenewing", true)
                    .put("acknowledged", false).toString());
            purchases.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    purchases.set(i, new Purchase(new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }
}
