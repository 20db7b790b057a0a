package com.tcc.android.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.UserMessagingPlatform;
import com.tcc.android.tmw.R;

/**
 * Schermata "accetta o paga", aperta quando l'utente non ha dato il consenso al primo purpose:
 * il pulsante gratuito riapre il consenso (informativa GDPR e poi modulo del CMP), l'altro apre
 * l'abbonamento premium. Si chiude da sola quando il consenso e' dato.
 */
public class AcceptOrPayActivity extends TCCActionBarActivity
{
	public Button freeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.accept_or_pay);

		this.freeButton = this.findViewById(R.id.accept_or_pay_free);
		this.freeButton.setOnClickListener(new AcceptOrPayClickListener(this, 0));
		this.findViewById(R.id.accept_or_pay_pay).setOnClickListener(new AcceptOrPayClickListener(this, 1));
	}

	public void disableFreeButton()
	{
		this.freeButton.setEnabled(false);
	}

	public void enableFreeButton()
	{
		this.freeButton.setEnabled(true);
	}

	/**
	 * Cancella la scelta fatta nel CMP, cosi' il modulo viene chiesto di nuovo.
	 */
	public void resetCMP(Activity activity)
	{
		UserMessagingPlatform.getConsentInformation(activity).reset();
		Util.isCMPChecked(activity.getApplication(), false);
	}

	/**
	 * Informativa GDPR: la conferma (onDialogPositiveClick) apre il modulo del CMP.
	 */
	public void showNoticeDialogGDPR(Activity activity)
	{
		TCCFragmentDialogGDPR dialog = new TCCFragmentDialogGDPR();
		dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TCCFragmentDialogGDPR");
	}
}
