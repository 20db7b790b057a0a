/*
 * Adapts a list of schedule items for a RecyclerView, giving Programma items their own row layout
 * and leaving other items to the base adapter. getItemViewType marks Programma items as type 1,
 * and onCreateViewHolder inflates a radio row holder for that type. onBindViewHolder then fills it
 * with the on-air highlight, title, description, hour range, podcast badge and thumbnail. The base
 * adapter binds every holder first, including Programma rows.
 */
package com.tcc.android.common.radio;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.util.List;

public class RadioAdapter extends TCCRecyclerViewAdapter {


    public RadioAdapter() {
        super();
    }

    public RadioAdapter(List<TCCData> items) {
        super(items);
    }


    @Override
    public int getItemViewType(int position) {
        TCCData item = getItems().get(position);

        // Type 1 is the only value onCreateViewHolder treats specially; every other type keeps the
        // base adapter's holder.
        if(item instanceof Programma) {
            return 1;
        } else {
            return super.getItemViewType(position); //::onCreateViewHolderDefault
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());

        // The default holder is built for every type and, for type 1, replaced by the radio row
        // holder, which gets the shared click listener when one is set.
        TCCViewHolder viewHolder = onCreateViewHolderDefault(mLayoutInflater, parent, viewType);
        if(viewType == 1) {
            v = mLayoutInflater.inflate(R.layout.radio_row, parent, false);
            viewHolder = new RadioItem.RadioItemViewHolder(v);
            if (hasOnClickListener())
                viewHolder.setOnClickListener(getOnClickListener());
        }
        return viewHolder;
    }



    @Override
    public int isDividerVisible(int position) {
        // Every row returns divider value 1, whatever its position.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Common
        super.onBindViewHolder(holder, position);

        TCCData item = getItems().get(position);
        if(item instanceof Programma) {
            RadioItem.RadioItemViewHolder rvHolder = (RadioItem.RadioItemViewHolder)holder;
            Programma programma = (Programma)item;

            Context context = rvHolder.itemView.getContext();

            // Both branches set the selected state and background, so a recycled row never keeps
            // the on-air highlight of an earlier item; the off-air background is the theme's
            // selectable background.
            if(programma.isOnline()) {
                    rvHolder.row.setSelected(true);
                    rvHolder.itemView.setBackgroundResource(R.color.tccGrayLight);
            } else {
                rvHolder.row.setSelected(false);
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                rvHolder.itemView.setBackgroundResource(outValue.resourceId);
            }

            // Null texts become empty strings so a recycled row does not show the previous item's
            // text.
            if(programma.getTitle() != null) {
                rvHolder.title.setText(programma.getTitle());
            } else {
                rvHolder.title.setText("");
            }

            if(programma.getDescription() != null) {
                rvHolder.description.setText(programma.getDescription());
            } else {
                rvHolder.description.setText("");
            }

            // Built before the null check, e.g. start "10" and end "11" on a rerun gives "10-11
            // REPLICA". It is shown only when both hours are non-null, else the row has none.
            String hour = programma.getHourStart() + "-" + programma.getHourEnd();
            if(programma.isReplica())
                hour = hour + " REPLICA";

            if(programma.getHourStart() != null  && programma.getHourEnd() != null) {
                rvHolder.hour.setText(hour);
            } else {
                rvHolder.hour.setText("");
            }

            // The podcast badge is shown only for a podcast count above zero, and is removed from
            // layout otherwise.
            if(programma.getPodcast() > 0) {
                rvHolder.podcast.setVisibility(View.VISIBLE);
            } else {
                rvHolder.podcast.setVisibility(View.GONE);
            }

            // With no thumbnail, any pending Picasso load into this recycled view is cancelled
            // before clearing it, so a late image from an earlier item cannot appear.
            if(programma.getThumb() != null)
                Picasso.with(context).load(programma.getThumb()).into(rvHolder.thumb);
            else {
                Picasso.with(context).cancelRequest(rvHolder.thumb);
                rvHolder.thumb.setImageDrawable(null);
            }
        }
    }
}
