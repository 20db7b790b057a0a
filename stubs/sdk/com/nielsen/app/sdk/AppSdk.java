// Stand-in for the Nielsen measurement SDK: an app measurement session, valid when its
// configuration names an app id.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class AppSdk {
    private final boolean valid;

    public AppSdk(Context context, JSONObject config) {
        this.valid = config != null && config.optString("appid").length() > 0;
    }

    public boolean isValid() {
        return valid;
    }
}
