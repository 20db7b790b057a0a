/*
 * Binds tournament and group rows into list view holders: a full row built from either a Girone or
 * a Torneo, and a light row that shows only a thumbnail. The two full-row binders share a pipeline
 * for the calendar icon. Each step reads the visibility left by the step before, in this order:
 * archive check, loading, premium flag, highlight and disabled styling, then a Google Play
 * Services check. Selection and highlight use setSelected combined with alpha. In the Girone
 * binder, a winner list built from the group's teams can be shown; the Torneo binder shows its own
 * winner string.
 */
package com.tcc.android.common.tccdb.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.tmw.R;

public class TorneoItem {

    //--------------------------------------------------------------------------------------------
    // SEZIONI
    //--------------------------------------------------------------------------------------------
    public static final class TorneoItemViewHolder extends TCCViewHolder {
        public final TextView nameText;
        public final ImageView thumbView;
        public final ImageView selectedIcon;
        public final ImageView calendarIcon;
        public final ProgressBar loadingBar;
        public final LinearLayout winnerBlock;
        public final ImageView winnerTrophy;
        public final TextView winnerText;
        /**
         * Read once from a boolean resource when the holder is built. When false, the calendar
         * icon is always hidden.
         */
        public boolean premium=false;

        public TorneoItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.nome);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            selectedIcon = (ImageView) itemView.findViewById(R.id.icon_selected);
            calendarIcon = (ImageView) itemView.findViewById(R.id.icon_calendar);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.loading);
            winnerBlock = (LinearLayout) itemView.findViewById(R.id.vincitore_block);
            winnerTrophy = (ImageView) itemView.findViewById(R.id.vincitore_trophy);
            winnerText = (TextView) itemView.findViewById(R.id.vincitore);
            // The holder is registered as the click listener for both icons, so TCCViewHolder must
            // implement View.OnClickListener.
            selectedIcon.setOnClickListener(this);
            calendarIcon.setOnClickListener(this);
            premium = itemView.getResources().getBoolean(com.tcc.android.tmw.R.bool.premium);
        }
    }

    static public TCCViewHolder getViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        // Inflated unattached, like the light row below.
        View rowView = inflater.inflate(R.layout.privanex_torneo_row, parent, false);
        return new TorneoItemViewHolder(rowView);
    }

    public static void onBindViewHolder(final TorneoItemViewHolder holder, final Girone girone, boolean isItemSelected, boolean isItemDisabled, boolean isArchiveVisible, boolean isLoading, boolean calendarHighlighted) {
        Context context = holder.itemView.getContext();

        String name = girone.getNome();
        holder.nameText.setText(name);

        if (girone.getThumb() != null) Picasso.with(context).load(girone.getThumb()).into(holder.thumbView);

        // In the Girone binder the selection icon is always INVISIBLE (it keeps its space), but
        // its selected state and alpha are still updated.
        holder.selectedIcon.setVisibility(View.INVISIBLE);

        if (isItemSelected) {
            holder.selectedIcon.setSelected(true);
            ViewCompat.setAlpha(holder.selectedIcon, 1);
        } else {
            holder.selectedIcon.setSelected(false);
            ViewCompat.setAlpha(holder.selectedIcon, (float) 0.6);
        }

        // An archived group loses the calendar icon unless archived items are visible.
        if (girone.isArchivio() && !isArchiveVisible) {
            holder.calendarIcon.setVisibility(View.GONE);
        } else {
            holder.calendarIcon.setVisibility(View.VISIBLE);
        }

        // While loading, the progress bar replaces the calendar icon. The else branch reassigns
        // the icon's current visibility, so the archive decision stands.
        if (isLoading) {
            holder.calendarIcon.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.calendarIcon.setVisibility(holder.calendarIcon.getVisibility());
            holder.loadingBar.setVisibility(View.GONE);
        }

        // premium
        if (!holder.premium) {
            // With premium off, the icon is hidden whatever the earlier steps chose.
            holder.calendarIcon.setVisibility(View.GONE);
        } else {
            holder.calendarIcon.setVisibility(holder.calendarIcon.getVisibility());
        }

        // Highlight sets the icon as selected at full alpha; otherwise it is unselected at 0.4.
        if (calendarHighlighted) {
            holder.calendarIcon.setSelected(true);
            ViewCompat.setAlpha(holder.calendarIcon, 1);
        } else {
            holder.calendarIcon.setSelected(false);
            ViewCompat.setAlpha(holder.calendarIcon, (float) 0.4);
        }

        // A disabled item cannot be clicked and is forced to selected at 0.4 alpha, which
        // overrides the highlight just applied.
        if (isItemDisabled) {
            holder.calendarIcon.setEnabled(false);
            holder.calendarIcon.setSelected(true);
            ViewCompat.setAlpha(holder.calendarIcon, (float) 0.4);
        } else {
            holder.calendarIcon.setEnabled(true);
        }

        // Play Services is queried only while the icon is still visible. If it is unavailable, the
        // icon is hidden as the last step.
        if (holder.calendarIcon.getVisibility()==View.VISIBLE && !Util.isGooglePlayServicesAvailable(context)) {
            holder.calendarIcon.setVisibility(View.GONE);
        }

        // vincitore nel caso di una poule
        int numSquadre = girone.getSquadre().size();
        // A flagClassifica of 1 with 3 to 6 teams shows the winner block without the trophy.
        // Example: 4 teams A, B, C and D give "A, B, C, D", using each element's toString.
        int flagClassifica = girone.getFlagClassifica();

        if (flagClassifica==1 && numSquadre>=3 && numSquadre<=6) {
            holder.winnerBlock.setVisibility(View.VISIBLE);
            holder.winnerTrophy.setVisibility(View.GONE);
            String vincitori = TextUtils.join(", ", girone.getSquadre());
            holder.winnerText.setText(vincitori);
        } else {
            holder.winnerBlock.setVisibility(View.GONE);
        }

    }

    //--------------------------------------------------------------------------------------------
    // SEZIONI BIG
    //--------------------------------------------------------------------------------------------
    public static final class TorneoItemViewHolderLight extends TCCViewHolder {
        /**
         * Light rows carry only the thumbnail.
         */
        public final ImageView thumbView;

        public TorneoItemViewHolderLight(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
        }
    }

    static public TCCViewHolder getViewHolderLight(final LayoutInflater inflater, final ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.privanex_torneo_row_light, parent, false);
        return new TorneoItemViewHolderLight(rowView);
    }

    public static void onBindViewHolderLight(final TorneoItemViewHolderLight holder, final Torneo torneo) {
        Context context = holder.itemView.getContext();

        // With a null thumb URL, the ImageView keeps whatever it showed before.
        if (torneo.getThumb() != null) Picasso.with(context).load(torneo.getThumb()).into(holder.thumbView);
    }

    //--------------------------------------------------------------------------------------------
    // TORNEI
    //--------------------------------------------------------------------------------------------
    public static void onBindViewHolder(final TorneoItemViewHolder holder, final Torneo torneo, boolean isItemSelected, boolean isItemDisabled, boolean isArchiveVisible, boolean isLoading, boolean calendarHighlighted) {
        Context context = holder.itemView.getContext();

        String name = torneo.getNome();
        holder.nameText.setText(name);

        if (torneo.getThumb() != null) Picasso.with(context).load(torneo.getThumb()).into(holder.thumbView);

        // The selection icon is hidden only for an archived, unselected tournament. Otherwise it
        // is visible.
        if (torneo.isArchivio() && !isItemSelected) {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }

        if (isItemSelected) {
            holder.selectedIcon.setSelected(true);
            ViewCompat.setAlpha(holder.selectedIcon, 1);
        } else {
            holder.selectedIcon.setSelected(false);
            ViewCompat.setAlpha(holder.selectedIcon, (float) 0.6);
        }

        if (torneo.isArchivio() && !isArchiveVisible) {
            holder.calendarIcon.setVisibility(View.GONE);
        } else {
            holder.calendarIcon.setVisibility(View.VISIBLE);
        }

        if (isLoading) {
            holder.calendarIcon.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.calendarIcon.setVisibility(holder.calendarIcon.getVisibility());
            holder.loadingBar.setVisibility(View.GONE);
        }

        // The premium, highlight and Play Services steps match the Girone binder.
        if (!holder.premium) {
            holder.calendarIcon.setVisibility(View.GONE);
        } else {
            holder.calendarIcon.setVisibility(holder.calendarIcon.getVisibility());
        }

        if (calendarHighlighted) {
            holder.calendarIcon.setSelected(true);
            ViewCompat.setAlpha(holder.calendarIcon, 1);
        } else {
            holder.calendarIcon.setSelected(false);
            ViewCompat.setAlpha(holder.calendarIcon, (float) 0.4);
        }

        if (isItemDisabled) {
            // Unlike the Girone binder, a disabled tournament keeps the selected state chosen by
            // the highlight step and is only disabled and dimmed to 0.4.
            holder.calendarIcon.setEnabled(false);
            ViewCompat.setAlpha(holder.calendarIcon, (float) 0.4);
        } else {
            holder.calendarIcon.setEnabled(true);
        }

        if (holder.calendarIcon.getVisibility()==View.VISIBLE && !Util.isGooglePlayServicesAvailable(context)) {
            holder.calendarIcon.setVisibility(View.GONE);
        }

        //vincitore
        if (!torneo.getVincitoriList().equals("")) {
            // A non-empty winners string shows the block with the trophy. getVincitoriList must
            // not return null, since equals is called on it.
            holder.winnerBlock.setVisibility(View.VISIBLE);
            holder.winnerTrophy.setVisibility(View.VISIBLE);
            String vincitori = torneo.getVincitoriList();
            holder.winnerText.setText(vincitori);
        } else {
            holder.winnerBlock.setVisibility(View.GONE);
        }

    }

}
