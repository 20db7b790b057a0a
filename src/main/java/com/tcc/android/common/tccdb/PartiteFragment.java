/*
 * Shows a paged list of matches that grows as the user scrolls. refresh cancels any running task
 * and starts a PartiteAsyncTask for an offset. The task manages a loading row and keeps a copy of
 * the last shown match so the parser can continue after it. On success it appends the page, or for
 * offset 0 replaces the adapter. loadedOffset records the last page that loaded, and onNext asks
 * for the one 20 further on. The tournament comes from the "idt" argument, or from the
 * tccPreferenceTornei preference when that argument is empty.
 */
package com.tcc.android.common.tccdb;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.Util;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.parser.PartiteParser;
import com.tcc.android.tmw.R;

import java.util.List;

public class PartiteFragment  extends TCCFragmentScroll<List<TCCData>> implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public PartiteAdapter adapter;
    public SharedPreferences preferences;
    public String savedTournamentId;
    /**
     * Offset of the last page that loaded successfully; onNext requests loadedOffset + 20, so
     * pages go 0, 20, 40.
     */
    public int loadedOffset = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.default_list_fragment, container, false);

        LinearLayoutManager mLayoutManager ;

        mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(mLayoutManager);

        if(getActivity() != null) {
            RecyclerView.ItemDecoration itemDecoration = new TCCDividerItemDecoration(getActivity());
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(mLayoutManager));
        recyclerView.setVerticalScrollBarEnabled(false);


        return view;

    }
    // Called when the activity is first created.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);
        // Only the first creation fetches; a rebuilt view for a fragment that kept its adapter
        // just rebinds the existing rows.
        if(adapter == null ) {
            adapter = new PartiteAdapter();
            recyclerView.setAdapter(adapter);
            forceRefresh();
        }
        else{
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
       // The listener registered here is removed in onDestroy, so it is active for the whole
       // fragment lifetime. savedTournamentId is an empty string when the preference is unset.
       preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
        savedTournamentId = preferences.getString("tccPreferenceTornei", "");
        preferences.getString("tccPreferenceGironi", "");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // savedTournamentId is updated on every change, before the key check below, so the next
        // load uses the current value.
        savedTournamentId = preferences.getString("tccPreferenceTornei", "");
        preferences.getString("tccPreferenceGironi", "");
        // Only a change of the tournaments or groups reloads the list from offset 0.
        if (!"tccPreferenceTornei".equals(key) && !"tccPreferenceGironi".equals(key)) return;
        forceRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tornei, menu);
        final MenuItem notifMenu = menu.findItem(R.id.menu_notif);
        // The notification item takes its visibility from the multilive flag only when the item
        // exists, the Util check for Google Play services passes and the notif integer is above
        // zero. Otherwise the menu resource decides it.
        int nbNotif = getResources().getInteger(R.integer.notif);


        boolean servicesAvailable = Util.isGooglePlayServicesAvailable(getContext());
        if (notifMenu != null && servicesAvailable && nbNotif > 0) {
            notifMenu.setVisible(getResources().getBoolean(R.bool.multilive));
        }


    }

    @Override
    public void refresh(int offset, boolean reset){

        if(getAsyncTaskWeakRef() != null)
            getAsyncTaskWeakRef().cancel(true);
        PartiteAsyncTask task = new PartiteAsyncTask(this, offset, reset);
        setAsyncTaskWeakRef(task);
        task.execute();

    }


    public class PartiteAsyncTask extends TCCFragmentAsyncTask<List<TCCData>> {

        public final int offset;
        public final boolean reset;
        public Partita lastItem = null;


        public PartiteAsyncTask(Fragment fragment, int offset, boolean reset) {
            super(fragment);
            this.offset = offset;
            this.reset = reset;

        }

        @Override
        public void onPreExecute(){
            super.onPreExecute();

            // A non-zero offset means a further page. The footer loading row is removed first, so
            // the item read below is the last real row rather than the loading row.
            if(offset != 0)
                 {
                     adapter.removeLoading();
                // remember the last loaded match so the next page continues from it
                if(adapter.getItemCount() > 1) {
                    Partita item = (Partita) adapter.getItem(adapter.getItemCount() - 1);
                    if (item != null)
                        lastItem = item.copy();
                }
            }
            if (reset) {
                adapter.removeAllItem();
            }
            // Both a reset and a further page end with one loading row; offset 0 without a reset
            // leaves the rows as they are until the result arrives.
            if(reset || offset > 0)
            {
                TCCFragment tfragment = (TCCFragment)getFragment();
                if(tfragment != null)
                    tfragment.setRefreshing(false);
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }
        @Override
        public List<TCCData> doInBackground(String... params) {
            PartiteParser parser = null;
            List<TCCData> matches = null;



            try {

                String tournamentsNaz = getResources().getString(R.string.tornei_naz);
                String tournamentsIDC = getResources().getString(R.string.tornei_idc);
                // Commas in the team id resource become pipes before reaching the parser, e.g.
                // "12,34" becomes "12|34".
                String idTeam = getResources().getString(R.string.idteam).replace(",","|");

                boolean multilive = getResources().getBoolean(R.bool.multilive);
                String idt;
                // An empty "idt" argument falls back to the saved preference. A missing argument
                // throws here and, being inside the try, ends as a null result.
                if(!getArguments().getString("idt").equals(""))
                    idt = getArguments().getString("idt");
                else
                    idt =  savedTournamentId;
                String urlCode = getUrlCode();
                // The parser gets the page offset and the copied last match, which stays null for
                // the first page or when no earlier row was copied.
                parser = new PartiteParser(this, urlCode, tournamentsNaz, tournamentsIDC, idt, idTeam, getArguments().getString("p"), offset, lastItem, multilive);

                 matches = parser.parse();
            }
            catch (Throwable t)
            {

                return null;
            }

            return matches;
        }

        @Override
        public void onPostExecute(List<TCCData> matches) {
            super.onPostExecute(matches);

            if(checkActivity())
            {
                if (matches != null) {

                    adapter.removeLoading();
                    // Further pages are appended to the current adapter. The first page gets a new
                    // adapter and scrolls to the top, dropping rows from earlier pages.
                    if (adapter != null && offset != 0) {
                        adapter.addItems(matches);
                    }else
                    {
                        adapter = new PartiteAdapter(matches);
                        recyclerView.setAdapter(adapter);
                        recyclerView.scrollToPosition(0);
                    }
                    // An empty first page shows a single row with the empty-result text instead of
                    // a blank list.
                    if(offset == 0 && matches.size() == 0)
                        adapter.addLoading(getResources().getString(R.string.i18n_empty_result));

                    // Set only on success, so a failed page is asked for again: with loadedOffset
                    // 20 and page 40 failing, the next onNext requests 40 again.
                    loadedOffset = offset;
                }
                else
                {
                    // A null result, from a parse error or exception, turns the loading row into
                    // the connection error text.
                    adapter.setLoadingText(getResources().getString(R.string.error_connection));
                }


            }
            else if (isAdded())
            {

                adapter.setLoadingText(getResources().getString(R.string.error_connection));

            }


        }

    }

    @Override
    public void onNext(){
        // Skips the request while a load is pending or running, so repeated scroll events do not
        // start the same page twice.
        if(!isAsyncTaskPendingOrRunning()) {
            refresh(loadedOffset+20, false);
        }
    }

}
