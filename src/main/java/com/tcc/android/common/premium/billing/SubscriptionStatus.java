/*
 * Reads the order id, the purchase state and the auto-renew flag from a Play Billing Purchase
 * once, in the constructor, and keeps them as final fields.
 */
package com.tcc.android.common.premium.billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lo stato dell'acquisto dell'abbonamento. purchaseState e' quello del JSON d'acquisto di Play
 * (0 acquistato).
 */
public class SubscriptionStatus {

    private final String orderId;
    private final int purchaseState;
    private final boolean autoRenewing;

    public SubscriptionStatus(Purchase purchase) {
        // A missing order id becomes an empty string, so getOrderId never returns null.
        this.orderId = purchase.getOrderId() != null ? purchase.getOrderId() : "";
        try {
            // The state is read from the raw purchase JSON, and an absent key gives 0.
            this.purchaseState = new JSONObject(purchase.getOriginalJson()).optInt("purchaseState", 0);
        } catch (JSONException e) {
            // Unparseable JSON makes construction fail instead of producing a partial status.
            throw new IllegalArgumentException(e);
        }
        this.autoRenewing = purchase.isAutoRenewing();
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getPurchaseState() {
        return this.purchaseState;
    }

    public boolean isAutoRenewing() {
        return this.autoRenewing;
    }
}
