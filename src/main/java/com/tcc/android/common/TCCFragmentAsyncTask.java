package com.tcc.android.common;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tcc.android.tmw.R;

import java.lang.ref.WeakReference;

/**
 * Task di caricamento legato a un fragment, tenuto come riferimento debole: i risultati vanno
 * mostrati solo se il fragment e' ancora attaccato alla sua activity (checkActivity).
 */
public abstract class TCCFragmentAsyncTask<T> extends AsyncTask<String, Void, T>
{
	public final WeakReference<Fragment> fragmentWeakRef;
	public final String urlCode;

	public TCCFragmentAsyncTask(Fragment fragment)
	{
		this.fragmentWeakRef = new WeakReference<Fragment>(fragment);
		this.urlCode = fragment.getContext() == null ? "" : fragment.getResources().getString(R.string.url_code);
	}

	public Fragment getFragment()
	{
		return this.fragmentWeakRef.get();
	}

	public FragmentActivity getActivity()
	{
		Fragment fragment = this.getFragment();
		return fragment == null ? null : fragment.getActivity();
	}

	public boolean checkActivity()
	{
		Fragment fragment = this.getFragment();
		return fragment != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
	}

	public String getUrlCode()
	{
		return this.urlCode;
	}
}
