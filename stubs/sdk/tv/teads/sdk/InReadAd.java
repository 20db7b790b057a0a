// Stand-in for the Teads SDK: an in-read ad of a placement.
package tv.teads.sdk;

public final class InReadAd {
    final int placementId;

    InReadAd(int placementId) {
        this.placementId = placementId;
    }

    public String getRequestIdentifier() { return "inread-" + placementId; }
}
