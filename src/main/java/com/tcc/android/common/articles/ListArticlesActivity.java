/*
 * Activity that hosts a pager with a sections page and an articles page, or only the articles page
 * when it is started with a "search" extra. The selected section's parameters are kept in fields,
 * saved and restored with the instance state, passed to the articles fragment, and replaced when a
 * section is picked. It also loads interstitial and banner ads for the home section, checks FCM
 * registration, and watches the premium preference to refresh the menu and remove the banner.
 */
package com.tcc.android.common.articles;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCFirebaseUtil;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.tmw.R;

public abstract class ListArticlesActivity extends TCCActionBarActivity implements ListSectionsAdapter.ListSectionsOnItemClick, SharedPreferences.OnSharedPreferenceChangeListener
{
    public HomePagerAdapter pagerAdapter;
	/**
	 * Starts at 1. Position 1 is the only one that sets the last argument of setParams to true.
	 */
	public int sectionPosition = 1;
	public String searchQuery = "";
	public String sectionId = "";
	public String teamId = "";
	public String tournaments = "";
	public String channel = "";
	public String url = "";
	public String title = "";
	public SharedPreferences preferences;

	public String getIdSezione()
	{
		return this.sectionId;
	}

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        // Imposto la vista
        this.setContentView(R.layout.home_conteiner);

        // Imposto la tool bar
        this.initToolbar(savedInstance);

        // Controllo se ho ricevuto una ricerca
        if(this.getIntent().hasExtra("search"))
        {
        	this.searchQuery = this.getIntent().getExtras().getString("search");
        	this.setTitle(this.searchQuery);
        }
        else
        {
        	//Inizializzo il drawer toggle solo se non visualizzo i risultati di ricerca
        	this.initDrawerToggle();
        }

        // Creo il pager
        this.pagerAdapter = new HomePagerAdapter(this.getSupportFragmentManager());
        this.initPager(this.pagerAdapter, 1);
        
        //Verifico la registrazione alle notifiche push
        TCCFirebaseUtil.checkFCMRegistration(this);
        
        //Imposto valori di default
        if(savedInstance != null)
        {
        	// On recreation these saved values replace the defaults and the search text read from
        	// the intent above. The keys must match those written in onSaveInstanceState.
        	this.sectionPosition = savedInstance.getInt("sectionposition");
        	this.searchQuery = savedInstance.getString("search");
        	this.sectionId = savedInstance.getString("idsezione");
        	this.teamId = savedInstance.getString("idteam");
        	this.tournaments = savedInstance.getString("tornei");
        	this.channel = savedInstance.getString("canale");
        	this.url = savedInstance.getString("url");
        	this.title = savedInstance.getString("titleFB");
        }
        else
        {
        	// First launch only: uses the default channel and the latest-news title from
        	// resources.
        	this.channel = this.getResources().getString(R.string.channel);
        	this.title = this.getResources().getString(R.string.i18n_latest_news);
        }
        
   		//Imposto i banner ed interstitial
   		String section = "home";
   		String adUnit = "http://m." + this.getResources().getString(R.string.domain) + (this.channel.trim().length() == 0 ? "" : "/" + this.channel + "/");
   		this.loadInterstitial(section, adUnit);
   		this.loadBanner320x50(section, adUnit);
        
        //Inizializzo le preferenze
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered here and unregistered in onDestroy. The two calls must stay paired so the
		// listener is not left attached to a destroyed activity.
		this.preferences.registerOnSharedPreferenceChangeListener(this);
		
		//Imposto il menu per le impostazioni premium
        this.setMenuVersion();
    }

    @Override
    public void onDestroy()
    {
    	this.preferences.unregisterOnSharedPreferenceChangeListener(this);
    	super.onDestroy();
    }
    
    @Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		//Salvo le variabili globali
		outState.putInt("sectionposition", this.sectionPosition);
		// These keys are read back in onCreate, so a renamed key must change in both places.
		outState.putString("search", this.searchQuery);
		outState.putString("idsezione", this.sectionId);
		outState.putString("idteam", this.teamId);
		outState.putString("tornei", this.tournaments);
		outState.putString("canale", this.channel);
		outState.putString("titleFB", this.title);
		outState.putString("url", this.url);
	}

    @Override
    public void onSectionSelected(int position, Drawable icon, String text, String sectionId, String teamId, String tournaments, String channel, String url)
    {
    	//Inizializzo i parametri
    	this.sectionPosition = position;
    	this.sectionId = sectionId;
    	this.teamId = teamId;
    	this.tournaments = tournaments;
    	// A blank channel falls back to the default channel resource.
    	this.channel = channel.trim().length() == 0 ? this.getResources().getString(R.string.channel) : channel;
    	this.url = url;
    	this.title = text;

    	//Aggiorno la posizione selezionata sulla sidebar
    	((ListSectionsFragment) this.pagerAdapter.getRegisteredFragment(0)).invalidate(this.sectionPosition);

    	//Aggiorno la lista degli articoli
    	((ListArticlesFragment) this.pagerAdapter.getRegisteredFragment(1)).setParams(sectionId, this.channel, this.title, this.sectionPosition == 1 ? true : false);
    	((ListArticlesFragment) this.pagerAdapter.getRegisteredFragment(1)).forceRefresh();

    	//Mostro il fragment degli articoli
        this.setPagerPosition(1);

        //Imposto su toolbar icona e titolo della sezione
    	this.setTitle(this.title);
        // A null icon falls back to the default logo.
        this.setIcon(icon == null ? this.getDefaultLogo() : icon);
    }
    
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Only the premium key reacts. The menu is refreshed on any change, but the banner is
		// removed only when premium becomes true.
		if(key.equals("tccPreferenceIsPremium"))
		{
			boolean isPremium = sharedPreferences.getBoolean("tccPreferenceIsPremium", false);
			this.setMenuVersion();
			if(isPremium) this.removeBanner();
		}
	}

    public class HomePagerAdapter extends TCCFragmentPagerAdapter
    {
		public HomePagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// Two pages normally, one in search mode.
			return searchQuery.equals("") ? 2 : 1;
		}

		@Override
		public Fragment getItem(int position)
		{
			Bundle bundle;
			TCCFragment f = null;

			// Without a search, position 0 is the sections list and position 1 is the articles
			// list. In search mode position 0 builds the articles page, and any other position
			// returns null.
			if(searchQuery.equals("") && position == 0)
			{
				//Lista sezioni
				Fragment sections = new ListSectionsFragment();
				bundle = new Bundle();
				bundle.putInt("position", sectionPosition);
				sections.setArguments(bundle);
				f = (TCCFragment) sections;
			}

			if(!searchQuery.equals("") || position == 1)
			{
				//Lista articoli
				Fragment articles = new ListArticlesFragment();
				bundle = new Bundle();
				bundle.putString("search", searchQuery);
				bundle.putString("idteam", teamId);
				bundle.putString("tornei", tournaments);
				bundle.putString("url", url);
				articles.setArguments(bundle);
				f = (TCCFragment) articles;
				((ListArticlesFragment) articles).setParams(sectionId, channel, title, sectionPosition == 1 ? true : false);
			}

			return f;
		}

		@Override
		public CharSequence getPageTitle(int p)
		{
			// Page 0 gets the sections label, page 1 the news label, and any other page an empty
			// string, all upper-cased.
			String sezioni = p == 0 ? getResources().getString(R.string.i18n_sections) : "";
			String articoli = p == 1 ? getResources().getString(R.string.i18n_news) : "";
			return (sezioni + articoli).toUpperCase();
		}
	}
}
