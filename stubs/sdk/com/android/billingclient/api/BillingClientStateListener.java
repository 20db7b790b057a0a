// Stand-in for Google Play Billing (com.android.billingclient): BillingClientStateListener, called back by BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
