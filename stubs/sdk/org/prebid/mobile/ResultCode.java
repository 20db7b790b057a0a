// Stand-in for the Prebid Mobile SDK: outcome of a demand fetch.
package org.prebid.mobile;

public enum ResultCode {
    NO_BIDS
}
