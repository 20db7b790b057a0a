/*
 * Runs at the end of each group element. Unless the parser's task is cancelled, it appends a copy
 * of the shared SezioneGruppo to the group list and clears the shared instance for the next group.
 */
package com.tcc.android.common.articles;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.articles.data.SezioneGruppo;

import java.util.ArrayList;
import java.util.List;

public final class GroupEndListener implements EndElementListener {
	public final List groups;
	public final SezioneGruppo group;
	public final GroupParser parser;

	public GroupEndListener(GroupParser parser, ArrayList groups, SezioneGruppo group) {
		this.parser = parser;
		this.groups = groups;
		this.group = group;
	}

	@Override
	public final void end() {
		AsyncTask task = this.parser.task;
		// A null task skips the check. parseGroups catches only IOException and SAXException, so
		// this exception is not reworded there.
		if(task != null && task.isCancelled()) {
			throw new RuntimeException("Task Canceled");
		}
		// The copy must be taken before clear(), which resets the instance that every group
		// reuses.
		this.groups.add(this.group.copy());
		this.group.clear();
	}
}
