/*
 * Shows the photos of one album in a GridView and fetches them with an inner AsyncTask that parses
 * the photo feed for the album id. The loaded list is kept in photos, so a view recreated while
 * the fragment lives reuses it instead of reloading. The grid's empty view serves as the loading,
 * error and no-result message. Clicking a cell starts PhotoGalleryActivity with the whole list and
 * the clicked position.
 */
package com.tcc.android.common.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

import app.tcc.media.MediaListAdapter;

/**
 * The photos of one album (argument "ida") in a grid. A click opens the photo viewer on that
 * photo.
 */
public class GridGalleryFragment extends TCCFragment<ArrayList> implements AdapterView.OnItemClickListener {

    /**
     * Null until a load succeeds, and it stays null after a failure, so the next onCreateView
     * loads again.
     */
    public ArrayList photos;
    public GridView gridView;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gallery_grid, container, false);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        emptyView = (TextView) rootView.findViewById(R.id.grid_empty);
        // The empty view has to be in place before any load starts, because the task writes its
        // status messages into it.
        gridView.setEmptyView(emptyView);
        gridView.setOnItemClickListener(this);
        // A recreated view shows the photos already loaded.
        if (photos == null) {
            forceRefresh();
        } else {
            gridView.setAdapter(new MediaListAdapter(getActivity(), photos));
        }
        return rootView;
    }

    @Override
    public void refresh(boolean reset) {
        // Cancels the previous task before starting a new one, so a slower earlier request cannot
        // overwrite newer results.
        if (getAsyncTaskWeakRef() != null) getAsyncTaskWeakRef().cancel(true);
        GridGalleryAsyncTask tmp = new GridGalleryAsyncTask(this, getArguments().getString("ida"));
        setAsyncTaskWeakRef(tmp);
        tmp.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
        intent.putExtra("position", position);
        // photos is set here, because the grid only gets an adapter, and so clickable cells, once
        // a load has filled photos.
        intent.putExtra("photos", photos);
        startActivity(intent);
    }

    public class GridGalleryAsyncTask extends TCCFragmentAsyncTask<ArrayList> {
        public final String albumId;

        public GridGalleryAsyncTask(Fragment fragment, String albumId) {
            super(fragment);
            this.albumId = albumId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            emptyView.setText(R.string.i18n_loading);
        }

        @Override
        public ArrayList doInBackground(String... params) {
            try {
                String url = "https://" + getUrlCode() + ".photos.v1.feedapi.example/?charset=iso-8859-1&type=photo&ida=" + albumId;
                return (ArrayList) new PhotoXmlParser(this, url).parse();
            }
            catch (Exception ignored) {
                return null;
            }
        }

        @Override
        public void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            // Returns before touching any views when checkActivity is false.
            if (!checkActivity()) return;
            if (result == null) {
                emptyView.setText(R.string.error_connection);
                return;
            }
            photos = result;
            gridView.setAdapter(new MediaListAdapter(getActivity(), photos));
            // An empty result still replaces the adapter; the empty view then shows the no-result
            // text instead of the loading text.
            if (result.size() == 0) emptyView.setText(R.string.i18n_empty_result);
        }
    }
}
