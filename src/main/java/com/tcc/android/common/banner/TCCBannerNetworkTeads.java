/*
 * Adapts the Teads SDK as one entry in a banner network sequence. Configuration comes from a JSON
 * object or an id. showBanner builds consent and page-slot settings and requests either an in-read
 * or a native (infeed) ad, and the SDK then calls back into the listener methods here. Those
 * callbacks pass results to the owning TCCBannerRequest, which notifies its listener and sends
 * tracking, or on failure asks it for the next network. Every callback reads the request field, so
 * showBanner must run before any callback arrives, and the cancelled flag stops later results from
 * being passed on.
 */
package com.tcc.android.common.banner;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tcc.android.common.Util;
import com.tcc.android.tmw.R;

import org.json.JSONObject;
import org.prebid.mobile.TargetingParams;

import bannersupport.ControllerEntry;

import tv.teads.sdk.AdOpportunityTrackerView;
import tv.teads.sdk.AdPlacementSettings;
import tv.teads.sdk.AdRatio;
import tv.teads.sdk.AdRequestSettings;
import tv.teads.sdk.InReadAd;
import tv.teads.sdk.InReadAdModelListener;
import tv.teads.sdk.InReadAdPlacement;
import tv.teads.sdk.NativeAd;
import tv.teads.sdk.NativeAdListener;
import tv.teads.sdk.NativeAdPlacement;
import tv.teads.sdk.TeadsSDK;
import tv.teads.sdk.renderer.InReadAdView;
import tv.teads.sdk.renderer.MediaView;
import tv.teads.sdk.renderer.NativeAdView;
import tv.teads.sdk.utils.userConsent.TCFVersion;

public class TCCBannerNetworkTeads extends ControllerEntry implements NativeAdListener, InReadAdModelListener {

    /**
     * Set only through setType, to "infeed" or "inread". Any other configured value leaves it
     * null, and showBanner then treats the entry as an unsupported type.
     */
    public String teadsType;
    public NativeAdPlacement nativePlacement;
    public InReadAdPlacement inReadPlacement;
    public TCCBannerRequest request;
    public String pageSlot = "";
    /**
     * Set once an in-read ad has arrived, so that a later onFailToReceiveAd does not move the
     * request on to another network.
     */
    public Boolean inReadLoaded = false;
    /**
     * Set by cancel and checked before each result is passed to the request; log lines are still
     * written after cancellation.
     */
    public boolean cancelled = false;

    /**
     * Any exception while reading "teads_type" is swallowed, leaving teadsType null, which
     * showBanner reports as an unsupported type.
     */
    public TCCBannerNetworkTeads(JSONObject json) {
        super(json);
        try {
            if (json.has("teads_type")) {
                this.setType(json.getString("teads_type"));
            }
        } catch (Exception e) {
        }
    }

    public TCCBannerNetworkTeads(String id) {
        super(id);
    }

    /**
     * The container is used only for its context; the new view is bound to the ad but not added to
     * the container.
     */
    public static InReadAdView createInReadAdView(InReadAd inReadAd, ViewGroup inReadContainer) {
        InReadAdView inReadView = new InReadAdView(inReadContainer.getContext());
        inReadView.bind(inReadAd);
        return inReadView;
    }

    /**
     * Width and height are in pixels. When both are 0, the layout params from the XML layout are
     * kept. Otherwise each value that is not positive becomes MATCH_PARENT, so width 0 with height
     * 600 gives params of MATCH_PARENT by 600.
     */
    public static View createNativeAdView(String zona, NativeAd nativeAd, int width, int height, ViewGroup container) {

        LayoutInflater li = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.banner_native_teads, container, false);

        NativeAdView nativeAdView = view.findViewById(R.id.ad_native_view_teads);
        if (width != 0 || height != 0) {
            if (width <= 0) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (height <= 0) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            nativeAdView.setLayoutParams(params);
        }

        // The media view is shown only when the banner is at least 250dp high
        DisplayMetrics displayMetrics = container.getResources().getDisplayMetrics();
        // The height is converted to dp before the test, so 750 px at density 3.0 gives 250 dp and
        // shows the media. A height of 0, or one turned into MATCH_PARENT (-1), rounds below 250
        // and leaves the media view at its layout visibility.
        if (Math.round(height / displayMetrics.density) >= 250) {
            MediaView mediaView = nativeAdView.findViewById(R.id.teads_native_media);
            if (mediaView != null) {
                mediaView.setMediaScale(nativeAd.getMediaScale());

                mediaView.setVisibility(View.VISIBLE);
            }
        }

        // The icon placeholder is made visible only when the ad's icon reports no view.
        if (nativeAd.getIcon().getView() == null) {
            ImageView iconView = nativeAdView.findViewById(R.id.teads_native_icon);
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
        }

        //Bind the native ad object to the NativeAdView
        nativeAdView.bind(nativeAd);

        return view;
    }

    /**
     * pickNetwork and showNextBanner use this to skip the entry. Both checks need a non-null
     * configuration, and executeStart("teads") runs before the already-started check.
     */
    @Override
    public boolean checkSDKEnable(TCCBanner bannerConfiguration) {
        return bannerConfiguration != null &&
                bannerConfiguration.executeStart("teads") &&
                bannerConfiguration.isAlredyStarted("teads");
    }

    public String getID() {
        return id;
    }

    @Override
    public String getSize() {
        return size;
    }

    public int getTrackMode() {
        return trackMode;
    }

    /**
     * Returns the placement id, the same value getID returns.
     */
    @Override
    public String getVastUrl() {
        return id;
    }

    @Override
    public boolean isNative() {
        return nativeBanner;
    }

    @Override
    public void loadAppOpen(TCCBannerRequest request, String pageSlot) {

    }

    /**
     * Only stores the request and slot; no ad is requested. Because showInterstitial returns
     * false, TCCBannerRequest.showInterstitial then starts the intent itself.
     */
    @Override
    public void loadInterstitial(TCCBannerRequest request, String pageSlot) {
        this.request = request;
        this.pageSlot = pageSlot;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Only raises the flag; a placement request already in flight still completes, but its result
     * is not passed to the request.
     */
    @Override
    public void cancel() {
        cancelled = true;
    }

    public void setIsNative(boolean isNative) {
        nativeBanner = isNative;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setCopertura(int v) {
        copertura = v;
    }

    public void setCoperturaMap(String coperturaMap) {
        this.coperturaMap = ControllerEntry.parseCoperturaMap(coperturaMap);
    }

    /**
     * "infeed" also marks the entry as native; any other value leaves both teadsType and the
     * native flag unchanged.
     */
    public void setType(String type) {
        if (type.equals("infeed")) {
            teadsType = type;
            setIsNative(true);
        } else if (type.equals("inread")) {
            teadsType = type;
        }
    }

    @Override
    public boolean showAppOpen() {
        return false;
    }

    @Override
    public boolean showInterstitial(Intent interstitial) {
        return false;
    }

    /**
     * Stores the request and slot for the callbacks, then sends at most one SDK request, with the
     * placement id parsed from the entry id.
     */
    @Override
    public void showBanner(TCCBannerRequest request, String pageSlot) {
        this.request = request;
        this.pageSlot = pageSlot;

        boolean error = false;

        AdPlacementSettings.Builder adPlacementSettingsBuilder = new AdPlacementSettings.Builder();
        String tcString = TargetingParams.getGDPRConsentString();

        // The subject flag is "1" only when isSubjectToGDPR returns TRUE, so both null and false
        // give "0". A null consent string is sent as an empty one.
        adPlacementSettingsBuilder.userConsent(
                !Boolean.TRUE.equals(TargetingParams.isSubjectToGDPR()) ? "0" : "1",
                tcString != null ? tcString : "",
                TCFVersion.V2,
                this.request.getBannerConfiguration().getCmpSdkID()
        );

        AdPlacementSettings adPlacementSettings = adPlacementSettingsBuilder.build();

        AdRequestSettings.Builder adRequestSettingsBuilder = new AdRequestSettings.Builder();
        adRequestSettingsBuilder.pageSlotUrl(pageSlot);
        AdRequestSettings adRequestSettings = adRequestSettingsBuilder.build();

        // An empty id counts as an error without a request. A non-numeric id makes
        // Integer.parseInt throw, and that is not caught here.
        if (!getID().isEmpty()) {
            int placementId = Integer.parseInt(getID());
            // A missing type goes to default like an unknown one.
            switch (teadsType != null ? teadsType : "") {
                case "inread": {
                    Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "1 request teads-inread (" + getID() + ")");
                    inReadPlacement = TeadsSDK.INSTANCE.createInReadPlacement(this.request.getContext(), placementId, adPlacementSettings);
                    inReadPlacement.requestAd(adRequestSettings, this);
                    break;
                }
                case "infeed": {
                    Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "1 request teads-infeed (" + getID() + ")");
                    nativePlacement = TeadsSDK.INSTANCE.createNativePlacement(this.request.getContext(), placementId, adPlacementSettings);
                    nativePlacement.requestAd(adRequestSettings, this);
                    break;
                }
                default:
                    Log.w("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "1 teads type [" + teadsType + "] non supportato");
                    error = true;
            }
        } else {
            error = true;
        }

        // On an error, the request moves to its next network with tryDefault true, so the zone's
        // backup can be tried once the list is used up. The failure is then tracked with an error
        // string.
        if (!cancelled && error) {
            this.request.showNextBanner(pageSlot, true);
            this.request.sendTrack(getID(), getTrackMode(), getTrack(), this.request.getPagina(), "Teads type [" + teadsType + "] non supportato");

        }

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "onAdClosed");
    }

    @Override
    public void onAdCollapsedFromFullscreen() {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "onAdCollapsedFromFullscreen");
    }

    /**
     * Logs the error, reports it through Util.sendFBContentEvent and tracks it, but does not move
     * the request on to another network.
     */
    @Override
    public void onAdError(int code, String description) {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "3 teads response ad error [" + code + "] " + description);
        Util.sendFBContentEvent(request.getContext(), "banner_teads", "onAdError-" + request.getUUID(), "Teads error [" + code + "] " + description);

        this.request.sendTrack(getID(), getTrackMode(), getTrack(), this.request.getPagina(), "Teads onAdError-" + request.getUUID() + " (" + code + ") " + description);
    }

    @Override
    public void onAdExpandedToFullscreen() {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "onAdExpandedToFullscreen");
    }

    @Override
    public void onAdImpression() {

    }

    /**
     * The request records the last-request time and notifies its listener. The success track
     * passes a null error string, so sendTrack sends it only when bit 0x1 of the track mode is
     * set.
     */
    @Override
    public void onAdReceived(@NonNull NativeAd nativeAd) {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "3 teads response native (request identifier: " + nativeAd.getRequestIdentifier() + ")");
        if (!cancelled) {
            this.request.onBannerNativeShow(nativeAd);
            this.request.sendTrack(getID(), getTrackMode(), getTrack(), this.request.getPagina(), null);
        }
    }

    @Override
    public void onAdReceived(@NonNull InReadAd inReadAd, @NonNull AdRatio adRatio) {
        // inReadLoaded is set even when cancelled, so onFailToReceiveAd will not move to the next
        // network after an in-read ad has arrived.
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "3 teads response inread (request identifier: " + inReadAd.getRequestIdentifier() + ")");
        inReadLoaded = true;
        if (!cancelled) {
            this.request.onBannerInReadShow(inReadAd, adRatio);
            this.request.sendTrack(getID(), getTrackMode(), getTrack(), this.request.getPagina(), null);
        }
    }

    @Override
    public void onAdRatioUpdate(@NonNull AdRatio adRatio) {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "AD RATIO UPDATE");
    }

    /**
     * Passes the tracker view on whether or not the entry was cancelled.
     */
    @Override
    public void adOpportunityTrackerView(@NonNull AdOpportunityTrackerView adOpportunityTrackerView) {
        this.request.onTeadsAdOpportunityTrackerView(adOpportunityTrackerView);
    }

    /**
     * A failure moves the request to the next network, with the backup allowed, unless the entry
     * was cancelled or an in-read ad has already arrived.
     */
    @Override
    public void onFailToReceiveAd(String reason) {
        Log.d("TCCADS " + this.request.getUUID() + " " + this.request.getZona(), "3 teads response fail to receive ad [" + reason + "]");
        if (!cancelled && !inReadLoaded) {
            this.request.showNextBanner(pageSlot, true);
            this.request.sendTrack(getID(), getTrackMode(), getTrack(), this.request.getPagina(), reason);
        }
    }

}
