/*
 * Base RecyclerView holder that turns item taps into callbacks carrying the adapter position and
 * gives the row a touch-feedback drawable. setOnClickListener must be called before taps reach the
 * callback. isTeam checks team identifiers against the comma-separated list in the idteam string
 * resource.
 */
package com.tcc.android.common;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.tmw.R;

import java.util.Arrays;
import java.util.List;

public abstract class TCCViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    public TCCViewHolderOnItemClick onItemClickListener;

    public TCCViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns true when either the ID or the name equals one of the idteam entries split on
     * commas. Entries are not trimmed, so "1, 2" yields " 2" with a leading space. A view without
     * a context gives false.
     */
    public Boolean isTeam(String teamID, String teamName)
    {
        if ((teamID == null || teamID == "") && (teamName == null || teamName == "")) return false;
        if(itemView == null || itemView.getContext() == null) return false;
        List<String> teamIDs = Arrays.asList(itemView.getContext().getResources().getString(R.string.idteam).split(","));
        if ((teamID != "" && teamIDs.contains(teamID)) || (teamName != "" && teamIDs.contains(teamName))) return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        if(onItemClickListener != null) {
            // The position is read at tap time, so it reflects where the holder sits when the user
            // taps.
            onItemClickListener.onClick(v, getPosition());
        }
    }

    public void setOnClickListener(TCCViewHolderOnItemClick itemClickListener) {
        this.onItemClickListener = itemClickListener;
        itemView.setOnClickListener(this);

        // Plain views get the theme's selectableItemBackground as their background. A CardView
        // gets it as its foreground instead, which keeps the card's own background and still shows
        // the press feedback.
        if (!(itemView instanceof CardView)) {
            TypedValue outValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            itemView.setBackgroundResource(outValue.resourceId);
        }
        else {
            int[] attrs = {R.attr.selectableItemBackground};
            TypedArray typedArray = itemView.getContext().
                    obtainStyledAttributes(attrs);

            CardView cardView = (CardView)itemView;
            cardView.setForeground(typedArray.getDrawable(0));

            // The styled-attribute array is recycled only after the drawable has been taken from
            // it.
            typedArray.recycle();
        }
    }

    public interface TCCViewHolderOnItemClick {
        void onClick(View v, int position);
    }
}
