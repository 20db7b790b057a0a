package com.tcc.android.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/*
Listener for the billing client setup.
Setup errors are logged; on success the details of the subscription products are queried.
*/
public final class BillingStateListener implements BillingClientStateListener
{
    public final TCCApplication application;

    public BillingStateListener( TCCApplication application )
    {
        this.application = application;
    }

    @Override
    public final void onBillingSetupFinished( @NonNull final BillingResult billingResult )
    {
        // Log the error
        if ( billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK )
        {
            Log.e( "TCC BILLING", "Billing response [" + billingResult.getResponseCode() + "] " + billingResult.getDebugMessage() );
            return;
        }

        // If successful then query the details of the billable products
        List< QueryProductDetailsParams.Product > productQuery = new ArrayList< QueryProductDetailsParams.Product >();

        // Every ID in subscriptionSkus is queried as a subscription. The results go to
        // BillingQueryListener.
        int productCount = TCCApplication.subscriptionSkus.size();
        for ( int i=0; i < productCount; i++ )
            productQuery.add( QueryProductDetailsParams.Product.newBuilder().setProductId( TCCApplication.subscriptionSkus.get( i ) ).setProductType( BillingClient.ProductType.SUBS ).build() );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList( productQuery ).build();
        application.billingClient.queryProductDetailsAsync( queryProductDetailsParams, new BillingQueryListener( application ) );
    }

    @Override
    public final void onBillingServiceDisconnected()
    {
        // Retry the connection later
        Log.w( "TCC BILLING", "Billing service disconnected" );
        // Waits a fixed 5000 ms and retries after each disconnect, with no limit on attempts.
        application.billingHandler.postDelayed( application.billingRetryRunnable, 5000 );
    }
}
