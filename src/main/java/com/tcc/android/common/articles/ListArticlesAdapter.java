/*
 * Adapts a mixed list of TCCData items for a RecyclerView, giving articles, default and mini
 * separators and live matches their own view types and passing any other item to the base adapter.
 * getItemViewType picks a type from each item's class, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it through each item class's static helpers. The numMatches
 * count is shared state: it chooses between the full and light match layouts for live items,
 * decides divider codes around live items and banners, and selects the padded banner holder.
 */
package com.tcc.android.common.articles;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.items.ArticleItem;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.banner.items.BannerDefaultItem;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.data.SeparatorMini;
import com.tcc.android.common.data.SeparatorMiniItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.items.LiveItem;
import com.tcc.android.common.tccdb.items.PartitaItem;

import java.util.List;

public class ListArticlesAdapter extends TCCRecyclerViewAdapter {

	/**
	 * View type codes returned by getItemViewType; onCreateViewHolder switches on the same values,
	 * and any other value reaches its default branch, which checks the banner range.
	 */
	private static final int SEPARATOR_TYPE = 1;
	private static final int ARTICLE_TYPE = 2;
	private static final int LIVE_TYPE = 3;
	private static final int LIVE_PARTITA_TYPE = 4;
	private static final int SEPARATOR_MINI_TYPE = 5;

	/**
	 * A value of 3 or more switches live items to the light match layout, above 2 adds divider
	 * code 4 around live runs, and exactly 1 selects the padded banner holder.
	 */
	public int numMatches = 0;

	/**
	 * Passed unchanged to ArticleItem each time an article is bound.
	 */
	public boolean titleColor = true;

	public ListArticlesAdapter() {
		super();
	}

	public ListArticlesAdapter(List<TCCData> items) {
		super(items);
	}

	@Override
	public int getItemViewType(int position) {
		TCCData item = getItems().get(position);
		if (item instanceof Article) {
			return ARTICLE_TYPE;
		} else if (item instanceof SeparatorDefault) {
			return SEPARATOR_TYPE;
		} else if (item instanceof SeparatorMini) {
			return SEPARATOR_MINI_TYPE;
		} else if (item instanceof Live && this.numMatches < 3) {
			return LIVE_TYPE;
		} else if (item instanceof Live && this.numMatches >= 3) {
			return LIVE_PARTITA_TYPE;
		} else {
			return super.getItemViewType(position);
		}
	}

	/**
	 * Returns a divider code for the gap above the given position, 0 for the first item or for
	 * pairs no rule matches. The checks run in order and later ones overwrite earlier results, so
	 * the banner and single-match rules win over the article and live rules.
	 */
	@Override
	public int isDividerVisible(int position) {
		int result = 0;
		if (position > 0) {
			TCCData previousItem = getItem(position - 1);
			TCCData item = getItem(position);

			if (previousItem instanceof Article && item instanceof Article) {
				// Two articles of the same day give 1; a change of day gives 2.
				result = ((Article)previousItem).getDay().equals(((Article) item).getDay()) ? 1 : 2;
			}

			// Entering or leaving a run of live items gives 4, but only with more than two
			// matches.
			if (item instanceof Live && !(previousItem instanceof Live) && this.numMatches > 2){
				result = 4;
			}

			if (previousItem instanceof Live  && !(item instanceof Live) && this.numMatches > 2){
				result = 4;
			}

			// Whichever neighbour is a banner is taken; if both are, the current item's banner
			// wins because it is assigned second.
			BannerDefault banner = null;
			if (previousItem instanceof BannerDefault || item instanceof BannerDefault) {
				if (previousItem instanceof BannerDefault) {
					banner = (BannerDefault) previousItem;
				}
				if (item instanceof BannerDefault) {
					banner = (BannerDefault) item;
				}

				if ((previousItem instanceof Article && item instanceof BannerDefault) ||
						(item instanceof Article && previousItem instanceof BannerDefault)) {
					// A banner beside an article whose size string contains 0x250 or 0x100 gives
					// 5; otherwise a native banner gives 1 and any other gives 4.
					if (banner != null && banner.getSize() != null && (banner.getSize().contains("0x250") || banner.getSize().contains("0x100"))) {
						result = 5;
					} else if (banner != null && banner.isNative()) {
						result = 1; //non far vedere spaziatura per i banner nativi
					} else {
						result = 4;
					}
				} else if (banner != null && !banner.isNative()) {
					result = 4;
				}
			}


			// This overrides any banner code above: for example, a banner followed by a live item
			// with numMatches 1 gives 4.
			if (previousItem instanceof BannerDefault && !(item instanceof Article) && this.numMatches == 1){
				//essendoci una sola partita, il banner ha un padding sotto
				result = 4;
			}
		}

		return result;
	}

	/**
	 * Live items are routed by the holder's class rather than by numMatches, so each holder gets
	 * the binding that fits its layout; both helpers receive getPartita() rather than the Live
	 * itself.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TCCData item = getItems().get(position);
		if (item instanceof Article) {
			ArticleItem.onBindViewHolder((ArticleItem.ArticleItemViewHolder) holder, (Article) item, titleColor);
		} else if (item instanceof SeparatorDefault) {
			SeparatorDefaultItem.onBindViewHolder((SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder, (SeparatorDefault) item);
		}  else if (item instanceof SeparatorMini) {
				SeparatorMiniItem.onBindViewHolder((SeparatorMiniItem.SeparatorMiniItemViewHolder) holder, (SeparatorMini) item);
		} else if (item instanceof Live && holder instanceof LiveItem.LiveItemViewHolder) {
			LiveItem.onBindViewHolder((LiveItem.LiveItemViewHolder) holder, ((Live) item).getPartita());
		} else if (item instanceof Live && holder instanceof PartitaItem.PartitaItemViewHolderLight) {
			PartitaItem.onBindViewHolderLight((PartitaItem.PartitaItemViewHolderLight) holder, ((Live) item).getPartita());
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TCCViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case SEPARATOR_TYPE:
				viewHolder = SeparatorDefaultItem.getViewHolder(inflater, parent);
				break;
			case SEPARATOR_MINI_TYPE:
				viewHolder = SeparatorMiniItem.getViewHolder(inflater, parent);
				break;
			case ARTICLE_TYPE:
				viewHolder = ArticleItem.getViewHolder(inflater, parent);
				// Only article, live and match holders receive the adapter's click listener;
				// separators and banners do not.
				if (hasOnClickListener()) {
					viewHolder.setOnClickListener(getOnClickListener());
				}
				break;
			case LIVE_TYPE:
				viewHolder = LiveItem.getViewHolder(inflater, parent);
				if (hasOnClickListener()) {
					viewHolder.setOnClickListener(getOnClickListener());
				}
				break;
			case LIVE_PARTITA_TYPE:
				viewHolder = PartitaItem.getViewHolderLight(inflater, parent);
				if (hasOnClickListener()) {
					viewHolder.setOnClickListener(getOnClickListener());
				}
				break;
			default:
				// Unknown types inside the banner range get a banner holder, padded when there is
				// exactly one match, which pairs with the single-match divider rule; any other
				// type goes to onCreateViewHolderDefault.
				if (checkBannerRange(viewType)) {
					if (numMatches == 1) {
						viewHolder = BannerDefaultItem.getViewHolderPadding(inflater, parent);
					} else {
						viewHolder = BannerDefaultItem.getViewHolder(inflater, parent);
					}
				} else {
					viewHolder = onCreateViewHolderDefault(inflater, parent, viewType);
				}
				break;
		}
		return viewHolder;
	}

	/**
	 * Only assigns the field; rows already shown keep their view types and dividers until the
	 * adapter is refreshed.
	 */
	public void setNumMatchs(int numMatchs) {
		this.numMatches = numMatchs;
	}

	public void setTitleColor(boolean titleColor) {
		this.titleColor = titleColor;
	}
}
