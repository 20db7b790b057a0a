/*
 * Builds a non-cancelable alert dialog from the dialog_gdpr layout, with a click handler on the
 * privacy view and a single confirm button. The hosting context is captured in onAttach as the
 * DialogListener, if it implements that interface, before onCreateDialog builds the view.
 */
package com.tcc.android.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tcc.android.tmw.R;

/**
 * Informativa GDPR con il link alla privacy; la conferma va al DialogListener (l'Activity che
 * mostra il dialog).
 */
public class TCCFragmentDialogGDPR extends DialogFragment
{
	public interface DialogListener
	{
		void onDialogPositiveClick();
	}

	public DialogListener dialogListener;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// When the context does not implement DialogListener the field stays null.
		if(context instanceof DialogListener) this.dialogListener = (DialogListener) context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_gdpr, null);
		view.findViewById(R.id.gdpr_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));

		// Back presses and touches outside the dialog do not dismiss it.
		this.setCancelable(false);
		return new AlertDialog.Builder(requireActivity())
				.setTitle(R.string.i18n_gdpr_title)
				.setView(view)
				.setPositiveButton(R.string.i18n_gdpr_ok, new GdprDialogPositiveClickListener(this))
				.create();
	}
}
