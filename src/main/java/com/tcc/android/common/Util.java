/*
 * Static helpers shared across the app. Most keep user flags in the default SharedPreferences:
 * premium status, last premium check, CMP state and selected tournaments. The last seen app
 * version lives in a separate private file, so isAppVersionChanged can let checkTournaments run
 * once per update. Others convert between dp and pixels, resize bitmaps, open signed HTTPS
 * streams, locate a cache folder and log Firebase events when the firebase boolean resource is on.
 */
package com.tcc.android.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import app.helpers.MiscHelpers;
import util.HtmlUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tcc.android.tmw.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class Util {
    /**
     * Keys in the default SharedPreferences. The premium key is read and written by the two
     * isPremium overloads, and the last-check key by lastPremiumCheck.
     */
    public static final String PREFERENCE_PREMIUM = "tccPreferenceIsPremium";
    public static final String PREFERENCE_LAST_PREMIUM_CHECK = "tccPreferenceLastPremiumCheck";
    public static final String PREFERENCE_RADIO_INFO_UPDATED = "tccPreferenceRadioInfoUpdated";
    public static final String PREFERENCE_RADIO_TRACK_UPDATED = "tccPreferenceRadioTrackUpdated";

    // Controlla e cancella dalle preferenze utente i tornei delle stagioni precedenti
    public static void checkTournaments(Context context) {
        // Runs only after an install or update changes the version code. isAppVersionChanged
        // stores the new code, so later calls in the same version return here.
        if (!isAppVersionChanged(context))
            return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String tournamentsAll = prefs.getString("tccPreferenceTornei", "");
        if (tournamentsAll.isEmpty())
            return;

        // The preference holds comma-separated IDs, and every entry must parse as an integer or
        // parseInt throws NumberFormatException.
        List<String> tournamentsSelected = new ArrayList<String>(Arrays.asList(tournamentsAll.split(",")));
        String newTournamentsAll = "";
        Integer tournamentId = 0;

        // Example: "12,528,600" keeps 528 and 600 and stores "528,600". The comma is added only
        // once the result is non-empty, so no leading separator appears.
        for (String sTournamentId : tournamentsSelected) {
            tournamentId = Integer.parseInt(sTournamentId);
            // Mantiene solo il torneo 528 e quelli con id da 593 in su
            if (tournamentId == 528 || tournamentId >= 593) {
                if (!newTournamentsAll.equals(""))
                    newTournamentsAll = newTournamentsAll.concat(",");
                newTournamentsAll = MiscHelpers.INSTANCE.concatStrings(newTournamentsAll, sTournamentId);
            }
        }

        // If no ID passes the filter, an empty string is saved, which clears the selection.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tccPreferenceTornei", newTournamentsAll);
        editor.apply();
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 gives the scale factor: at 480 dpi it is 3, so 10 dp becomes 30 px. The
        // float cast keeps fractional factors such as 1.5 at 240 dpi.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px becomes 10 dp.
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    // Ottieni la cartella di cache del file system
    public static File getDirFileCache(Context context) {
        String CACHEDIR = "/cache";
        final String ANDROIDCACHE = "/Android/data/";

        String packageName = context.getPackageName();

        // The internal cache folder is preferred. The package-named folder under external storage
        // is used only when that is null and storage is mounted. The result can still be null, and
        // a folder that cannot be created is only logged.
        File cacheDir = context.getCacheDir();
        if (cacheDir == null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), HtmlUtil.concatPath(ANDROIDCACHE, packageName, CACHEDIR));
        if (cacheDir != null && !cacheDir.exists())
            if (!cacheDir.mkdirs())
                Log.e("CACHE", "No cache folder created");

        return cacheDir;
    }

    /**
     * Height comes before width in the parameters. A 200x100 bitmap asked for height 50 and width
     * 100 scales 0.5 on both axes. Asked for height 100 and width 100, it scales 0.5 across and
     * 1.0 down, which changes its aspect ratio.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREA UNA MATRIX PER LA MANIPOLAZIONE
        Matrix matrix = new Matrix();
        // RESIZEZA LA BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RICREA" LA NUOVA BIT MAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public static InputStream getTCCInputStream(URL xmlUrl) throws RuntimeException {
        InputStream inputStream = null;

        try {
            String uuid = UUID.randomUUID().toString();
            // Joins the URL's protocol, host and file part, then the host's first dot-separated
            // label, then a fresh UUID. The MD5 hex of this string goes in X-TCC-Secret and the
            // UUID in X-TCC-UUID, so each request carries a different pair.
            String signature = xmlUrl.getProtocol() + "://" + xmlUrl.getHost() + xmlUrl.getFile() + xmlUrl.getHost().split("\\.")[0] + uuid;
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(signature.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(array.length * 2);
            for (byte b : array) {
                // Masking with 0xff makes each byte unsigned, so it prints as exactly two
                // lowercase hex digits, 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }

            // The URL must be https, since the connection is cast to HttpsURLConnection. Caching
            // is turned off both by header and on the connection.
            HttpsURLConnection conn = (HttpsURLConnection) xmlUrl.openConnection();
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("X-TCC-Version", "1.0");
            conn.setRequestProperty("X-TCC-UUID", uuid);
            conn.setRequestProperty("X-TCC-Secret", sb.toString());
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            inputStream = conn.getInputStream();
        } catch (IOException | NoSuchAlgorithmException exception) {
            // I/O and digest errors are rethrown unchecked, so callers get a RuntimeException
            // wrapping the cause instead of a null stream.
            throw new RuntimeException(exception);
        }

        return inputStream;
    }

    // Controlla se la versione TCC installata sia cambiata rispetto all'ultima avviata
    // Utilizzato in caso di update per mantenere le preferenze utente
    public static boolean isAppVersionChanged(Context context) {
        final String PREFERENCE_APP_VERSION = "tccShareUtilAppVersion";

        // Versione APP
        int appVersion = -1;
        try {
            // If the package info cannot be read, the method reports no change, which also skips
            // checkTournaments.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return false;
        }

        // Se è cambiata la versione dell'APP ritorno true
        SharedPreferences prefs = context.getSharedPreferences("tccShareUtilName", Context.MODE_PRIVATE);
        // With Integer.MIN_VALUE as the default, the first run after install counts as a change
        // and records the version.
        int preferenceAppVersion = prefs.getInt(PREFERENCE_APP_VERSION, Integer.MIN_VALUE);
        if (preferenceAppVersion != appVersion) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(PREFERENCE_APP_VERSION, appVersion);
            editor.apply();
            return true;
        }

        return false;
    }

    public static boolean isCMPChecked(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the flag written by the isCMPChecked(Application, boolean) overload, and gives
        // false until that has been written.
        return (prefs != null) ? prefs.getBoolean("tccPreferenceIsCMPChecked", false) : false;
    }

    // Controlla se i servizi google play sono disponibili e aggiornati
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isInteger(String string) {
        // Only characters accepted by Character.isDigit pass, so signs, spaces, decimal points and
        // an empty string give false, while digits from other scripts pass. A null string throws.
        int length = string.length();
        if (length == 0) {
            return false;
        }

        for (int i = 0; i < length; i++)
            if (!Character.isDigit(string.charAt(i)))
                return false;

        return length > 0;
    }

    // Controlla se è un account premium
    public static boolean isPremium(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored premium flag counts only when Google Play services are available and up to
        // date; otherwise the user is treated as not premium.
        return (prefs != null && isGooglePlayServicesAvailable(context)) ? prefs.getBoolean(PREFERENCE_PREMIUM, false) : false;
    }

    // Salva in preferenza utente l'ultima data di controllo acquisto premium
    public static void lastPremiumCheck(Context context, String lastCheckDateTime) {
        // Stores the given text unchanged under the last-check key, with no check of its format.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREFERENCE_LAST_PREMIUM_CHECK, lastCheckDateTime);
            editor.apply();
        }
    }

    // Ritorna la larghezza in pixel dello schermo
    public static int screenWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void sendFBContentEvent(Context context, String category, String id, String name) {
        // Each Firebase helper here does nothing when the firebase boolean resource is false.
        boolean isFirebase = context.getResources().getBoolean(R.bool.firebase);

        if (isFirebase) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    // Invio screen name a Firebase, ridotto a 90 caratteri
    public static void sendFBScreenName(Context context, String screenClass, String screenName) {
        boolean isFirebase = context.getResources().getBoolean(R.bool.firebase);
        if (!isFirebase || screenName == null || screenClass == null)
            return;

        String shortScreenName = screenName;
        // A 120-character name is cut to its first 90 characters, while names of 90 characters or
        // fewer stay as they are.
        if (shortScreenName.length() >= 90)
            shortScreenName = shortScreenName.substring(0, 90);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, shortScreenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void sendFBSearchEvent(Context context, String what) {
        boolean isFirebase = context.getResources().getBoolean(R.bool.firebase);

        if (isFirebase) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, what);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        }
    }

    // Salva in preferenza utente se il consenso informativo è stato preso
    public static void isCMPChecked(Application context, boolean isCMPChecked) {
        // Writes the CMP flag and, when given the TCCApplication, copies it into the application's
        // in-memory state so both hold the same value. ConsentFormLoadSuccessListener calls this
        // with true once consent is no longer required.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {

            // MEMORIZZA SE IL CMP E' STATO INIZIALIZZATO
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("tccPreferenceIsCMPChecked", isCMPChecked);
            editor.apply();

            // CAMBIA IL FLAG SULL'APPLICATION
            if (context instanceof TCCApplication) {
                TCCApplication application = (TCCApplication)context;
                application.setIsCMPChecked(isCMPChecked);
            }
        }
    }

    // Salva in preferenza utente se sia un account premium
    public static void isPremium(Context context, boolean isPremium) {
        // Writer for the flag read by isPremium(Context), which also requires Play services when
        // reading it back.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(PREFERENCE_PREMIUM, isPremium);
            editor.apply();
        }
    }
}
