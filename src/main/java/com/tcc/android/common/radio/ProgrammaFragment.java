/*
 * Lists one programme tab as a RecyclerView of audio items, with a programme header on top and
 * podcasts loaded in the background a page at a time. refresh cancels any running AudioAsyncTask
 * and starts a new one, and onNext asks for the next page when no task is pending. The task loads
 * through AudioParser only on the podcast tab; on the description tab it returns an empty list, so
 * only the header appears. At offset 0 the result, with a Programma header inserted first, becomes
 * a new adapter. Later pages are appended, and currentOffset records the last offset that loaded.
 */
package com.tcc.android.common.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.AudioAdapter;
import com.tcc.android.common.media.AudioParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

public class ProgrammaFragment extends TCCFragmentScroll<ArrayList<TCCData>> {
    public AudioAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Offset of the last page that loaded successfully; onNext adds 20 to it, so requests go 0,
     * 20, 40 and so on.
     */
    public int currentOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.default_list_fragment, container, false);

        LinearLayoutManager mLayoutManager =  new LinearLayoutManager(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(mLayoutManager));


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);

        //set the adapter only once, data will be cached
        if (adapter == null) {
            adapter = new AudioAdapter();
            recyclerView.setAdapter(adapter);
            // Only a first creation starts a load; when the views are rebuilt, the kept adapter is
            // reattached with no new request.
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void refresh(int first, boolean reload) {

        // Keeps one load at a time: the previous task, if still referenced, is cancelled before
        // the new one is stored and started.
        if(getAsyncTaskWeakRef() != null)
            getAsyncTaskWeakRef().cancel(true);
        AudioAsyncTask task = new AudioAsyncTask(this, first, reload);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    @Override
    public void onNext() {
        if (!isAsyncTaskPendingOrRunning()) {
            // A call while a task is pending or running is ignored, so repeated scroll events
            // cannot start overlapping page loads.
            refresh(currentOffset + 20, false);
        }
    }

    public class AudioAsyncTask extends TCCFragmentAsyncTask<ArrayList<TCCData>> {

        public final int offset;
        public final boolean reload;

        public AudioAsyncTask(Fragment fragment, int offset, boolean reload) {
            super(fragment);
            this.offset = offset;
            this.reload = reload;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A reload clears the list first, so the loading row is the only item until results
            // arrive.
            if (reload)
                adapter.removeAllItem();

            // Add loading view during search processing
            if (reload || this.offset > 0) {
                // Reached for a reload or a later page. The pull-to-refresh indicator is turned
                // off and a loading row is shown in the list instead; a plain first load with
                // offset 0 adds no loading row.
                TCCFragment fragment = (TCCFragment) getFragment();
                if (fragment != null)
                    fragment.setRefreshing(false);
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public ArrayList<TCCData> doInBackground(String... arg) {
            ArrayList<TCCData> result = null;

            try {
                String baseUrl = getResources().getString(R.string.radio_archivio);
                String ida = getArguments().getString("ida","");
                // A missing flag reads as false, so a page without arguments is treated as the
                // podcast tab.
                if(!getArguments().getBoolean("isDescription", false)) {
                    result = new AudioParser(this, getUrlCode(), ida, baseUrl, "", "", this.offset).parse();
                } else {
                    result = new ArrayList<>();
                }
            } catch (Exception e) {
                // Any failure gives null, which onPostExecute turns into the connection error text
                // on the loading row.
                result = null;
            }

            return result;
        }

        @Override
        public void onPostExecute(ArrayList<TCCData> result) {
            super.onPostExecute(result);


            if (checkActivity() && result != null) {

                // remove loading view
                adapter.removeLoading();
                // if the offset is zero or adapter null create the adapter and set to recycler view
                //,otherwise notify adapter data change
                if (adapter != null && offset != 0) {
                    adapter.addItems(result);
                } else {
                    // The header is built from the arguments, and only the description tab also
                    // gets the long description. Inserting it at index 0 shifts the podcasts down
                    // by one, so a page of n podcasts yields n + 1 rows.
                    Programma head = new Programma();
                    head.setThumb(getArguments().getString("thumb", ""));
                    head.setDescription(getArguments().getString("description", ""));
                    if(getArguments().getBoolean("isDescription", false)) {
                        head.setLongDescription(getArguments().getString("long_description", ""));
                    }
                    result.add(0,head);
                    adapter = new AudioAdapter(result, "radio");
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(0);
                }

                // notify reach end of data: a first podcast page with only the header has no
                // podcasts; the description page always holds the header alone
                if (offset == 0 && result.size() == 1 && !getArguments().getBoolean("isDescription", false)) {
                    adapter.addLoading(getResources().getString(R.string.i18n_empty_result));
                }
                // Updated only after a successful result, so after a failed page the next onNext
                // requests that same offset again.
                currentOffset = offset;
            } else if (checkActivity()) {
                // Reached when the result is null.
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.podcast, menu);

    }

}
