/*
 * Calls TCCFirebaseUtil.registerDevice with the stored context and registration id on the
 * AsyncTask background thread. Any exception is swallowed, so a failed registration ends silently
 * and the task returns null.
 */
package com.tcc.android.common;

import android.content.Context;
import android.os.AsyncTask;

public final class FirebaseRegistrationTask extends AsyncTask<Void, Void, Void>
{
	public final Context context;
	public final String registrationId;

	public FirebaseRegistrationTask(Context context, String registrationId)
	{
		this.context = context;
		this.registrationId = registrationId;
	}

	@Override
	public Void doInBackground(Void... params)
	{
	    //Registro questo device su Firebase
	    try
		{
			TCCFirebaseUtil.registerDevice(this.context, this.registrationId);
		}
		catch(Exception ex)
		{
			//Do nothing
		}

		return null;
    }
}
