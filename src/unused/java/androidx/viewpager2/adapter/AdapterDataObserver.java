/*
 * Forwards the adapter's onChanged notification to FragmentMaxLifecycleEnforcer, passing true so
 * that lifecycles are re-applied even when the current page's item id is unchanged.
 */
package androidx.viewpager2.adapter;

public final class AdapterDataObserver extends DataObserver {
    public final FragmentMaxLifecycleEnforcer enforcer;

    public AdapterDataObserver(FragmentMaxLifecycleEnforcer enforcer) {
        super(0);
        this.enforcer = enforcer;
    }

    @Override
    public final void onChanged() {
        this.enforcer.updateMaxLifecycle(true);
    }
}
