/*
 * Draws row separators in a RecyclerView whose adapter is a TCCRecyclerViewAdapter. Each row's
 * style code sets the gap reserved above that row and whether a grey bar fills the gap. Heights
 * are given in dp and scaled by screen density.
 */
package com.tcc.android.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.tmw.R;

/**
 * Divisori tra le righe secondo TCCRecyclerViewAdapter.isDividerVisible: 0 nessuno, 1 linea
 * sottile, 2 linea spessa (cambio giorno), 4 spazio, 5 spazio largo, ogni altro codice linea
 * sottile.
 */
public class TCCDividerItemDecoration extends RecyclerView.ItemDecoration
{
	public final Paint paint = new Paint();
	public final float density;

	public TCCDividerItemDecoration(Context context)
	{
		this.density = context.getResources().getDisplayMetrics().density;
		this.paint.setColor(ContextCompat.getColor(context, R.color.tccGrayLight));
	}

	public int getStyle(RecyclerView parent, View view)
	{
		int position = parent.getChildAdapterPosition(view);
		// Rows without an adapter position, such as rows being removed, and any other adapter get
		// no divider.
		if(position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof TCCRecyclerViewAdapter)) return 0;
		return ((TCCRecyclerViewAdapter) parent.getAdapter()).isDividerVisible(position);
	}

	public int getHeight(int style)
	{
		switch(style)
		{
			case 0: return 0;
			case 2: return Math.round(3 * this.density);
			case 4: return Math.round(8 * this.density);
			case 5: return Math.round(16 * this.density);
			// At density 2.0, style 2 gives 6 px, style 4 gives 16, style 5 gives 32 and a thin
			// line gives 2. Below density 0.5 the thin line would round to 0, and max keeps it at
			// 1.
			default: return Math.max(1, Math.round(this.density));
		}
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
	{
		// The gap goes above each row, where onDraw paints the bar.
		outRect.set(0, this.getHeight(this.getStyle(parent, view)), 0, 0);
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
	{
		for(int i = 0; i < parent.getChildCount(); i++)
		{
			View child = parent.getChildAt(i);
			int style = this.getStyle(parent, child);
			// Gli spazi (4, 5) restano vuoti
			if(style == 0 || style == 4 || style == 5) continue;
			int bottom = child.getTop();
			// The bar spans the parent's padded width and ends at the child's top, filling the
			// offset set in getItemOffsets.
			c.drawRect(parent.getPaddingLeft(), bottom - this.getHeight(style), parent.getWidth() - parent.getPaddingRight(), bottom, this.paint);
		}
	}
}
