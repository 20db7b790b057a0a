/*
 * Fills the premium screen from a Developer API answer. The v1 SubscriptionPurchase gives status,
 * order, price and expiry. The first line item of SubscriptionPurchaseV2 gives the product name,
 * base plan and offer. A null purchase shows the verification error and hides the products
 * instead. In both cases populateOffers runs last, receiving the base plan and offer ids when they
 * are known so the matching offer can be selected, or nulls otherwise.
 */
package v7;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.google.api.services.androidpublisher.model.OfferDetails;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;
import com.google.api.services.androidpublisher.model.SubscriptionPurchaseLineItem;
import com.google.api.services.androidpublisher.model.SubscriptionPurchaseV2;
import com.tcc.android.common.premium.PremiumListActivity;
import com.tcc.android.tmw.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mostra sulla schermata premium l'abbonamento attivo (sul main thread): stato, ordine, prezzo,
 * scadenza e prodotto; poi le offerte, con selezionati il piano e l'offerta dell'abbonamento.
 * Senza risposta dalla Developer API mostra l'errore e le offerte.
 */
public final class PremiumResponseTask implements Runnable {

    public final PremiumListActivity activity;
    public final SubscriptionPurchaseV2 purchaseV2;
    public final SubscriptionPurchase purchase;

    public PremiumResponseTask(PremiumListActivity activity, SubscriptionPurchaseV2 purchaseV2, SubscriptionPurchase purchase) {
        this.activity = activity;
        this.purchaseV2 = purchaseV2;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        // Once the activity is finishing nothing is touched, not even populateOffers.
        if (activity.isFinishing()) return;

        // These stay null unless a V2 line item carries offer details, and in that case
        // populateOffers receives nulls.
        String basePlan = null;
        String offer = null;
        if (this.purchase == null) {
            activity.setProductVisibility(View.GONE, View.GONE);
            activity.errorText.setText(R.string.premium_error_verifica);
            activity.errorText.setVisibility(View.VISIBLE);
        } else {
            // A null getAutoRenewing counts as not renewing: the status reads cancelled and the
            // cancel button is hidden.
            boolean renewing = Boolean.TRUE.equals(this.purchase.getAutoRenewing());
            activity.statusText.setText(renewing ? R.string.premium_stato_attivo : R.string.premium_stato_annullato);
            activity.orderText.setText(this.purchase.getOrderId());
            // The price is in micros and is printed with the Italian locale, so 12990000 with EUR
            // becomes "12,99 EUR". When the amount is null, the text is left as it was.
            if (this.purchase.getPriceAmountMicros() != null)
                activity.costText.setText(String.format(Locale.ITALY, "%.2f %s", this.purchase.getPriceAmountMicros() / 1000000.0, this.purchase.getPriceCurrencyCode()));
            // The expiry is in epoch milliseconds and is shown as a long Italian date. It is left
            // unchanged when absent.
            if (this.purchase.getExpiryTimeMillis() != null)
                activity.dataText.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.ITALY).format(new Date(this.purchase.getExpiryTimeMillis())));
            activity.cancelButton.setVisibility(renewing ? View.VISIBLE : View.GONE);
            activity.noteText.setVisibility(View.VISIBLE);

            // Only the first line item is read. The product name comes from the application's
            // available ProductDetails by product id, falling back to the raw id when there is no
            // application or no entry.
            if (this.purchaseV2 != null && this.purchaseV2.getLineItems() != null && !this.purchaseV2.getLineItems().isEmpty()) {
                SubscriptionPurchaseLineItem item = this.purchaseV2.getLineItems().get(0);
                ProductDetails details = activity.getTccApplication() != null ? activity.getTccApplication().getAvailableProducts().get(item.getProductId()) : null;
                activity.descriptionText.setText(details != null ? details.getName() : item.getProductId());
                OfferDetails offerDetails = item.getOfferDetails();
                if (offerDetails != null) {
                    basePlan = offerDetails.getBasePlanId();
                    offer = offerDetails.getOfferId();
                }
            }
            activity.setProductVisibility(View.VISIBLE, View.GONE);
        }
        // Reached from both branches, so the offers are listed even after a failed check.
        activity.populateOffers(basePlan, offer);
    }
}
