// Stand-in for the Teads SDK: events of a native placement.
package tv.teads.sdk;

public interface NativeAdListener extends AdModelListener {
    void onAdReceived(NativeAd ad);
}
