/*
 * Inflates and binds one commentary row: an optional icon chosen by the entry type, the text in
 * bold or normal weight, either the minute or the clock time, and a stoppage-time suffix. Row
 * views are reused, so most fields are either set or cleared on every bind.
 */
package com.tcc.android.common.live.items;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.tmw.R;

import java.util.Arrays;

public class LiveCronacaItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cronaca_row, parent, false);
        return new LiveCronacaViewHolder(view);
    }

    @SuppressWarnings("deprecation")
	public static void onBindViewHolder(LiveCronacaViewHolder holder, LiveCronaca item) {
    	// The icon is shown only for the eight listed type codes; a null type or any other code
    	// hides it. This list and the checks below must match: a code present in only one would
    	// either hide an icon that was set or show whatever image the reused view last held.
    	if(item.getType()!=null && Arrays.asList("1","2","4","8","48","128","513","514").contains(item.getType())){
    		holder.thumbView.setVisibility(View.VISIBLE);
    	}
    	else{
    		holder.thumbView.setVisibility(View.GONE);
    	}
    	
    	// At most one of these checks matches, since each compares the type to a different code.
    	if (item.getType()!=null && item.getType().equals("1")) {
            holder.thumbView.setImageResource(R.drawable.ic_live1);
        }
    	if (item.getType()!=null && item.getType().equals("2")) {
            holder.thumbView.setImageResource(R.drawable.ic_live2);
        }
    	if (item.getType()!=null && item.getType().equals("4")) {
            holder.thumbView.setImageResource(R.drawable.ic_live4);
        }
    	if (item.getType()!=null && item.getType().equals("8")) {
            holder.thumbView.setImageResource(R.drawable.ic_live8);
        }
    	if (item.getType()!=null && item.getType().equals("48")) {
            holder.thumbView.setImageResource(R.drawable.ic_live16);
        }
    	if (item.getType()!=null && item.getType().equals("128")) {
            holder.thumbView.setImageResource(R.drawable.ic_live128);
        }
    	if (item.getType()!=null && item.getType().equals("513")) {
            holder.thumbView.setImageResource(R.drawable.ic_live513);
        }
    	if (item.getType()!=null && item.getType().equals("514")) {
            holder.thumbView.setImageResource(R.drawable.ic_live514);
        }
    	
        
        // Text is set only when it is non-null. Any non-null type other than "0" makes it bold,
        // while "0" or a null type resets it to normal weight, because the view may still carry
        // bold from an earlier row.
        if (item.getTesto() != null) {
            holder.testoView.setText(item.getTesto());
            
            if (item.getType()!=null && !item.getType().equals("0")) {
            	holder.testoView.setTypeface(null, Typeface.BOLD);
            }
            else{
            	holder.testoView.setTypeface(null, Typeface.NORMAL);
            }
        }
        // Minute takes precedence over clock time, and each branch clears the other view so a row
        // shows only one; with neither, both are cleared. Minute "45" shows "45'".
        if (item.getMinuto() != null) {
            holder.minutoView.setText(item.getMinuto() + "'");
            holder.oraView.setText("");
        }
        else if (item.getOra() != null) {
        	holder.minutoView.setText("");
            holder.oraView.setText(item.getOra());
        }
        else {
            holder.minutoView.setText("");
            holder.oraView.setText("");
        }
        // A non-empty stoppage "3" shows "+3"; null or empty clears the view.
        if (item.getRecupero() != null && !item.getRecupero().equals("")) {
            holder.recuperoView.setText("+" + item.getRecupero());
        }
        else{
        	holder.recuperoView.setText("");
        }
    }
    
    /**
     * Looks up the five row views once; cronaca_row must contain all five ids.
     */
    public static final class LiveCronacaViewHolder extends TCCViewHolder {
        public final TextView testoView;
        public final TextView minutoView;
        public final ImageView thumbView;
        public final TextView oraView;
        public final TextView recuperoView;
        
        public LiveCronacaViewHolder(View itemView) {
            super(itemView);
            this.oraView = (TextView) itemView.findViewById(R.id.ora);
            this.minutoView = (TextView) itemView.findViewById(R.id.minuto);
            this.recuperoView = (TextView) itemView.findViewById(R.id.recupero);
            this.thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            this.testoView = (TextView) itemView.findViewById(R.id.testo);
        }
    }
}
