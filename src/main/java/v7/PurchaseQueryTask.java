package v7;

import android.util.Log;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.androidpublisher.AndroidPublisher;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;
import com.google.api.services.androidpublisher.model.SubscriptionPurchaseV2;
import com.tcc.android.common.premium.PremiumListActivity;
import com.tcc.android.tmw.R;

/**
 * Chiede alla Google Play Developer API i dettagli dell'abbonamento attivo (ordine, prezzo,
 * scadenza, piano e offerta) e li passa alla schermata premium. Gira in un thread a parte; se
 * la richiesta fallisce la schermata riceve null.
 * L'app non ha credenziali di servizio: la richiesta parte senza, e l'API la rifiuta finche'
 * non ne viene configurata una.
 */
public final class PurchaseQueryTask implements Runnable {

    public final PremiumListActivity activity;
    public final String productId;
    public final String purchaseToken;

    public PurchaseQueryTask(PremiumListActivity activity, String productId, String purchaseToken) {
        this.activity = activity;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        SubscriptionPurchase purchase = null;
        SubscriptionPurchaseV2 purchaseV2 = null;
        try {
            String packageName = this.activity.getResources().getString(R.string.package_name);
            AndroidPublisher publisher = new AndroidPublisher.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                    .setApplicationName(packageName).build();
            purchase = publisher.purchases().subscriptions().get(packageName, this.productId, this.purchaseToken).execute();
            purchaseV2 = publisher.purchases().subscriptionsv2().get(packageName, this.purchaseToken).execute();
        } catch (Exception e) {
            Log.w(PremiumListActivity.BILLING_TAG, "Verifica abbonamento non riuscita: " + e);
        }
        this.activity.onActivePremiumResponse(purchase, purchaseV2);
    }
}
