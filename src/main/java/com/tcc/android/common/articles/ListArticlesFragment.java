/*
 * Pages through the articles of a section or a search. refresh(page, reset) cancels the previous
 * task and starts an ArticoliAsyncTask, and the scroll listener's onNext asks for page start + 1
 * only when no task is pending or running. The task parses live matches (first home page, no
 * search) and then articles off the main thread. Page 0 results replace the adapter, while later
 * pages are appended. start moves to the loaded page only on success, so the next scroll asks
 * again for a page that failed.
 */
package com.tcc.android.common.articles;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorMini;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista degli articoli di una sezione (o dei risultati di una ricerca), a pagine. Nella prima
 * pagina della home sopra gli articoli ci sono le partite in diretta.
 */
public class ListArticlesFragment extends TCCFragmentScroll<List<TCCData>> implements TCCViewHolder.TCCViewHolderOnItemClick
{
	public RecyclerView recyclerView;
	public ListArticlesAdapter adapter;
	/** Ultima pagina caricata: la avanza solo un caricamento riuscito. */
	public int start = 0;

	public String sectionId = "";
	public String channel = "";
	public String title = "";
	public boolean isHome = true;

	/**
	 * Parametri della sezione da caricare; valgono dal prossimo refresh.
	 */
	public void setParams(String sectionId, String channel, String title, boolean isHome)
	{
		// A null section or channel becomes an empty string; title is kept as given, null
		// included.
		this.sectionId = sectionId == null ? "" : sectionId;
		this.channel = channel == null ? "" : channel;
		this.title = title;
		this.isHome = isHome;
	}

	public String getSearch()
	{
		String search = getArguments() == null ? null : getArguments().getString("search");
		// Empty when there are no arguments or no "search" key; an empty search means a normal
		// section list.
		return search == null ? "" : search;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
		this.recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(layoutManager));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		enableRefresh(true);
		if(this.adapter == null)
		{
			this.adapter = new ListArticlesAdapter();
			this.adapter.setOnClickListner(this);
			this.recyclerView.setAdapter(this.adapter);
			forceRefresh();
		}
		else
		{
			this.recyclerView.setAdapter(this.adapter);
		}
	}

	/**
	 * Un articolo si apre nella lettura, una partita nella diretta.
	 */
	@Override
	public void onClick(View v, int position)
	{
		TCCData item = this.adapter.getItem(position);
		if(item instanceof Article)
		{
			Intent intent = new Intent(getActivity(), ArticleActivity.class);
			intent.putExtra("url", ((Article) item).getUrl());
			// The host activity must be a TCCActionBarActivity; when it has an interstitial
			// request, the intent is handed to it instead of being started here.
			TCCBannerRequest interstitial = ((TCCActionBarActivity) getActivity()).interstitialRequest;
			if(interstitial != null) interstitial.showInterstitial(intent);
			else startActivity(intent);
		}
		else if(item instanceof Live)
		{
			Intent intent = new Intent(getActivity(), LiveActivity.class);
			// Only the id of the first multilive entry is used.
			intent.putExtra("idlive", ((Live) item).getPartita().getMultilive().get(0).getId());
			startActivity(intent);
		}
	}

	@Override
	public void onNext()
	{
		// Scroll events keep firing near the end of the list; this check stops them from starting
		// a second load while one is pending or running.
		if(!isAsyncTaskPendingOrRunning())
		{
			refresh(this.start + 1, false);
		}
	}

	@Override
	public void refresh(int page, boolean reset)
	{
		if(getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);
		ArticoliAsyncTask task = new ArticoliAsyncTask(this, page, reset);
		setAsyncTaskWeakRef(task);
		task.execute();
	}

	public class ArticoliAsyncTask extends TCCFragmentAsyncTask<List<TCCData>>
	{
		public final int page;
		public final boolean empty;
		public int numMatches = 0;
		public int numArticles = 0;

		public ArticoliAsyncTask(Fragment fragment, int page, boolean empty)
		{
			super(fragment);
			this.page = page;
			this.empty = empty;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// reset clears the rows first. A reset or any later page adds a loading row, while a
			// page 0 load without reset keeps the current rows until the result swaps the adapter.
			if(this.empty) adapter.removeAllItem();
			if(this.empty || this.page > 0)
			{
				setRefreshing(false);
				adapter.addLoading(getResources().getString(R.string.i18n_loading));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public List<TCCData> doInBackground(String... params)
		{
			List<TCCData> result = new ArrayList<TCCData>();
			String search = getSearch();
			// Le partite in diretta solo in testa alla prima pagina della home; senza partite
			// (o con il feed live che non risponde) restano gli articoli
			if(this.page == 0 && isHome && search.length() == 0)
			{
				try
				{
					List<Live> lives = new ListLiveParser(this, getUrlCode(), getArguments().getString("tornei"), 0).parse();
					this.numMatches = lives.size();
					if(this.numMatches > 0) result.add(new SeparatorDefault(getResources().getString(R.string.i18n_live)));
					String torneo = null;
					for(Live live : lives)
					{
						// Da 3 partite le righe (PartitaItem) non mostrano il torneo: lo dice un
						// separatore all'inizio di ogni torneo
						if(this.numMatches >= 3 && !live.getPartita().getTorneo().equals(torneo))
						{
							// Example with 3 matches in tournaments A, A, B: the rows are A
							// header, match, match, B header, match. Each match is compared only
							// with the one before it, so a tournament that comes back after
							// another gets a second header.
							torneo = live.getPartita().getTorneo();
							result.add(new SeparatorMini(torneo));
						}
						result.add(live);
					}
				}
				catch(Exception ignored)
				{
				}
				// The title header separates the matches from the articles; without matches none
				// is added.
				if(this.numMatches > 0) result.add(new SeparatorDefault(title));
			}
			try
			{
				List articles = new ArticleParser(this, getUrlCode(), "", sectionId, search, this.page).parse();
				this.numArticles = articles.size();
				result.addAll(articles);
			}
			catch(Exception e)
			{
				// A failure in the articles loses the whole page, matches included; onPostExecute
				// then shows the connection error.
				return null;
			}
			return result;
		}

		@Override
		public void onPostExecute(List<TCCData> result)
		{
			super.onPostExecute(result);
			if(!checkActivity()) return;
			if(result != null)
			{
				adapter.removeLoading();
				if(this.page != 0)
				{
					adapter.addItems(result);
				}
				else
				{
					adapter = new ListArticlesAdapter(result);
					adapter.setNumMatchs(this.numMatches);
					adapter.setOnClickListner(ListArticlesFragment.this);
					// Example with 2 matches and 10 articles: header, 2 matches, title header and
					// 10 articles make 14 rows. 14 - 10 - 1 = 3 is the title header's index, so
					// the banner lands just after the last match; with no matches it goes to index
					// 0.
					addBanner(this.numMatches > 0 ? result.size() - this.numArticles - 1 : 0);
					recyclerView.setAdapter(adapter);
					recyclerView.scrollToPosition(0);
					if(getSearch().length() > 0) Util.sendFBSearchEvent(getActivity(), getSearch());
					else Util.sendFBScreenName(getActivity(), "ListArticles", title);
				}
				// The empty message is shown only for the first page; an empty later page just
				// adds nothing.
				if(this.page == 0 && this.numArticles == 0)
				{
					adapter.setLoadingText(getResources().getString(R.string.i18n_empty_result));
				}
				// Only here does start move, so onNext next asks for this page + 1.
				start = this.page;
			}
			else
			{
				// start keeps its value, so the next scroll asks for the same page again.
				adapter.setLoadingText(getResources().getString(R.string.error_connection));
			}
		}
	}

	/**
	 * Il banner della lista, se pronto, va in position: sotto le partite in diretta, altrimenti in
	 * cima.
	 */
	public void addBanner(int position)
	{
		// With a channel the section is the "m." host of the domain string followed by /channel/;
		// with a blank channel it is the bare host.
		String section = "http://m." + getResources().getString(R.string.domain) + (this.channel.trim().length() == 0 ? "" : "/" + this.channel + "/");
		BannerDefault bannerDefault = new BannerDefault(((TCCApplication) getActivity().getApplication()).getBanner(getActivity()), "list_inline", "home", section, true);
		// Only an already preloaded banner is inserted; otherwise the list has no banner.
		if(bannerDefault.isBannerPreloaded())
		{
			this.adapter.addItem(bannerDefault, position);
			bannerDefault.setIsReady(true);
		}
	}
}
