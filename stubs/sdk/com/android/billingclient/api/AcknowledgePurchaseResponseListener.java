// Stand-in for Google Play Billing (com.android.billingclient): AcknowledgePurchaseResponseListener, called back by BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
