/*
 * Lists the application's subscription products as a radio list and starts a Play purchase for the
 * chosen offer. When the application already holds a purchase, it hides the list and checks that
 * purchase in the background instead. onCreate binds the views, registers for preference changes
 * and calls onPremiumChecking, which picks one of those two paths; changes to two premium
 * preference keys run it again. populateOffers fills offerMap, keyed by radio button id, and
 * getPremiumPurchase reads it back through the checked id. Background results come back through
 * onActivePremiumResponse, which posts a task to the main-thread handler.
 */
package com.tcc.android.common.premium;

import util.HtmlUtil;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;
import com.google.api.services.androidpublisher.model.SubscriptionPurchaseV2;
import com.google.common.collect.ImmutableList;
import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.premium.data.SubscriptionOffer;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import v7.PurchaseQueryTask;
import v7.PremiumResponseTask;

public class PremiumListActivity extends TCCActionBarActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final        String                                 BILLING_TAG = "TCC BILLING";
    /**
     * Maps each offer radio button's id to its product and offer, so the checked id in
     * subscriptionsGroup leads straight to the data needed for the billing flow. populateOffers
     * reuses keys from 0 on each call, so entries are overwritten rather than cleared.
     */
    public final               HashMap<Integer, SubscriptionOffer>    offerMap    = new HashMap<>();
    /**
     * Created with no looper argument while the activity is built on the main thread, so tasks
     * posted here run on the UI thread.
     */
    public final               Handler                                handler     = new Handler();
    public CardView productContainer;
    public  TextView  statusText;
    public  TextView  orderText;
    public  TextView  noteText;
    public  Button    premiumButton;
    public  Button    restoreButton;
    public  TextView  costText;
    public  TextView  dataText;
    public  ProgressBar  loadingProgressBar;
    public  TextView descriptionText;
    public  Button    cancelButton;

    public  TextView  errorText;
    public  RadioGroup subscriptionsGroup;
    public  CardView   subscriptionsCard;
    public  SharedPreferences preferences;

    public void cancelPremiumPurchase(View view) {
        TCCApplication application = getTccApplication();

        // A missing application, a null SKU and an empty SKU all lead to the toast instead of
        // opening the store page.
        if (application != null && application.getActiveSKU() != null && !application.getActiveSKU().isEmpty()) {
            // Opens the Play Store subscription management page for the active SKU and this app's
            // package, where the user cancels; the purchase itself is not changed here.
            startActivity(new Intent(Intent.ACTION_VIEW,
                                     Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + application.getActiveSKU() + "&package=" + getResources().getString(R.string.package_name))));
        } else {
            Toast.makeText(this, getResources().getString(R.string.premium_no_iter_cancellazione), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one radio button for an offer, labelled with the plan name, the recurring price and
     * period, and an optional line for the first pricing phase. The key becomes the view id, which
     * getPremiumPurchase later looks up in offerMap.
     */
    public RadioButton createRadioButton(ProductDetails.SubscriptionOfferDetails offerDetails, int key, boolean checked) {
        RadioButton radioButton = (RadioButton) View.inflate(subscriptionsGroup.getContext(), R.layout.premium_offer_radiobutton, null);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        // Only the first button of the whole list gets a top margin, because keys start at 0 in
        // populateOffers and grow across all products.
        if (key == 0) {
            params.setMargins(0, (int) getResources().getDimension(R.dimen.marginMaterial), 0, 0);
        }

        radioButton.setLayoutParams(params);

        // Unknown base plans keep their raw id as label
        String planLabel = offerDetails.getBasePlanId() != null ? offerDetails.getBasePlanId() : "";

        // For known base plan ids the raw id is replaced by entry 2 of a string array; "p2y"
        // instead prefixes "2 " to entry 1 of the year array.
        switch (planLabel) {
            case "p1m":
                planLabel = getResources().getStringArray(R.array.i18n_mese)[2];
                break;
            case "p1y":
                planLabel = getResources().getStringArray(R.array.i18n_anno)[2];
                break;
            case "p2y":
                planLabel = "2 " + getResources().getStringArray(R.array.i18n_anno)[1];
                break;
            case "p12m":
                planLabel = getResources().getStringArray(R.array.i18n_anno)[2];
                break;
            case "p1w":
                planLabel = getResources().getStringArray(R.array.i18n_settimana)[2];
                break;
        }

        String price      = "";
        String billPeriod = "";

        // The last pricing phase is taken as the recurring price. For example, phases [free for
        // P1W, 4.99 every P1M] on plan "p1m" give the label mese-array entry 2 plus " 4.99/" plus
        // formatBillingPeriod("P1M", false), which is mese-array entry 0.
        int lastPhase = (offerDetails.getPricingPhases().getPricingPhaseList().size()) - 1;
        ProductDetails.PricingPhase pricingPhase = offerDetails.getPricingPhases().getPricingPhaseList().get(lastPhase);

        price = pricingPhase.getFormattedPrice();

        if (!pricingPhase.getBillingPeriod().isEmpty()) {
            billPeriod = formatBillingPeriod(pricingPhase.getBillingPeriod(), false);

            // When the formatted price is null, only the period text is kept.
            if (price != null) billPeriod = price + "/" + billPeriod;
        }

        planLabel = planLabel + " " + billPeriod;

        // The first phase is read as the introductory phase. With a single phase it is the same
        // phase as the recurring one, and its recurrence mode decides whether any extra line
        // appears.
        ProductDetails.PricingPhase freeTrial = offerDetails.getPricingPhases().getPricingPhaseList().get(0);
        String                      trialDescription;

        // Only one-time and limited-repeat phases produce a description; any other mode, such as
        // infinite recurrence, leaves it empty so no second line is added.
        switch (freeTrial.getRecurrenceMode()) {
            case ProductDetails.RecurrenceMode.NON_RECURRING:
                trialDescription = String.format(getResources().getString(R.string.premium_desc_una_tantum),
                                                 freeTrial.getFormattedPrice(),
                                                 formatBillingPeriod(freeTrial.getBillingPeriod(), true));
                break;
            case ProductDetails.RecurrenceMode.FINITE_RECURRING:
                trialDescription = String.format(getResources().getString(R.string.premium_desc_prova),
                                                 freeTrial.getFormattedPrice(),
                                                 formatBillingPeriod(freeTrial.getBillingPeriod(), true));
                break;
            default:
                trialDescription = "";
                break;
        }

        // The description is capitalised: the first character is made upper case and the rest
        // lower case before it is appended on a new line.
        radioButton.setText(HtmlUtil.builder(planLabel)
                                    .append(!trialDescription.isEmpty() ? "\n" + trialDescription.substring(0, 1).toUpperCase() + trialDescription.substring(1)
                                                        .toLowerCase() : "")
                                    .toString());
        radioButton.setId(key);

        // The preselected offer also gets a highlighted background, which stays as set even if the
        // user later checks another button.
        if (checked) { radioButton.setBackgroundColor(getResources().getColor(R.color.tccGrayLight)); }

        radioButton.setChecked(checked);

        return radioButton;
    }

    /**
     * Rebuilds the offer list from the application's available products. Each product adds a
     * header view, then one radio button per offer. An offer is preselected when its product
     * matches the first product of the current purchase and its base plan and offer ids match the
     * arguments; a null argument matches only a null id.
     */
    public final void populateOffers(String basePlan, String offer) {
        boolean result = false;
        TCCApplication application = getTccApplication();
        if (application != null) {
            Map<String, ProductDetails> products = application.getAvailableProducts();

            if (products != null && !products.isEmpty()) {
                result = true;

                // Old views are removed before the list is rebuilt, so a second call does not
                // duplicate the buttons.
                if (!offerMap.isEmpty()) {
                    subscriptionsGroup.removeAllViews();
                }

                int             key          = 0;
                // Shared across all products: once a base plan has been seen with a non-empty
                // offer id, any later entry with that base plan id is skipped. A base-plan-only
                // entry that comes before its offer is still shown.
                ArrayList<String> basePlansWithOffer = new ArrayList<>();

                for (Map.Entry<String, ProductDetails> productEntry : products.entrySet()) {

                    View productItem = View.inflate(this, R.layout.premium_product_item, null);
                    ((TextView) productItem.findViewById(R.id.product_title)).setText(productEntry.getValue().getName());

                    boolean selected = application.getPurchase() != null
                            && application.getPurchase().getProducts() != null
                            && application.getPurchase().getProducts().get(0) != null
                            && productEntry.getValue().getProductId().equals(application.getPurchase().getProducts().get(0));

                    // The product header goes into the RadioGroup itself, just above that
                    // product's buttons.
                    subscriptionsGroup.addView(productItem);

                    for (ProductDetails.SubscriptionOfferDetails offerDetails : productEntry.getValue().getSubscriptionOfferDetails()) {
                        if (!basePlansWithOffer.contains(offerDetails.getBasePlanId())) {

                            String tempBasePlan = offerDetails.getBasePlanId() != null ? offerDetails.getBasePlanId() : "";
                            String tempOffer    = offerDetails.getOfferId() != null ? offerDetails.getOfferId() : "";
                            if (!tempOffer.isEmpty() && !tempBasePlan.isEmpty()) {
                                basePlansWithOffer.add(tempBasePlan);
                            }

                            boolean sameBasePlan = ((offerDetails.getBasePlanId() == null && basePlan == null) || tempBasePlan.equals(basePlan));
                            boolean sameOffer = ((offerDetails.getOfferId() == null && offer == null) || tempOffer.equals(offer));

                            boolean isSelected = selected && sameBasePlan && sameOffer;

                            subscriptionsGroup.addView(createRadioButton(offerDetails, key, isSelected));

                            offerMap.put(key, new SubscriptionOffer(productEntry.getValue(), offerDetails));
                            key++;
                        }
                    }

                    Log.v(BILLING_TAG, productEntry.getValue().getTitle() + " [" + productEntry.getValue().getProductId() + "] " + productEntry.getValue().toString());
                }

                // Reached only when at least one product was found; otherwise the button is
                // disabled and the connection error text is shown below.
                premiumButton.setVisibility(View.VISIBLE);
                premiumButton.setEnabled(true);
            }
        }

        if (!result) {
            premiumButton.setEnabled(false);
            errorText.setText(getResources().getString(R.string.error_connection));
            errorText.setVisibility(View.VISIBLE);
        }

        // Runs on both outcomes, showing the list and hiding the progress bar left visible by
        // onPremiumChecking or restorePremiumPurchase.
        setSubscriptionVisibility(View.VISIBLE, View.GONE);
    }

    /**
     * Returns null when the application object is not a TCCApplication; every caller here checks
     * for null before using it.
     */
    public final TCCApplication getTccApplication() {
        Application application = getApplication();
        if (application instanceof TCCApplication) {
            return (TCCApplication) application;
        }
        return null;
    }

    public void getPremiumPurchase(View view) {
        final TCCApplication application = getTccApplication();
        if (application != null && application.getBillingClient() != null) {
            // With nothing checked, getCheckedRadioButtonId returns -1, which is never a key in
            // offerMap, so the user gets the toast instead of a purchase flow.
            if (offerMap != null && offerMap.size() > 0 && offerMap.containsKey(subscriptionsGroup.getCheckedRadioButtonId())) {
                String offerToken = offerMap.get(subscriptionsGroup.getCheckedRadioButtonId()).getOfferDetails().getOfferToken();
                ProductDetails productDetails = offerMap.get(subscriptionsGroup.getCheckedRadioButtonId()).getProduct();

                // Build the immutable list of product details parameters.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(offerToken)
                                        .build());

                // Set the parameters for the flow using the immutable list built just above
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

                // Launch the billing flow
                BillingResult billingResult = application.getBillingClient().launchBillingFlow(this, billingFlowParams);
                // Only the launch result is logged here; the outcome of the purchase itself does
                // not come back through this method.
                Log.v(BILLING_TAG, "Flusso di acquisto: " + billingResult.getDebugMessage());
                return;
            }
        }
        Toast.makeText(this, getResources().getString(R.string.premium_no_iter_acquisto), Toast.LENGTH_LONG).show();
    }

    /**
     * Converts an ISO 8601 period such as "P3M" into text. The characters between 'P' and the last
     * character are parsed as the count, and the last character is the unit. "P3M" gives "3 " plus
     * mese-array entry 1; "P1M" gives mese-array entry 0, prefixed by "1 " when complete is true.
     */
    public final String formatBillingPeriod(String billingPeriod, boolean complete) {
        String description = "";

        // An empty period returns an empty string, as does any unit other than Y, M, W or D.
        if (!billingPeriod.isEmpty()) {
            Integer value = Integer.valueOf(billingPeriod.substring(1, billingPeriod.length() - 1));
            String period = billingPeriod.substring(billingPeriod.length() - 1, billingPeriod.length());
            String number = complete ? "1 " : "";

            if (period.equals("Y")) {
                description = value == 1 ? number + getResources().getStringArray(R.array.i18n_anno)[0] : value + " " + getResources().getStringArray(R.array.i18n_anno)[1];
            } else if (period.equals("M")) {
                description = value == 1 ? number + getResources().getStringArray(R.array.i18n_mese)[0] : value + " " + getResources().getStringArray(R.array.i18n_mese)[1];
            } else if (period.equals("W")) {
                description = value == 1 ? number + getResources().getStringArray(R.array.i18n_settimana)[0] : value + " " + getResources().getStringArray(R.array.i18n_settimana)[1];
            } else if (period.equals("D")) {
                description = value == 1 ? number + getResources().getStringArray(R.array.i18n_giorno)[0] : value + " " + getResources().getStringArray(R.array.i18n_giorno)[1];
            }
        }

        return description;
    }

    /**
     * Views are null-checked, so this can be called before onCreate has bound them.
     */
    public final void setProductVisibility(int productVisibility, int progressVisibility) {
        if (productContainer != null) productContainer.setVisibility(productVisibility);
        if (loadingProgressBar != null) loadingProgressBar.setVisibility(progressVisibility);
    }

    public final void setSubscriptionVisibility(int productVisibility, int progressVisibility) {
        if (subscriptionsCard != null) subscriptionsCard.setVisibility(productVisibility);
        if (subscriptionsGroup != null) subscriptionsGroup.setVisibility(productVisibility);
        if (premiumButton != null) premiumButton.setVisibility(productVisibility);
        if (loadingProgressBar != null) loadingProgressBar.setVisibility(progressVisibility);
    }

    /**
     * Posting to the main-thread handler lets a caller on a worker thread, such as the query
     * thread, safely pass results that PremiumResponseTask applies to the views.
     */
    public void onActivePremiumResponse(SubscriptionPurchase result, SubscriptionPurchaseV2 purchaseV2) {
        PremiumResponseTask responseTask = new PremiumResponseTask(this, purchaseV2, result);
        handler.post(responseTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.premium_list);
        initToolbar(savedInstanceState);

        setTitle(getResources().getString(R.string.i18n_premium_version_pay));

        loadingProgressBar = findViewById(R.id.new_premium_loading);
        subscriptionsCard = findViewById(R.id.card_subscriptions_list);
        subscriptionsGroup = findViewById(R.id.radiogroup_subscriptions);
        productContainer = findViewById(R.id.newProtuctCotainer);
        errorText = findViewById(R.id.new_error_premium);
        costText = findViewById(R.id.new_cost_premium);
        dataText = findViewById(R.id.new_data_premium);
        descriptionText = findViewById(R.id.new_desc_premium);
        statusText = findViewById(R.id.new_status_premium);
        orderText = findViewById(R.id.new_order_premium);
        noteText = findViewById(R.id.new_note);

        premiumButton = findViewById(R.id.button_premium);
        cancelButton = findViewById(R.id.button_cancel_premium);
        restoreButton = findViewById(R.id.button_restore_premium);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Pairs with the unregister call in onDestroy, so preference changes stop reaching this
        // activity once it is destroyed.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Runs after every view field is bound, because onPremiumChecking reads errorText,
        // restoreButton and loadingProgressBar.
        onPremiumChecking();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.premium, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reload) {
            // The action view may be null; restorePremiumPurchase ignores its argument, so that
            // does no harm.
            restorePremiumPurchase(item.getActionView());

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the application holds a purchase, this hides the list and the restore button, shows
     * progress and starts the background query for that purchase's token and first product.
     * Otherwise it shows the offers.
     */
    public void onPremiumChecking() {
        errorText.setVisibility(View.GONE);
        TCCApplication application = getTccApplication();
        if (application != null && application.getPurchase() != null) {
            setSubscriptionVisibility(View.GONE, View.VISIBLE);
            setProductVisibility(View.GONE, View.VISIBLE);
            restoreButton.setVisibility(View.GONE);

            queryActivePurchase(application.getPurchase().getPurchaseToken(), application.getPurchase().getProducts().get(0));

        } else {
            // A hidden restore button together with a visible progress bar is the state
            // restorePremiumPurchase leaves behind. Reaching this branch in that state means a
            // restore ended without a purchase, so an empty-result toast is shown and the restore
            // button stays hidden.
            if (restoreButton != null && restoreButton.getVisibility() == View.GONE && loadingProgressBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, getResources().getString(R.string.i18n_empty_result), Toast.LENGTH_LONG).show();
            } else if (restoreButton != null) {
                restoreButton.setVisibility(View.VISIBLE);
            }

            populateOffers(null, null);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only these two keys trigger a recheck; whichever code writes them refreshes this screen.
        if ("tccPreferenceIsPremium".equals(key) || "tccPreferenceLastPremiumCheck".equals(key)) {
            onPremiumChecking();
        }
    }

    public void queryActivePurchase(String activeToken, String productId) {
        // The query runs on a new plain thread, so it must not touch views itself; results are
        // expected back through onActivePremiumResponse.
        PurchaseQueryTask queryTask = new PurchaseQueryTask(this, productId, activeToken);
        Thread thread = new Thread(queryTask);
        thread.start();
    }

    public void restorePremiumPurchase(View view) {
        final TCCApplication application = getTccApplication();
        if (application != null && application.getBillingClient() != null) {
            // Hides the restore button and shows progress before the request. onPremiumChecking
            // reads this pair as "restore in progress" when it runs again after a preference
            // change.
            restoreButton.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.VISIBLE);
            application.requestPurchase();
        }
    }
}
