/*
 * On click, opens the URL in the url_privacy string resource with an ACTION_VIEW intent, started
 * from the GDPR dialog fragment.
 */
package com.tcc.android.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tcc.android.tmw.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener
{
	public final TCCFragmentDialogGDPR dialog;

	public PrivacyPolicyClickListener(TCCFragmentDialogGDPR dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Uri webpage = Uri.parse(dialog.getContext().getString(R.string.url_privacy));
		Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
		dialog.startActivity(intent);
	}
}
