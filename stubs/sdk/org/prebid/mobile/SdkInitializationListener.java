// Stand-in for the Prebid Mobile SDK: told when the SDK has started.
package org.prebid.mobile;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
