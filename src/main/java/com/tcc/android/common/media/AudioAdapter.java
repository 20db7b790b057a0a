package com.tcc.android.common.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.radio.Programma;
import com.tcc.android.common.radio.RadioItem;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

/**
 * Lista dei podcast: l'intestazione Programma (descrizione del programma) e le righe Audio, tutte
 * con il layout radio_row. Le altre righe (caricamento, errore) sono quelle di base. Il tocco su
 * un podcast ne apre l'audio.
 */
public class AudioAdapter extends TCCRecyclerViewAdapter implements TCCViewHolder.TCCViewHolderOnItemClick {

    public AudioAdapter() {
        super();
    }

    public AudioAdapter(ArrayList<TCCData> items, String section) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 must not collide with the types the base adapter returns for its loading
        // and error rows.
        TCCData item = getItems().get(position);
        // 1 intestazione del programma, 2 podcast
        if (item instanceof Programma) {
            return 1;
        } else if (item instanceof Audio) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Both custom view types share one holder class and one layout; what makes them differ is
        // the binding below.
        if (viewType == 1 || viewType == 2) {
            RadioItem.RadioItemViewHolder holder = new RadioItem.RadioItemViewHolder(mLayoutInflater.inflate(R.layout.radio_row, parent, false));
            // Only podcast rows respond to clicks, and the header gets no listener.
            if (viewType == 2) holder.setOnClickListener(this);
            return holder;
        }
        return onCreateViewHolderDefault(mLayoutInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first; the branches below then fill the radio_row fields for the
        // two custom types.
        super.onBindViewHolder(holder, position);

        TCCData item = getItems().get(position);
        if (item instanceof Programma) {
            RadioItem.RadioItemViewHolder rvHolder = (RadioItem.RadioItemViewHolder) holder;
            Programma programma = (Programma) item;
            rvHolder.title.setText(programma.getDescription());
            // la descrizione lunga c'è solo nella pagina della descrizione
            if (programma.getLongDescription() != null) {
                rvHolder.description.setText(programma.getLongDescription());
                rvHolder.description.setVisibility(View.VISIBLE);
            } else {
                // The holder may be recycled from a podcast row whose description was visible, so
                // the header has to hide it explicitly.
                rvHolder.description.setVisibility(View.GONE);
            }
            // hour and podcast are hidden here and shown again in the Audio branch; each branch
            // sets both because holders are reused across types.
            rvHolder.hour.setVisibility(View.GONE);
            rvHolder.podcast.setVisibility(View.GONE);
            loadThumb(rvHolder, programma.getThumb());
        } else if (item instanceof Audio) {
            RadioItem.RadioItemViewHolder rvHolder = (RadioItem.RadioItemViewHolder) holder;
            Audio audio = (Audio) item;
            rvHolder.title.setText(audio.getDescription());
            // The date takes the description slot and the duration takes the hour slot.
            rvHolder.description.setText(audio.getDate());
            rvHolder.description.setVisibility(View.VISIBLE);
            rvHolder.hour.setText(audio.getDurata());
            rvHolder.hour.setVisibility(View.VISIBLE);
            rvHolder.podcast.setVisibility(View.VISIBLE);
            loadThumb(rvHolder, audio.getThumb());
        }
    }

    @Override
    public void onClick(View v, int position) {
        TCCData item = getItem(position);
        if (item instanceof Audio) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(((Audio) item).url), "audio/*");
            v.getContext().startActivity(intent);
        }
    }

    /**
     * When thumb is null or empty nothing is loaded, and the ImageView keeps whatever it showed
     * before.
     */
    public void loadThumb(RadioItem.RadioItemViewHolder rvHolder, String thumb) {
        if (thumb != null && thumb.length() > 0) {
            Context context = rvHolder.itemView.getContext();
            Picasso.with(context).load(thumb).into(rvHolder.thumb);
        }
    }
}
