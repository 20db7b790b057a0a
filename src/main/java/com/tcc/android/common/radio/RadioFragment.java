/*
 * Fragment that shows a radio schedule list. Loading runs through RadioAsyncTask. refresh cancels
 * any earlier task, and onPreExecute can clear the list and show a loading row. doInBackground
 * parses the programmes with RadioParser, using the fragment arguments "idg" and "isToday".
 * onPostExecute replaces the adapter and scrolls to the programme on air. The adapter outlives
 * view recreation, so only the first onActivityCreated starts a load, and tapping a programme
 * opens ProgrammaActivity with its details.
 */
package com.tcc.android.common.radio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

import app.radio.RadioParser;

public class RadioFragment extends TCCFragment<List<Programma>> implements TCCViewHolder.TCCViewHolderOnItemClick
{
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    public RadioAdapter adapter;
    /**
     * Index of the last programme flagged online in the latest result, or 0 when none is.
     */
    public int onlinePosition = DEFAULT_POSITION;

    public RadioFragment()
    {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);

        // The first call builds the adapter and loads. Later calls, after the view was rebuilt,
        // reattach the kept adapter to the new RecyclerView without reloading.
        if (this.adapter == null) {
            this.adapter = new RadioAdapter();
            this.adapter.setOnClickListner(this);
            this.recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v, int position) {
        // Only Programma rows react; other TCCData rows in the adapter, such as the loading row,
        // are ignored.
        if (this.adapter != null) {
            TCCData item = this.adapter.getItem(position);
            if (item instanceof Programma) {
                Programma programma = (Programma) item;

                // open PODCasts detail
                Intent intent = new Intent(getActivity(), ProgrammaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ida", programma.getIdAlbum());
                intent.putExtra("title", programma.getTitle());
                intent.putExtra("description", programma.getDescription());
                intent.putExtra("long_description", programma.getLongDescription());
                intent.putExtra("thumb", programma.getThumb());
                intent.putExtra("podcast", programma.getPodcast());
                startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.default_list_fragment, container, false);
        // The layout manager and divider are set here, and the adapter is attached later in
        // onActivityCreated or onPostExecute.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_notif) {
            Intent intent = new Intent(getActivity(), SubscriptionsActivity.class);
            intent.putExtra("attuale", 4);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh(boolean clearBeforeLoad)
    {
        // cancel previous async task if still running
        if (getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);

        // start a new async task
        final RadioAsyncTask asyncTask = new RadioAsyncTask(this, clearBeforeLoad);
        // Stored so the next refresh can cancel this task if it is still running.
        setAsyncTaskWeakRef(asyncTask);
        asyncTask.execute();
    }

    public class RadioAsyncTask extends TCCFragmentAsyncTask<List<Programma>>
    {
        /**
         * When true, the current rows are dropped and a loading row is shown before parsing; when
         * false, the old list stays visible until the result arrives.
         */
        public final boolean clearBeforeLoad;

        public RadioAsyncTask(Fragment fragment, boolean clearBeforeLoad)
        {
            super(fragment);
            this.clearBeforeLoad = clearBeforeLoad;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (this.clearBeforeLoad) {
                adapter.removeAllItem();
                TCCFragment<?> fragment = (TCCFragment<?>) getFragment();
                if (fragment!=null) {
                    // With the loading row in place, the swipe spinner is turned off.
                    fragment.setRefreshing(false);
                }
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<Programma> doInBackground(String... args)
        {
            try {
                // Any failure here, including missing arguments, is caught below and becomes null,
                // which onPostExecute reports as a connection error.
                final String radio_type = getResources().getString(R.string.radio_type);
                return new RadioParser(
                        getFragment().getContext(),
                        getUrlCode(),
                        radio_type,
                        getArguments().getString("idg"),
                        getArguments().getBoolean("isToday")
                ).parse();

            } catch (Throwable e) {

                return null;
            }
        }

        @Override
        public void onPostExecute(List<Programma> array)
        {
            super.onPostExecute(array);

            if (checkActivity() && array!=null) {
                adapter.removeLoading();
                ArrayList<TCCData> list = new ArrayList<>();
                int index = 0;
                // Reset for each result; if several programmes are online, the last one wins.
                // Example: online flags at indexes 1 and 3 give 3, and no flag gives 0.
                onlinePosition = 0;
                for (Programma item : array) {
                    list.add(item);
                    if (item.isOnline()) onlinePosition = index;
                    index++;
                }
                // A new adapter replaces the one holding the loading row, so the click listener
                // must be set again.
                adapter = new RadioAdapter(list);
                adapter.setOnClickListner(RadioFragment.this);
                recyclerView.setAdapter(adapter);
                // Position 0 is already at the top, so the list scrolls only for a later
                // programme.
                if (onlinePosition > 0) {
                    recyclerView.getLayoutManager().scrollToPosition(onlinePosition);
                }
            } else if (checkActivity()) {
                // A null result from doInBackground lands here, and the loading text becomes the
                // connection error.
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }
}
