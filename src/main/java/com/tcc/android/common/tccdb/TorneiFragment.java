/*
 * Loads the tournament list on a background task, flattens each Torneo and the gironi of all its
 * gruppi into one adapter list, and handles three taps on a row. The star toggles the tournament
 * id in the comma-separated tccPreferenceTornei preference. A tap on the row body opens a
 * TorneiActivity for that tournament, but only when no idt is set. The calendar icon asks for
 * calendar permissions, and the answer reaches onChangePermission, which runs CalendarAsyncTask
 * for the row held in calendarItem. calendarLoading and calendarItem are shared by the click
 * handler, the calendar task and the adapter, so one calendar write runs at a time and only its
 * row shows progress.
 */
package com.tcc.android.common.tccdb;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.items.TorneoItem;
import com.tcc.android.common.tccdb.parser.GironeParser;
import com.tcc.android.common.tccdb.parser.TorneiParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Scheda dei tornei: ogni torneo seguito dai suoi gironi. Senza "idt" mostra tutti i tornei: la
 * stella aggiunge o toglie il torneo da tccPreferenceTornei (i tornei delle partite) e la riga
 * apre il torneo. Con "idt" mostra quel torneo e, sotto, la sua classifica marcatori.
 * L'icona del calendario di un torneo o di un girone, avuto il permesso, scrive le partite dei suoi
 * gironi nel calendario del dispositivo; i gironi scritti restano in tccCalendarGironi.
 */
public class TorneiFragment extends TCCFragment<List<Torneo>> implements TCCViewHolder.TCCViewHolderOnItemClick,
        TorneiActivity.TCCPermissisonListener {

    public RecyclerView recyclerView;
    /**
     * Kept when the view is re-created: onActivityCreated reattaches it instead of reloading, and
     * TorneiAsyncTask replaces it with a new instance after each successful load.
     */
    public TorneiAdapter adapter;
    public SharedPreferences preferences;
    /**
     * An empty string means the full list; any other value limits the list to that tournament and
     * adds the scorers panel. onClick also uses the empty value to decide whether a row tap opens
     * a new screen.
     */
    public String tournamentID;
    // la riga il cui calendario attende il permesso o si sta caricando
    public TCCData calendarItem;
    /**
     * True from the moment onChangePermission starts a calendar task until that task's
     * onPostExecute; while it is true, further calendar taps and permission answers are ignored.
     */
    public boolean calendarLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privanex_tornei, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // getString with a default turns a missing idt into "", so the equals checks in this class
        // compare against a non-null value.
        tournamentID = getArguments().getString("idt", "");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // La classifica marcatori c'e' solo per un torneo
        if (!tournamentID.equals("")) {
            view.findViewById(R.id.marcatori).setVisibility(View.VISIBLE);
            // The child fragment manager may already hold a MarcatoriFragment in this container;
            // checking first avoids placing a second one.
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

        // A null adapter means this is the first creation, so an empty adapter is installed and a
        // load is started; otherwise the rows already loaded are shown again without a network
        // call.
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
        // Asks any earlier load that is still running to cancel before the new one starts; reset
        // is passed on so that only a reset load clears the list first.
        if (getAsyncTaskWeakRef() != null)
            getAsyncTaskWeakRef().cancel(true);
        TorneiAsyncTask task = new TorneiAsyncTask(this, reset);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    // Gli id salvati nella preferenza key, separati da virgola
    public List<String> getPreferenceList(String key) {
        String ids = preferences.getString(key, "");
        List<String> selected = new ArrayList<String>();
        // An empty preference must give an empty list, because "".split(",") would give one empty
        // id. For example, "12,34" gives ["12","34"].
        if (!ids.equals(""))
            selected.addAll(Arrays.asList(ids.split(",")));
        return selected;
    }

    // I gironi di una riga: il girone stesso, o tutti quelli del torneo
    public List<Girone> getGironi(TCCData item) {
        List<Girone> gironi = new ArrayList<Girone>();
        // A Torneo contributes the gironi of each Gruppo, in order; any other row type gives an
        // empty list.
        if (item instanceof Girone)
            gironi.add((Girone) item);
        else if (item instanceof Torneo)
            for (Gruppo gruppo : ((Torneo) item).getGruppi())
                gironi.addAll(gruppo.getGironi());
        return gironi;
    }

    public boolean isCalendarHighlighted(TCCData item) {
        List<String> saved = getPreferenceList("tccCalendarGironi");
        List<Girone> gironi = getGironi(item);
        for (Girone girone : gironi)
            if (!saved.contains(girone.idGirone))
                return false;
        // True only when there is at least one girone and every girone is already saved. A torneo
        // with gironi A and B and a saved "A" gives false. A torneo with no gironi also gives
        // false, even though the loop finds nothing missing.
        return !gironi.isEmpty();
    }

    @Override
    public void onChangePermission(boolean result) {
        // The answer is used only when permission was granted, a row is pending and no other
        // calendar write is running; the gironi are computed now from that row.
        if (result && calendarItem != null && !calendarLoading) {
            CalendarAsyncTask task = new CalendarAsyncTask(this, getGironi(calendarItem));
            // The flag is set before the rebind so that the pending row is drawn with its progress
            // state.
            calendarLoading = true;
            adapter.notifyDataSetChanged();
            task.execute();
        }
    }

    @Override
    public void onClick(View v, int position) {
        // The calendar icon is handled for both Torneo and Girone rows; the star and row taps
        // below apply only to Torneo rows.
        TCCData item = adapter.getItem(position);
        if (v.getId() == R.id.icon_calendar) {
            // Il calendario del dispositivo chiede i permessi; la risposta arriva a onChangePermission
            if (!calendarLoading) {
                // Stored here because the permission result arrives later and does not say which
                // row it belongs to.
                calendarItem = item;
                ((TorneiActivity) getActivity()).setPermissionListener(this);
                // Read and write access are requested together because the task both queries
                // calendars and inserts events; the request code is 1.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
            }
            return;
        }
        if (!(item instanceof Torneo))
            return;
        Torneo torneo = (Torneo) item;
        if (v.getId() == R.id.icon_selected) {
            // La stella aggiunge o toglie il torneo da quelli delle partite
            List<String> selected = getPreferenceList("tccPreferenceTornei");
            // remove returns false when the id was absent, so one call both tests and toggles.
            // With "12,34" saved, tapping 34 saves "12" and tapping 56 saves "12,34,56".
            if (!selected.remove(torneo.getIdTorneo()))
                selected.add(torneo.getIdTorneo());
            preferences.edit().putString("tccPreferenceTornei", TextUtils.join(",", selected)).apply();
            // Only this row is rebound; onBindViewHolder reads the preference again to draw the
            // star.
            adapter.notifyItemChanged(position);
        } else if (tournamentID.equals("")) {
            // The new screen receives the id as idt, so it opens for that single tournament;
            // inside a single tournament a row tap does nothing.
            Intent i = new Intent(getActivity(), TorneiActivity.class);
            i.putExtra("idt", torneo.getIdTorneo());
            i.putExtra("title", torneo.getNome());
            i.putExtra("subtitle", torneo.getStagione());
            startActivity(i);
        }
    }

    /**
     * As an inner class it reads tournamentID and writes adapter and recyclerView of the enclosing
     * fragment.
     */
    public class TorneiAsyncTask extends TCCFragmentAsyncTask<List<Torneo>> {

        public final boolean reset;

        public TorneiAsyncTask(Fragment fragment, boolean reset) {
            super(fragment);
            this.reset = reset;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Without reset, the old rows stay visible while loading; with reset, they are
            // replaced by one loading row.
            if (reset) {
                adapter.removeAllItem();
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<Torneo> doInBackground(String... params) {
            try {
                // Any failure, including a parser exception, becomes null, which onPostExecute
                // shows as a connection error.
                return new TorneiParser(this, getUrlCode(), tournamentID).parse();
            } catch (Throwable t) {
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Torneo> tornei) {
            super.onPostExecute(tornei);
            // Returns before touching views or resources when checkActivity is false.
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
                items.addAll(getGironi(torneo));
            }
            // A new adapter is built instead of filling the old one, so the loading row used
            // during a reset does not carry over.
            adapter = new TorneiAdapter(items);
            recyclerView.setAdapter(adapter);
            // An empty result shows the empty-result text through setLoadingText instead of rows.
            if (items.size() == 0)
                adapter.setLoadingText(getResources().getString(R.string.i18n_empty_result));
        }
    }

    /**
     * Scrive le partite dei gironi nel primo calendario del dispositivo: true se tutte sono
     * scritte, false se manca il calendario o un feed non risponde.
     */
    public class CalendarAsyncTask extends TCCFragmentAsyncTask<Boolean> {

        /**
         * The gironi are fixed when the task is created, so later changes to calendarItem do not
         * affect this run.
         */
        public final List<Girone> gironi;
        public final ContentResolver resolver;

        public CalendarAsyncTask(Fragment fragment, List<Girone> gironi) {
            super(fragment);
            this.gironi = gironi;
            // The resolver is taken at construction, so doInBackground does not need the activity.
            this.resolver = fragment.getActivity().getContentResolver();
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                // Only the _ID column is read, and the first calendar returned receives every
                // event.
                Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null);
                if (cursor == null)
                    return false;
                // -1 marks an empty result and makes the task return false below.
                long calendarID = cursor.moveToFirst() ? cursor.getLong(0) : -1;
                cursor.close();
                if (calendarID < 0)
                    return false;
                // Every girone is parsed before any event is written, so a feed failure throws to
                // the catch below before anything is inserted.
                List<Partita> partite = new ArrayList<Partita>();
                for (Girone girone : gironi)
                    for (Giornata giornata : new GironeParser(this, getUrlCode(), girone.idGirone).parse().getGiornate())
                        partite.addAll(giornata.getPartite());
                for (Partita partita : partite) {
                    // Matches without a date cannot be placed in the calendar; they are skipped
                    // without failing the task.
                    if (partita.getData() == null)
                        continue;
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.CALENDAR_ID, calendarID);
                    values.put(CalendarContract.Events.TITLE, partita.getTitle());
                    // DTEND below adds 2 * 60 * 60 * 1000 = 7,200,000 ms to this start time.
                    values.put(CalendarContract.Events.DTSTART, partita.getData().getTime());
                    // una partita dura circa due ore
                    values.put(CalendarContract.Events.DTEND, partita.getData().getTime() + 2 * 60 * 60 * 1000);
                    // The event uses the device's default time zone, which the calendar provider
                    // needs together with DTSTART.
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    resolver.insert(CalendarContract.Events.CONTENT_URI, values);
                }
                // True only when the calendar query and every feed succeeded; matches skipped for
                // lack of a date do not change the result.
                return true;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Cleared first so that the next calendar tap works even when the fragment is no
            // longer attached.
            calendarLoading = false;
            if (result) {
                // On success the ids are merged into tccCalendarGironi without duplicates, in the
                // comma-separated format getPreferenceList reads; on failure the preference is
                // left unchanged.
                List<String> saved = getPreferenceList("tccCalendarGironi");
                for (Girone girone : gironi)
                    if (!saved.contains(girone.idGirone))
                        saved.add(girone.idGirone);
                preferences.edit().putString("tccCalendarGironi", TextUtils.join(",", saved)).apply();
            }
            // The full rebind clears the progress state and redraws highlights from the updated
            // preference.
            if (checkActivity())
                adapter.notifyDataSetChanged();
        }
    }

    public class TorneiAdapter extends TCCRecyclerViewAdapter {

        /**
         * onCreateViewHolder treats 1 and 2 as this adapter's own types and passes every other
         * type to the base adapter.
         */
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
            // Torneo and Girone rows share one TorneoItem holder, and the listener wiring below is
            // the only difference between them.
            if (viewType != TORNEO_TYPE && viewType != GIRONE_TYPE)
                return super.onCreateViewHolder(parent, viewType);
            TCCViewHolder holder = TorneoItem.getViewHolder(LayoutInflater.from(parent.getContext()), parent);
            if (viewType == TORNEO_TYPE)
                holder.setOnClickListener(TorneiFragment.this);
            else
                // il girone risponde solo all'icona del calendario
                holder.onItemClickListener = TorneiFragment.this;
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TCCData item = getItems().get(position);
            if (item instanceof Torneo) {
                Torneo torneo = (Torneo) item;
                // The star is filled from the preference. The last two arguments are true only for
                // the row whose calendar write is running and for rows whose gironi are all saved.
                // Each bind reads the preferences again, so a toggle appears as soon as the row is
                // rebound.
                TorneoItem.onBindViewHolder((TorneoItem.TorneoItemViewHolder) holder, torneo,
                        getPreferenceList("tccPreferenceTornei").contains(torneo.getIdTorneo()), false, false,
                        calendarLoading && item == calendarItem, isCalendarHighlighted(item));
            } else if (item instanceof Girone) {
                // A girone row never shows a selected star; its calendar state is computed the
                // same way as a tournament's.
                TorneoItem.onBindViewHolder((TorneoItem.TorneoItemViewHolder) holder, (Girone) item, false, false, false,
                        calendarLoading && item == calendarItem, isCalendarHighlighted(item));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }
}
