/*
 * Binds Video items to the media_row holder shared with ListGalleriesAdapter, using the
 * description as title and the date as the details line; other items use the base adapter. A click
 * starts VideoActivity with the video url, the description, the page name "video" and an adv flag.
 */
package com.tcc.android.common.media;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Video;
import com.tcc.android.common.video.VideoActivity;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

/**
 * Video rows (media_row). A click opens the video player; the pre-roll is off for premium users.
 */
public class VideoAdapter extends TCCRecyclerViewAdapter implements TCCViewHolder.TCCViewHolderOnItemClick {

    public VideoAdapter() {
        super();
    }

    public VideoAdapter(ArrayList<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the only custom type here, so the shared holder class is created just for
        // videos.
        if (getItem(position) instanceof Video) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ListGalleriesAdapter.MediaRowViewHolder holder = new ListGalleriesAdapter.MediaRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_row, parent, false));
            holder.setOnClickListener(this);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TCCData item = getItem(position);
        if (item instanceof Video) {
            Video video = (Video) item;
            ListGalleriesAdapter.MediaRowViewHolder row = (ListGalleriesAdapter.MediaRowViewHolder) holder;
            Context context = row.itemView.getContext();
            row.title.setText(video.getDescription());
            row.info.setText(video.getDate());
            // Without a thumb nothing is loaded, and a recycled row keeps its previous image.
            if (video.getThumb() != null) {
                Picasso.with(context).load(video.getThumb()).into(row.thumb);
            }
        }
    }

    @Override
    public void onClick(View v, int position) {
        TCCData item = getItem(position);
        if (item instanceof Video) {
            Context context = v.getContext();
            Intent intent = new Intent(context, VideoActivity.class);
            // VideoActivity receives four extras: url_video, url_desc, pagina and adv.
            intent.putExtra("url_video", ((Video) item).getUrl());
            intent.putExtra("url_desc", ((Video) item).getDescription());
            intent.putExtra("pagina", "video");
            // The premium check runs at click time, so a change in status applies to the next
            // video opened.
            intent.putExtra("adv", !Util.isPremium(context));
            context.startActivity(intent);
        }
    }
}
