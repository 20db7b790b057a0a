/*
 * Drives both premium screens under Robolectric and checks what a purchase changes in the app.
 * PlayStore answers every billing flow as cancelled unless a test calls payNextFlow, and its
 * purchases persist across tests, so the @After hook lapses them. Each step clicks a view, runs
 * the main looper with idle() so billing callbacks reach the screen, then checks Util.isPremium
 * and the application's stored purchase. The verification query runs on background threads outside
 * the looper, so awaitVerification polls the error view and the live threads' stacks until those
 * threads are gone.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import com.android.billingclient.api.PlayStore;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.Util;
import com.tcc.android.common.premium.PremiumActivity;
import com.tcc.android.common.premium.PremiumListActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import v7.PurchaseQueryTask;

/** J17, J18: the premium screens over the billing stand-in, which answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** The store's purchases outlive a test: the next ones start unpaid. */
    @After
    public void unpaid() {
        PlayStore.lapse();
    }

    private static void idle() {
        // Billing callbacks and view updates are posted to the paused main looper, which runs
        // nothing until idled; every click in the tests is followed by this call before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> offers(PremiumListActivity activity) {
        List<String> texts = new ArrayList<>();
        // Only RadioButton children are collected, in group order, so the offer list reads monthly
        // then annual as the first test asserts.
        for (int i = 0; i < activity.subscriptionsGroup.getChildCount(); i++) {
            View child = activity.subscriptionsGroup.getChildAt(i);
            if (child instanceof RadioButton) texts.add(((RadioButton) child).getText().toString());
        }
        return texts;
    }

    /** Waits for the screen's query threads to the Developer API to report back. */
    private static void awaitVerification(PremiumListActivity activity) throws InterruptedException {
        // Keeps going while the error is still hidden or a query thread is still alive, for up to
        // 200 rounds of 50 ms (about 10 seconds). Each round sleeps and then idles, so a result
        // the thread posted reaches the views.
        for (int i = 0; i < 200 && (activity.errorText.getVisibility() != View.VISIBLE || verifying()); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails here if the limit ran out with a query thread still running, rather than letting
        // that thread carry into the next step.
        assertFalse(verifying());
        // One more idle delivers anything posted between the last check and the loop's end.
        idle();
    }

    private static boolean verifying() {
        // The test holds no handle on the screen's threads, so it finds them by scanning every
        // live thread's stack for a PurchaseQueryTask frame.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(PurchaseQueryTask.class.getName())) return true;
            }
        }
        return false;
    }

    @Test
    public void buyingMakesPremiumUntilTheSubscriptionLapses() throws Exception {
        // setup() runs create, start and resume; the idle after it delivers the product query so
        // both offers are laid out.
        PremiumListActivity activity = Robolectric.buildActivity(PremiumListActivity.class).setup().get();
        idle();
        TCCApplication application = (TCCApplication) activity.getApplication();
        assertEquals(Arrays.asList("Mensile 1,99 €/mese\nGratis per 1 settimana di prova", "Annuale 19,99 €/anno"), offers(activity));
        assertFalse(Util.isPremium(activity));

        // Unpaid: the billing flow ends cancelled and nothing changes
        activity.subscriptionsGroup.getChildAt(1).performClick();
        // The second offer is now selected, and no new selection is made before the paid click
        // below, so that click works on the same group state.
        activity.premiumButton.performClick();
        idle();
        assertFalse(Util.isPremium(activity));
        assertNull(application.getPurchase());

        // The test pays the next flow: the new purchase, once acknowledged, makes the app premium
        PlayStore.payNextFlow();
        activity.premiumButton.performClick();
        idle();
        assertTrue(Util.isPremium(activity));
        assertEquals("tmw_premium", application.getActiveSKU());
        // The Developer API can't be reached here: the screen says so and keeps the offers
        awaitVerification(activity);
        // The verification ends in the verify-error string, while both offers stay listed.
        assertEquals(activity.getString(R.string.premium_error_verifica), activity.errorText.getText().toString());
        assertEquals(2, offers(activity).size());

        // A restore still finds the (now acknowledged) subscription
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        idle();
        assertTrue(Util.isPremium(activity));
        // The restore starts a new verification round, which must finish before the lapse step so
        // its thread cannot report into it.
        awaitVerification(activity);

        // Once it lapses, a restore finds nothing and clears premium
        PlayStore.lapse();
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        idle();
        assertFalse(Util.isPremium(activity));
        assertNull(application.getPurchase());
        // When nothing is found, the restore also shows the empty-result toast.
        assertEquals(activity.getString(R.string.i18n_empty_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderScreenShowsTheSubscriptionAndBuysIt() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Idling lets the billing answer fill in description, price and status before they are
        // read.
        idle();
        assertEquals("Tutte le notizie senza pubblicità", ((TextView) activity.findViewById(R.id.desc_premium)).getText().toString());
        assertEquals("1,99 € / mese", ((TextView) activity.findViewById(R.id.price_premium)).getText().toString());
        assertEquals("NON ATTIVO", ((TextView) activity.findViewById(R.id.status_premium)).getText().toString());
        Button button = activity.findViewById(R.id.button_premium);
        assertEquals(activity.getString(R.string.i18n_premium_button_ok), button.getText().toString());

        // With payment set before the click, the flow succeeds: the status turns to ATTIVO and the
        // button switches to its ko label.
        PlayStore.payNextFlow();
        button.performClick();
        idle();
        assertEquals("ATTIVO", ((TextView) activity.findViewById(R.id.status_premium)).getText().toString());
        assertEquals(activity.getString(R.string.i18n_premium_button_ko), button.getText().toString());
        assertTrue(Util.isPremium(activity));
    }
}
