/*
 * Shows a paged list of photo albums in a RecyclerView, with one column in portrait and two in
 * landscape. Each page is loaded by a GalleriesAsyncTask, which builds the feed URL from string
 * resources and its offset and parses it with MediaXmlParser off the UI thread. Back on the UI
 * thread, a page at offset 0 replaces the adapter and any later page is appended to it. The
 * adapter, the RecyclerView and the start offset are fields that the fragment and its inner task
 * share. onCreateView must run before onActivityCreated, which attaches the adapter to the view it
 * created.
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

public class ListGalleriesFragment extends TCCFragmentScroll<ArrayList<TCCData>> {

    /**
     * Kept as a field across view recreation, so onActivityCreated can reattach existing items
     * instead of reloading them.
     */
    public ListGalleriesAdapter  adapter;
    /**
     * Offset of the last page that was applied successfully; onNext derives the next request from
     * it.
     */
    public int start = 0;
    public RecyclerView recyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh(true);
        // A first creation gets an empty adapter and a forced load. When the adapter already
        // exists, it is only attached to the newly inflated RecyclerView.
        if(adapter == null) {
            adapter = new ListGalleriesAdapter();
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
        // Skips the request while a task is pending or running, so repeated scroll callbacks don't
        // start overlapping loads of the same page.
        if (!isAsyncTaskPendingOrRunning()) {
            // Pages are 20 items, matching step=20 in the URL; for example, start 20 requests
            // offset 40.
            refresh(start + 20, false);
        }
    }

    @Override
    public void refresh(int offset, boolean reset) {
        // The previous task is cancelled before the new one is stored, so only the latest request
        // holds the weak reference. A cancelled AsyncTask does not get onPostExecute.
        if(getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);
        GalleriesAsyncTask task = new GalleriesAsyncTask(this, offset, reset);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    public class GalleriesAsyncTask extends TCCFragmentAsyncTask<ArrayList<TCCData>> {
        /**
         * start is the requested offset, and empty means the adapter is cleared before loading.
         */
        public final int start;
        public final boolean empty;

        public GalleriesAsyncTask(Fragment fragment, int start, boolean empty) {
            super(fragment);
            this.start = start;
            this.empty = empty;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ListGalleriesFragment fragment = ListGalleriesFragment.this;
            if(empty) fragment.adapter.removeAllItem();
            // A reset or a later page hides the pull-to-refresh indicator and shows a loading row
            // instead. A non-reset load at offset 0 adds no loading row.
            if(empty || start > 0) {
                TCCFragment tccFragment = (TCCFragment) getFragment();
                if(tccFragment != null) tccFragment.setRefreshing(false);
                fragment.adapter.addLoading(fragment.getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public ArrayList<TCCData> doInBackground(String... params) {
            ArrayList<TCCData> result;
            ListGalleriesFragment fragment = ListGalleriesFragment.this;
            try {
                String urlCode = fragment.getResources().getString(R.string.url_code);
	            String taga = fragment.getResources().getString(R.string.photos);
                // A resource value of exactly "false" disables the service. The exception lands in
                // the catch below and becomes a null result.
                if(taga.equals("false")) throw new Exception("Service not available");
	            // A blank value leaves the parameter out. Only spaces are encoded, so "a b"
	            // becomes "&taga=a%20b".
	            String urlTaga = taga.trim().length() > 0 ? "&taga="+taga.replace(" ", "%20") : "";
                String url = "https://"+urlCode+".photos.v1.feedapi.example/?charset=iso-8859-1&type=album"+urlTaga+"&step=20&start="+start;
                result = new MediaXmlParser(this, url, start).parse();
            }
            catch(Exception ignored) {
                result = null;
            }
            return result;
        }

        @Override
        public void onPostExecute(final ArrayList<TCCData> result) {
            super.onPostExecute(result);
            ListGalleriesFragment fragment = ListGalleriesFragment.this;
            if (checkActivity() && result != null) {
                fragment.adapter.removeLoading();
                // Offset 0, from a first load or a reset, builds a fresh adapter from the result
                // and scrolls to the top. Any later offset appends to the existing items.
                if (fragment.adapter != null && start != 0) {
                    fragment.adapter.addItems(result);
                }
                else {
                    fragment.adapter = new ListGalleriesAdapter(result);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.recyclerView.scrollToPosition(0);
                }
                // An empty first page reuses the loading row to show the empty-result message.
                if (start == 0 && result.size() == 0) {
                    fragment.adapter.addLoading(fragment.getResources().getString(R.string.i18n_empty_result));
                }
                // Recorded only on success, so a failed page is retried at the same offset. For
                // example, start 20 and a failed request for 40 leaves start at 20, and the next
                // onNext asks for 40 again.
                fragment.start = start;
            } else if (checkActivity()) {
                fragment.adapter.setLoadingText(fragment.getResources().getString(R.string.error_connection));
            }
        }
    }
}
