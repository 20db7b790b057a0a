/*
 * Listens for telephony display-info changes and turns each override network type into a media3
 * network-type constant, which goes to the target that kind selects. The constructor stores target
 * and kind once, and every callback reads both. target must therefore be the class its kind casts
 * to, or the cast throws ClassCastException on the first callback.
 */
package app.dispatch;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.C;
import androidx.media3.common.util.NetworkTypeObserver;

import com.google.android.gms.internal.ads.zzed;

/**
 * kind 0 reports to a NetworkTypeObserver and any other kind to a zzed. Both pass 10 for override
 * types 3 to 5 and 5 for all other types.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    /**
     * Chooses the branch: 0 selects the NetworkTypeObserver path, and any other value selects the
     * zzed path.
     */
    public final int kind;
    public final Object target;

    public DisplayInfoCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        switch (kind) {
            case 0: {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Override types 3 to 5 are the 5G NR variants.
                boolean isNr = overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
                // Only the three NR overrides give 5G NSA; any other override, for example LTE_CA,
                // falls to C.NETWORK_TYPE_4G.
                NetworkTypeObserver.a((NetworkTypeObserver) target, isNr ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G);
                return;
            }
            default: {
                // Same mapping as kind 0; only the receiver differs.
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                boolean isNr = overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
                zzed.a((zzed) target, isNr ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G);
                return;
            }
        }
    }
}
