/*
 * Shows a list loaded in the background into a RecyclerView. onCreateView builds the list, and
 * onActivityCreated attaches an adapter, starting the first load through forceRefresh only when no
 * adapter exists yet. refresh cancels any earlier task before starting a MarcatriAsyncTask. The
 * task shows a loading row and parses with MarcatoriParser from the url code and the "idt"
 * argument. It then sets a new adapter holding a headline and the parsed entries, or turns the
 * loading row into a connection error. The options menu asks the host activity for portrait or
 * landscape orientation.
 */
package com.tcc.android.common.tccdb;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Marcatori;
import com.tcc.android.common.tccdb.parser.MarcatoriParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

public class MarcatoriFragment extends TCCFragment<Marcatori> {



    public static final int defaultIndex = 0;


    /**
     * Created in onCreateView; onPostExecute sets a new adapter on it, so it has to exist before a
     * load finishes.
     */
    public RecyclerView recyclerView;
    /**
     * Kept across view recreation and reassigned by onPostExecute, so a later reset and the
     * loading row act on the adapter currently shown.
     */
    public MarcatoriAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.default_list_fragment, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        return view;
    }
    // Called when the activity is first created.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);
        // A null adapter means first creation, so a fetch is started. When the view is rebuilt for
        // a fragment that kept its adapter, the existing rows are rebound without fetching again.
        if(adapter == null ) {
            adapter = new MarcatoriAdapter();
            recyclerView.setAdapter(adapter);
            forceRefresh();
        }
        else{
            recyclerView.setAdapter(adapter);
        }
    }

@Override
public void refresh(boolean reset){

    // Cancels the previous task still held through the weak reference, so an older load does not
    // run alongside the new one. The new task is stored before execute so the next call can cancel
    // it.
    if(getAsyncTaskWeakRef() != null)
        getAsyncTaskWeakRef().cancel(true);
    MarcatriAsyncTask task = new MarcatriAsyncTask(this, reset);
    setAsyncTaskWeakRef(task);
    task.execute();

}

    public class MarcatriAsyncTask extends TCCFragmentAsyncTask<Marcatori> {

        public final boolean reset;


        public MarcatriAsyncTask(Fragment fragment, boolean reset) {
            super(fragment);
            this.reset = reset;
        }

        @Override
        public void onPreExecute(){
            super.onPreExecute();

            // A reset clears the rows, stops the refresh spinner and shows one loading row with
            // the loading text. Without a reset, the current rows stay until the result arrives.
            if (reset) {

                adapter.removeAllItem();
                TCCFragment tfragment = (TCCFragment)getFragment();
                if(tfragment != null)
                    tfragment.setRefreshing(false);
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }

        }

        @Override
        public Marcatori doInBackground(String... params) {
            Marcatori marcatori = null;


            // Any Throwable from reading the arguments or parsing makes the result null, which
            // onPostExecute turns into the connection error text.
            try {

                String urlCode = getUrlCode();

                String idt = getArguments().getString("idt");

                MarcatoriParser parser = new MarcatoriParser(this, urlCode, idt);
                marcatori = parser.parse();

            }
            catch (Throwable t)
            {

                return null;
            }

            return marcatori;
        }

        @Override
        public void onPostExecute(Marcatori marcatori){
            super.onPostExecute(marcatori);

            // When checkActivity passes, data replaces the list and a null result shows the error.
            // When it fails but the fragment is still added, the error text is set on the loading
            // row.
            if(checkActivity()) {
                if (marcatori != null) {
                    adapter.removeLoading();
                    // The list opens with a separator headline using the topscorers string,
                    // followed by the parsed entries in the order the parser returns them.
                    ArrayList<TCCData> items = new ArrayList<>();
                    String title = getResources().getString(R.string.i18n_topscorers);
                    items.add(new SeparatorHeadline(title));
                    items.addAll(marcatori.getMarcatori());
                    // A fresh adapter replaces the one holding the loading row. The field is
                    // reassigned, so later refreshes clear and update this new adapter.
                    adapter = new MarcatoriAdapter(items);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setLoadingText(getResources().getString(R.string.error_connection));
                }
            }
            else if (isAdded()) {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));

            }

        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.classifica, menu);
        // In portrait only the landscape option shows, and the reverse in landscape.
        MenuItem rotatePortrait = menu.findItem(R.id.menu_rotate_portrait);
        MenuItem rotateLandscape = menu.findItem(R.id.menu_rotate_landscape);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rotatePortrait.setVisible(false);
            rotateLandscape.setVisible(true);
        }
        else
        {
            rotatePortrait.setVisible(true);
            rotateLandscape.setVisible(false);
        }



    }
    /**
     * Either rotate item asks the host activity for a fixed orientation; nothing is requested
     * without an activity, and every item still goes on to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Activity a = getActivity();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (item.getItemId() == R.id.menu_rotate_landscape && a != null) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            a.setRequestedOrientation(orientation);
        }
        if (item.getItemId() == R.id.menu_rotate_portrait && a != null) {
            orientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            a.setRequestedOrientation(orientation);
        }
        return super.onOptionsItemSelected(item);
    }




}
