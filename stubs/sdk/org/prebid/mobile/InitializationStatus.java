// Stand-in for the Prebid Mobile SDK: outcome of the SDK start.
package org.prebid.mobile;

public enum InitializationStatus {
    SUCCEEDED, FAILED
}
