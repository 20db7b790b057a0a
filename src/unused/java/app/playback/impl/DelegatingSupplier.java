/*
 * A Guava Supplier whose get() casts source to the type its kind expects and reads or builds a
 * value from it; a source of any other type fails with ClassCastException.
 */
package app.playback.impl;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;

import tv.teads.android.exoplayer2.ExoPlayer;
import tv.teads.android.exoplayer2.analytics.AnalyticsCollector;
import tv.teads.android.exoplayer2.source.ProgressiveMediaSource;
import tv.teads.android.exoplayer2.util.Assertions;

public final class DelegatingSupplier implements Supplier {

    public final int kind;
    public final Object source;

    @Override
    public final Object get() {
            switch (this.kind) {
                case 0:
                    return ((androidx.media3.exoplayer.e_2)source).z;
                case 1:
                    return ((AbstractExecutionThreadService) ((com.google.common.util.concurrent.d_2) source).q).serviceName();
                case 2:
                    com.google.common.util.concurrent.z_2 service = (com.google.common.util.concurrent.z_2)source;
                    int i = com.google.common.util.concurrent.z_2.u;
                    // Joins the two results with a space, e.g. "Worker" and RUNNING give "Worker
                    // RUNNING", rebuilt on every get().
                    return service.t.serviceName() + " " + service.state();
                case 3:
                    ExoPlayer.Builder builder = (ExoPlayer.Builder) source;
                    // Creates a new AnalyticsCollector on every call; checkNotNull throws if the
                    // builder's field is null.
                    return new AnalyticsCollector(Assertions.checkNotNull(builder.b));
                case 4:
                    return ((tv.teads.android.exoplayer2.w_2)source).z;
                default:
                    tv.teads.android.exoplayer2.source.l_2 config = (tv.teads.android.exoplayer2.source.l_2)source;
                    // Also a new factory on every call; nothing is cached.
                    return new ProgressiveMediaSource.Factory(config.a, config.b);
            }
    }

    public DelegatingSupplier(Object target, int kind) {
        this.kind = kind;
        this.source = target;
    }
}
