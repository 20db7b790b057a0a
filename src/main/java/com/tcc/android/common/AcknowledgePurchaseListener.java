/*
 * Handles the Play Billing acknowledgement result for a single purchase. When the response is OK
 * and one of the purchase's products is in TCCApplication.subscriptionSkus, it stores the purchase
 * and that SKU on the application and reports an active subscription through updatePurchaseState.
 * A non-OK response, or a purchase with no subscription SKU, changes nothing.
 */
package com.tcc.android.common;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener
{
	public final TCCApplication application;
	public final Purchase purchase;

	public AcknowledgePurchaseListener(TCCApplication application, Purchase purchase)
	{
		this.application = application;
		this.purchase = purchase;
	}

	@Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult)
	{
        if(billingResult.getResponseCode() == BillingResponseCode.OK)
        {
	    	boolean isSubscriptionActive = false;

	    	// Only the first product found in subscriptionSkus is recorded, because the return
	    	// below ends the callback.
	    	for(String sku : this.purchase.getProducts())
	    	{
	    		if(TCCApplication.subscriptionSkus.contains(sku))
	    		{
	    			//Update purchases life cycle
	            	this.application.activePurchase = purchase;
	            	isSubscriptionActive = true;

	    			//Get current SKU
	            	this.application.activeProductId = sku;

	        		//Return result
	            	TCCApplication.updatePurchaseState(this.application, isSubscriptionActive);
	            	return;
	    		}
	        }
        }
	}
}
