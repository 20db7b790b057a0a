/*
 * Plays the consent chain from the launcher. The consent form either starts ads and analytics or,
 * when refused, starts the accept-or-pay screen, whose free button shows a privacy notice and asks
 * for consent again. Each step clicks a dialog button and then advances the main looper through
 * HomeTest.settle, so the next dialog or started intent exists before the test reads it through
 * Robolectric's shadows.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.settle;
import static com.tcc.android.tmw.HomeTest.start;
import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.tcc.android.common.AcceptOrPayActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.Util;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J19: the consent chain from the app start, the GDPR notice and the accept-or-pay screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ConsentTest {

    @Test
    public void consentGivenStartsAdsAndAnalytics() throws Exception {
        MainActivity home = start(null);
        answer(true);
        View slot = home.findViewById(R.id.tccbanner_320x50);
        // The banner slot fills after the click, so its text naming the 320x50 ad unit is polled
        // rather than read once.
        waitFor(() -> texts(slot).contains("AD /6499/tmw/320x50"));
        assertTrue(((TCCApplication) home.getApplication()).getBanner(null).isAlredyStarted("nielsen"));
        assertTrue(Util.isCMPChecked(home));
    }

    @Test
    public void consentRefusedOpensAcceptOrPayWhoseFreeButtonReopensTheConsent() throws Exception {
        MainActivity home = start(null);
        answer(false);
        android.content.Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptOrPayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the wall is built here from the captured intent
        // to be driven.
        AcceptOrPayActivity wall = Robolectric.buildActivity(AcceptOrPayActivity.class, intent).setup().get();

        View free = wall.findViewById(R.id.accept_or_pay_free);
        free.performClick();
        settle();
        // Right after the click the button is disabled; it is checked enabled again once the
        // repeated form below is refused.
        assertFalse(free.isEnabled());
        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Informativa sulla privacy"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The consent form is asked again; refusing keeps the wall, accepting closes it
        answer(false);
        assertTrue(free.isEnabled());
        assertFalse(wall.isFinishing());
        free.performClick();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        answer(true);
        assertTrue(wall.isFinishing());
    }

    /** Answers the consent form on screen. */
    private static void answer(boolean accept) {
        settle();
        // The form is the framework AlertDialog, while the notice above is an appcompat one. The
        // isShowing assertion makes every answer call also prove that the form came up.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(accept ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }
}
