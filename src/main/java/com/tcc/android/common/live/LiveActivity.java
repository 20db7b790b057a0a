package com.tcc.android.common.live;

import android.os.Bundle;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

/**
 * Una diretta: ospita LiveFragment, che riceve l'extra "idlive" come argomento, e il banner
 * 320x50 sotto la lista.
 */
public class LiveActivity extends TCCActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_container);
		initToolbar(savedInstanceState);
		// Dopo una rotazione il fragment è già ricreato dal FragmentManager
		if (savedInstanceState == null) {
			LiveFragment fragment = new LiveFragment();
			Bundle args = new Bundle();
			args.putString("idlive", getIntent().getStringExtra("idlive"));
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
