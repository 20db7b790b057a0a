/*
 * Loads a live match in the background and shows it in a LiveFragment. onPreExecute can clear the
 * list and show a loading row. doInBackground builds LiveData through LiveDataLoader for the
 * fragment's idlive argument. onPostExecute then either installs the result and refreshes banner,
 * analytics and content, or shows a connection error when the result is null.
 */
package app.live.parser;

import androidx.fragment.app.Fragment;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.Util;
import com.tcc.android.common.live.LiveData;
import com.tcc.android.common.live.LiveFragment;
import com.tcc.android.tmw.R;

import java.util.Date;

public final class LiveLoadTask extends TCCFragmentAsyncTask {

    public final LiveFragment fragment;
    public final boolean showProgress;
    
    public LiveLoadTask(LiveFragment fragment, Fragment f, boolean showProgress) {
        super(f);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }
    
    @Override
    public final Object doInBackground(Object... params) {
        LiveData data;
        
        try {
            String url = this.fragment.getResources().getString(R.string.url_code);
            // The first load starts from the fragment's current LiveData.
            LiveDataLoader helper = new LiveDataLoader(this, this.fragment.liveData, url, this.fragment.getArguments().getString("idlive"));
            data = helper.load();
            // When that load reports a modification, it is repeated on an empty LiveData, so the
            // result is built from scratch rather than on top of the old content.
            if(data.isModified()) {
                helper = new LiveDataLoader(this, new LiveData(), url, this.fragment.getArguments().getString("idlive"));
                data = helper.load();
            }
            data.setLastCheck(new Date());
        } catch(final Throwable th) {
            data = null;
        }
        
        return data;
    }

    @Override
    public final void onPostExecute(Object result) {
        final LiveData ar = (LiveData) result;
        super.onPostExecute(ar);
        // A missing activity leaves the screen as it is, even when data arrived.
        if(checkActivity() && ar != null) {
                
            this.fragment.liveAdapter.removeLoading();
            
            this.fragment.liveData = ar;
            // The size check guards get(0); with no multilive entries, the previous bannerSection
            // is kept.
            if(this.fragment.liveData.getLive().getPartita().getMultilive().size() > 0) {
                this.fragment.bannerSection = this.fragment.liveData.getLive().getPartita().getMultilive().get(0).getUrl();
                if(this.fragment.bannerSection != null)
                    this.fragment.bannerSection = this.fragment.bannerSection.replace("www.", "m.");
            }
            Util.sendFBScreenName(getActivity(), "ReadLive", this.fragment.liveData.getLive().getPartita().getPagina());
            Util.sendFBContentEvent(getActivity(), "live", "", this.fragment.liveData.getLive().getPartita().getPagina());
            
            this.fragment.loadBanner();
            this.fragment.updateContent();
        } else if(checkActivity()) {
            this.fragment.liveAdapter.setLoadingText(this.fragment.getResources().getString(R.string.error_connection));
        }
    }
    
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Without showProgress, the current items stay visible while the reload runs.
        if(this.showProgress) {
            
            this.fragment.liveAdapter.removeAllItem();
            
            TCCFragment tf = (TCCFragment) this.getFragment();
            if(tf != null) {
                tf.setRefreshing(false);
            }
            
            this.fragment.liveAdapter.addLoading(this.fragment.getResources().getString(R.string.i18n_loading));
            this.fragment.liveAdapter.notifyDataSetChanged();
        }
    }
}
