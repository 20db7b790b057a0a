package com.tcc.android.common.video;

import videoads.AdPlayerBridge;
import videoads.PlayerCallbackListener;
import videoads.PlayerHolder;
import videoads.VideoPlayerHost;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleDfp;
import com.tcc.android.common.banner.TCCBannerNetworkInterface;
import com.tcc.android.common.banner.TCCBannerRequest;

import shared.ContentProgressTracker;

/**
 * Plays video content preceded by IMA SDK pre-roll ads.
 */
public class VideoPlayerControllerTCC implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener,
        AdEvent.AdEventListener, VideoPlayerWithAdPlaybackTCC.OnContentCompleteListener {

    /** A view that contains the video player and ad UI */
    public final PlayerHolder playerHolder;
    /** The client's browsing context */
    public final Context context;
    /** Factory class for creating SDK objects */
    public final ImaSdkFactory imaSdkFactory;
    /** The entry point for requesting ads from the IMA SDK */
    public final AdsLoader adsLoader;
    /** Container for rendering UI ads (skip button, learn more buttons, etc...) */
    public AdDisplayContainer adDisplayContainer;
    /** AdManager loaded for the current video displayed */
    public AdsManager adsManager;
    /** Tag for the specific video zone in the backoffice, used to calculate the list of banner(s) to be displayed */
    public final String bannerZone;
    /** Current video URL displayed */
    public final String contentUrl;
    /** Banner used if present */
    public TCCBannerRequest bannerRequest;


    /**
     * Public constructor for the player.
     *
     * @param context a browsing context for the SDK to resolve resources
     * @param player the video player
     * @param container the ViewGroup that is the parent container for the player
     * @param adContainer the ViewGroup that is the parent container for the ad
     * @param classVideo the banner zone of the video
     * @param contentUrl the URL placed into the VAST url of Google DFP banners
     */
    public VideoPlayerControllerTCC(Context context, VideoPlayerHost player, ViewGroup container, RelativeLayout adContainer, String classVideo, String contentUrl) {
        // Store the browsing context
        this.context = context;
        // bannerZone and contentUrl are fixed for the life of this controller. setContentVideo
        // changes only the holder's URL, not the one put into the ad tag.
        this.bannerZone = classVideo;
        this.contentUrl = contentUrl;
        // Create the player UI
        this.playerHolder = new PlayerHolder(player, container, adContainer);
        // Starts with no ad shown, position 0 and content not completed.
        playerHolder.adDisplayed = false;
        playerHolder.savedPosition = 0;
        playerHolder.contentCompleted = false;
        playerHolder.adPlayer = new AdPlayerBridge(playerHolder);
        playerHolder.progressProvider = new ContentProgressTracker(playerHolder, 5);
        PlayerCallbackListener callbackListener = new PlayerCallbackListener(playerHolder);
        playerHolder.player.addPlayerCallback(callbackListener);
        // Content completion comes back to onContentComplete, which passes it on to the AdsLoader.
        playerHolder.contentCompleteListener = this;
        // Create an AdsLoader
        imaSdkFactory = ImaSdkFactory.getInstance();
        adsLoader = imaSdkFactory.createAdsLoader(context);
        // Both listeners point back to this controller: a load success reaches onAdsManagerLoaded
        // and a failure reaches onAdError.
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);
    }

    /**
     * Builds the ad tag from this zone's preroll banner. With no Activity context, no next banner
     * or an empty tag, the content plays without an ad.
     */
    public final void requestAds() {
        // The container for rendering ad UI on top of the video player
        String adTagUrl = "";
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Get reference to global application class
            TCCApplication app = (TCCApplication) activity.getApplication();
            TCCBanner banner = app.getBanner(activity);
            // Initialize banner if necessary
            if (bannerRequest == null) {
                // The request is created once and reused, so later calls keep the same request and
                // zone.
                bannerRequest = new TCCBannerRequest(banner, "preroll", bannerZone);
            }
            // Check banner status
            if (bannerRequest.preloadNextBanner() == false) {
                // No banner will be played
            } else {
                TCCBannerNetworkInterface banObj = bannerRequest.getPreloadBanner();
                if (banObj instanceof TCCBannerNetworkGoogleDfp) {
                    adTagUrl = "";
                    // The DFP tag has %%URL%% replaced by the content URL. If that URL is blank,
                    // the tag stays empty and no ad is requested.
                    if (contentUrl != null && contentUrl.trim().length() > 0) {
                        adTagUrl = banObj.getVastUrl().replace("%%URL%%", contentUrl);
                    }
                } else {
                    // Get banner VAST url (other networks)
                    adTagUrl = banObj.getVastUrl();
                }
            }
        }
        // A null from getVastUrl is treated the same as an empty tag.
        if (adTagUrl == null || adTagUrl.trim().length() == 0) {
            playerHolder.resumeContent();
        } else {
            // Create an AdDisplayContainer the same layout as the VideoView.
            adDisplayContainer = imaSdkFactory.createAdDisplayContainer();
            adDisplayContainer.setPlayer(playerHolder.adPlayer);
            adDisplayContainer.setAdContainer(playerHolder.adContainer);
            // Create the ad request.
            AdsRequest request = imaSdkFactory.createAdsRequest();
            request.setAdTagUrl(adTagUrl);
            request.setAdDisplayContainer(adDisplayContainer);
            request.setContentProgressProvider(playerHolder.progressProvider);
            // Issue an ad request with our ad tag.
            adsLoader.requestAds(request);
        }
    }
    /**
     * {@inheritDoc}
     *
     * If the ad fails to load, ads are requested again.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Every error starts a new request, so the chain ends only when requestAds produces no tag
        // and resumes the content.
        requestAds();
    }

    /**
     * {@inheritDoc}
     *
     * Handles ad lifecycle events (LOADED, CONTENT_PAUSE_REQUESTED, etc...)
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch(adEvent.getType()) {
            case LOADED:
                // adsManager is assigned in onAdsManagerLoaded before init, so it is set by the
                // time LOADED arrives.
                adsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                // The position is read before stopPlayback so the content can continue from that
                // point after the ad.
                playerHolder.savedPosition = playerHolder.player.getCurrentPosition();
                playerHolder.player.stopPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                playerHolder.resumeContent();
                break;
            case ALL_ADS_COMPLETED:
                // Nulling the manager makes pause and resume skip it once all ads are done.
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                break;
            default:
                break;
        }
    }


    /**
     * {@inheritDoc}
     *
     * Initializes the {@link AdsManager} that is returned when a new ad is loaded.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        adsManager = adsManagerLoadedEvent.getAdsManager();
        // Listeners are attached before init so that no event raised during initialisation is
        // missed.
        adsManager.addAdErrorListener(this);
        adsManager.addAdEventListener(this);
        adsManager.init();

    }

    /** Notifies the AdsLoader that the content has completed. */
    @Override
    public void onContentComplete() {
        adsLoader.contentComplete();
    }

    /** Pause video and ad playback. */
    public void pause() {
        // Save our current video position; an ad's position is not kept.
        if (!playerHolder.adDisplayed) {
            playerHolder.savedPosition = playerHolder.player.getCurrentPosition();
        }
        // Pause our IMA ads playback.
        if (adsManager != null && playerHolder.adDisplayed) {
            adsManager.pause();
        }
    }

    /** Start playback, requesting the pre-roll ad first. */
    public void play() {
        // play always begins with an ad request. The content starts through resumeContent when no
        // tag is found or when the ad hands control back.
        requestAds();
    }

    /** Resume video and ad playback. */
    public void resume() {
        // Move to our last current video position, unless an ad is playing.
        if (!playerHolder.adDisplayed) {
            playerHolder.player.seekTo(playerHolder.savedPosition);
        }
        // Resume our IMA ads playback.
        if (adsManager != null && playerHolder.adDisplayed) {
            adsManager.resume();
        }
    }

    public void setContentVideo(String path) {
        this.playerHolder.contentUrl = path;
    }

}
