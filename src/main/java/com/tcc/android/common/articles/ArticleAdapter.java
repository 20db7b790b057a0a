/*
 * Shows article and live data rows in a RecyclerView. getItemViewType maps each data class to an
 * integer code, onCreateViewHolder builds the holder for that code, and onBindViewHolder casts the
 * holder and binds it through the matching item class, so the three methods must agree on every
 * code. BannerDefault has no code of its own here: it takes the base adapter's view type, and
 * onCreateViewHolder recognises it through checkBannerRange. isDividerVisible picks a divider code
 * from each row and the row before it.
 */
package com.tcc.android.common.articles;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.ArticleAdPlay;
import com.tcc.android.common.articles.data.ArticleImage;
import com.tcc.android.common.articles.data.ArticleInfo;
import com.tcc.android.common.articles.data.ArticleLink;
import com.tcc.android.common.articles.data.ArticleMedia;
import com.tcc.android.common.articles.data.ArticleRelated;
import com.tcc.android.common.articles.data.ArticleText;
import com.tcc.android.common.articles.data.ArticleTitle;
import com.tcc.android.common.articles.items.ArticleItem;
import com.tcc.android.common.articles.items.ReadItem;
import com.tcc.android.common.articles.items.WebViewItem;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.banner.items.BannerDefaultItem;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.common.live.items.LiveItem;
import com.tcc.android.common.live.items.Modulo2Item;
import com.tcc.android.common.tccdb.data.GiocatoreCoppia;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.items.GiocatoreCoppiaItem;

/*
 * Classe di gestione adapter
 */

public class ArticleAdapter extends TCCRecyclerViewAdapter
{
    /**
     * Passed only when binding ArticleText rows. setTextSize just stores a new value, so rows
     * already bound keep the old size until they are bound again.
     */
    public String textSize;

    public ArticleAdapter(String textSize)
    {
    	this.textSize = textSize;
    }

	@Override
	public int getItemViewType(int position)
	{
		// The first matching instanceof decides the code. Every branch returns, so the plain if on
		// ArticleInfo behaves like the else-if branches that follow it.
		TCCData item = (TCCData) this.getItems().get(position);
        if(item instanceof ArticleText) return 1;
        if(item instanceof ArticleInfo) return 13;
        else if(item instanceof ArticleTitle) return 2;
        else if(item instanceof ArticleImage) return 3;
        else if(item instanceof ArticleRelated) return 5;
        else if(item instanceof ArticleLink) return 6;
        else if(item instanceof ArticleMedia) return 7;
        else if(item instanceof ArticleAdPlay) return 12;
        else if(item instanceof SeparatorDefault) return 4;
        else if(item instanceof Partita) return 9;
        else if(item instanceof GiocatoreCoppia) return 10;
        else if(item instanceof LiveModuloCoppia) return 11;
        // Any other class, BannerDefault included, gets the base adapter's type.
        // onCreateViewHolder sends such codes to its default branch.
        return super.getItemViewType(position);
	}

    /**
     * Compares the previous item with the current one and returns a code from 0, 4, 5 or 7.
     */
    @Override
    public int isDividerVisible(int position)
    {
    	//Evito divisori vuoti
    	if(position <= 0)
    	{
    		// The first row has no predecessor, so it gets 5 if it is a banner and 0 otherwise. It
    		// also skips the last-row rule, so a one-item list never returns 7.
    		return this.getItem(position) instanceof BannerDefault ? 5 : 0;
    	}

    	TCCData current = this.getItem(position - 1);
        TCCData next = this.getItem(position);
        // The rules below run in sequence with no early return, so the last match wins. For
        // example, an ArticleLink followed by a BannerDefault first sets 7 and then 5, so it
        // returns 5. The last-row check runs last and forces 7 over every pair rule: in a 10-item
        // list, position 9 gives 7.
        int res = 0;

        //Tipi articles
        if(current instanceof BannerDefault && (next instanceof ArticleText || next instanceof ArticleInfo)) res = 4;
        if(current instanceof BannerDefault && next instanceof ArticleImage) res = 4;
        if(current instanceof BannerDefault && next instanceof ArticleRelated) res = 4;
        if(next instanceof BannerDefault && current instanceof BannerDefault) res = 4;
        if(current instanceof BannerDefault && next instanceof ArticleMedia) res = 5;
        if(next instanceof BannerDefault && current instanceof ArticleMedia) res = 5;
        if(current instanceof ArticleImage && next instanceof ArticleText) res = 4;
        if(current instanceof ArticleImage && next instanceof BannerDefault) res = 4;
        if(current instanceof ArticleMedia && next instanceof ArticleMedia) res = 4;
        if(current instanceof ArticleRelated && next instanceof BannerDefault) res = 4;
        if(current instanceof ArticleLink && !(next instanceof ArticleLink)) res = 7;
        if(current instanceof ArticleLink && next instanceof BannerDefault) res = 5;

        //Tipi live
        if(current instanceof GiocatoreCoppia && next instanceof BannerDefault) res = 5;

        //Ultimo elemento
        if(position + 1 == this.getItemCount()) res = 7;

        return res;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Each cast assumes the holder came from onCreateViewHolder for the code that
        // getItemViewType gave this item. Reordering or renumbering only one of these methods
        // breaks the casts.
        TCCData data = (TCCData) this.getItems().get(position);

        if(data instanceof ArticleText)
        {
            // This is the only binding that receives textSize.
            ReadItem.onBindViewHolderArticleText((ReadItem.ReadArticleTextItemViewHolder) holder, (ArticleText) data, this.textSize);
        }
        else if(data instanceof ArticleInfo)
        {
        	ReadItem.onBindViewHolderArticleInfo((ReadItem.ReadArticleInfoItemViewHolder) holder, (ArticleInfo) data);
        }
        else if(data instanceof ArticleTitle)
        {
        	ReadItem.onBindViewHolder((ReadItem.ReadTitleItemViewHolder) holder, (ArticleTitle) data);
        }
        else if(data instanceof ArticleImage)
        {
        	ReadItem.onBindViewHolderImage((ReadItem.ReadImageItemViewHolder) holder, (ArticleImage) data);
        }
        else if(data instanceof ArticleRelated)
        {
        	ArticleItem.onBindViewHolderRelated((ArticleItem.ArticleItemViewHolder) holder, (ArticleRelated) data);
        }
        else if(data instanceof ArticleLink)
        {
        	ReadItem.onBindViewHolderLink((ReadItem.ReadLinkItemViewHolder) holder, (ArticleLink) data);
        }
        else if(data instanceof ArticleMedia)
        {
        	ReadItem.onBindViewHolderMedia((ReadItem.ReadMediaItemViewHolder) holder, (ArticleMedia) data);
        }
        else if(data instanceof ArticleAdPlay)
        {
        	WebViewItem.onBindViewHolderAdPlay((WebViewItem.WebViewItemViewHolder) holder, (ArticleAdPlay) data);
        }
        else if(data instanceof SeparatorDefault)
        {
        	SeparatorDefaultItem.onBindViewHolder((SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder, (SeparatorDefault) data);
        }
        else if(data instanceof BannerDefault)
        {
        	BannerDefaultItem.onBindViewHolder((BannerDefaultItem.BannerDefaultItemViewHolder) holder, (BannerDefault) data);
        }
        else if(data instanceof Partita)
        {
    	    LiveItem.onBindViewHolder((LiveItem.LiveItemViewHolder) holder, (Partita) data);
        }
        else if(data instanceof GiocatoreCoppia)
        {
    	    GiocatoreCoppiaItem.onBindViewHolder((GiocatoreCoppiaItem.Player2ItemViewHolder) holder, (GiocatoreCoppia) data);
        }
        else if(data instanceof LiveModuloCoppia)
        {
    	    Modulo2Item.onBindViewHolder((Modulo2Item.Modulo2ItemViewHolder) holder, (LiveModuloCoppia) data);
        }
        else super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
    	TCCViewHolder holder;
    	LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    	switch(viewType)
    	{
    		case 1:
    			holder = ReadItem.getViewHolderArticleText(inflater, parent); break;

    		case 13:
    			holder = ReadItem.getViewHolderArticleInfo(inflater, parent); break;

    		case 3:
    			holder = ReadItem.getViewHolderImage(inflater, parent); break;

    		case 2:
    			holder = ReadItem.getViewHolderTitle(inflater, parent); break;

    		case 7:
    			holder = ReadItem.getViewHolderMedia(inflater, parent); break;

    		case 5:
    			holder = ArticleItem.getViewHolderRelated(inflater, parent); break;

    		case 6:
    			holder = ReadItem.getViewHolderLink(inflater, parent); break;

    		case 12:
    			holder = WebViewItem.getViewHolder(inflater, parent); break;

    		case 4:
    			holder = SeparatorDefaultItem.getViewHolder(inflater, parent); break;

    		case 9:
    			holder = LiveItem.getViewHolder(inflater, parent); break;

    		case 10:
    			holder = GiocatoreCoppiaItem.getViewHolder(inflater, parent); break;

    		case 11:
    			holder = Modulo2Item.getViewHolder(inflater, parent); break;

    		default:
    			// Codes not listed in the switch are either banner codes from the base adapter,
    			// which get a padded banner holder, or are handed to onCreateViewHolderDefault.
    			if(this.checkBannerRange(viewType))
    			{
    				holder = BannerDefaultItem.getViewHolderPadding(inflater, parent); break;
    			}
    			else
    			{
    				holder = onCreateViewHolderDefault(inflater, parent, viewType); break;
    			}
    	}

    	//Link, media e articoli correlati sono cliccabili
    	if(viewType == 6 || viewType == 7 || viewType == 5)
    	{
    		// Only link (6), media (7) and related (5) rows get the click listener, and only when
    		// the adapter has one. It is attached once when the holder is created, so recycled
    		// holders keep it.
    		if(this.hasOnClickListener()) holder.setOnClickListener(getOnClickListener());
    	}

    	return holder;
    }

    public void setTextSize(String textSize)
    {
    	this.textSize = textSize;
    }
}
