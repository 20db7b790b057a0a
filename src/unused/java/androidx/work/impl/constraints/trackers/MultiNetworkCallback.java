/*
 * Passes ConnectivityManager network callbacks to one of four owners, chosen by mode. Mode 0
 * refreshes a NetworkStateTracker from the active network. Mode 1 stores or clears the latest
 * capabilities in a NetworkCapabilitiesHolder. Mode 2 sets an availability flag in a
 * NetworkAvailabilityTracker. Mode 3 keeps a set of live networks and a network type in an
 * AppNetworkStateMonitor, where 1 and 2 come from the primary and secondary transport checks and 0
 * means no known network. A callback a mode does not handle goes to the base NetworkCallback.
 * Because target is cast to the type its mode expects, a mismatched pair throws ClassCastException
 * on the first callback.
 */
package androidx.work.impl.constraints.trackers;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

import network.NetworkTypeChecks;

import com.google.android.gms.internal.ads.NetworkAvailabilityTracker;
import com.google.android.gms.internal.ads.NetworkCapabilitiesHolder;
import com.google.android.gms.internal.ads.NetworkCapabilityUtils;
import com.nielsen.app.sdk.AppNetworkStateMonitor;
import com.nielsen.app.sdk.SdkLog;

/**
 * Network callback shared by several owners; the mode selects which target type is updated.
 */
public final class MultiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int mode;
    /**
     * Its runtime type must match mode, because each callback casts it without checking.
     */
    public final Object target;

    public MultiNetworkCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLost(Network network) {
        switch (this.mode) {
            case 0:
                Logger.get().debug(NetworkStateTracker.TAG, "Network connection lost");
                ((NetworkStateTracker) this.target).setState(((NetworkStateTracker) this.target).getActiveNetworkState());
                return;
            case 1:
                // Locking on the class means every holder shares one lock, the same one taken by
                // the capabilities write in onCapabilitiesChanged.
                synchronized (NetworkCapabilitiesHolder.class) {
                    ((NetworkCapabilitiesHolder) this.target).capabilities = null;
                }
                return;
            case 2:
                ((NetworkAvailabilityTracker) this.target).networkAvailable.set(false);
                return;
            default:
                SdkLog.log('D', "AppNetworkStateMonitor: onLost()");
                AppNetworkStateMonitor monitor = (AppNetworkStateMonitor) this.target;
                // typeChanged is cleared on every loss, which lets onAvailable record a new type
                // switch again.
                monitor.typeChanged = false;
                monitor.networks.remove(network);
                // With no network left, the type drops to 0, so the next onAvailable is logged as
                // a fresh connection rather than a type change.
                if (monitor.networks.size() <= 0) {
                    SdkLog.log('D', "AppNetworkStateMonitor: Network connection lost! Last known network type - %s", AppNetworkStateMonitor.typeName(monitor.networkType));
                    monitor.networkType = 0;
                    monitor.typeChanged = false;
                    return;
                }
                // Re-evaluate the network type from one of the remaining networks.
                NetworkCapabilities networkCapabilities = monitor.connectivityManager.getNetworkCapabilities((Network) monitor.networks.iterator().next());
                // If the remaining network reports null or unusable capabilities, the previous
                // network type is kept.
                if (networkCapabilities != null) {
                    if (NetworkCapabilityUtils.isUsable(networkCapabilities)) {
                        int previousType = monitor.networkType;
                        if (NetworkTypeChecks.hasPrimaryTransport(networkCapabilities)) {
                            monitor.networkType = 1;
                        } else if (NetworkTypeChecks.hasSecondaryTransport(networkCapabilities)) {
                            monitor.networkType = 2;
                        }
                        int currentType = monitor.networkType;
                        // For example, if the primary network (type 1) is lost and the remaining
                        // one has the secondary transport, the type becomes 2 and the change is
                        // logged once.
                        if (currentType != 0 && previousType != 0 && previousType != currentType && !monitor.typeChanged) {
                            SdkLog.log('D', "AppNetworkStateMonitor: Network connection type changed from %s to %s", AppNetworkStateMonitor.typeName(previousType), AppNetworkStateMonitor.typeName(monitor.networkType));
                            monitor.typeChanged = true;
                        }
                    }
                }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Modes 2 and 3 pass capability changes to the base callback unchanged.
        if (this.mode != 0) {
            if (this.mode == 1) {
                synchronized (NetworkCapabilitiesHolder.class) {
                    ((NetworkCapabilitiesHolder) this.target).capabilities = networkCapabilities;
                }
                return;
            } else {
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
            }
        }
        // The passed capabilities are only logged; the state is rebuilt from the active network,
        // as in onLost.
        Logger.get().debug(NetworkStateTracker.TAG, String.format("Network capabilities changed: %s", networkCapabilities));
        ((NetworkStateTracker) this.target).setState(((NetworkStateTracker) this.target).getActiveNetworkState());
    }

    @Override
    public final void onAvailable(Network network) {
        if (this.mode == 2) {
            ((NetworkAvailabilityTracker) this.target).networkAvailable.set(true);
        } else if (this.mode != 3) {
            // Modes 0 and 1 leave availability to the base callback.
            super.onAvailable(network);
        } else {
            SdkLog.log('D', "AppNetworkStateMonitor: onAvailable()");
            NetworkCapabilities networkCapabilities = ((AppNetworkStateMonitor) this.target).connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // A network with null or unusable capabilities is neither classified nor added to
                // the networks set.
                if (NetworkCapabilityUtils.isUsable(networkCapabilities)) {
                    // Classification: a primary transport gives 1, otherwise a secondary transport
                    // gives 2, otherwise 0.
                    int newType = 1;
                    if (!NetworkTypeChecks.hasPrimaryTransport(networkCapabilities)) {
                        newType = NetworkTypeChecks.hasSecondaryTransport(networkCapabilities) ? 2 : 0;
                    }
                    AppNetworkStateMonitor monitor = (AppNetworkStateMonitor) this.target;
                    int currentType = monitor.networkType;
                    // The first usable network after none takes over its type, even 0, and clears
                    // typeChanged.
                    if (currentType == 0) {
                        SdkLog.log('D', "AppNetworkStateMonitor: Network connection available. Network type - %s", AppNetworkStateMonitor.typeName(newType));
                        monitor.networkType = newType;
                        monitor.typeChanged = false;
                    } else if ((newType != 0 && currentType != newType) && !monitor.typeChanged) {
                        Object[] args = new Object[2];
                        args[0] = AppNetworkStateMonitor.typeName(currentType);
                        args[1] = AppNetworkStateMonitor.typeName(newType);
                        SdkLog.log('D', "AppNetworkStateMonitor: Network connection type changed from %s to %s", args);
                        monitor.networkType = newType;
                        monitor.typeChanged = true;
                    }
                    // Every usable network is added to the set, whether or not the type changed,
                    // so onLost can fall back to it later.
                    monitor.networks.add(network);
                }
            }
        }
    }
}
