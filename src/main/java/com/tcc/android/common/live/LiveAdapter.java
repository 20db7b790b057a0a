/*
 * Maps live commentary items to RecyclerView rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder test the item's class in the same order, and send Partita, LiveCronaca and
 * LiveEvento to their item helpers. Everything else, including banners and the loading row, goes
 * to TCCRecyclerViewAdapter. The type returned for a position decides which holder is created, and
 * the bind step casts to that holder.
 */
package com.tcc.android.common.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.items.LiveCronacaItem;
import com.tcc.android.common.live.items.LiveEventoItem;
import com.tcc.android.common.live.items.LiveItem;
import com.tcc.android.common.tccdb.data.Partita;

import java.util.List;

/**
 * La cronaca: la partita in testa, poi voci di cronaca ed eventi; banner e riga di caricamento
 * dalla classe base.
 */
public class LiveAdapter extends TCCRecyclerViewAdapter {

	/**
	 * These local types are 1 to 3. Types the base class returns for its own rows must not reuse
	 * these values.
	 */
	private static final int PARTITA_TYPE = 1;
	private static final int CRONACA_TYPE = 2;
	private static final int EVENTO_TYPE = 3;

	public LiveAdapter() {
		super();
	}

	public LiveAdapter(List<TCCData> items) {
		super(items);
	}

	@Override
	public int getItemViewType(int position) {
		TCCData item = getItem(position);
		if (item instanceof Partita) {
			return PARTITA_TYPE;
		} else if (item instanceof LiveCronaca) {
			return CRONACA_TYPE;
		} else if (item instanceof LiveEvento) {
			return EVENTO_TYPE;
		}
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Any type other than 1 to 3 must come from the base class, which then creates the holder.
		switch (viewType) {
			case PARTITA_TYPE:
				return LiveItem.getViewHolder(inflater, parent);
			case CRONACA_TYPE:
				return LiveCronacaItem.getViewHolder(inflater, parent);
			case EVENTO_TYPE:
				return LiveEventoItem.getViewHolder(inflater, parent);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TCCData item = getItem(position);
		// Each cast assumes getItemViewType gave this position the matching constant. A mismatch
		// throws ClassCastException, so both instanceof chains must change together.
		if (item instanceof Partita) {
			LiveItem.onBindViewHolder((LiveItem.LiveItemViewHolder) holder, (Partita) item);
		} else if (item instanceof LiveCronaca) {
			LiveCronacaItem.onBindViewHolder((LiveCronacaItem.LiveCronacaViewHolder) holder, (LiveCronaca) item);
		} else if (item instanceof LiveEvento) {
			LiveEventoItem.onBindViewHolder((LiveEventoItem.LiveEventoItemItemViewHolder) holder, (LiveEvento) item);
		} else {
			super.onBindViewHolder(holder, position);
		}
	}
}
