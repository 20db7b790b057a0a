// Stand-in for the Teads SDK: creates the placements that request in-read and native ads.
package tv.teads.sdk;

import android.content.Context;

public final class TeadsSDK {
    public static final TeadsSDK INSTANCE = new TeadsSDK();

    public InReadAdPlacement createInReadPlacement(Context context, int placementId, AdPlacementSettings settings) {
        return new InReadAdPlacement(placementId);
    }

    public NativeAdPlacement createNativePlacement(Context context, int placementId, AdPlacementSettings settings) {
        return new NativeAdPlacement(placementId);
    }
}
