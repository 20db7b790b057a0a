/*
 * Binds football match rows into view holders in three variants (light, normal and live). Each
 * getViewHolder method inflates its own row layout and wraps it in the matching holder. Each
 * onBind method calls populateMatch with a view mode. populateMatch sets team names and weights,
 * loads shirt or crest images with Picasso, and shows either a kickoff time or a score styled by
 * the match state. The normal and live binders then build an optional note line. Row background,
 * clickability and note visibility are set in both branches, so a reused holder does not keep the
 * previous match's look.
 */
package com.tcc.android.common.tccdb.items;

import util.HtmlUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;
import com.tcc.android.tmw.R;

public class PartitaItem {

    public static void populateMatch(PartitaItemViewHolderLight holder, Partita partita, final int viewMode) {

        Context context = holder.itemView.getContext();

        // A blank or whitespace-only value counts as 0 goals; any other value goes to
        // Integer.parseInt.
        int retiRis1 = 0;
        if (!partita.getRetiRis1().trim().equals(""))
            retiRis1 = Integer.parseInt(partita.getRetiRis1());

        int retiRis2 = 0;
        if (!partita.getRetiRis2().trim().equals(""))
            retiRis2 = Integer.parseInt(partita.getRetiRis2());

        // These numeric values only decide bolding below. Example: retiRis1=2 and retiRis2=1 make
        // team1 bold and team2 normal, while a draw leaves both normal.
        Squadra squadra1 = partita.getSquadra1();
        Squadra squadra2 = partita.getSquadra2();

        //isMultilive
        if (partita.getMultilive().size()>0) {
            // The row reacts to clicks only when the match has at least one multilive entry.
            holder.itemView.setClickable(true);
        } else {
            holder.itemView.setClickable(false);
        }

        // populate teams
        //------------------------------------------------------------------------------------------

        // squadra1
        holder.team1Name.setTypeface(null, (retiRis1 > retiRis2 ? Typeface.BOLD : Typeface.NORMAL));
        holder.team1Name.setText(squadra1.getNome());

        // squadra2
        holder.team2Name.setTypeface(null, (retiRis2 > retiRis1 ? Typeface.BOLD : Typeface.NORMAL));
        holder.team2Name.setText(squadra2.getNome());

        // maglie
        if (viewMode == PartitaItemViewHolderLight.VIEWMODE_SEZIONE || viewMode == PartitaItemViewHolderLight.VIEWMODE_LIVE) {
            // da url della squadra
            if (squadra1.getUrlMaglia() != null) {
                // In SEZIONE and LIVE modes the shirt comes from the team's URL, with the bundled
                // shirt drawable as the error image. When the URL is null, that drawable is set
                // directly.
                Picasso.with(context).load(squadra1.getUrlMaglia()).error(R.drawable.maglia).into(holder.shirt1);
            } else {
                holder.shirt1.setImageResource(R.drawable.maglia);
            }
            if (squadra2.getUrlMaglia() != null) {
                Picasso.with(context).load(squadra2.getUrlMaglia()).error(R.drawable.maglia).into(holder.shirt2);
            } else {
                holder.shirt2.setImageResource(R.drawable.maglia);
            }
        }

        if (viewMode == PartitaItemViewHolderLight.VIEWMODE_NORMAL) {
            // NORMAL mode shows the large crest instead. When its URL is null, the ImageView is
            // not touched.
            if (squadra1.getUrlScudettoGrande() != null)
                Picasso.with(context).load(squadra1.getUrlScudettoGrande()).into(holder.shirt1);
            if (squadra2.getUrlScudettoGrande() != null)
                Picasso.with(context).load(squadra2.getUrlScudettoGrande()).into(holder.shirt2);
        }

        // reti
        //------------------------------------------------------------------------------------------
        if (partita.getStato() == null) partita.setStato("0");
        // The line above writes "0" into the Partita itself when its state is null. Because of
        // that, every later getStato() call here and in onBindViewHolderLive sees a non-null
        // value.
        String rete = partita.getReti1() + "-" + partita.getReti2();
        // State "0" shows the kickoff time as HH:mm in place of the reti1-reti2 score.
        if (partita.getStato().equals("0")) {
            holder.scoreText.setText(partita.getTMWDate("HH:mm"));
        } else {
            holder.scoreText.setText(rete);
        }

        // LIVE mode skips this styling block, so the score keeps the text appearance from its
        // layout.
        if (viewMode == PartitaItemViewHolderLight.VIEWMODE_NORMAL || viewMode == PartitaItemViewHolderLight.VIEWMODE_SEZIONE) {
            if (partita.getStato().equals("0")) {
                if (partita.getMultilive().size() > 0) {
                    // Passing 0 to setBackgroundResource clears any background left from an
                    // earlier bind.
                    holder.scoreText.setTextAppearance(context, R.style.TextViewLiveHourLive);
                    holder.scoreText.setBackgroundResource(0);
                } else {
                    holder.scoreText.setTextAppearance(context, R.style.TextViewLiveHour);
                    holder.scoreText.setBackgroundResource(0);
                }

            } else if (partita.getStato().equals("1")) {
                // State "1" always uses the Live1 style. It gets the live badge background only
                // when multilive entries exist.
                holder.scoreText.setTextAppearance(context, R.style.TextViewLiveResultLive1);
                if (partita.getMultilive().size() > 0) {
                    holder.scoreText.setBackgroundResource(R.drawable.live_result_live);
                } else {
                    holder.scoreText.setBackgroundResource(0);
                }

            } else {

                // Any other state, such as "2", lands here. Matches with multilive entries get a
                // gray rounded background.
                if (partita.getMultilive().size() > 0) {
                    holder.scoreText.setTextAppearance(context, R.style.TextViewLiveResultLive2);
                    holder.scoreText.setBackgroundResource(R.drawable.background_radius_gray);
                } else {
                    holder.scoreText.setTextAppearance(context, R.style.TextViewLiveResult);
                    holder.scoreText.setBackgroundResource(0);
                }

            }
        }


    }

    /**
     * Holder shared by all three row types. populateMatch needs only these five views.
     */
    public static class PartitaItemViewHolderLight extends TCCViewHolder {
        public final TextView team1Name;
        public final TextView team2Name;
        public final ImageView shirt1;
        public final ImageView shirt2;
        public final TextView scoreText;

        /**
         * View modes passed to populateMatch. Each one selects the image source and whether the
         * score is styled.
         */
        public final static int VIEWMODE_NORMAL = 1;
        public final static int VIEWMODE_SEZIONE = 2;
        public final static int VIEWMODE_LIVE = 3;

        public PartitaItemViewHolderLight(View itemView) {
            super(itemView);
            team1Name = (TextView) itemView.findViewById(R.id.squadra1);
            team2Name = (TextView) itemView.findViewById(R.id.squadra2);
            shirt1 = (ImageView) itemView.findViewById(R.id.thumb1);
            shirt2 = (ImageView) itemView.findViewById(R.id.thumb2);
            scoreText = (TextView) itemView.findViewById(R.id.reti);
        }
    }

    /**
     * Adds the note TextView used by onBindViewHolderNormal.
     */
    public static class PartitaItemViewHolderNormal extends PartitaItemViewHolderLight {
        public final TextView noteText;

        public PartitaItemViewHolderNormal(View itemView) {
            super(itemView);
            noteText = (TextView) itemView.findViewById(R.id.note);
        }
    }

    public static class PartitaItemViewHolderLive extends PartitaItemViewHolderLight {
        public final TextView noteText;

        public PartitaItemViewHolderLive(View itemView) {
            super(itemView);
            noteText = (TextView) itemView.findViewById(R.id.note);
        }
    }

    //--------------------------------------------------------------------------------------------
    // ROW LIGHT
    //--------------------------------------------------------------------------------------------
    public static TCCViewHolder getViewHolderLight(final LayoutInflater inflater, final ViewGroup parent) {
        // Passing attachToRoot=false returns the row unattached, so the list's container can add
        // it.
        View rowView = inflater.inflate(R.layout.privanex_girone_giornata_row_light, parent, false);
        return new PartitaItemViewHolderLight(rowView);
    }

    public static void onBindViewHolderLight(final PartitaItemViewHolderLight holder, final Partita partita) {
        // Light rows use VIEWMODE_NORMAL, so they show large crests and styled scores.
        populateMatch(holder, partita, PartitaItemViewHolderLight.VIEWMODE_NORMAL);
    }

    //--------------------------------------------------------------------------------------------
    // ROW NORMAL
    //--------------------------------------------------------------------------------------------
    public static TCCViewHolder getViewHolderNormal(final LayoutInflater inflater, final ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.privanex_girone_giornata_row_normal, parent, false);
        return new PartitaItemViewHolderNormal(rowView);
    }

    public static void onBindViewHolderNormal(final PartitaItemViewHolderNormal holder, final Partita partita) {
        populateMatch(holder, partita, PartitaItemViewHolderLight.VIEWMODE_SEZIONE);

        // When holder.isTeam returns true for the two team ids, the row gets the super-light grey
        // background. Otherwise it is reset to transparent.
        if (holder.isTeam(partita.getSquadra1().getId(), partita.getSquadra2().getId())) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.tccColorGreySuperLight));
        } else {
            // reset background
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // note
        //------------------------------------------------------------------------------------------
        String noteText="";

        // getRetiInfo must not be null because length() is called on it. Example: info "x" and
        // note "y" give "(x)" plus a newline, then HtmlUtil.builder appends "y".
        if (partita.getRetiInfo().length()>0) {
            noteText = "(" + partita.getRetiInfo() + ")";
        }

        if ((partita.getNote() != null) && (!partita.getNote().equals(""))) {
            if (!noteText.equals("")) noteText += "\n";
            if (!partita.getNote().equals("")) noteText = HtmlUtil.builder(noteText).append(partita.getNote()).toString();
        }

        // An empty result hides the note view with GONE, so it takes no space.
        if (!noteText.equals("")) {
            holder.noteText.setText(noteText);
            holder.noteText.setVisibility(View.VISIBLE);
        } else {
            holder.noteText.setVisibility(View.GONE);
        }
    }

    //--------------------------------------------------------------------------------------------
    // ROW LIVE
    //--------------------------------------------------------------------------------------------
    public static TCCViewHolder getViewHolderLive(final LayoutInflater inflater, final ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.privanex_girone_giornata_row_live, parent, false);
        return new PartitaItemViewHolderLive(rowView);
    }

    public static void onBindViewHolderLive(final PartitaItemViewHolderLive holder, final Partita partita) {
        // Live rows get shirt images but no score styling.
        populateMatch(holder, partita, PartitaItemViewHolderLight.VIEWMODE_LIVE);

        // note
        //------------------------------------------------------------------------------------------
        String noteText="";

        if (partita.getRetiInfo().length()>0) {
            noteText = "(" + partita.getRetiInfo() + ")";
        }

        if ((partita.getNote() != null) && (!partita.getNote().equals(""))) {
            if (!noteText.equals("")) noteText += "\n";
            // In live rows the note text is appended only when the state is not "2".
            if (!partita.getNote().equals("") && !partita.getStato().equals("2")) noteText = HtmlUtil.builder(noteText).append(partita.getNote()).toString();
        }

        if (!noteText.equals("")) {
            holder.noteText.setText(noteText);
            holder.noteText.setVisibility(View.VISIBLE);
        } else {
            holder.noteText.setVisibility(View.GONE);
        }

    }
}
