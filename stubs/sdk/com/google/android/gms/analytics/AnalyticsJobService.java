// Stand-in for Google Analytics' job service that app/helpers/MiscHelpers.kt stops: a plain Service.
package com.google.android.gms.analytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AnalyticsJobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
