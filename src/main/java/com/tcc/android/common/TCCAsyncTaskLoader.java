package com.tcc.android.common;

import androidx.loader.content.Loader;

/**
 * Loader che può sopravvivere alla sua activity: changeActivity gli passa quella nuova.
 */
public class TCCAsyncTaskLoader<D> extends Loader<D> {

	public TCCActionBarActivity activity;

	public TCCAsyncTaskLoader(TCCActionBarActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public void changeActivity(TCCActionBarActivity activity) {
		this.activity = activity;
	}
}
