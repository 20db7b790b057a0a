/*
 * Binds the match header row of the live list. PartitaItem fills the shared match fields first,
 * then this class adds the competition, current minute, stoppage time, period label and each
 * side's scorers, all taken from the first LiveInfo of the match.
 */
package com.tcc.android.common.live.items;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.items.PartitaItem;
import com.tcc.android.tmw.R;

import java.util.List;
import java.util.Locale;

public class LiveItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.matches_row_normal, parent, false);
        return new LiveItemViewHolder(view);
    }

    public static void onBindViewHolder(LiveItemViewHolder holder, Partita item) {
        PartitaItem.onBindViewHolderLive(holder, item);
    		
		// getMultilive() must hold at least one entry, because get(0) throws on an empty list.
		LiveInfo liveInfo = item.getMultilive().get(0);
    	
    	holder.torneoView.setText(item.getTorneo());
        
    	// Minute "67" shows "67'"; a null minute hides the view.
    	if(liveInfo.getMinuto()!=null){
    		holder.minutoView.setText(liveInfo.getMinuto() + "'");
    		holder.minutoView.setVisibility(View.VISIBLE);
    	}
    	else{
    		holder.minutoView.setVisibility(View.GONE);
    	}
  	  	
    	// Stoppage counts as absent when it is null or only blanks; "2" shows "+2".
    	if(liveInfo.getRecupero()!=null && !liveInfo.getRecupero().trim().equals("")){
    		holder.recuperoView.setText("+" + liveInfo.getRecupero());
    		holder.recuperoView.setVisibility(View.VISIBLE);
    	}
    	else{
    		holder.recuperoView.setVisibility(View.GONE);
    	}
    	
    	// The period label is upper-cased with the default locale, and cleared when null so a
    	// reused view drops old text.
    	if(liveInfo.getTempo()!=null){
    		String tempo = liveInfo.getTempo().toUpperCase(Locale.getDefault());
    		holder.eventoView.setText(tempo);
    	}
    	else{
    		holder.eventoView.setText("");
    	}
    	
    	// Each scorer entry is rendered from HTML with Html.fromHtml, and a newline goes before
    	// every entry but the first. A null or empty list hides the view, and the second side
    	// below follows the same rule.
    	List<String> marcatori1List = liveInfo.getMarcatori1();
    	TextView squadra1PlayersView = holder.squadra1PlayersView;
    	
    	if(marcatori1List!=null && liveInfo.getMarcatori1().size()>0){
    		CharSequence k = "";
    		for(String s : liveInfo.getMarcatori1()) {
    			if(!k.equals("")) {
    				k = TextUtils.concat(k, "\n");
    			}
    			k = TextUtils.concat(k, Html.fromHtml(s));
            }
    		squadra1PlayersView.setText(k);
    		squadra1PlayersView.setVisibility(View.VISIBLE);
    	}
    	else{
    		squadra1PlayersView.setVisibility(View.GONE);
    	}
    	
    	List<String> marcatori2List = liveInfo.getMarcatori2();
    	TextView squadra2PlayersView = holder.squadra2PlayersView;
    	
    	if(marcatori2List!=null && liveInfo.getMarcatori2().size()>0){
    		CharSequence k = "";
    		for(String s : liveInfo.getMarcatori2()) {
    			if(!k.equals("")) {
    				k = TextUtils.concat(k, "\n");
    			}
    			k = TextUtils.concat(k, Html.fromHtml(s));
            }
    		squadra2PlayersView.setText(k);
    		squadra2PlayersView.setVisibility(View.VISIBLE);
    	}
    	else{
    		squadra2PlayersView.setVisibility(View.GONE);
    	}
    	
  
    }
    
    /**
     * Adds the live-only views to the base live match holder; matches_row_normal must contain all
     * six ids.
     */
    public static final class LiveItemViewHolder extends PartitaItem.PartitaItemViewHolderLive {
        public final TextView minutoView;
        public final TextView recuperoView;
        public final TextView eventoView;
        public final TextView squadra1PlayersView;
        public final TextView squadra2PlayersView;
        public final TextView torneoView;
        
        public LiveItemViewHolder(View itemView) {
            super(itemView);
            this.torneoView = (TextView) itemView.findViewById(R.id.torneo);
            this.minutoView = (TextView) itemView.findViewById(R.id.minuto);
            this.recuperoView = (TextView) itemView.findViewById(R.id.recupero);
            this.eventoView = (TextView) itemView.findViewById(R.id.evento);
            this.squadra1PlayersView = (TextView) itemView.findViewById(R.id.squadra1_players);
            this.squadra2PlayersView = (TextView) itemView.findViewById(R.id.squadra2_players);
        }
    }
}
