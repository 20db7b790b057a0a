/*
 * Reads section groups from an XML stream found at tcc/groups/group into a list, using Android's
 * SAX element tree. Each section inside a group's sections element fills one shared Sezione.
 * ItemCommitListener receives that Sezione with the shared SezioneGruppo each time a section
 * closes. Because sections close before their group, all of a group's sections are handled before
 * GroupEndListener copies and clears the group. Read and parse failures surface as
 * RuntimeException.
 */
package com.tcc.android.common.articles;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.articles.data.Sezione;
import com.tcc.android.common.articles.data.SezioneGruppo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.articles.xml.SezioneListener;
import app.articles.xml.SezioneGruppoListener;
import app.articles.xml.ItemCommitListener;

import org.xml.sax.SAXException;

public final class GroupParser {
	/**
	 * Read once by parseGroups, which never closes it; closing stays with the caller.
	 */
	public final InputStream input;
	public final ListSectionsFragment.SezioniAsyncTask task;

	public GroupParser(ListSectionsFragment.SezioniAsyncTask task, FileInputStream input) {
		this.task = task;
		this.input = input;
	}

	public final ArrayList parseGroups() {
		// Inizializzo il parser
		final ArrayList groups = new ArrayList();
		final Sezione section = new Sezione();
		final SezioneGruppo group = new SezioneGruppo();

		RootElement root = new RootElement("tcc");

		// Elemento "group"
		Element groupElement = root.getChild("groups").getChild("group");
		final Element sectionElement = groupElement.getChild("sections").getChild("section");

		// Gestisco i listener degli elementi "group" e "section" e dei loro figli
		groupElement.setEndElementListener(new GroupEndListener(this, groups, group));
		// Group fields use codes 0 and 1, while section fields use 0 to 6 on SezioneListener, each
		// once.
		groupElement.getChild("name").setEndTextElementListener(new SezioneGruppoListener(group, 0)); 
		groupElement.getChild("description").setEndTextElementListener(new SezioneGruppoListener(group, 1));

		// Runs at every section close, so one group may commit any number of sections before its
		// own end listener fires.
		sectionElement.setEndElementListener(new ItemCommitListener(4, this, group, section));
		sectionElement.getChild("name").setEndTextElementListener(new SezioneListener(section, 2));
		sectionElement.getChild("idsection").setEndTextElementListener(new SezioneListener(section, 3));
		sectionElement.getChild("idteam").setEndTextElementListener(new SezioneListener(section, 4));
		sectionElement.getChild("tornei").setEndTextElementListener(new SezioneListener(section, 5));
		sectionElement.getChild("channel").setEndTextElementListener(new SezioneListener(section, 6));
		sectionElement.getChild("url").setEndTextElementListener(new SezioneListener(section, 0));
		sectionElement.getChild("thumb").setEndTextElementListener(new SezioneListener(section, 1));

		try {
			Xml.parse(this.input, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (IOException e) {
			// Unlike ArticleParser, the message has no URL to include, e.g. "Parse error
			// (<message>)".
			throw new RuntimeException("Network error (" + e.getMessage() + ")");
		} catch (SAXException e) {
			throw new RuntimeException("Parse error (" + e.getMessage() + ")");
		}
		return groups;
	}	
}
