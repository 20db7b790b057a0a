/*
 * Maps a list of lineup items to RecyclerView rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder each test the item's class in the same order, and route Partita,
 * SeparatorSubhead, LiveModuloCoppia and GiocatoreCoppia to their item helpers. Any other item
 * falls through to TCCRecyclerViewAdapter. The type chosen for a position decides which holder
 * gets created, and the bind step casts to that holder, so the three chains have to stay in step.
 */
package com.tcc.android.common.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.SeparatorSubheadItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.common.live.items.LiveItem;
import com.tcc.android.common.live.items.Modulo2Item;
import com.tcc.android.common.tccdb.data.GiocatoreCoppia;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.items.GiocatoreCoppiaItem;

import java.util.List;

/**
 * Le formazioni: la partita, il titolo, i moduli delle due squadre e una riga per coppia di
 * giocatori; banner dalla classe base.
 */
public class LineUpsAdapter extends TCCRecyclerViewAdapter {

	/**
	 * These local view types are 1 to 4. Any value the base class returns for its own rows must
	 * differ from them, or that row would get one of these holders.
	 */
	private static final int PARTITA_TYPE = 1;
	private static final int SUBHEAD_TYPE = 2;
	private static final int MODULO_TYPE = 3;
	private static final int GIOCATORI_TYPE = 4;

	public LineUpsAdapter(List<TCCData> items) {
		super(items);
	}

	@Override
	public int getItemViewType(int position) {
		TCCData item = getItem(position);
		// The instanceof order matters only if one class extends another. It has to match the
		// order in onBindViewHolder, so that each position keeps the same type in both methods.
		if (item instanceof Partita) {
			return PARTITA_TYPE;
		} else if (item instanceof SeparatorSubhead) {
			return SUBHEAD_TYPE;
		} else if (item instanceof LiveModuloCoppia) {
			return MODULO_TYPE;
		} else if (item instanceof GiocatoreCoppia) {
			return GIOCATORI_TYPE;
		}
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Any type outside 1 to 4 must come from the base class's getItemViewType, and the base
		// class builds its holder.
		switch (viewType) {
			case PARTITA_TYPE:
				return LiveItem.getViewHolder(inflater, parent);
			case SUBHEAD_TYPE:
				return SeparatorSubheadItem.getViewHolder(inflater, parent);
			case MODULO_TYPE:
				return Modulo2Item.getViewHolder(inflater, parent);
			case GIOCATORI_TYPE:
				return GiocatoreCoppiaItem.getViewHolder(inflater, parent);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TCCData item = getItem(position);
		// Each cast relies on getItemViewType having returned the matching constant for this
		// position. A holder of another type throws ClassCastException here.
		if (item instanceof Partita) {
			LiveItem.onBindViewHolder((LiveItem.LiveItemViewHolder) holder, (Partita) item);
		} else if (item instanceof SeparatorSubhead) {
			SeparatorSubheadItem.onBindViewHolder((SeparatorSubheadItem.SeparatorSubheadItemViewHolder) holder, (SeparatorSubhead) item);
		} else if (item instanceof LiveModuloCoppia) {
			Modulo2Item.onBindViewHolder((Modulo2Item.Modulo2ItemViewHolder) holder, (LiveModuloCoppia) item);
		} else if (item instanceof GiocatoreCoppia) {
			// GiocatoreCoppia rows are bound through Player2ItemViewHolder, which is the holder
			// that GiocatoreCoppiaItem.getViewHolder is expected to produce for GIOCATORI_TYPE.
			GiocatoreCoppiaItem.onBindViewHolder((GiocatoreCoppiaItem.Player2ItemViewHolder) holder, (GiocatoreCoppia) item);
		} else {
			super.onBindViewHolder(holder, position);
		}
	}
}
