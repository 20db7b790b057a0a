/*
 * Holds a flat list of TCCData rows and maps each row to a view type: Loading rows to
 * LOADING_TYPE, banners to a type unique to their position, and everything else to DEFAULT_TYPE.
 * onCreateViewHolder sends banner types to BannerDefaultItem and the rest to
 * onCreateViewHolderDefault, while onBindViewHolder fills only loading and banner rows. The
 * loading helpers put the status row at the end after removing any earlier one. Each list change
 * made by these methods is paired with the matching notify call.
 */
package com.tcc.android.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.banner.items.BannerDefaultItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base delle liste: tiene gli elementi, la riga di caricamento (o di errore) in fondo e i
 * banner. Ogni banner ha un tipo di vista suo (BANNER_RANGE + posizione), cosi' la sua vista non
 * viene riciclata per un altro banner.
 */
public class TCCRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public static final int DEFAULT_TYPE = 0;
	/**
	 * LOADING_TYPE sits below BANNER_RANGE, so checkBannerRange never takes it for a banner.
	 */
	public static final int LOADING_TYPE = 999;
	public static final int BANNER_RANGE = 1000;

	public List<TCCData> items;
	public TCCViewHolder.TCCViewHolderOnItemClick onClickListener;

	public TCCRecyclerViewAdapter()
	{
		this(new ArrayList<TCCData>());
	}

	public TCCRecyclerViewAdapter(List<TCCData> items)
	{
		// A non-null list is kept as the same object, not copied, so later changes the caller
		// makes to it become the adapter's rows.
		this.items = items == null ? new ArrayList<TCCData>() : items;
	}

	public List<TCCData> getItems()
	{
		return this.items;
	}

	public TCCData getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		TCCData item = this.getItem(position);
		if(item instanceof Loading) return LOADING_TYPE;
		// Example: a banner at position 4 gets view type 1004, and one at position 9 gets 1009.
		if(item instanceof BannerDefault) return BANNER_RANGE + position;
		return DEFAULT_TYPE;
	}

	public boolean checkBannerRange(int viewType)
	{
		return viewType >= BANNER_RANGE;
	}

	/**
	 * Stile del divisore sopra la riga: 0 nessuno (vedi TCCDividerItemDecoration).
	 */
	public int isDividerVisible(int position)
	{
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if(this.checkBannerRange(viewType)) return BannerDefaultItem.getViewHolder(inflater, parent);
		return this.onCreateViewHolderDefault(inflater, parent, viewType);
	}

	public TCCViewHolder onCreateViewHolderDefault(LayoutInflater inflater, ViewGroup parent, int viewType)
	{
		if(viewType == LOADING_TYPE)
			return new LoadingViewHolder(inflater.inflate(R.layout.common_loading, parent, false));
		// Riga vuota per i tipi che l'adapter non conosce
		View empty = new View(parent.getContext());
		// A height of 0 with MATCH_PARENT width makes the placeholder row take no space in the
		// list.
		empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return new EmptyViewHolder(empty);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		TCCData item = this.getItem(position);
		// Both the item and the holder type are checked, so a mismatched pair is left unbound
		// instead of being cast; DEFAULT_TYPE rows get no binding here.
		if(item instanceof Loading && holder instanceof LoadingViewHolder)
		{
			LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
			loadingHolder.text.setText(((Loading) item).text);
			// The spinner shows for rows added by addLoading and hides for messages set by
			// setLoadingText.
			loadingHolder.progress.setVisibility(((Loading) item).progress ? View.VISIBLE : View.GONE);
		}
		else if(item instanceof BannerDefault && holder instanceof BannerDefaultItem.BannerDefaultItemViewHolder)
		{
			BannerDefaultItem.onBindViewHolder((BannerDefaultItem.BannerDefaultItemViewHolder) holder, (BannerDefault) item);
		}
	}

	public boolean hasOnClickListener()
	{
		return this.onClickListener != null;
	}

	public TCCViewHolder.TCCViewHolderOnItemClick getOnClickListener()
	{
		return this.onClickListener;
	}

	public void setOnClickListner(TCCViewHolder.TCCViewHolderOnItemClick onClickListener)
	{
		this.onClickListener = onClickListener;
	}

	public void removeAllItem()
	{
		this.items.clear();
		// notifyDataSetChanged is used because the whole list goes at once.
		this.notifyDataSetChanged();
	}

	/**
	 * Aggiunge in fondo la riga di caricamento con il testo dato.
	 */
	public void addLoading(String text)
	{
		// Removing first keeps repeated calls from stacking loading rows.
		this.removeLoading();
		this.items.add(new Loading(text, true));
		this.notifyItemInserted(this.items.size() - 1);
	}

	public void removeLoading()
	{
		// The loop walks from the end, so removing index i does not shift the indices still to be
		// checked, and each notifyItemRemoved gets the index the row had at that moment.
		for(int i = this.items.size() - 1; i >= 0; i--)
		{
			if(this.items.get(i) instanceof Loading)
			{
				this.items.remove(i);
				this.notifyItemRemoved(i);
			}
		}
	}

	/**
	 * Mostra un messaggio (per esempio un errore) nella riga di caricamento, senza la rotella; se
	 * la riga non c'e' la aggiunge.
	 */
	public void setLoadingText(String text)
	{
		this.removeLoading();
		this.items.add(new Loading(text, false));
		this.notifyItemInserted(this.items.size() - 1);
	}

	public void addItems(List<TCCData> newItems)
	{
		// The old size is the index of the first new row; for example, 10 rows plus 5 new ones
		// notifies positions 10 to 14.
		int first = this.items.size();
		this.items.addAll(newItems);
		this.notifyItemRangeInserted(first, newItems.size());
	}

	public void addItem(TCCData item, int position)
	{
		// Rows at position and after it shift down by one; position must be between 0 and the
		// current size, or List.add throws.
		this.items.add(position, item);
		this.notifyItemInserted(position);
	}

	/**
	 * Data for the status row: a text and whether a spinner shows.
	 */
	public static class Loading extends TCCData
	{
		public final String text;
		public final boolean progress;

		public Loading(String text, boolean progress)
		{
			this.text = text;
			this.progress = progress;
		}
	}

	public static final class LoadingViewHolder extends TCCViewHolder
	{
		public final TextView text;
		public final ProgressBar progress;

		public LoadingViewHolder(View itemView)
		{
			super(itemView);
			this.text = (TextView) itemView.findViewById(R.id.title);
			this.progress = (ProgressBar) itemView.findViewById(R.id.loading);
		}
	}

	public static final class EmptyViewHolder extends TCCViewHolder
	{
		public EmptyViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
