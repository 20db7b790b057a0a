/*
 * Records each page fragment by position as FragmentStatePagerAdapter instantiates it, and drops
 * it when the page is destroyed. The map therefore holds only pages that are currently alive, and
 * callers can reach them by index.
 */
package com.tcc.android.common;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Adapter del pager che ricorda i fragment creati, cosi' l'activity puo' raggiungerli per
 * posizione con getRegisteredFragment.
 */
public abstract class TCCFragmentPagerAdapter extends FragmentStatePagerAdapter
{
	public final SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

	public TCCFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// instantiateItem can return a fragment that already exists for this position; putting it
		// again just overwrites the same key.
		this.registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		this.registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Fragment getRegisteredFragment(int position)
	{
		// Returns null for a position whose page was never created or has been destroyed.
		return this.registeredFragments.get(position);
	}
}
