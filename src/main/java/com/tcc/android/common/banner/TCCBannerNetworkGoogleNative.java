/*
 * Loads Google Ad Manager ads for one configured network entry: inline banners or native ads,
 * interstitials and app-open ads. showBanner builds one AdLoader that accepts either a sized Ad
 * Manager banner or a native ad, then either loads it directly or first runs a Prebid demand fetch
 * whose listener is handed the loader and request. createUnifiedNativeAdView is static; it binds a
 * loaded NativeAd to an inflated layout. Each load method stores its request in the shared request
 * field, which checkSDKEnable_forFacebook and the show methods read later. showInterstitial and
 * showAppOpen return false until interstitialAd, or appOpenAd and lastLoadTime, have been set.
 */
package com.tcc.android.common.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.InterstitialPrebidListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.BannerLoadErrorListener;
import com.squareup.picasso.Picasso;
import com.tcc.android.tmw.R;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.Host;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.PrebidMobile;

import bannersupport.AppOpenContentCallback;
import bannersupport.ControllerEntry;
import bannersupport.InterstitialContentCallback;
import bannersupport.InterstitialLoadCallback;
import bannersupport.AudioTextListener;
import bannersupport.RelatedTextListener;
import bannersupport.SectionTextListener;
import bannersupport.GroupTextListener;

@SuppressWarnings("ALL")
public class TCCBannerNetworkGoogleNative extends ControllerEntry {
	/**
	 * Last request passed to a load or show method. The show methods use its context as the
	 * Activity, and checkSDKEnable_forFacebook reads its banner configuration.
	 */
	public TCCBannerRequest request = null;
	public AppOpenAd appOpenAd = null;
	/**
	 * Read by showAppOpen, which refuses ads loaded 14400000 ms (4 hours) or more earlier.
	 */
	public Date lastLoadTime = null;
	/**
	 * Set only by cancel. loadInterstitial checks it before handing off to the next interstitial.
	 */
	public boolean cancelled = false;
	public AdManagerInterstitialAd interstitialAd = null;
	/**
	 * Pipe-separated fields from the "prebid" JSON key, for example "xandr|acc|pl" becomes
	 * ["xandr","acc","pl"]. Index 0 is the type, index 1 the account used for non-custom types,
	 * and index 2 the unit config id. It stays null when the key is absent or blank.
	 */
	public String[] prebidParams = null;
	public TCCBannerNetworkGoogleNative(String id){
		super(id);

		// Every instance is flagged native, whichever constructor built it.
		setIsNative(true);
	}
	public TCCBannerNetworkGoogleNative(JSONObject jsonBanner){
		super(jsonBanner);

		setIsNative(true);

		// Any JSON error here leaves prebidParams null, which turns Prebid off for this entry.
		try{
			if(jsonBanner.has("prebid")){
				if(jsonBanner.getString("prebid").trim().length()>0){
					prebidParams = jsonBanner.getString("prebid").split("[\\|]");//da memorizzare { tipo (xandr|custom), account id (solo xandr) , placement id }
				}
			}
		}
		catch (Exception e) {
		}

	}
	/**
	 * Turns any clone failure into an unchecked RuntimeException, so callers need not handle a
	 * checked exception.
	 */
	@Override
	public TCCBannerNetworkGoogleNative clone(){
		TCCBannerNetworkGoogleNative clone = null;
		try{
			clone = (TCCBannerNetworkGoogleNative)super.clone();
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		return clone;
	}
	/**
	 * Maps a zone name and the configured size to an AdSize, defaulting to BANNER. For example,
	 * zone "list_inline*3" is treated as "list_inline"; with size "0x100" it gives LARGE_BANNER,
	 * and with a null size it stays BANNER. Unknown zones always give BANNER.
	 */
	public final AdSize zoneToAdSize(String strZone) {

		AdSize adSize = AdSize.BANNER;
		if(strZone.startsWith("list_inline*")){
			strZone = "list_inline";
		}
		switch(strZone){
			case "list_inline":
				if(getSize()!=null){
					switch (getSize()) {
						case "300x250":
						case "0x250":
							adSize = AdSize.MEDIUM_RECTANGLE;
							break;
						case "0x100":
						case "320x100":
							adSize = AdSize.LARGE_BANNER;
							break;
					}
				}
				break;
			case "article_inline":
				adSize = AdSize.MEDIUM_RECTANGLE;
				break;
			case "300x250_inline":
				adSize = AdSize.MEDIUM_RECTANGLE;
				break;
			case "320x50_inline":
				if(getSize()!=null && getSize().equals("320x100")){
					adSize = AdSize.LARGE_BANNER;
				}
				else if(getSize()!=null && getSize().equals("0x100")){
					adSize = AdSize.LARGE_BANNER;
				}
				else{
					adSize = AdSize.BANNER;
				}
				break;
			default:
				break;
		}
		return adSize;
	}
	@Override
	public void showBanner(final TCCBannerRequest request, final String strContentUrl){
		// Must be set before checkSDKEnable_forFacebook is called below, because that method reads
		// this field.
		this.request = request;
		final String strPagina = request.getPagina();
		try{
			Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "1 request google-native (" + getID() + ")");

			AdSize[] adSizes = null;
			// getSize() is dereferenced directly, so a null size throws and is only logged by the
			// outer catch.
			if(getSize().equals("320x100") || getSize().equals("0x100")){
				// Offers two sizes so either can fill. For example, size "320x100" in zone
				// "320x50_inline" gives [LARGE_BANNER, BANNER].
				adSizes = new AdSize[]{zoneToAdSize(request.getZona()), AdSize.BANNER};
			}
			else if(request.getZona().equals("320x50")){
				// Converts the screen width to dp for the adaptive size. For example, 1080 px at
				// density 2.625 is 411 dp, so the anchored size is asked for 391 dp. The cast
				// requires the request context to be an Activity.
				Display display = ((Activity)request.getContext()).getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				float density  = outMetrics.density;
			    float widthPixels = outMetrics.widthPixels;
			    int adWidth = (int) (widthPixels / density);
				adSizes = new AdSize[]{AdSize.BANNER, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(request.getContext(), adWidth-20)};
			}
			else{

				adSizes = new AdSize[]{zoneToAdSize(request.getZona())};
			}
			// One loader serves both formats. AudioTextListener receives an Ad Manager banner,
			// RelatedTextListener receives a native ad, and BannerLoadErrorListener receives the
			// ad-level events passed through withAdListener.
			AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(request.getContext().getApplicationContext(),
					getID())
					.forAdManagerAdView(new AudioTextListener(this, request, strPagina), adSizes)
					.withAdListener(new BannerLoadErrorListener(this, request, strContentUrl, strPagina));
				adLoaderBuilder.forNativeAd(new RelatedTextListener(this, request, strPagina));
			// AdChoices placement: 3 by default, 1 on the slim 320x50 zone
			int adChoiceLocation = 3;
			if(request.getZona().equals("320x50")){
				adChoiceLocation = 1;
			}
			// With image URLs returned instead of drawables, createUnifiedNativeAdView has to
			// fetch images with Picasso from getUri.
			NativeAdOptions options = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).setMediaAspectRatio(2).setAdChoicesPlacement(
					adChoiceLocation).build();
			adLoaderBuilder.withNativeAdOptions(options);

			final AdLoader loader = adLoaderBuilder.build();

			AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
			// The adapter_fb targeting is added only when the Facebook SDK has been both started
			// and marked started in the configuration.
			if(checkSDKEnable_forFacebook()){
				adRequestBuilder.addCustomTargeting("adapter_fb", "2");
			}

			if(strContentUrl!=null && strContentUrl.length()>0){
				adRequestBuilder.setContentUrl(strContentUrl);
			}
			final AdManagerAdRequest adReq = adRequestBuilder.build();
			try{
				// Prebid runs for "xandr" always. It runs for "custom" only when a Prebid account
				// id has already been set globally. Any other type, or null params, goes straight
				// to Ad Manager.
				if(prebidParams!=null && (prebidParams[0].equals("xandr")  || (prebidParams[0].equals("custom") && !TextUtils.isEmpty(PrebidMobile.getPrebidServerAccountId())) )){
					if(!prebidParams[0].equals("custom")){
						if(prebidParams[0].equals("xandr")){
							// PrebidMobile host and account are process-wide settings, so this
							// also changes them for every other Prebid unit.
							Host.CUSTOM.setHostUrl("https://ib.adnxs.com/openrtb2/prebid");

							PrebidMobile.setPrebidServerHost(Host.CUSTOM);
						}
						PrebidMobile.setPrebidServerAccountId(prebidParams[1]);
					}
					// The configured size picks the Prebid unit dimensions and the index 0, 1 or 2
					// given to SectionTextListener. In these branches loadAd is not called here,
					// which is why the listener receives both the loader and the request.
					if(getSize().equals("0x250") || getSize().equals("300x250")){
						Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 prebid request");
						AdUnit adUnit = new BannerAdUnit(prebidParams[2], 300, 250);
						adUnit.fetchDemand(adReq, new SectionTextListener(this, request, adReq, loader, 0));
					}
					else if(getSize().equals("0x50") || getSize().equals("320x50")){

						Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 prebid request");
						AdUnit adUnit = new BannerAdUnit(prebidParams[2], 320, 50);
						adUnit.fetchDemand(adReq, new SectionTextListener(this, request, adReq, loader, 1));
					}
					else if(getSize().equals("0x100") || getSize().equals("320x100")){
						Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 prebid request");
						// A 320x100 slot bids as 320x50 plus an additional 320x100 size.
						BannerAdUnit adUnit = new BannerAdUnit(prebidParams[2], 320, 50);
						adUnit.addAdditionalSize(320, 100);
						adUnit.fetchDemand(adReq, new SectionTextListener(this, request, adReq, loader, 2));
					}
					else{
						Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 NO prebid request");

						Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "3 gam request");

						loader.loadAd(adReq);
					}
				}
				else{
					Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 NO prebid request");

					Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "3 gam request");

					loader.loadAd(adReq);
				}
			}
			catch (Throwable e) {
				Log.e("TCCADS " + request.getUUID() + " " + request.getZona(), "ERR: " + e.getMessage());
			}
		}
		catch (Throwable e) {
			Log.e("TCCADS " + request.getUUID() + " " + request.getZona(), "ERR: " + e.getMessage());
		}


	}
	/**
	 * Joins hb_bidder, hb_pb and hb_size with spaces, skipping absent keys. For example,
	 * {hb_bidder:"bidderA", hb_pb:"0.50", hb_size:"300x250"} gives "bidderA 0.50 300x250". An
	 * empty bundle gives "", and a missing hb_bidder leaves a leading space.
	 */
	public static String buildBidTargeting(TCCBannerNetworkGoogleNative network, Bundle targetingBundle) {
		StringBuilder sb = new StringBuilder();
		if (targetingBundle.containsKey("hb_bidder")) {
			sb.append(targetingBundle.getString("hb_bidder"));
		}
		if (targetingBundle.containsKey("hb_pb")) {
			sb.append(" ").append(targetingBundle.getString("hb_pb"));
		}
		if (targetingBundle.containsKey("hb_size")) {
			sb.append(" ").append(targetingBundle.getString("hb_size"));
		}
		return sb.toString();
	}

	public static View createUnifiedNativeAdView(String zona, NativeAd nativeAd, int pWidth, int pHeight, ViewGroup viewgroup) {
			boolean facebook = false;
			// Ads mediated through the Facebook adapter skip the icon load below and always use
			// the MediaView.
			if(nativeAd.getResponseInfo()!=null && nativeAd.getResponseInfo().getMediationAdapterClassName()!=null && nativeAd.getResponseInfo().getMediationAdapterClassName().equals("com.google.ads.mediation.facebook.FacebookMediationAdapter")){
				facebook = true;
			}

		    LayoutInflater inflater = (LayoutInflater) viewgroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View adView;
			NativeAdView adRealView;
		    
		    // In the slim 320x50 layout the root is itself the NativeAdView. Other layouts contain
		    // it under ad_native_view, but it is the wrapper that gets returned.
		    if(zona.equals("320x50")){
				adRealView = (NativeAdView) inflater.inflate(R.layout.banner_native_slim_google, viewgroup, false);
			    adView = adRealView;
			}
		    else{
			    adView = inflater.inflate(R.layout.banner_native_google, viewgroup, false);
			    adRealView = adView.findViewById(R.id.ad_native_view);
		    }
		    // Sizes are overridden only if either one is nonzero, and a non-positive side becomes
		    // MATCH_PARENT. For example, (0, 750) gives MATCH_PARENT x 750.
		    if(pWidth!=0 || pHeight!=0){
		    	if(pWidth<=0)pWidth = LinearLayout.LayoutParams.MATCH_PARENT;
		    	if(pHeight<=0)pHeight = LinearLayout.LayoutParams.MATCH_PARENT;
		    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pWidth, pHeight);
		    	adRealView.setLayoutParams(layoutParams);
		    }

		    ImageView logo = adRealView.findViewById(R.id.contentad_logo);
		    TextView pheadline = adRealView.findViewById(R.id.contentad_headline);
		    TextView pbody = adRealView.findViewById(R.id.contentad_body);
		    TextView pcallToAction = adRealView.findViewById(R.id.contentad_action);
		    // Height in dp decides whether media is shown. For example, 750 px at density 3 gives
		    // 250, which shows media. A height of 0 or MATCH_PARENT (-1) gives h ≤ 0, so media is
		    // skipped.
		    int h = Math.round(pHeight/viewgroup.getResources().getDisplayMetrics().density);
		    
		    // Assign the asset to the corresponding view.
	
			if (logo != null) {
			    NativeAd.Image imgLogo = nativeAd.getIcon();
			    if(imgLogo!=null){
					// A drawable is preferred; the URI is loaded only when no drawable is present.
					if(!facebook)
					{
						if (imgLogo.getDrawable() != null) {
							logo.setImageDrawable(imgLogo.getDrawable());
						}
						else if (imgLogo.getUri() != null) {
							Picasso.with(viewgroup.getContext()).load(imgLogo.getUri().toString()).into(logo);
						}
					}
			    }
			    else {
			        logo.setVisibility(View.GONE);
			    }

			    adRealView.setIconView(logo);
			}
			if (h>=250) {
				// Video content, or any Facebook-mediated ad, uses the MediaView. Other ads get
				// one static image instead.
				boolean videoPlay = (nativeAd.getMediaContent()!=null && nativeAd.getMediaContent().hasVideoContent()) || facebook;
			    if (videoPlay) {
					MediaView mediaView = adRealView.findViewById(R.id.contentad_media);
					if(mediaView!=null){
						adRealView.setMediaView(mediaView);
						mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
						mediaView.setVisibility(View.VISIBLE);
					}
			    }
    			else{
					ImageView imgContent = adRealView.findViewById(R.id.contentad_media_image);
					if(imgContent!=null){
						List<NativeAd.Image> images = nativeAd.getImages();
						if(images.size()>0){
							// Picks one of the returned images at random, so repeated views of the
							// same ad can show different images.
							Random rand = new Random();
							int random = rand.nextInt(images.size());
							if(images.get(random)!=null && images.get(random).getUri()!=null){
								String imageUrl = images.get(random).getUri().toString();
								Picasso.with(viewgroup.getContext()).load(imageUrl).into(imgContent);
							}
						}
						adRealView.setImageView(imgContent);
						imgContent.setVisibility(View.VISIBLE);
					}
			    }
			}
	
			if (pheadline != null) {
				String headline = nativeAd.getHeadline();
				// An empty headline is replaced by a non-empty advertiser name; a null headline is
				// left as null.
				if(headline!=null && headline.equals("")){
					String advName = nativeAd.getAdvertiser();
					if(advName!=null && !advName.equals(""))headline = advName;
				}
			    pheadline.setText(headline);
			    adRealView.setHeadlineView(pheadline);
			}
	
			if (pbody != null) {
			    String body = nativeAd.getBody();
				// An empty body falls back to the "social_context" extra when present.
				if(body!=null && body.equals("")){
					Bundle extra = nativeAd.getExtras();
					if(extra.containsKey("social_context")){
						body = (String)extra.get("social_context");
					}
				}
				pbody.setText(body);
			    adRealView.setBodyView(pbody);
			}

			if (pcallToAction != null) {
				pcallToAction.setText(nativeAd.getCallToAction());
				adRealView.setCallToActionView(pcallToAction);
			}
		    
		    // Called after all asset views are registered, so the SDK binds the ad to those views.
		    adRealView.setNativeAd(nativeAd);

		    return adView;
	}
	/**
	 * The load result goes to InterstitialLoadCallback. An exception while setting up the load
	 * passes on to the next network, as a failed load does; none is logged.
	 */
	@Override
	public void loadInterstitial(final TCCBannerRequest request, String strContentUrl) {
		this.request = request;
		Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "1 request google-native (" + getID() + ")");
		try{

			AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
			if(checkSDKEnable_forFacebook()){
				adRequestBuilder.addCustomTargeting("adapter_fb", "2");
			}
			
			final AdManagerAdRequest adReq = adRequestBuilder.build();

			
			try{
				 
				InterstitialLoadCallback adLoadCallback = new InterstitialLoadCallback(this, strContentUrl);
				// Same Prebid gating and global host and account setup as in showBanner.
				if(prebidParams!=null && (prebidParams[0].equals("xandr") || (prebidParams[0].equals("custom") && !TextUtils.isEmpty(PrebidMobile.getPrebidServerAccountId())) )){
					if(!prebidParams[0].equals("custom")){
						if(prebidParams[0].equals("xandr")){
							Host.CUSTOM.setHostUrl("https://ib.adnxs.com/openrtb2/prebid");
							PrebidMobile.setPrebidServerHost(Host.CUSTOM);
						}
						PrebidMobile.setPrebidServerAccountId(prebidParams[1]);
					}
					Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 prebid request");
					InterstitialAdUnit interstitialAdUnit = new InterstitialAdUnit(prebidParams[2],50,70);
					// The listener gets adReq and adLoadCallback so it can start the Ad Manager
					// load once demand returns.
					interstitialAdUnit.fetchDemand(adReq, new InterstitialPrebidListener(this, request, adReq, adLoadCallback));
				}
				else{
					Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "2 NO prebid request");
					Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "3 gam request");
					AdManagerInterstitialAd.load(this.request.getContext(), getID(), adReq, adLoadCallback);
				}
			}
			catch (Throwable e) {
				// A cancelled entry does not advance the request to the next interstitial.
				if (!cancelled) request.loadNextInterstitial(strContentUrl);
			}

		}
		catch (Throwable e) {
		}
	}
	/**
	 * Returns true only when an interstitial has been set and a request stored. The request
	 * context must be an Activity; the content callback receives the intent.
	 */
	@Override
	public boolean showInterstitial(final Intent intent) {
		if(interstitialAd!=null && request!=null){
			interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this, intent));
			interstitialAd.show((Activity)request.getContext());
			return true;
		}
		return false;
	}
	@Override
	public boolean showAppOpen() {
		// Ads expire after 14400000 ms (4 hours). For example, an ad loaded 3 h 59 min ago is
		// shown, while one loaded 4 h ago logs a warning and returns false.
		if(appOpenAd!=null && request!=null && lastLoadTime!=null){
			final long adAge = new Date().getTime() - lastLoadTime.getTime();
			if(adAge < 14400000){
				appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
				appOpenAd.show((Activity)request.getContext());
				return true;
			}
			else{

				Log.w("TCCADS " + request.getUUID() + " " + request.getZona(), "4 annuncio scaduto");
			}
		}
		return false;
	}

    /**
     * Loads a portrait app-open ad with no Prebid and no Facebook targeting. The content URL goes
     * only to GroupTextListener, not to the ad request.
     */
    @Override
    public void loadAppOpen(TCCBannerRequest request, String contentUrl) {
        this.request = request;
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "1 request google (" + getID() + ")");
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(
                this.request.getContext(),
                getID(),
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new GroupTextListener(this, request, contentUrl));
    }
    /**
     * True only when the stored request's configuration both executes the "facebook" start and
     * reports it as started. It returns false if no request has been stored yet.
     */
    public boolean checkSDKEnable_forFacebook(){
    	boolean bOkSDK = false;
    	if (request!=null && request.getBannerConfiguration()!=null) {
    		TCCBanner bannerConfiguration = request.getBannerConfiguration();
			if(bannerConfiguration.executeStart("facebook")) {
				if(bannerConfiguration.isAlredyStarted("facebook")){
					bOkSDK = true;
				}
			}
		}
    	return bOkSDK;
	}
	/**
	 * Only sets the flag; any load already in flight is not stopped.
	 */
	@Override
	public void cancel(){
		cancelled = true;
	}
	
	/**
	 * Requires the "google" SDK to be both executed and already started; a null configuration
	 * gives false.
	 */
	@Override
	public boolean checkSDKEnable(TCCBanner bannerConfiguration) {
		boolean bOkSDK = false;
		if(bannerConfiguration!=null && bannerConfiguration.executeStart("google")) {
			if(bannerConfiguration.isAlredyStarted("google")){
				bOkSDK = true;
			}
		}
		return bOkSDK;
	}

	/**
	 * No per-lifecycle work; pause and resume are no-ops.
	 */
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public String getID() {
		return id;
	}
	@Override
	public String getSize() {
		return size;
	}
	@Override
	public String getVastUrl() {
		return id;
	}
	@Override
	public boolean isNative() {
		return nativeBanner;
	}
	public void setSize(String nuovoValore) {
		size = nuovoValore;
	}
	public int getTrackMode() {
		return trackMode;
	}
	public void setIsNative(boolean nuovoValore) {
		nativeBanner = nuovoValore;
	}
	public void setCopertura(int nuovoValore){
		copertura = nuovoValore;
	}
	/**
	 * Stores the parsed form of the string, not the raw value.
	 */
	public void setCoperturaMap(String nuovoValore){
		coperturaMap = ControllerEntry.parseCoperturaMap(nuovoValore);
	}

}
