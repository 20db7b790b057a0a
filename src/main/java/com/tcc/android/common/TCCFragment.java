package com.tcc.android.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tcc.android.tmw.R;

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
	public SwipeRefreshLayout swipeRefresh;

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

	/**
	 * Il pull-to-refresh della lista, se il layout ne ha uno, ricarica i dati da capo: il
	 * caricamento spegne l'indicatore e mostra la riga di caricamento.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
		if(this.swipeRefresh == null) return;
		this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh()
			{
				TCCFragment.this.forceRefresh();
			}
		});
		this.enableRefresh(this.refreshEnabled);
		this.setRefreshing(this.refreshing);
	}

	public void enableRefresh(boolean enable)
	{
		this.refreshEnabled = enable;
		if(this.swipeRefresh != null) this.swipeRefresh.setEnabled(enable);
	}

	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
		if(this.swipeRefresh != null) this.swipeRefresh.setRefreshing(refreshing);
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
