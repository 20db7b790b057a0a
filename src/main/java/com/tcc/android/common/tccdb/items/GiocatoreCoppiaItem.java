/*
 * Builds and fills list rows that show two players side by side. getViewHolder inflates the row
 * layout and wraps it in Player2ItemViewHolder, which looks up the four text views once.
 * onBindViewHolder then writes each player of a GiocatoreCoppia into one half of the row through
 * the bind helper.
 */
package com.tcc.android.common.tccdb.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.GiocatoreCoppia;
import com.tcc.android.tmw.R;

public class GiocatoreCoppiaItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent list adds the view itself; parent is still passed
        // so the row's layout params are built for it.
        View view = inflater.inflate(R.layout.player2_row, parent, false);
        return new Player2ItemViewHolder(view);
    }

    /**
     * Numero e nome di ciascun giocatore; un giocatore mancante lascia vuota la sua metà.
     */
    public static void onBindViewHolder(Player2ItemViewHolder holder, GiocatoreCoppia item) {
        bind(holder.numero1View, holder.nome1View, item.getGiocatore1());
        bind(holder.numero2View, holder.nome2View, item.getGiocatore2());
    }

    private static void bind(TextView numero, TextView nome, Giocatore giocatore) {
        // A null player writes "" into both views instead of leaving them alone. This matters
        // because a recycled row still holds the text from its previous bind.
        numero.setText(giocatore == null ? "" : giocatore.getNumero());
        nome.setText(giocatore == null ? "" : giocatore.getNome());
    }

    public static final class Player2ItemViewHolder extends TCCViewHolder {

        public final TextView numero1View;
        public final TextView nome1View;
        public final TextView numero2View;
        public final TextView nome2View;

        /**
         * The four findViewById lookups happen once per holder, and every later bind reuses these
         * references.
         */
        public Player2ItemViewHolder(View itemView) {
            super(itemView);
            numero1View = (TextView) itemView.findViewById(R.id.numero1);
            nome1View = (TextView) itemView.findViewById(R.id.nome1);
            numero2View = (TextView) itemView.findViewById(R.id.numero2);
            nome2View = (TextView) itemView.findViewById(R.id.nome2);
        }
    }
}
