// Stand-in for Google Play Billing (com.android.billingclient): ProductDetailsResponseListener, called back by BillingClient.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
