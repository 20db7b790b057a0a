/*
 * Binds one match event row in the shared separator layout, with the event description on the left
 * and its time on the right.
 */
package com.tcc.android.common.live.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.tmw.R;

public class LiveEventoItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The inflated layout must contain TextViews with the ids left and right, which the holder
        // looks up.
        View view = inflater.inflate(R.layout.common_separator_default, parent, false);
        return new LiveEventoItemItemViewHolder(view);
    }

    /**
     * The left text is the description. The right view is always made visible, and it holds
     * getOra() when getData() is non-null, else nothing.
     */
    public static void onBindViewHolder(LiveEventoItemItemViewHolder holder, LiveEvento item) {
        holder.leftView.setText(item.getDescrizione());
        holder.rightView.setVisibility(View.VISIBLE);
        if (item.getData()!=null) {
            holder.rightView.setText(item.getOra());
        }
        else {
            holder.rightView.setText("");
        }
    }
    
    /**
     * Holds the left and right text views, found once, so binding does not search the layout
     * again.
     */
    public static final class LiveEventoItemItemViewHolder extends TCCViewHolder {
        public final TextView leftView;
        public final TextView rightView;

        public LiveEventoItemItemViewHolder(View itemView) {
            super(itemView);
            this.leftView = (TextView) itemView.findViewById(R.id.left);
            this.rightView = (TextView) itemView.findViewById(R.id.right);
        }
    }
  
}
