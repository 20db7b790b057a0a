package com.tcc.android.common;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Base dei fragment che caricano i dati T con un TCCFragmentAsyncTask. Il task in corso e'
 * tenuto come riferimento debole, cosi' il refresh successivo puo' annullarlo.
 */
public abstract class TCCFragment<T> extends Fragment
{
	public WeakReference<TCCFragmentAsyncTask> asyncTaskWeakRef;
	public boolean refreshEnabled = false;
	public boolean refreshing = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// I fragment aggiungono le proprie voci al menu della toolbar
		this.setHasOptionsMenu(true);
	}

	/**
	 * Ricarica i dati; reset svuota prima la lista.
	 */
	public abstract void refresh(boolean reset);

	public void forceRefresh()
	{
		this.refresh(true);
	}

	public void enableRefresh(boolean enable)
	{
		this.refreshEnabled = enable;
	}

	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	public AsyncTask getAsyncTaskWeakRef()
	{
		return this.asyncTaskWeakRef == null ? null : this.asyncTaskWeakRef.get();
	}

	public void setAsyncTaskWeakRef(TCCFragmentAsyncTask asyncTask)
	{
		this.asyncTaskWeakRef = new WeakReference<TCCFragmentAsyncTask>(asyncTask);
	}

	@Override
	public void onDestroy()
	{
		// Il task non deve sopravvivere al fragment
		if(this.getAsyncTaskWeakRef() != null) this.getAsyncTaskWeakRef().cancel(true);
		super.onDestroy();
	}
}
