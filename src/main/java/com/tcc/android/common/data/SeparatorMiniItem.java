/*
 * Creates and binds the small separator row. The holder caches the title view once, and each bind
 * copies the SeparatorMini title into it.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

public class SeparatorMiniItem
{
	public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.common_separator_mini, parent, false);
		return new SeparatorMiniItemViewHolder(view);
	}

	/**
	 * The text comes straight from getTitle, so a null title reaches setText unchanged.
	 */
	public static void onBindViewHolder(SeparatorMiniItemViewHolder holder, SeparatorMini item)
	{
		holder.titleView.setText(item.getTitle());
	}

	public static final class SeparatorMiniItemViewHolder extends TCCViewHolder
	{
		public final TextView titleView;

		public SeparatorMiniItemViewHolder(View itemView)
		{
			super(itemView);
			this.titleView = (TextView) itemView.findViewById(R.id.title);
		}
	}
}
