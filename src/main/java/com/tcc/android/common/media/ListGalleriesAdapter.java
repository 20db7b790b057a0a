/*
 * Binds Gallery items to media_row holders and leaves every other item type to the base adapter.
 * Clicking an album starts another ListGalleriesActivity with the album's id and title, which that
 * activity reads as "ida" and "title" to show the grid of that single album.
 */
package com.tcc.android.common.media;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Gallery;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

/**
 * Album rows (media_row). A click opens the album's photos in a new ListGalleriesActivity.
 */
public class ListGalleriesAdapter extends TCCRecyclerViewAdapter implements TCCViewHolder.TCCViewHolderOnItemClick {

    public ListGalleriesAdapter() {
        super();
    }

    public ListGalleriesAdapter(ArrayList<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks album rows; any other item falls through to the base adapter's types.
        if (getItem(position) instanceof Gallery) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            MediaRowViewHolder holder = new MediaRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_row, parent, false));
            holder.setOnClickListener(this);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TCCData item = getItem(position);
        if (item instanceof Gallery) {
            Gallery gallery = (Gallery) item;
            MediaRowViewHolder row = (MediaRowViewHolder) holder;
            Context context = row.itemView.getContext();
            row.title.setText(gallery.getTitle());
            // The details line fills the i18n_album_info format with the photo total and the date,
            // in that order.
            row.info.setText(context.getString(R.string.i18n_album_info, gallery.getTotal(), gallery.getDate()));
            // Without a thumb nothing is loaded, so a recycled row keeps its previous image.
            if (gallery.getThumb() != null) {
                Picasso.with(context).load(gallery.getThumb()).into(row.thumb);
            }
        }
    }

    @Override
    public void onClick(View v, int position) {
        TCCData item = getItem(position);
        if (item instanceof Gallery) {
            Intent intent = new Intent(v.getContext(), ListGalleriesActivity.class);
            // These keys must match the ones ListGalleriesActivity.onCreate reads, "ida" and
            // "title".
            intent.putExtra("ida", ((Gallery) item).getId());
            intent.putExtra("title", ((Gallery) item).getTitle());
            v.getContext().startActivity(intent);
        }
    }

    /** A media row: thumbnail, title and a line of details (also used by VideoAdapter). */
    public static final class MediaRowViewHolder extends TCCViewHolder {
        public final ImageView thumb;
        public final TextView title;
        public final TextView info;

        /**
         * The three ids must exist in media_row; findViewById returns null for any that are
         * missing.
         */
        public MediaRowViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.media_thumb);
            title = (TextView) itemView.findViewById(R.id.media_title);
            info = (TextView) itemView.findViewById(R.id.media_info);
        }
    }
}
