/*
 * Receives purchase updates from the billing client. With an OK result and a list, each purchase
 * is routed by its acknowledged flag. Unacknowledged ones go to
 * TCCApplication.acknowledgePurchase. Acknowledged ones become the application's active purchase
 * and set the purchase state to on. Cancellation, not-owned and all other results are only logged.
 */
package com.tcc.android.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/*
Listener for handling onPurchasesUpdated.
Unacknowledged purchases are handed to the application, acknowledged ones are stored; other results are logged.
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener
{
    public final TCCApplication application;

    public PurchasesUpdateListener( TCCApplication application )
    {
        this.application = application;
    }

    @Override
    public final void onPurchasesUpdated( @NonNull final BillingResult billingResult, @Nullable final List<Purchase> purchaseList )
    {
        // An OK result with a null list matches neither this branch nor the two named codes, so it
        // is logged under the generic error branch.
        if ( ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) && ( purchaseList != null ) )
        {
            Log.d( "TCC BILLING", "Aggiornamento acquisti" );
            for ( final Purchase purchase : purchaseList )
                if ( !purchase.isAcknowledged() )
                    TCCApplication.acknowledgePurchase( application, purchase );
                else
                {
                    application.activePurchase = purchase;
                    // Only the first product ID of the purchase is kept. When several acknowledged
                    // purchases arrive, the last one in the list overwrites the active purchase
                    // and product.
                    application.activeProductId = ( String )( purchase.getProducts().get( 0 ) );
                    TCCApplication.updatePurchaseState( application, true );
                }
        }
        else if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED )
            // User canceled the purchase
            Log.w( "TCC BILLING", "Billing response USER_CANCELED [" + billingResult.getResponseCode() + "] " + billingResult.getDebugMessage() );
        else if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED )
            // The item is not owned by the user
            Log.w( "TCC BILLING", "Billing response ITEM_NOT_OWNED [" + billingResult.getResponseCode() + "] " + billingResult.getDebugMessage() );
        else
            // Handle any other error codes.
            Log.w( "TCC BILLING", "Billing response ALTRO ERRORE [" + billingResult.getResponseCode() + "] " + billingResult.getDebugMessage() );
    }
}
