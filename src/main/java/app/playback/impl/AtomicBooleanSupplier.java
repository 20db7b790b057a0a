/*
 * Exposes an AtomicBoolean through Guava's Supplier, so each get() reads the flag's value at call
 * time, not a snapshot.
 */
package app.playback.impl;

import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Returns the flag's value, boxed as a Boolean.
 */
public final class AtomicBooleanSupplier implements Supplier {
    public final AtomicBoolean flag;

    public AtomicBooleanSupplier(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object get() {
        return flag.get();
    }
}
