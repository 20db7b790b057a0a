/*
 * Creates and binds the subhead separator row. The holder caches its title view, and binding
 * copies the SeparatorSubhead title into it.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

public class SeparatorSubheadItem
{
	public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.common_separator_subhead, parent, false);
		return new SeparatorSubheadItemViewHolder(view);
	}

	/**
	 * The title is either the given text or the formatted Italian weekday and date. It is an empty
	 * string when the Date constructor received null.
	 */
	public static void onBindViewHolder(SeparatorSubheadItemViewHolder holder, SeparatorSubhead item)
	{
		holder.titleView.setText(item.getTitle());
	}

	public static final class SeparatorSubheadItemViewHolder extends TCCViewHolder
	{
		public final TextView titleView;

		public SeparatorSubheadItemViewHolder(View itemView)
		{
			super(itemView);
			this.titleView = (TextView) itemView.findViewById(R.id.title);
		}
	}
}
