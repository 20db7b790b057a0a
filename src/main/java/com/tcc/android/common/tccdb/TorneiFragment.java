package com.tcc.android.common.tccdb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.items.TorneoItem;
import com.tcc.android.common.tccdb.parser.TorneiParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scheda dei tornei: ogni torneo seguito dai suoi gironi. Senza "idt" mostra tutti i tornei: la
 * stella aggiunge o toglie il torneo da tccPreferenceTornei (i tornei delle partite) e la riga
 * apre il torneo. Con "idt" mostra quel torneo e, sotto, la sua classifica marcatori.
 */
public class TorneiFragment extends TCCFragment<List<Torneo>> implements TCCViewHolder.TCCViewHolderOnItemClick {

    public RecyclerView recyclerView;
    public TorneiAdapter adapter;
    public SharedPreferences preferences;
    public String tournamentID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privanex_tornei, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tournamentID = getArguments().getString("idt", "");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // La classifica marcatori c'e' solo per un torneo
        if (!tournamentID.equals("")) {
            view.findViewById(R.id.marcatori).setVisibility(View.VISIBLE);
            if (getChildFragmentManager().findFragmentById(R.id.marcatori) == null) {
                Fragment marcatori = new MarcatoriFragment();
                Bundle args = new Bundle();
                args.putString("idt", tournamentID);
                marcatori.setArguments(args);
                getChildFragmentManager().beginTransaction().replace(R.id.marcatori, marcatori).commit();
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);
        if (adapter == null) {
            adapter = new TorneiAdapter(new ArrayList<TCCData>());
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void refresh(boolean reset) {
        if (getAsyncTaskWeakRef() != null)
            getAsyncTaskWeakRef().cancel(true);
        TorneiAsyncTask task = new TorneiAsyncTask(this, reset);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    public List<String> getSelectedTournaments() {
        String tornei = preferences.getString("tccPreferenceTornei", "");
        List<String> selected = new ArrayList<String>();
        if (!tornei.equals(""))
            selected.addAll(Arrays.asList(tornei.split(",")));
        return selected;
    }

    @Override
    public void onClick(View v, int position) {
        TCCData item = adapter.getItem(position);
        if (!(item instanceof Torneo))
            return;
        Torneo torneo = (Torneo) item;
        if (v.getId() == R.id.icon_selected) {
            // La stella aggiunge o toglie il torneo da quelli delle partite
            List<String> selected = getSelectedTournaments();
            if (!selected.remove(torneo.getIdTorneo()))
                selected.add(torneo.getIdTorneo());
            preferences.edit().putString("tccPreferenceTornei", TextUtils.join(",", selected)).apply();
            adapter.notifyItemChanged(position);
        } else if (v.getId() != R.id.icon_calendar && tournamentID.equals("")) {
            Intent i = new Intent(getActivity(), TorneiActivity.class);
            i.putExtra("idt", torneo.getIdTorneo());
            i.putExtra("title", torneo.getNome());
            i.putExtra("subtitle", torneo.getStagione());
            startActivity(i);
        }
    }

    public class TorneiAsyncTask extends TCCFragmentAsyncTask<List<Torneo>> {

        public final boolean reset;

        public TorneiAsyncTask(Fragment fragment, boolean reset) {
            super(fragment);
            this.reset = reset;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (reset) {
                adapter.removeAllItem();
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<Torneo> doInBackground(String... params) {
            try {
                return new TorneiParser(this, getUrlCode(), tournamentID).parse();
            } catch (Throwable t) {
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Torneo> tornei) {
            super.onPostExecute(tornei);
            if (!checkActivity())
                return;
            if (tornei == null) {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
                return;
            }
            // Ogni torneo e' seguito dai gironi di tutti i suoi gruppi
            ArrayList<TCCData> items = new ArrayList<TCCData>();
            for (Torneo torneo : tornei) {
                items.add(torneo);
                for (Gruppo gruppo : torneo.getGruppi())
                    items.addAll(gruppo.getGironi());
            }
            adapter = new TorneiAdapter(items);
            recyclerView.setAdapter(adapter);
            if (items.size() == 0)
                adapter.setLoadingText(getResources().getString(R.string.i18n_empty_result));
        }
    }

    public class TorneiAdapter extends TCCRecyclerViewAdapter {

        private static final int TORNEO_TYPE = 1;
        private static final int GIRONE_TYPE = 2;

        public TorneiAdapter(List<TCCData> items) {
            super(items);
        }

        @Override
        public int getItemViewType(int position) {
            TCCData item = getItems().get(position);
            if (item instanceof Torneo) return TORNEO_TYPE;
            if (item instanceof Girone) return GIRONE_TYPE;
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TORNEO_TYPE && viewType != GIRONE_TYPE)
                return super.onCreateViewHolder(parent, viewType);
            TCCViewHolder holder = TorneoItem.getViewHolder(LayoutInflater.from(parent.getContext()), parent);
            if (viewType == TORNEO_TYPE)
                holder.setOnClickListener(TorneiFragment.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TCCData item = getItems().get(position);
            if (item instanceof Torneo) {
                Torneo torneo = (Torneo) item;
                TorneoItem.onBindViewHolder((TorneoItem.TorneoItemViewHolder) holder, torneo,
                        getSelectedTournaments().contains(torneo.getIdTorneo()), false, false, false, false);
            } else if (item instanceof Girone) {
                TorneoItem.onBindViewHolder((TorneoItem.TorneoItemViewHolder) holder, (Girone) item, false, false, false, false, false);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }
}
