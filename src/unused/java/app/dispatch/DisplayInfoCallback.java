package app.dispatch;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import androidx.media3.common.util.NetworkTypeObserver;

import com.google.android.gms.internal.ads.zzed;

/**
 * kind 0 reports to a NetworkTypeObserver and any other kind to a zzed. Both pass 10 for override
 * types 3 to 5 and 5 for all other types.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final int kind;
    public final Object target;

    public DisplayInfoCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        switch (kind) {
            case 0: {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Override types 3 to 5 are the 5G NR variants.
                boolean isNr = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
                NetworkTypeObserver.a((NetworkTypeObserver) target, true != isNr ? 5 : 10);
                return;
            }
            default: {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                boolean isNr = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
                zzed.a((zzed) target, true != isNr ? 5 : 10);
                return;
            }
        }
    }
}
