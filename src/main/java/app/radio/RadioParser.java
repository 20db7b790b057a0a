/*
 * Reads the radio feed for one day and parses it with android.sax into that day's list of
 * Programma, caching the metadata and playlist on the way. Each call to parse creates a few
 * mutable objects that all listeners share: one Programma, one Track, a StringBuilder and two
 * Dates. Child text listeners fill these as their elements close. The parent's end listener then
 * stores or writes the result, which relies on each parent closing after its children.
 */
package app.radio;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import app.articles.xml.ItemCommitListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.radio.Programma;
import com.tcc.android.common.radio.Track;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RadioParser extends BaseParser {
	
	/**
	 * Also gates the playlist cache write in CacheWriteListener, so it controls more than the
	 * online flags.
	 */
	public boolean filterOnline = false;
	/**
	 * Fixed when the parser is created; each online check in every parse by this instance compares
	 * against that same moment.
	 */
	public final Date now = new Date();
	public final Context context;

	public RadioParser(Context context, String subdomain, String radioType, String dayId, boolean onlyOnline) {
		// The three values are inserted by String.format without URL encoding.
		super(String.format("https://%s.radio.v1.streaming.example/?type=%s&g=%s",subdomain,radioType,dayId));
		this.context = context;
		this.filterOnline = onlyOnline;
	}

	public List parse() {
		List<Programma> palinsesto = new ArrayList<>();
		Programma programma = new Programma();
		Track track = new Track();
		StringBuilder playlist = new StringBuilder();
		Date start_time = new Date();
		Date end_time = new Date();

		// Both bounds start as the current date and time. Seconds are zeroed here and
		// ProgrammaTimeListener sets hours and minutes, so each becomes today at HH:MM:00, keeping
		// its creation milliseconds.
		start_time.setSeconds(0);
		end_time.setSeconds(0);

		RootElement root = new RootElement("tmw");

		Element programma_node = root.getChild("palinsesto").getChild("programma");

		Element playlist_node = root.getChild("playlist");
		Element metadata_node = root.getChild("meta-data");


		/**
		 * Gestiscono il parsing dell'elemento "meta-data"
		 */

		final Map<String, String> metaMap = new HashMap<>();
		metadata_node.getChild("radio_icon").setEndTextElementListener(
			new MetaDataTextListener(metaMap,0));
		metadata_node.getChild("radio_subtitle").setEndTextElementListener(
			new MetaDataTextListener(metaMap,1));

		metadata_node.setEndElementListener(new CacheWriteListener(this, metaMap,0));

		playlist_node.getChild("track").getChild("url").setEndTextElementListener(
			new TrackFieldListener(track,0));

		playlist_node.getChild("track").getChild("type").setEndTextElementListener(
			new TrackFieldListener(track,1));

		// Popolo lista di append playlist di Traccia
		playlist_node.getChild("track").setEndElementListener(
			new ItemCommitListener(10, this, playlist, track));

		playlist_node.setEndElementListener(new CacheWriteListener(this, playlist,1));

		// Popolo l'oggetto Programma

		// Programma
		programma_node.getChild("idalbum").setEndTextElementListener(new ProgrammaFieldListener(programma,5));
		// Index 6 has no case of its own in ProgrammaFieldListener and falls to the default
		// branch, which sets the title.
		programma_node.getChild("nome").setEndTextElementListener(new ProgrammaFieldListener(programma,6));
		programma_node.getChild("descrizione_breve").setEndTextElementListener(new ProgrammaFieldListener(programma,0));
		programma_node.getChild("descrizione").setEndTextElementListener(new ProgrammaFieldListener(programma,1));
		programma_node.getChild("ora_inizio").setEndTextElementListener(new ProgrammaTimeListener(start_time, programma, 0));
		programma_node.getChild("ora_fine").setEndTextElementListener(new ProgrammaTimeListener(end_time, programma, 1));
		programma_node.getChild("flag_replica").setEndTextElementListener(new ProgrammaFieldListener(programma,2));
		programma_node.getChild("podcast").setEndTextElementListener(new ProgrammaFieldListener(programma,3));
		programma_node.getChild("thumb1").setEndTextElementListener(new ProgrammaFieldListener(programma,4));
		
		// Raccolgo i programmi in una lista
		programma_node.setEndElementListener(new ProgrammaEndElementListener(this, start_time, end_time, programma, palinsesto,0));
		
		// Carica ed effettua il parsing del documento
		try {
			// Any failure, whether from reading the stream or from a listener, is wrapped in a
			// RuntimeException, and the programmes collected so far are not returned.
			Xml.parse(getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return palinsesto;
	}
	
}
