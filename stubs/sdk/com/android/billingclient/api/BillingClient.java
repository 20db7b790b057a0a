// Stand-in for Google Play Billing (com.android.billingclient): the client the app talks to. There is no
// Play Store on this host: the client answers from PlayStore (the catalogue, and the purchases of this
// device: none unless a test's own call made one). Answers come on the main thread, as the real ones do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports OK on the next main-looper turn; unlike the library, this stub never reports
     * a setup error or calls onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            ProductDetails details = PlayStore.product(product.productId);
            if (details != null && ProductType.SUBS.equals(product.productType)) found.add(details);
        }
        final int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onProductDetailsResponse(result(code), code == BillingResponseCode.OK ? found : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> owned = ProductType.SUBS.equals(params.productType) ? new ArrayList<>(PlayStore.purchases) : new ArrayList<>();
        final int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onQueryPurchasesResponse(result(code), code == BillingResponseCode.OK ? owned : new ArrayList<>()));
    }

    /**
     * Buys only the first product, and the purchase succeeds only after PlayStore.payNextFlow();
     * otherwise the user is reported as cancelling. No purchase screen opens.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        final Purchase purchase = PlayStore.pay(activity.getPackageName(), item.productDetails.getProductId(), item.offerToken);
        main.post(() -> {
            if (purchase == null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            else listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : PlayStore.acknowledge(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Stand-in billing: response " + code);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even without a listener or enablePendingPurchases(); the library's build()
         * requires both and throws IllegalArgumentException otherwise.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
