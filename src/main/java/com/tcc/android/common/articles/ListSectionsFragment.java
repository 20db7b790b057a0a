/*
 * Loads the section list and shows it with ListSectionsAdapter. refresh cancels any running
 * SezioniAsyncTask and starts a new one. That task downloads the section feed into the cache file,
 * parses the file into groups and flattens them into separator and section items. On success
 * onPostExecute swaps in a new adapter that keeps the selected position and sends clicks back to
 * this fragment; on failure the current adapter shows an error text. Clicks on a section are
 * passed on only when the host activity implements ListSectionsOnItemClick.
 */
package com.tcc.android.common.articles;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.data.Sezione;
import com.tcc.android.common.articles.data.SezioneGruppo;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Pagina delle sezioni: il feed delle sezioni viene scaricato nel file di cache dell'app e letto
 * da lì con GroupParser; se il download fallisce resta la copia scaricata l'ultima volta.
 */
public class ListSectionsFragment extends TCCFragment<List<TCCData>> implements TCCViewHolder.TCCViewHolderOnItemClick
{
	public static final String CACHE_FILE = "sezioni.xml";

	public RecyclerView recyclerView;
	public ListSectionsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		enableRefresh(true);
		// The adapter field outlives a recreated view, so a new view reuses the loaded list; a
		// load is started only the first time, with the highlighted row taken from the "position"
		// argument.
		if(this.adapter == null)
		{
			this.adapter = new ListSectionsAdapter(new ArrayList<TCCData>(), getArguments().getInt("position"));
			this.recyclerView.setAdapter(this.adapter);
			forceRefresh();
		}
		else
		{
			this.recyclerView.setAdapter(this.adapter);
		}
	}

	/**
	 * Evidenzia la sezione in posizione position.
	 */
	public void invalidate(int position)
	{
		// position is an adapter index, separators included; notifyDataSetChanged rebinds every
		// row, so the old highlight is cleared as well.
		this.adapter.selectedPosition = position;
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v, int position)
	{
		TCCData item = this.adapter.getItem(position);
		if(item instanceof Sezione && getActivity() instanceof ListSectionsAdapter.ListSectionsOnItemClick)
		{
			Sezione sezione = (Sezione) item;
			// The icon is whatever the clicked row's thumb view shows at this moment, which is
			// null when the section had no thumb.
			Drawable icon = ((ImageView) v.findViewById(R.id.thumb)).getDrawable();
			((ListSectionsAdapter.ListSectionsOnItemClick) getActivity()).onSectionSelected(position, icon, sezione.getNome(),
					sezione.getIdSezione(), sezione.getIdTeam(), sezione.getTornei(), sezione.getCanale(), sezione.getUrl());
		}
	}

	@Override
	public void refresh(boolean clearBeforeLoad)
	{
		// A cancelled AsyncTask does not reach onPostExecute, so a slower earlier load cannot
		// replace the adapter after this one.
		if(getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);
		SezioniAsyncTask task = new SezioniAsyncTask(this, clearBeforeLoad);
		setAsyncTaskWeakRef(task);
		task.execute();
	}

	public class SezioniAsyncTask extends TCCFragmentAsyncTask<List<TCCData>>
	{
		public final boolean clearBeforeLoad;
		public final File file;

		public SezioniAsyncTask(Fragment fragment, boolean clearBeforeLoad)
		{
			super(fragment);
			this.clearBeforeLoad = clearBeforeLoad;
			this.file = new File(Util.getDirFileCache(fragment.getActivity()), CACHE_FILE);
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			if(this.clearBeforeLoad)
			{
				// A full reload empties the list and shows a loading row in place of the refresh
				// indicator.
				adapter.removeAllItem();
				setRefreshing(false);
				adapter.addLoading(getResources().getString(R.string.i18n_loading));
			}
		}

		@Override
		public List<TCCData> doInBackground(String... params)
		{
			try
			{
				// Download nel file di cache; se non riesce si legge la copia precedente
				try
				{
					InputStream input = Util.getTCCInputStream(new URL(String.format("https://%s.sections.v1.tccapis.com/?charset=utf-8", getUrlCode())));
					OutputStream output = new FileOutputStream(this.file);
					byte[] buffer = new byte[8192];
					for(int n; (n = input.read(buffer)) > 0; ) output.write(buffer, 0, n);
					output.close();
					input.close();
				}
				catch(Exception ignored)
				{
				}

				// If neither this download nor an earlier one produced the file, opening it
				// throws, and the outer catch returns null, which leads to the connection error
				// text.
				FileInputStream input = new FileInputStream(this.file);
				ArrayList groups;
				try
				{
					groups = new GroupParser(this, input).parseGroups();
				}
				finally
				{
					input.close();
				}
				List<TCCData> items = new ArrayList<TCCData>();
				// Groups A with [s1, s2] and B with [s3] become [separator A, s1, s2, separator B,
				// s3]; the casts expect parseGroups to yield only SezioneGruppo objects.
				for(Object group : groups)
				{
					items.add(new SeparatorDefault(((SezioneGruppo) group).getNome()));
					items.addAll(((SezioneGruppo) group).getSezioni());
				}
				return items;
			}
			catch(Throwable e)
			{
				return null;
			}
		}

		@Override
		public void onPostExecute(List<TCCData> result)
		{
			super.onPostExecute(result);
			if(!checkActivity()) return;
			if(result != null)
			{
				// A new adapter is built instead of refilling the old one, and selectedPosition is
				// carried over, so the same index stays highlighted even if the list changed.
				adapter = new ListSectionsAdapter(result, adapter.selectedPosition);
				adapter.setOnClickListner(ListSectionsFragment.this);
				recyclerView.setAdapter(adapter);
				if(result.size() == 0) adapter.setLoadingText(getResources().getString(R.string.i18n_empty_result));
			}
			else
			{
				adapter.setLoadingText(getResources().getString(R.string.error_connection));
			}
		}
	}
}
