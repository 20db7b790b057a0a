/*
 * Lets only the fragment on the ViewPager2's current page reach RESUMED: every other added
 * fragment of the FragmentStateAdapter is capped at STARTED, and only the current one keeps its
 * menu visible. updateMaxLifecycle does all the work, and AdapterDataObserver calls it with true
 * whenever the data changes. primaryItemId remembers the last item id handled, so repeated calls
 * for the same page do nothing unless forced. viewPager has to be set before updateMaxLifecycle
 * runs, because it is read without a null check.
 */
package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMaxLifecycleEnforcer {
    public final FragmentStateAdapter adapter;
    public AdapterDataObserver dataObserver;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public LifecycleEventObserver lifecycleObserver;
    public long primaryItemId;
    public ViewPager2 viewPager;

    public FragmentMaxLifecycleEnforcer(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        // Starting at NO_ID means the first call for any real item id passes the changed-id check.
        this.primaryItemId = RecyclerView.NO_ID;
    }

    /**
     * Requires the RecyclerView to be a direct child of a ViewPager2; any other parent, including
     * null, throws IllegalStateException.
     */
    public static ViewPager2 getViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (!(parent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }
        return (ViewPager2) parent;
    }

    // Resumes the fragment of the current page and caps all other added fragments at STARTED.
    public final void updateMaxLifecycle(boolean dataSetChanged) {
        // Once the manager's state is saved, committing a transaction is not allowed, so the call
        // returns without doing anything.
        if (!this.adapter.mFragmentManager.isStateSaved()) {
            // Lifecycles are not touched while the pager is dragging or settling; a later call has
            // to redo the work after scrolling stops.
            if (this.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                FragmentStateAdapter fragmentStateAdapter = this.adapter;
                LongSparseArray<Fragment> fragments = fragmentStateAdapter.mFragments;
                if (!fragments.isEmpty() && fragmentStateAdapter.getItemCount() != 0) {
                    int currentItem = this.viewPager.getCurrentItem();
                    // Skips the update when the current item lies past the end of an adapter that
                    // has shrunk.
                    if (currentItem < fragmentStateAdapter.getItemCount()) {
                        long itemId = fragmentStateAdapter.getItemId(currentItem);
                        // For example, with primaryItemId 7 and the current item id also 7,
                        // nothing happens unless dataSetChanged is true.
                        if (itemId != this.primaryItemId || dataSetChanged) {
                            Fragment fragment = fragments.get(itemId);
                            if (fragment != null) {
                                if (fragment.isAdded()) {
                                    // primaryItemId is updated only once the fragment is found and
                                    // added, so a call that bails out earlier is retried on the
                                    // next update.
                                    this.primaryItemId = itemId;
                                    FragmentTransaction transaction = fragmentStateAdapter.mFragmentManager.beginTransaction();
                                    Fragment primaryFragment = null;
                                    for (int i = 0; i < fragments.size(); i++) {
                                        long keyAt = fragments.keyAt(i);
                                        Fragment candidate = fragments.valueAt(i);
                                        if (candidate.isAdded()) {
                                            // For example, with fragments keyed 3, 5 and 7 and the
                                            // primary at 5, fragments 3 and 7 get a STARTED cap
                                            // and only fragment 5 keeps its menu visible.
                                            if (keyAt != this.primaryItemId) {
                                                transaction.setMaxLifecycle(candidate, Lifecycle.State.STARTED);
                                            } else {
                                                primaryFragment = candidate;
                                            }
                                            candidate.setMenuVisibility(keyAt == this.primaryItemId);
                                        }
                                    }
                                    if (primaryFragment != null) {
                                        // The RESUMED cap for the primary fragment is queued after
                                        // all STARTED caps in the same transaction.
                                        transaction.setMaxLifecycle(primaryFragment, Lifecycle.State.RESUMED);
                                    }
                                    if (!transaction.isEmpty()) {
                                        // commitNow applies the caps synchronously; an empty
                                        // transaction is not committed.
                                        transaction.commitNow();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
