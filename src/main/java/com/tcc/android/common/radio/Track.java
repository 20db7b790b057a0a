/*
 * Holds a stream track (url and type) and maintains two radio cache files. playlist.txt holds one
 * stream URL per line, and radio_info.txt holds the icon on its first line and the subtitle on its
 * second. Each write also stores the file's modification time under a default shared preference
 * key, and registered preference listeners, such as the media service, react to that. Reads
 * swallow errors and keep what they read before the failure.
 */
package com.tcc.android.common.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tcc.android.common.Util;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Track extends TCCData {

	public  String url;

	public  String type;

	public Track(){}

	public Track(final String url, final String type) {
		this.url = url;
		this.type = type;
	}

	public static HashMap<String, String> readRadioInfoFromCache(Context context) {
		HashMap<String, String> result = new HashMap<>();
		try {
			File suffixDir = Util.getDirFileCache(context);
			File file = new File(suffixDir + "/radio_info.txt");
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = br.readLine();
			if (line != null) {
				result.put("radio_icon", line);
			}
			line = br.readLine();
			if (line != null) {
				result.put("radio_subtitle", line);
			}
			br.close();
		} catch (Exception e) {
			// missing or unreadable cache: return what was read
		}
		return result;
	}

	public static List<String> readPlayListCache(Context context) {
		List<String> playlist = new ArrayList<>();
		try {
			File suffixDir = Util.getDirFileCache(context);
			File file = new File(suffixDir + "/playlist.txt");
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			// Lines are taken as they are, so a blank line becomes an empty URL entry.
			while ((line = br.readLine()) != null) {
				playlist.add(line);
			}
			br.close();
		} catch (Exception e) {
			// missing or unreadable cache: fall back to the default stream
		}

		// Keeps the result non-empty: with no cached URLs, the list holds only the default stream
		// from resources.
		String streamUrl = context.getString(R.string.radio_stream);
		if (playlist.size()==0) {
			playlist.add(streamUrl);
		}

		return playlist;
	}

	public static String readRadioIconFromCache(Context context) {
		HashMap<String, String> map = readRadioInfoFromCache(context);
		// Each call reads the whole file again; a missing line gives "" instead of null.
		return map.get("radio_icon")!=null ? map.get("radio_icon") : "";
	}

	public static String readRadioSubtitleFromCache(Context context) {
		HashMap<String, String> map = readRadioInfoFromCache(context);
		return map.get("radio_subtitle")!=null ? map.get("radio_subtitle") : "";
	}

	/**
	 * Writes the content as given, so the caller must supply the newline-separated URLs. The
	 * preference is updated only after the write succeeds; any error is dropped silently.
	 */
	public static void writePlayListCache(Context context, String content) {
		try {
			File suffixDir = Util.getDirFileCache(context);
			File file = new File(suffixDir + "/playlist.txt");
			FileOutputStream outputStream = new FileOutputStream(file);
			try (OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream)) {
				streamWriter.write(content);
			}
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (mPrefs != null) {
				mPrefs.edit().putLong("tccPreferenceRadioTrackUpdated", file.lastModified()).apply();
			}
		} catch (Exception e) {
		}
	}

	public static void writeRadioInfoCache(Context context, Map <String, String> radio) {
		try {
			File suffixDir = Util.getDirFileCache(context);
			File file = new File(suffixDir + "/radio_info.txt");
			FileOutputStream outputStream = new FileOutputStream(file);
			try (OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream)) {
				// The icon line ends with a newline and the subtitle has none, which matches the
				// two-line read above.
				streamWriter.write( radio.get("radio_icon") + "\n");
				streamWriter.write( radio.get("radio_subtitle"));
			}
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (mPrefs != null) {
				mPrefs.edit().putLong("tccPreferenceRadioInfoUpdated", file.lastModified()).apply();
			}
		} catch (Exception e) {
		}
	}

	public void clear() {
		url = null;
		type = null;
	}

	/**
	 * Copies both field references into a new Track.
	 */
	public Track copy() {
		Track result = new Track();
		result.url = url;
		result.type = type;
		return result;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setType(final String type) {
		// Trims the value, so a null argument throws.
		this.type = type.trim();
	}

	public void setUrl(final String url) {
		this.url = url.trim();
	}

}
