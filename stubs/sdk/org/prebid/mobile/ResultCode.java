// Stand-in for the Prebid Mobile SDK: outcome of a demand fetch.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS, NO_BIDS, NETWORK_ERROR
}
