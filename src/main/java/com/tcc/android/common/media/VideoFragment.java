/*
 * Shows a paged list of videos in a RecyclerView, with one column in portrait and two in
 * landscape. Each page is loaded by a VideoAsyncTask, which hands the URL code, archive and taga
 * resources plus its offset to MediaXmlParser off the UI thread. On the UI thread, offset 0
 * replaces the adapter and later offsets append to it. The adapter, the view and the start offset
 * are fields shared with the inner task, and the adapter is attached in onActivityCreated after
 * onCreateView has built the view.
 */
package com.tcc.android.common.media;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

import app.tcc.media.MediaXmlParser;

public class VideoFragment extends TCCFragmentScroll<ArrayList<TCCData>> {

    /**
     * Survives view recreation, so onActivityCreated reattaches it instead of loading again.
     */
    public VideoAdapter  adapter;
    /**
     * Offset of the last successfully applied page; it is updated only in onPostExecute.
     */
    public int start = 0;
    public RecyclerView recyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh(true);
        // A first creation gets an empty adapter and a forced load. A retained adapter is only
        // attached to the new RecyclerView.
        if(adapter == null) {
            adapter = new VideoAdapter();
            recyclerView.setAdapter(adapter);
            forceRefresh();
        }
        else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.media, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.default_list_fragment, container, false);
        // Landscape gives 2 columns and any other orientation gives 1.
        int numColumns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(layoutManager));
	    return rootView;
    }

    @Override
    public void onNext() {
        // No new page is requested while a load is pending or running, which prevents duplicate
        // requests from repeated scroll events.
        if (!isAsyncTaskPendingOrRunning()) {
            // Pages are 20 items; for example, start 40 asks for offset 60.
            refresh(start + 20, false);
        }
    }

    @Override
    public void refresh(int offset, boolean reset) {
        // The earlier task is cancelled so its result cannot arrive after the newer request's,
        // since a cancelled AsyncTask skips onPostExecute.
        if(getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }
        VideoAsyncTask task = new VideoAsyncTask(this, offset, reset);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    public class VideoAsyncTask extends TCCFragmentAsyncTask<ArrayList<TCCData>> {
        public final int start;
        /**
         * When true, existing items are removed before loading, as for a reset.
         */
        public final boolean empty;

        public VideoAsyncTask(Fragment fragment, int start, boolean empty) {
            super(fragment);
            this.start = start;
            this.empty = empty;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VideoFragment fragment = VideoFragment.this;
            if(empty) {
                fragment.adapter.removeAllItem();
            }
            // Resets and later pages show a loading row and hide the pull-to-refresh indicator; a
            // non-reset load at offset 0 adds no row.
            if(empty || start > 0) {
                TCCFragment tccFragment = (TCCFragment) getFragment();
                if(tccFragment != null) {
                    tccFragment.setRefreshing(false);
                }
                fragment.adapter.addLoading(fragment.getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public ArrayList<TCCData> doInBackground(String... params) {
            ArrayList<TCCData> result;
            VideoFragment fragment = VideoFragment.this;
            try {
	            String archive = fragment.getResources().getString(R.string.media_archivi);
	            String taga = fragment.getResources().getString(R.string.video);
                // A resource value of exactly "false" disables the service; the exception is
                // caught below and yields null.
                if(taga.equals("false")) throw new Exception("Service not available");
	            result = new MediaXmlParser(this, getUrlCode(), archive, taga, start).parse();
            }
            catch(Exception ignored) {
                result = null;
            }
            return result;
        }

        @Override
        public void onPostExecute(final ArrayList<TCCData> result) {
            super.onPostExecute(result);
            boolean checkActivity = checkActivity();
            VideoFragment fragment = VideoFragment.this;
            // When the activity check fails, even a loaded page is not shown. A failed page gives
            // the loading row the connection error text.
            if (checkActivity && result != null) {
                fragment.adapter.removeLoading();
                // Offset 0 rebuilds the adapter from the result and scrolls to the top; any other
                // offset appends to the current list.
                if (fragment.adapter != null && start != 0) {
                    fragment.adapter.addItems(result);
                }
                else {
                    fragment.adapter = new VideoAdapter(result);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.recyclerView.scrollToPosition(0);
                }
                // An empty first page shows the empty-result message in the loading row.
                if (start == 0 && result.size() == 0) {
                    fragment.adapter.addLoading(fragment.getResources().getString(R.string.i18n_empty_result));
                }
                // Saved only on success, so after a failed page the next onNext requests the same
                // offset again.
                fragment.start = start;
            } else if (checkActivity) {
                fragment.adapter.setLoadingText(fragment.getResources().getString(R.string.error_connection));
            }
        }
    }
}
