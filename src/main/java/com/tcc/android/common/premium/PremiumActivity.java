/*
 * Screen that shows one subscription product with its description, monthly price, order number and
 * status, and lets the user start a purchase from it. onCreate binds the views and then calls the
 * inherited loadSubscription. showLoading and showSubscription override BaseActivity hooks that
 * switch between a spinner, the product panel and an error message. showSubscription sets isActive
 * from the status it displays, and getPremiunPurchase passes that flag to startPurchase.
 */
package com.tcc.android.common.premium;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tcc.android.tmw.R;
import com.tcc.android.common.BaseActivity;
import com.tcc.android.common.premium.billing.Subscription;
import com.tcc.android.common.premium.billing.SubscriptionStatus;

public class PremiumActivity extends BaseActivity {

    // VIEW
    private ProgressBar loadingBar;
    private LinearLayout productContainer;
    private TextView errorView;
    private TextView descriptionView;
    private TextView priceView;
    private TextView statusView;
    private TextView orderView;
    private TextView noteView;
    private Button purchaseButton;

    //VARIABLE
    private boolean isActive = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium);
        initActivity(savedInstanceState);

        setActivityTitle(getResources().getString(R.string.i18n_premium_version_pay));

        // VIEW
        loadingBar = findViewById(R.id.loading);
        productContainer = findViewById(R.id.protuctCotainer);
        errorView = findViewById(R.id.error_premiun);
        priceView = findViewById(R.id.price_premium);
        descriptionView = findViewById(R.id.desc_premium);
        statusView = findViewById(R.id.status_premium);
        orderView = findViewById(R.id.order_premium);
        noteView = findViewById(R.id.note);

        purchaseButton = findViewById(R.id.button_premium);

        // Must come after the findViewById calls. Otherwise the null checks in the callbacks would
        // skip every view.
        loadSubscription();
    }

    @Override
    public void showSubscription(Subscription productSubscription, SubscriptionStatus subscriptionStatus) {

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }

        if (productSubscription != null) {

            // These defaults remain when subscriptionStatus is null, when the purchase state is
            // not 0, or when the order id is empty.
            String statusText = "NON ATTIVO";
            String orderNumber = "NON DISPONIBILE";

            if (productContainer != null) {
                productContainer.setVisibility(View.VISIBLE);
            }

            // Strip any parenthesised suffix from the product description
            if (descriptionView != null) {
                // The non-greedy pattern removes each parenthesised group and one following space,
                // so "Premium (App) monthly" becomes "Premium monthly".
                descriptionView.setText(productSubscription.getDescription().replaceAll("\\(.*?\\) ?", "").trim());
            }
            if (priceView != null) {
                priceView.setText(productSubscription.getPrice() + " / mese");
            }

            if (subscriptionStatus != null) {
                if (!subscriptionStatus.getOrderId().isEmpty()) {
                    orderNumber = subscriptionStatus.getOrderId();
                }
                if (subscriptionStatus.getPurchaseState() == 0) {
                    statusText = "ATTIVO";
                }
                // This check runs after the ATTIVO check, so a purchase that is not auto-renewing
                // shows ANNULLATO rather than ATTIVO. A non-purchased, non-renewing status also
                // ends up as ANNULLATO.
                if (!subscriptionStatus.isAutoRenewing()) {
                    statusText = "ANNULLATO";
                }
            }

            if (orderView != null) {
                orderView.setText(orderNumber);
            }
            if (statusView != null) {
                statusView.setText(statusText);
            }
            if (purchaseButton != null) {
                // The button label and isActive follow statusText. Only ATTIVO sets the flag true,
                // and the note is shown for both ATTIVO and ANNULLATO.
                if (statusText.equals("ATTIVO")) {
                    isActive = true;
                    purchaseButton.setText(getResources().getString(R.string.i18n_premium_button_ko));
                    noteView.setVisibility(View.VISIBLE);
                } else if (statusText.equals("ANNULLATO")) {
                    isActive = false;
                    purchaseButton.setText(getResources().getString(R.string.i18n_premium_button_kk));
                    noteView.setVisibility(View.VISIBLE);
                } else {
                    isActive = false;
                    purchaseButton.setText(getResources().getString(R.string.i18n_premium_button_ok));
                    noteView.setVisibility(View.GONE);
                }
            }
        } else if (errorView != null) {
            // Reached only when no product was returned. If errorView is null, the screen is left
            // with the spinner hidden and nothing else shown.
            errorView.setText(R.string.i18n_premium_error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_help) {
            // Appends the "#subscription" fragment to the help URL so the page opens at that
            // section.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help) + "#subscription"));
            startActivity(intent);
        }

        // Delegates to super even after handling help, so the base class still sees every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Shows the spinner and hides both the product panel and the error; showSubscription hides
        // the spinner again.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (productContainer != null) {
            productContainer.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void getPremiunPurchase(View view) {
        // Passes whatever isActive holds from the last showSubscription call, which is false if no
        // status has been shown yet.
        startPurchase(isActive);
    }
}
