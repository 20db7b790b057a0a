package com.tcc.android.common.video;

import videoads.AdErrorHandler;
import videoads.SectionTextListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleDfp;
import com.tcc.android.common.banner.TCCBannerNetworkInterface;
import com.tcc.android.common.banner.TCCBannerRequest;

import support.LogTextWriter;

/**
 * Owns the IMA loader for one player view. Each requestAds call either starts an ad request or
 * resumes the content directly.
 */
public final class VideoAdController {
    /** The VideoPlayerWithAdPlayback used to play content and ads. */
    public final VideoPlayerWithAdPlayback playerView;
    /** A parent container used to add controls when they are loaded. */
    public final View overlayView;
    /** AdManager loaded for the current video displayed */
    public AdsManager adsManager;
    /** The entry point for requesting ads from the IMA SDK. */
    public final AdsLoader adsLoader;
    /** Banner used if present */
    public TCCBannerRequest preloadRequest;
    /** The AdDisplayContainer used to load ads */
    public AdDisplayContainer adDisplayContainer;
    /** Whether an ad is currently playing. */
    public boolean adPlaying;
    /** Whether ads are enabled for the current video. */
    public boolean adEnabled = true;
    /** Current video URL displayed */
    public String contentUrl;
    /** Current video Title displayed */
    public String videoDescription;
    /** The application context. */
    public final Context context;
    /** The entry point for interacting with the IMA SDK. */
    public final ImaSdkFactory imaSdkFactory;
    /** The logger that prints log messages to the screen. */
    public final VideoPlayerController.Logger logger;
    /**
     * Constructs a new VideoAdController.
     *
     * @param activity the {@link FragmentActivity} showing the video
     * @param playerView the {@link VideoPlayerWithAdPlayback} used to play content and ads
     * @param overlayView the {@link View} used for VideoPlayerWithAdPlayback's controls
     * @param logger the {@link LogTextWriter} used to print log messages to the screen
     */
    public VideoAdController(FragmentActivity activity, VideoPlayerWithAdPlayback playerView, View overlayView, LogTextWriter logger) {
        this.context = activity;
        this.playerView = playerView;
        this.overlayView = overlayView;
        this.adPlaying = false; // Indicates whether the ad is currently playing.
        this.logger = logger;
        ImaSdkSettings imaSdkSettings = new ImaSdkSettings();
        imaSdkFactory = ImaSdkFactory.getInstance();
        // The loader's listeners are registered once here, and every later request on this loader
        // reports through them.
        adsLoader = imaSdkFactory.createAdsLoader(activity, imaSdkSettings);
        adsLoader.addAdsLoadedListener(new SectionTextListener(this));
        adsLoader.addAdErrorListener(new AdErrorHandler(this));
        // Content completion on the player is routed back to this controller's loader through the
        // adapter.
        playerView.setOnContentCompleteListener(new VideoContentCompleteAdapter(this));
    }

    /**
     * Helper method to print logs to the on-screen log.
     */
    public final void logMessage(String message) {
        if (logger != null) {
            logger.log(message + "\n");
        }
    }

    /** Requests an ad from the IMA SDK if ads are enabled, otherwise resumes the content. */
    public final void requestAds(String url, String description, boolean enabled) {
        // Every call replaces the stored URL, description and adEnabled flag.
        contentUrl = url;
        videoDescription = description;
        adEnabled = enabled;
        String adTagUrl = "";
        // When ads are disabled or the context is not an Activity, adTagUrl stays empty and the
        // content resumes without an ad.
        if (context instanceof Activity && adEnabled) {
            Activity activity = (Activity) context;
            // Get reference to global application class
            TCCApplication app = (TCCApplication) activity.getApplication();
            TCCBanner banner = app.getBanner(activity);
            // Initialize banner if necessary
            if (preloadRequest == null) {
                // Created only on the first call, using that call's description as the zone.
                // Descriptions passed in later calls do not change it.
                preloadRequest = new TCCBannerRequest(banner, "preroll", description);
            }
            // Check banner status
            if (preloadRequest.preloadNextBanner() == false) {
                // No banner will be played
            } else {
                TCCBannerNetworkInterface bannerNetwork = preloadRequest.getPreloadBanner();
                if (bannerNetwork instanceof TCCBannerNetworkGoogleDfp) {
                    adTagUrl = "";
                    if (contentUrl != null && contentUrl.trim().length() > 0) {
                        // A DFP tag is usable only when contentUrl is non-blank, because it fills
                        // the %%URL%% placeholder. Otherwise no ad is requested.
                        adTagUrl = bannerNetwork.getVastUrl().replace("%%URL%%", contentUrl);
                    }
                } else {
                    // Get banner VAST url (other networks)
                    adTagUrl = bannerNetwork.getVastUrl();
                }
            }
        }
        if (adTagUrl == null || adTagUrl.trim().length() == 0) {
            resumeContent();
        } else {
            if (adTagUrl.equals("")) {
                logMessage("No VAST ad tag URL specified");
                resumeContent();
            } else {
                // Before a new request, the previous manager is destroyed and the loader is told
                // that the earlier content is over, so the new request starts from a finished
                // state.
                if (adsManager != null) {
                    adsManager.destroy();
                }
                adsLoader.contentComplete();
                // Create an AdDisplayContainer using the player's ad UI container.
                adDisplayContainer = imaSdkFactory.createAdDisplayContainer();
                adDisplayContainer.setPlayer(playerView.getVideoAdPlayer());
                adDisplayContainer.setAdContainer(playerView.getAdUiContainer());
                // Create the ads request.
                AdsRequest request = imaSdkFactory.createAdsRequest();
                request.setAdTagUrl(adTagUrl);
                request.setAdDisplayContainer(adDisplayContainer);
                request.setContentProgressProvider(playerView.getContentProgressProvider());
                // Request the ad. After the ad is loaded, the ads loaded listener will be called.
                adsLoader.requestAds(request);
            }
        }
    }

    /** Resumes the content after ad playback. */
    public final void resumeContent() {
        // Clears the ad state: the playing flag is turned off and the overlay's touch listener is
        // removed.
        playerView.resumeContentAfterAdPlayback();
        adPlaying = false;
        overlayView.setOnTouchListener(null);
    }

}
