/*
 * Receives two Play Billing query callbacks for the application. Product detail results are cached
 * in application.productDetails by product id, and requestPurchase follows. Purchase results are
 * scanned for subscription SKUs, unacknowledged ones are sent to acknowledgePurchase, and the
 * outcome is written to activePurchase and passed to updatePurchaseState. Neither callback reads
 * the BillingResult response code.
 */
package com.tcc.android.common;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BillingQueryListener implements ProductDetailsResponseListener, PurchasesResponseListener
{
	public final TCCApplication application;

	public BillingQueryListener(TCCApplication application)
	{
		this.application = application;
	}

	@Override
	public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList)
	{
	    if(productDetailsList.size() > 0)
	    {
	        for(ProductDetails productDetails : productDetailsList)
	        {
	            this.application.productDetails.put(productDetails.getProductId(), productDetails);
	        	Log.v("TCC BILLING", productDetails.getTitle() + " [" + productDetails.getProductId() + "] " + productDetails.getSubscriptionOfferDetails());
	        }
	    }
	    else
	    {
		    Log.d("TCC BILLING", "Nessun risultato trovato");
	    }
	    
    	// Runs after every product details response, whether the list had entries or not.
    	this.application.requestPurchase();
	}

	@Override
	public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases)
	{
		// These defaults mean a response with no acknowledged subscription clears activePurchase
		// to null and reports the subscription as inactive.
		Purchase activePurchase = null;
		boolean isSubscriptionActive = false;

		if(purchases.size() > 0)
	    {
	        for(Purchase purchase : purchases)
	        {
		    	// The break only leaves this inner loop, so a later matching purchase overwrites
		    	// activeProductId and may replace activePurchase.
		    	for(String sku : purchase.getProducts())
		    	{
		    		if(TCCApplication.subscriptionSkus.contains(sku))
		    		{
		            	Log.d("TCC BILLING", "Acquisto attivo: " + purchase);
		            	// An unacknowledged subscription does not count as active in this pass,
		            	// though its SKU still becomes activeProductId.
		            	if(!purchase.isAcknowledged()) TCCApplication.acknowledgePurchase(this.application, purchase);
		            	else
		            	{
		            		isSubscriptionActive = true;
		            		activePurchase = purchase;
		            	}

		            	//Get current SKU
		    			this.application.activeProductId = sku;
		    			
		    			break;
		    		}
		        }
	        }
	    }
	    else
	    {
		    Log.d("TCC BILLING", "Nessun acquisto trovato");
	    }

    	//Update purchases life cycle
    	this.application.activePurchase = activePurchase;
    	// Called even for an empty list, so the application always receives a state after a
    	// purchase query.
    	TCCApplication.updatePurchaseState(this.application, isSubscriptionActive);
	}
}
