package com.tcc.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tcc.android.common.subscriptions.SubscriptionsFragment;
import com.tcc.android.tmw.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registrazione del device per le notifiche push: il token Firebase e i topic scelti
 * dall'utente vanno al servizio push, nella forma degli altri feed.
 */
public class TCCFirebaseUtil
{
	public static final String PREFERENCE_REGISTRATION_ID = "tccPreferenceRegistrationId";

	// Registra il device se il token non e' quello gia' registrato
	public static void checkFCMRegistration(Activity activity)
	{
		if(!activity.getResources().getBoolean(R.bool.firebase) || !Util.isGooglePlayServicesAvailable(activity)) return;

		final Context context = activity.getApplicationContext();
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if(!token.equals(prefs.getString(PREFERENCE_REGISTRATION_ID, ""))) new FirebaseRegistrationTask(context, token).execute();
		});
	}

	// Invia token e topic al servizio push; va chiamato fuori dal main thread
	public static void registerDevice(Context context, String registrationId) throws IOException
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String topics = prefs.getString(SubscriptionsFragment.PREFERENCE_SUBSCRIPTIONS, "");
		String url = String.format("https://%s.push.v1.tccapis.com/?charset=utf-8&os=android&regid=%s&topics=%s",
				context.getResources().getString(R.string.url_code), URLEncoder.encode(registrationId, "UTF-8"), URLEncoder.encode(topics, "UTF-8"));

		InputStream inputStream = Util.getTCCInputStream(new URL(url));
		inputStream.close();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFERENCE_REGISTRATION_ID, registrationId);
		editor.apply();
	}
}
