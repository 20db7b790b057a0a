package com.tcc.android.common;

//  Runnable posted to retry the billing connection after the service disconnects.
public final class BillingProductsRunnable implements Runnable
{
    public final TCCApplication application;

    public BillingProductsRunnable( TCCApplication application )
    {
        this.application = application;
    }

    /**
     * BillingStateListener posts this with a 5 s delay after a disconnect, to reconnect billing.
     */
    @Override
    public final void run()
    {
        application.connectBilling();
    }
}
