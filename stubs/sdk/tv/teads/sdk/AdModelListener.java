// Stand-in for the Teads SDK: events common to in-read and native ads.
package tv.teads.sdk;

public interface AdModelListener {
    void onAdClicked();
    void onAdClosed();
    void onAdError(int code, String description);
    void onAdImpression();
    void onAdExpandedToFullscreen();
    void onAdCollapsedFromFullscreen();
    void adOpportunityTrackerView(AdOpportunityTrackerView view);
    void onFailToReceiveAd(String reason);
}
