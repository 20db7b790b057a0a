/*
 * Loads one article in an ArticleAsyncTask and shows it as rows in a RecyclerView. The first
 * onActivityCreated installs an empty ArticleAdapter and calls forceRefresh. Its task clears the
 * list, shows a loading row and parses the url from the arguments off the main thread. It then
 * swaps in a new adapter built by getRows, with a banner below the title when one is preloaded.
 * The loaded Article is kept in the article field for onClick, which turns the tapped row into an
 * intent; a failed load leaves a message in the loading row.
 */
package com.tcc.android.common.articles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.data.ArticleImage;
import com.tcc.android.common.articles.data.ArticleInfo;
import com.tcc.android.common.articles.data.ArticleLink;
import com.tcc.android.common.articles.data.ArticleMedia;
import com.tcc.android.common.articles.data.ArticleRelated;
import com.tcc.android.common.articles.data.ArticleText;
import com.tcc.android.common.articles.data.ArticleTitle;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.PhotoGalleryActivity;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.media.data.Video;
import com.tcc.android.common.video.VideoActivity;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Un articolo letto con ArticleParser dal suo url e mostrato con ArticleAdapter: titolo,
 * informazioni, immagine, testo, media, link e articoli correlati.
 */
public class ArticleFragment extends TCCFragment<Article> implements TCCViewHolder.TCCViewHolderOnItemClick
{
	/** Dimensione del testo in sp. */
	public static final String TEXT_SIZE = "16";

	public RecyclerView recyclerView;
	public ArticleAdapter adapter;
	public Article article;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		this.recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		enableRefresh(true);
		// When the view is created again later, the adapter loaded before is attached again and no
		// new load starts.
		if(this.adapter == null)
		{
			// This first adapter gets no click listener; the adapter built after a successful load
			// does.
			this.adapter = new ArticleAdapter(TEXT_SIZE);
			this.recyclerView.setAdapter(this.adapter);
			forceRefresh();
		}
		else
		{
			this.recyclerView.setAdapter(this.adapter);
		}
	}

	/**
	 * Link nel browser, foto nella galleria, video nel player, audio nell'app di sistema,
	 * correlati in una nuova lettura.
	 */
	@Override
	public void onClick(View v, int position)
	{
		TCCData item = this.adapter.getItem(position);
		Intent intent = null;
		// A link with a null url leaves intent null, so the tap is ignored.
		if(item instanceof ArticleLink && ((ArticleLink) item).url != null)
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((ArticleLink) item).url));
		}
		else if(item instanceof ArticleRelated)
		{
			intent = new Intent(getActivity(), ArticleActivity.class);
			intent.putExtra("url", ((ArticleRelated) item).getUrl());
		}
		else if(item instanceof ArticleMedia && ((ArticleMedia) item).media instanceof Photo)
		{
			intent = new Intent(getActivity(), PhotoGalleryActivity.class);
			// position is the photo's index in getPhotos, set by getRows, so the gallery opens on
			// that photo within the full list.
			intent.putExtra("position", ((ArticleMedia) item).position);
			intent.putExtra("photos", new ArrayList<Photo>(this.article.getPhotos()));
		}
		else if(item instanceof ArticleMedia && ((ArticleMedia) item).media instanceof Video)
		{
			intent = new Intent(getActivity(), VideoActivity.class);
			intent.putExtra("url_video", ((Video) ((ArticleMedia) item).media).getUrl());
			intent.putExtra("url_desc", this.article.getTitle());
			intent.putExtra("pagina", this.article.getUrl());
			// adv is true when Util.isPremium reports a non-premium user.
			intent.putExtra("adv", !Util.isPremium(getActivity()));
		}
		else if(item instanceof ArticleMedia && ((ArticleMedia) item).media instanceof Audio)
		{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(((Audio) ((ArticleMedia) item).media).url), "audio/*");
		}
		// Rows that match no branch, such as title, info or text, do nothing when tapped.
		if(intent != null) startActivity(intent);
	}

	@Override
	public void refresh(boolean clearBeforeLoad)
	{
		// A reload cancels the task still in flight, so an older result cannot overwrite the newer
		// one.
		if(getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);
		ArticleAsyncTask task = new ArticleAsyncTask(this, clearBeforeLoad);
		setAsyncTaskWeakRef(task);
		task.execute();
	}

	/**
	 * Le righe dell'articolo nell'ordine in cui si leggono.
	 */
	public List<TCCData> getRows(Article a)
	{
		// Example: an article with a blank thumb1, two photos, no videos, one audio and no links
		// or related gives title, info, text if present, two photo rows indexed 0 and 1, and one
		// audio row indexed 0.
		List<TCCData> rows = new ArrayList<TCCData>();
		rows.add(new ArticleTitle(a.getTitle(), a.getSection()));
		rows.add(new ArticleInfo(a.getDate(), a.getAuthor(), a.getSource()));
		if(a.getThumb1() != null && a.getThumb1().trim().length() > 0) rows.add(new ArticleImage(a.getThumb1()));
		// A flagHtml of "1" marks the text as HTML; any other value, null included, marks it as
		// plain.
		if(a.getArticle() != null) rows.add(new ArticleText(a.getArticle(), "1".equals(a.getFlagHtml())));
		for(int i = 0; i < a.getPhotos().size(); i++)
			rows.add(new ArticleMedia(a.getPhotos().get(i), i, a.getPhotos().get(i).getThumb2(), a.getPhotos().get(i).getDescription()));
		for(int i = 0; i < a.getVideos().size(); i++)
			rows.add(new ArticleMedia(a.getVideos().get(i), i, a.getVideos().get(i).getThumb(), a.getVideos().get(i).getDescription()));
		for(int i = 0; i < a.getAudios().size(); i++)
			rows.add(new ArticleMedia(a.getAudios().get(i), i, a.getAudios().get(i).getThumb(), a.getAudios().get(i).getDescription()));
		// Each section header is added only when its list is non-empty.
		if(a.getLinks().size() > 0) rows.add(new SeparatorDefault(getResources().getString(R.string.i18n_links)));
		rows.addAll(a.getLinks());
		if(a.getRelated().size() > 0) rows.add(new SeparatorDefault(getResources().getString(R.string.i18n_related)));
		rows.addAll(a.getRelated());
		return rows;
	}

	public class ArticleAsyncTask extends TCCFragmentAsyncTask<Article>
	{
		public final boolean clearBeforeLoad;

		public ArticleAsyncTask(Fragment fragment, boolean clearBeforeLoad)
		{
			super(fragment);
			this.clearBeforeLoad = clearBeforeLoad;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// Without clearBeforeLoad the current rows stay visible until the result arrives.
			if(this.clearBeforeLoad)
			{
				adapter.removeAllItem();
				setRefreshing(false);
				adapter.addLoading(getResources().getString(R.string.i18n_loading));
			}
		}

		@Override
		public Article doInBackground(String... params)
		{
			try
			{
				List articles = new ArticleParser(getArguments().getString("url")).parse();
				// An empty parse returns a new Article instead of null, so null is kept for
				// failures only.
				return articles.size() > 0 ? (Article) articles.get(0) : new Article();
			}
			catch(Throwable e)
			{
				// Any Throwable becomes null, which onPostExecute shows as a connection error.
				return null;
			}
		}

		@Override
		public void onPostExecute(Article result)
		{
			super.onPostExecute(result);
			// Nothing is touched once the fragment has left its activity or the activity is
			// finishing.
			if(!checkActivity()) return;
			if(result != null && result.getTitle() != null)
			{
				article = result;
				// A fresh adapter replaces the one holding the loading row, so that row disappears
				// without being removed.
				adapter = new ArticleAdapter(TEXT_SIZE);
				adapter.getItems().addAll(getRows(result));
				adapter.setOnClickListner(ArticleFragment.this);
				// Il banner, se pronto, sotto il titolo
				BannerDefault bannerDefault = new BannerDefault(((TCCApplication) getActivity().getApplication()).getBanner(getActivity()), "article_inline", "article", result.getUrl(), true);
				if(bannerDefault.isBannerPreloaded())
				{
					// Index 1 puts the banner between the title row and the info row.
					adapter.addItem(bannerDefault, 1);
					bannerDefault.setIsReady(true);
				}
				recyclerView.setAdapter(adapter);
				Util.sendFBScreenName(getActivity(), "ReadArticle", result.getTitle());
				Util.sendFBContentEvent(getActivity(), "article", result.getId(), result.getTitle());
			}
			else
			{
				// A null result means the load threw; a result with no title means nothing usable
				// came back.
				adapter.setLoadingText(getResources().getString(result == null ? R.string.error_connection : R.string.i18n_empty_result));
			}
		}
	}
}
