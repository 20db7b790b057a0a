// Stand-in for an internal service of Google measurement that app/helpers/MiscHelpers.kt logs through:
// zzay() gives its log, whose zzd/zzk/zzj levels (debug, info, warning) write to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfr {
    public final Logger zzay() {
        return new Logger();
    }

    public static final class Logger {
        public Level zzd() {
            return new Level(Log.DEBUG);
        }

        public Level zzk() {
            return new Level(Log.INFO);
        }

        public Level zzj() {
            return new Level(Log.WARN);
        }
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "Measurement", message);
        }
    }
}
