package com.tcc.android.common;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fragment a pagine: refresh(offset, reset) carica la pagina che parte da offset e onNext chiede la
 * successiva quando la lista arriva in fondo.
 */
public abstract class TCCFragmentScroll<T> extends TCCFragment<T>
{
	/** Righe dalla fine della lista a cui parte la pagina successiva. */
	public static final int VISIBLE_THRESHOLD = 5;

	public abstract void refresh(int offset, boolean reset);

	public abstract void onNext();

	@Override
	public void refresh(boolean reset)
	{
		this.refresh(0, reset);
	}

	public boolean isAsyncTaskPendingOrRunning()
	{
		AsyncTask task = this.getAsyncTaskWeakRef();
		return task != null && !task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED;
	}

	public class TCCRecyclerOnScrollListener extends RecyclerView.OnScrollListener
	{
		public final LinearLayoutManager layoutManager;

		public TCCRecyclerOnScrollListener(LinearLayoutManager layoutManager)
		{
			this.layoutManager = layoutManager;
		}

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
		{
			super.onScrolled(recyclerView, dx, dy);
			// Solo scorrendo verso il basso, quando mancano poche righe alla fine
			if(dy > 0 && this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - VISIBLE_THRESHOLD)
			{
				TCCFragmentScroll.this.onNext();
			}
		}
	}
}
