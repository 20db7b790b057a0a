// Stand-in for the Prebid Mobile SDK: an ad unit that fetches bids for an ad request. No
// bidder can be reached here, so every fetch ends, on the main thread, with NO_BIDS and the
// request is left as it was.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public abstract class AdUnit {
    public void fetchDemand(Object adObject, final OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { listener.onComplete(ResultCode.NO_BIDS); }
        });
    }
}
