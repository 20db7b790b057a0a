package com.tcc.android.common;

import android.content.DialogInterface;

public final class GdprDialogPositiveClickListener implements DialogInterface.OnClickListener
{
	public final TCCFragmentDialogGDPR dialog;

	public GdprDialogPositiveClickListener(TCCFragmentDialogGDPR dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * The listener is read at click time, so one set after construction is used; with none set the
	 * click does nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		//Get the dialog listener
		TCCFragmentDialogGDPR.DialogListener dialogListener = this.dialog.dialogListener;

		//Tell the activity to handle the positive response
		if(dialogListener != null) dialogListener.onDialogPositiveClick();
	}
}
