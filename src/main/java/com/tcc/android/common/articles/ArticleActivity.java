/*
 * Shows a toolbar, a one-page pager and a 320x50 banner for the article url passed in the "url"
 * extra. The page fragment gets that same url in its arguments.
 */
package com.tcc.android.common.articles;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

/**
 * Lettura di un articolo: una sola pagina, ArticleFragment, per l'url dell'extra "url".
 */
public class ArticleActivity extends TCCActionBarActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_conteiner);
		initToolbar(savedInstanceState);
		// Index 0 is the only page ArticlePagerAdapter has.
		initPager(new ArticlePagerAdapter(getSupportFragmentManager()), 0);
		loadBanner320x50("article", getIntent().getExtras().getString("url"));
	}

	public class ArticlePagerAdapter extends FragmentStatePagerAdapter
	{
		public ArticlePagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return 1;
		}

		@Override
		public Fragment getItem(int position)
		{
			ArticleFragment f = new ArticleFragment();
			Bundle args = new Bundle();
			// ArticleFragment's task reads the url from its arguments, so the extra is copied
			// there; each getItem call builds a new fragment.
			args.putString("url", getIntent().getExtras().getString("url"));
			f.setArguments(args);
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return getResources().getString(R.string.i18n_article);
		}
	}
}
