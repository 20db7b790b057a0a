/*
 * Holds the view holder for one row of the radio schedule. It caches the row layout, title,
 * description, hour, thumbnail and podcast icon views, found by id in the inflated item view.
 */
package com.tcc.android.common.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

/**
 * Riga del palinsesto radio (layout radio_row).
 */
public final class RadioItem
{
/**
 * Viewholder associato ad un item podcast. Mantiene un riferimento alle componenti grafiche
 * dell'item.
 */
public static final class RadioItemViewHolder extends TCCViewHolder
{
    public final RelativeLayout row;
    public final TextView title;
    public final TextView description;
    public final TextView hour;
    public final ImageView thumb;
    public final ImageView podcast;

    /**
     * The casts require the item view to contain these ids with matching widget types; the lookups
     * happen once, when the holder is built.
     */
    public RadioItemViewHolder(final View itemView)
    {
        super(itemView);
        this.row= (RelativeLayout) itemView.findViewById(R.id.row);
        this.title= (TextView) itemView.findViewById(R.id.title);
        this.description= (TextView) itemView.findViewById(R.id.description);
        this.hour= (TextView) itemView.findViewById(R.id.hour);
        this.thumb= (ImageView) itemView.findViewById(R.id.thumb);
        this.podcast= (ImageView) itemView.findViewById(R.id.podcast);
    }
}
}
