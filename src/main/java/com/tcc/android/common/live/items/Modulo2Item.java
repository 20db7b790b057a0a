/*
 * Binds the row that shows the modulo1 and modulo2 strings of a LiveModuloCoppia side by side.
 */
package com.tcc.android.common.live.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.tmw.R;

public class Modulo2Item {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.modulo_row, parent, false);
        return new Modulo2ItemViewHolder(view);
    }

    /**
     * Each side is written only when non-null; a null value leaves that view's text unchanged.
     */
    public static void onBindViewHolder(Modulo2ItemViewHolder holder, LiveModuloCoppia item) {
    	
    	if(item.getModulo1()!=null){
    		holder.modulo1View.setText(item.getModulo1());
    	}
    	
    	if(item.getModulo2()!=null){
    		holder.modulo2View.setText(item.getModulo2());
    	}
    	
    }
    
    /**
     * Looks up the two text views once; modulo_row must contain the ids modulo1 and modulo2.
     */
    public static final class Modulo2ItemViewHolder extends TCCViewHolder {
       	
    	public final TextView modulo1View;
    	public final TextView modulo2View;

        public Modulo2ItemViewHolder(View itemView) {
            super(itemView);
            modulo1View = (TextView) itemView.findViewById(R.id.modulo1);
            modulo2View = (TextView) itemView.findViewById(R.id.modulo2);
        }
    }
}
