/*
 * Drives the purchase of a single subscription through the Play Billing client that initActivity
 * creates, so initActivity must run before the other methods. loadSubscription connects if needed.
 * queryProduct then fetches the product and the user's purchases and passes both to
 * showSubscription on the UI thread. Subclasses override showSubscription and showLoading to
 * render them. A completed purchase comes back through onPurchasesUpdated, which acknowledges it
 * and triggers a reload.
 */
package com.tcc.android.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.tcc.android.common.premium.billing.Subscription;
import com.tcc.android.common.premium.billing.SubscriptionStatus;
import com.tcc.android.tmw.R;

import java.util.List;

/**
 * Activity base della vecchia schermata premium: un solo abbonamento (il primo di
 * R.array.premium_skus), con il suo client di fatturazione. loadSubscription carica prodotto e
 * acquisto e li passa a showSubscription; startPurchase compra o, se attivo, apre la gestione
 * degli abbonamenti di Play.
 */
public class BaseActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener
{
	public BillingClient billingClient;
	public ProductDetails productDetails;

	public void initActivity(Bundle savedInstanceState)
	{
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		if(toolbar != null) this.setSupportActionBar(toolbar);
		if(this.getSupportActionBar() != null) this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The activity itself receives purchase updates, and onDestroy releases the client.
		this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
	}

	public void setActivityTitle(String title)
	{
		this.setTitle(title);
	}

	public void loadSubscription()
	{
		this.showLoading();
		// A ready client queries at once; otherwise the query waits for onBillingSetupFinished.
		if(this.billingClient.isReady()) this.queryProduct();
		else this.billingClient.startConnection(this);
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult)
	{
		// When setup fails, the screen still leaves the loading state, with no product and no
		// status.
		if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) this.queryProduct();
		else this.runOnUiThread(() -> this.showSubscription(null, null));
	}

	@Override
	public void onBillingServiceDisconnected()
	{
	}

	// Dettagli del prodotto, poi l'acquisto che lo contiene
	public void queryProduct()
	{
		String productId = this.getResources().getStringArray(R.array.premium_skus)[0];
		QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(
				QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build())).build();
		this.billingClient.queryProductDetailsAsync(params, (result, list) ->
		{
			// An empty result leaves productDetails null, which later makes startPurchase do
			// nothing.
			this.productDetails = list.isEmpty() ? null : list.get(0);
			QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
			this.billingClient.queryPurchasesAsync(purchasesParams, (purchasesResult, purchases) ->
			{
				Purchase purchase = null;
				// If several owned subscriptions contain the product, the last one listed wins;
				// with no match the status stays null.
				for(Purchase item : purchases)
					if(item.getProducts().contains(productId)) purchase = item;
				final SubscriptionStatus status = purchase == null ? null : new SubscriptionStatus(purchase);
				// Billing callbacks can arrive off the main thread, so the views are updated
				// through runOnUiThread.
				this.runOnUiThread(() -> this.showSubscription(this.productDetails == null ? null : new Subscription(this.productDetails), status));
			});
		});
	}

	public void showSubscription(Subscription subscription, SubscriptionStatus subscriptionStatus)
	{
	}

	public void showLoading()
	{
	}

	// Attivo: gestione dell'abbonamento su Play; altrimenti acquisto della prima offerta
	public void startPurchase(boolean isActive)
	{
		// There is nothing to buy or manage until queryProduct has found the product.
		if(this.productDetails == null) return;
		if(isActive)
		{
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
					+ this.productDetails.getProductId() + "&package=" + this.getResources().getString(R.string.package_name))));
			return;
		}
		// The purchase flow uses only the first offer of the product.
		String offerToken = this.productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
		BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(
				BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(this.productDetails).setOfferToken(offerToken).build())).build();
		this.billingClient.launchBillingFlow(this, params);
	}

	// Un acquisto nuovo va confermato a Play; poi si ricarica lo stato, anche quello dell'app
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
	{
		// Failed or cancelled flows and updates without purchases are ignored.
		if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
		for(Purchase purchase : purchases)
		{
			// Purchases that are already acknowledged need no further call.
			if(purchase.isAcknowledged()) continue;
			AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
			// The reload runs whatever the acknowledgement result. It refreshes this screen and,
			// when the application is a TCCApplication, its shared premium state.
			this.billingClient.acknowledgePurchase(params, result -> this.runOnUiThread(() ->
			{
				this.loadSubscription();
				if(this.getApplication() instanceof TCCApplication) ((TCCApplication) this.getApplication()).requestPurchase();
			}));
		}
	}

	@Override
	public void onDestroy()
	{
		// Closes the billing connection before the activity is destroyed.
		this.billingClient.endConnection();
		super.onDestroy();
	}
}
