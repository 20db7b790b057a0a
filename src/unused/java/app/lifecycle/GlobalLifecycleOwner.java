/*
 * Adapts the shared GlobalLifecycle singleton to LifecycleOwner, for APIs that take an owner.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import tv.teads.coil.request.GlobalLifecycle;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        // Every instance returns the same object, so all owners share one lifecycle.
        return GlobalLifecycle.INSTANCE;
    }
}
