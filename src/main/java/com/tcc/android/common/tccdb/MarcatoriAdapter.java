/*
 * Adapts a mixed TCCData list for a RecyclerView. SeparatorHeadline items become headline rows,
 * Marcatore items become scorer rows, and any other item is passed to the TCCRecyclerViewAdapter
 * base. getItemViewType, onCreateViewHolder and onBindViewHolder branch on the same classes in the
 * same order, so the holder cast in the bind step always matches the holder created for that view
 * type.
 */
package com.tcc.android.common.tccdb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Marcatore;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

/**
 * Classifica marcatori: il titolo (SeparatorHeadline) e una riga per marcatore. La posizione si
 * vede solo sul primo marcatore di ogni posizione.
 */
public class MarcatoriAdapter extends TCCRecyclerViewAdapter {

    /**
     * These ids must differ from any view type the base adapter returns for other items, or
     * onCreateViewHolder would build the wrong holder for them.
     */
    private static final int HEADLINE_TYPE = 1;
    private static final int MARCATORE_TYPE = 2;

    public MarcatoriAdapter() {
        super();
    }

    public MarcatoriAdapter(ArrayList<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        TCCData item = getItems().get(position);
        if (item instanceof SeparatorHeadline) {
            return HEADLINE_TYPE;
        } else if (item instanceof Marcatore) {
            return MARCATORE_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADLINE_TYPE:
                // Headline rows reuse the shared separator holder, with its left text for the
                // title.
                return SeparatorDefaultItem.getViewHolder(inflater, parent);
            case MARCATORE_TYPE:
                return new MarcatoreViewHolder(inflater.inflate(R.layout.privanex_marcatore_row, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TCCData item = getItems().get(position);
        if (item instanceof SeparatorHeadline) {
            SeparatorDefaultItem.SeparatorDefaultItemViewHolder headline = (SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder;
            headline.leftView.setText(((SeparatorHeadline) item).getTitle());
            // The right label is hidden so that only the title shows.
            headline.rightView.setVisibility(View.GONE);
        } else if (item instanceof Marcatore) {
            Marcatore marcatore = (Marcatore) item;
            MarcatoreViewHolder row = (MarcatoreViewHolder) holder;
            // With three scorers sharing a position, only the first gets isFirst true and shows
            // the position, and the other two show an empty cell. The empty string is set
            // explicitly because recycled holders would otherwise keep a previous row's number.
            row.posizioneText.setText(marcatore.isFirst() ? marcatore.getPosizione() : "");
            row.nomeText.setText(marcatore.getSoggetto());
            row.squadraText.setText(marcatore.getSquadra());
            row.golText.setText(marcatore.getGol());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Looks up the four text views once per holder. privanex_marcatore_row must contain posizione,
     * nome, squadra and gol as TextViews, and a missing id leaves its field null.
     */
    public static final class MarcatoreViewHolder extends TCCViewHolder {
        public final TextView posizioneText;
        public final TextView nomeText;
        public final TextView squadraText;
        public final TextView golText;

        public MarcatoreViewHolder(View itemView) {
            super(itemView);
            posizioneText = (TextView) itemView.findViewById(R.id.posizione);
            nomeText = (TextView) itemView.findViewById(R.id.nome);
            squadraText = (TextView) itemView.findViewById(R.id.squadra);
            golText = (TextView) itemView.findViewById(R.id.gol);
        }
    }
}
