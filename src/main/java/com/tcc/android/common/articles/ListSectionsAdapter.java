/*
 * Shows separators and sections together in one RecyclerView. getItemViewType tags each item by
 * its class, onCreateViewHolder builds the matching row and onBindViewHolder fills it. Section
 * rows get the adapter's click listener when they are created, so the listener must be set before
 * any rows exist. selectedPosition is an index into the whole item list, separators included, and
 * the row at that index gets the highlight color. The hosting activity learns which section was
 * chosen through ListSectionsOnItemClick.
 */
package com.tcc.android.common.articles;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.Sezione;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.util.List;

/**
 * Lista delle sezioni: per ogni gruppo un separatore con il nome e poi le sue sezioni. La sezione
 * scelta (selectedPosition) è evidenziata.
 */
public class ListSectionsAdapter extends TCCRecyclerViewAdapter
{
	/**
	 * View type codes returned by getItemViewType; items of any other class fall through to the
	 * base adapter's own types.
	 */
	private static final int SEPARATOR_TYPE = 1;
	private static final int SECTION_TYPE = 2;

	/**
	 * Adapter index of the highlighted row, counting separator rows too: with items [separator,
	 * s1, s2], a value of 2 highlights s2.
	 */
	public int selectedPosition;

	public ListSectionsAdapter(List<TCCData> items, int selectedPosition)
	{
		super(items);
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getItemViewType(int position)
	{
		TCCData item = this.getItem(position);
		if(item instanceof Sezione) return SECTION_TYPE;
		if(item instanceof SeparatorDefault) return SEPARATOR_TYPE;
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if(viewType == SEPARATOR_TYPE) return SeparatorDefaultItem.getViewHolder(inflater, parent);
		if(viewType == SECTION_TYPE)
		{
			SectionViewHolder holder = new SectionViewHolder(inflater.inflate(R.layout.section_row, parent, false));
			// The listener is attached only here, when the row is built, and binding never
			// attaches one, so rows created while no listener is set stay without it.
			if(this.hasOnClickListener()) holder.setOnClickListener(this.getOnClickListener());
			return holder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		TCCData item = this.getItem(position);
		if(item instanceof Sezione)
		{
			SectionViewHolder sectionHolder = (SectionViewHolder) holder;
			Sezione sezione = (Sezione) item;
			sectionHolder.nameView.setText(sezione.getNome());
			// A blank thumb clears the icon, so a recycled row does not keep the previous
			// section's picture.
			if(sezione.getThumb().trim().length() > 0)
				Picasso.with(holder.itemView.getContext()).load(sezione.getThumb()).into(sectionHolder.iconView);
			else
				sectionHolder.iconView.setImageDrawable(null);
			// Both branches set a color, so a recycled row loses an old highlight; the comparison
			// uses the adapter position, separators included.
			sectionHolder.itemView.setBackgroundColor(position == this.selectedPosition ? holder.itemView.getResources().getColor(R.color.tccSectionSelected) : Color.TRANSPARENT);
		}
		else if(item instanceof SeparatorDefault)
		{
			SeparatorDefaultItem.onBindViewHolder((SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder, (SeparatorDefault) item);
		}
		else super.onBindViewHolder(holder, position);
	}

	public static final class SectionViewHolder extends TCCViewHolder
	{
		public final ImageView iconView;
		public final TextView nameView;

		public SectionViewHolder(View itemView)
		{
			super(itemView);
			this.iconView = (ImageView) itemView.findViewById(R.id.thumb);
			this.nameView = (TextView) itemView.findViewById(R.id.title);
		}
	}

	/**
	 * Chi ospita la lista sezioni: riceve la sezione scelta con la sua icona.
	 */
	public interface ListSectionsOnItemClick
	{
		void onSectionSelected(int position, Drawable icon, String text, String sectionId, String teamId, String tournaments, String channel, String url);
	}
}
