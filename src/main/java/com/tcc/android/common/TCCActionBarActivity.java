package com.tcc.android.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.nielsen.app.sdk.AppSdk;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.tmw.R;

import org.json.JSONObject;
import org.prebid.mobile.PrebidMobile;

/**
 * Activity base dell'app: toolbar, drawer di navigazione, pager con le tab, banner e consenso.
 * Il layout deve avere la toolbar (R.id.toolbar); il drawer (R.id.drawer_layout con
 * R.id.navigation), il pager (R.id.pager, con R.id.tabs) e il banner (R.id.tccbanner_320x50) sono
 * facoltativi.
 */
public class TCCActionBarActivity extends AppCompatActivity implements TCCFragmentDialogGDPR.DialogListener
{
	public ConsentForm consentForm;
	public ConsentInformation consentInformation;
	/** Voce del drawer scelta, eseguita da TCCDrawerToggle alla chiusura; -1 nessuna. */
	public int selectedMenuItemId = -1;
	public DrawerLayout drawerLayout;
	public ViewPager mViewPager;
	public Toolbar toolbar;
	public TCCDrawerToggle drawerToggle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Il consenso si verifica alla prima schermata del processo (e dopo un reset del CMP); le
		// altre avviano subito banner e statistiche
		if(!((TCCApplication) this.getApplication()).isCMPChecked) this.requestConsent();
		else this.inizializationBannerAndAnalytics();
	}

	public void initToolbar(Bundle savedInstanceState)
	{
		this.initToolbar(savedInstanceState, false);
	}

	/**
	 * overlay: la toolbar sta sopra al contenuto (foto e video a tutto schermo), con sfondo
	 * semitrasparente.
	 */
	public void initToolbar(Bundle savedInstanceState, boolean overlay)
	{
		this.initToolbar(savedInstanceState, overlay, false);
	}

	/**
	 * noLogo: la toolbar non mostra il logo davanti al titolo.
	 */
	public void initToolbar(Bundle savedInstanceState, boolean overlay, boolean noLogo)
	{
		this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		if(this.toolbar == null) return;
		this.setSupportActionBar(this.toolbar);
		if(overlay) this.toolbar.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), R.color.tccToolbarOverlay, null));
		// Senza drawer il tasto a sinistra torna indietro; initDrawerToggle lo sostituisce
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if(!noLogo) this.setIcon(this.getDefaultLogo());

		// Il drawer si apre solo dove initDrawerToggle lo prepara
		DrawerLayout drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		if(drawer != null) drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void initDrawerToggle()
	{
		this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		if(this.drawerLayout == null) return;
		this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		NavigationView navigationView = (NavigationView) this.findViewById(R.id.navigation);
		navigationView.setNavigationItemSelectedListener(new TCCNavigationItemListener(this));

		this.drawerToggle = new TCCDrawerToggle(this, this, this.drawerLayout, this.toolbar);
		this.drawerLayout.addDrawerListener(this.drawerToggle);
		this.drawerToggle.syncState();
	}

	public void initPager(PagerAdapter adapter, int position)
	{
		this.mViewPager = (ViewPager) this.findViewById(R.id.pager);
		if(this.mViewPager == null) return;
		this.mViewPager.setAdapter(adapter);
		this.mViewPager.setCurrentItem(position);

		TabLayout tabs = (TabLayout) this.findViewById(R.id.tabs);
		if(tabs != null) tabs.setupWithViewPager(this.mViewPager);
	}

	public void setPagerPosition(int position)
	{
		if(this.mViewPager != null) this.mViewPager.setCurrentItem(position);
	}

	/**
	 * Icona davanti al titolo nella toolbar.
	 */
	public void setIcon(Drawable icon)
	{
		if(this.toolbar != null) this.toolbar.setLogo(icon);
	}

	public Drawable getDefaultLogo()
	{
		return ResourcesCompat.getDrawable(this.getResources(), R.drawable.logo, null);
	}

	/**
	 * Mostra nel drawer le voci che la versione dell'app e lo stato premium prevedono: premium
	 * solo se l'app vende l'abbonamento, notifiche solo con Firebase; per chi e' premium non ci
	 * sono pubblicita' ne' misurazioni, quindi niente voci GDPR e Nielsen.
	 */
	public void setMenuVersion()
	{
		NavigationView navigationView = (NavigationView) this.findViewById(R.id.navigation);
		if(navigationView == null) return;
		Menu menu = navigationView.getMenu();
		boolean isPremium = Util.isPremium(this);

		menu.findItem(R.id.menu_premium).setVisible(this.getResources().getBoolean(R.bool.premium));
		menu.findItem(R.id.menu_notif).setVisible(this.getResources().getBoolean(R.bool.firebase));
		menu.findItem(R.id.menu_gdpr).setVisible(!isPremium);
		menu.findItem(R.id.menu_nielsen).setVisible(!isPremium);
	}

	/** Banner 320x50 della schermata, interstitial e annuncio di apertura caricati. */
	public BannerDefault banner320x50;
	public TCCBannerRequest interstitialRequest;
	public TCCBannerRequest appOpenRequest;
	/** Banner chiesti dalla schermata (sezione e pagina), caricati quando gli SDK sono avviati. */
	public String bannerSection, bannerPageSlot, interstitialSection, interstitialPageSlot;
	public boolean bannerReady = false;
	/** Activity avviate: da 0 a 1 l'app torna in primo piano. */
	public static int startedActivities = 0;
	public static boolean appOpenLoaded = false;

	public void removeBanner()
	{
		if(this.banner320x50 != null) this.banner320x50.cancel();
		this.banner320x50 = null;
		ViewGroup wrapper = (ViewGroup) this.findViewById(R.id.tccbanner_320x50);
		if(wrapper != null)
		{
			wrapper.removeAllViews();
			wrapper.setVisibility(View.GONE);
		}
		if(this.interstitialRequest != null) this.interstitialRequest.cancel();
		this.interstitialRequest = null;
	}

	/**
	 * Banner in fondo alla schermata (R.id.tccbanner_320x50), niente per gli utenti premium.
	 */
	public void loadBanner320x50(String section, String pageSlot)
	{
		this.bannerSection = section;
		this.bannerPageSlot = pageSlot;
		ViewGroup wrapper = (ViewGroup) this.findViewById(R.id.tccbanner_320x50);
		if(!this.bannerReady || wrapper == null || Util.isPremium(this)) return;

		if(this.banner320x50 != null) this.banner320x50.cancel();
		this.banner320x50 = new BannerDefault(((TCCApplication) this.getApplication()).getBanner(this), TCCBannerRequest.BANNER_ZONE_320x50, section, pageSlot, false);
		this.banner320x50.show(wrapper);
	}

	/**
	 * Carica l'interstitial, che interstitialRequest.showInterstitial(intent) mostra prima di aprire
	 * la schermata; niente per gli utenti premium.
	 */
	public void loadInterstitial(String section, String pageSlot)
	{
		this.interstitialSection = section;
		this.interstitialPageSlot = pageSlot;
		if(!this.bannerReady || Util.isPremium(this)) return;

		if(this.interstitialRequest != null) this.interstitialRequest.cancel();
		this.interstitialRequest = new TCCBannerRequest(((TCCApplication) this.getApplication()).getBanner(this), TCCBannerRequest.BANNER_ZONE_INTERSTITIAL, section);
		this.interstitialRequest.loadBanner(pageSlot);
	}

	/**
	 * Avvia una volta per processo gli SDK che la configurazione banner chiede (Nielsen per le
	 * statistiche, Prebid, Teads, Google), poi carica i banner chiesti dalla schermata e, alla
	 * prima schermata, l'annuncio di apertura.
	 */
	public void inizializationBannerAndAnalytics()
	{
		final TCCBanner banner = ((TCCApplication) this.getApplication()).getBanner(this);
		if(banner == null) return;

		if(banner.executeStart("nielsen") && !banner.isAlredyStarted("nielsen"))
		{
			try
			{
				JSONObject config = new JSONObject().put("appid", banner.getSettingSDK("nielsen", "appid"));
				if(new AppSdk(this.getApplicationContext(), config).isValid()) banner.setAlredyStarted("nielsen");
			}
			catch(Exception e)
			{
			}
		}
		if(banner.executeStart("prebid") && !banner.isAlredyStarted("prebid"))
		{
			PrebidMobile.initializeSdk(this.getApplicationContext());
			banner.setAlredyStarted("prebid");
		}
		if(banner.executeStart("teads")) banner.setAlredyStarted("teads");

		if(banner.executeStart("google") && !banner.isAlredyStarted("google"))
		{
			MobileAds.initialize(this, new OnInitializationCompleteListener()
			{
				@Override
				public void onInitializationComplete(InitializationStatus status)
				{
					banner.setAlredyStarted("google");
					TCCActionBarActivity.this.loadBannerReady(banner);
				}
			});
		}
		else this.loadBannerReady(banner);
	}

	public void loadBannerReady(TCCBanner banner)
	{
		this.bannerReady = true;
		if(this.bannerSection != null) this.loadBanner320x50(this.bannerSection, this.bannerPageSlot);
		if(this.interstitialSection != null) this.loadInterstitial(this.interstitialSection, this.interstitialPageSlot);
		if(!appOpenLoaded && !Util.isPremium(this))
		{
			appOpenLoaded = true;
			this.appOpenRequest = new TCCBannerRequest(banner, TCCBannerRequest.BANNER_ZONE_APP_OPEN, null);
			this.appOpenRequest.loadBanner(null);
		}
	}

	/**
	 * Quando l'app torna in primo piano mostra l'annuncio di apertura caricato da questa schermata.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		if(startedActivities++ == 0 && this.appOpenRequest != null && !Util.isPremium(this)) this.appOpenRequest.showAppOpen();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		startedActivities--;
	}

	/**
	 * Inizio della catena del consenso (CMP): aggiornamento delle informazioni, poi il modulo se
	 * serve, poi banner e statistiche (vedi ConsentInfoUpdateSuccessListener).
	 */
	public void requestConsent()
	{
		this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
		this.consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), new ConsentInfoUpdateSuccessListener(this, this), new ConsentInfoUpdateFailureListener(this, this));
	}

	/**
	 * Conferma dell'informativa GDPR: se il consenso e' da verificare (dopo il reset) apre il
	 * modulo del CMP; chiamata dalla catena con il consenso gia' verificato non ha altro da fare.
	 */
	public void onDialogPositiveClick()
	{
		if(!Util.isCMPChecked(this)) this.requestConsent();
	}

	/**
	 * Senza consenso si apre la schermata accetta o paga; chi e' premium ha gia' pagato.
	 */
	public void openAcceptOrPayMessage()
	{
		if(!Util.isPremium(this)) this.startActivity(new Intent(this, AcceptOrPayActivity.class));
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		if(this.drawerToggle != null) this.drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if(this.drawerToggle != null) this.drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(this.drawerToggle != null && this.drawerToggle.onOptionsItemSelected(item)) return true;
		if(item.getItemId() == android.R.id.home)
		{
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
