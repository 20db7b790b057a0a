// Stand-in for the Teads SDK: events of an in-read placement.
package tv.teads.sdk;

public interface InReadAdModelListener extends AdModelListener {
    void onAdReceived(InReadAd ad, AdRatio ratio);
    void onAdRatioUpdate(AdRatio ratio);
}
