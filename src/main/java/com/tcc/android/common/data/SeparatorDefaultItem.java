/*
 * Creates and binds the row for a SeparatorDefault. The holder caches two text views, and binding
 * writes the separator title into the left one.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

public class SeparatorDefaultItem
{
	public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.common_separator_default, parent, false);
		return new SeparatorDefaultItemViewHolder(view);
	}

	/**
	 * Only leftView is set here. The title is passed to setText exactly as stored, without any
	 * trimming or formatting.
	 */
	public static void onBindViewHolder(SeparatorDefaultItemViewHolder holder, SeparatorDefault item)
	{
		holder.leftView.setText(item.getTitle());
	}

	public static final class SeparatorDefaultItemViewHolder extends TCCViewHolder
	{
		public final TextView leftView;
		public final TextView rightView;

		public SeparatorDefaultItemViewHolder(View itemView)
		{
			super(itemView);
			this.leftView = (TextView) itemView.findViewById(R.id.left);
			this.rightView = (TextView) itemView.findViewById(R.id.right);
		}
	}
}
