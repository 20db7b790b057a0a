/*
 * Adapts a mixed TCCData list for a RecyclerView. SeparatorSubhead items become day subheads,
 * Torneo items become tournament headers and Partita items become match rows, while other items go
 * to the TCCRecyclerViewAdapter base. Type lookup, holder creation and binding branch on the same
 * classes in the same order, so each cast in the bind step matches its holder. A match row with at
 * least one live entry opens LiveActivity on tap with the first entry's id.
 */
package com.tcc.android.common.tccdb;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.SeparatorSubheadItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.items.PartitaItem;

import java.util.List;

/**
 * Lista delle partite: il giorno (SeparatorSubhead), l'intestazione del torneo (Torneo) e le
 * partite.
 */
public class PartiteAdapter extends TCCRecyclerViewAdapter {

    /**
     * These ids must differ from any view type the base adapter returns, or the wrong holder would
     * be built.
     */
    private static final int SUBHEAD_TYPE = 1;
    private static final int TORNEO_TYPE = 2;
    private static final int PARTITA_TYPE = 3;

    public PartiteAdapter() {
        super();
    }

    public PartiteAdapter(List<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        TCCData item = getItems().get(position);
        if (item instanceof SeparatorSubhead) {
            return SUBHEAD_TYPE;
        } else if (item instanceof Torneo) {
            return TORNEO_TYPE;
        } else if (item instanceof Partita) {
            return PARTITA_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SUBHEAD_TYPE:
                return SeparatorSubheadItem.getViewHolder(inflater, parent);
            case TORNEO_TYPE:
                // Tournament headers reuse the default separator holder, filled with the
                // tournament name.
                return SeparatorDefaultItem.getViewHolder(inflater, parent);
            case PARTITA_TYPE:
                return PartitaItem.getViewHolderNormal(inflater, parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TCCData item = getItems().get(position);
        if (item instanceof SeparatorSubhead) {
            SeparatorSubheadItem.onBindViewHolder((SeparatorSubheadItem.SeparatorSubheadItemViewHolder) holder, (SeparatorSubhead) item);
        } else if (item instanceof Torneo) {
            SeparatorDefaultItem.SeparatorDefaultItemViewHolder torneoHolder = (SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder;
            torneoHolder.leftView.setText(((Torneo) item).getNome());
            // The right label is hidden so the header shows only the name.
            torneoHolder.rightView.setVisibility(View.GONE);
        } else if (item instanceof Partita) {
            PartitaItem.onBindViewHolderNormal((PartitaItem.PartitaItemViewHolderNormal) holder, (Partita) item);
            // Una partita in diretta apre la diretta, come nella lista delle notizie.
            final List<LiveInfo> multilive = ((Partita) item).getMultilive();
            // The listener is set or cleared on every bind because holders are recycled. Without
            // the null branch, a reused row would keep the tap action of a previous live match.
            holder.itemView.setOnClickListener(multilive.isEmpty() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), LiveActivity.class);
                    // Only the first live entry is opened, so with two entries the second cannot
                    // be reached from this row.
                    intent.putExtra("idlive", multilive.get(0).getId());
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
