/*
 * Shows one live match in a RecyclerView as one of two lists, picked by selectedTab: 1 gives the
 * commentary list and 2 gives the line-ups list. refresh starts a LiveLoadTask that holds this
 * fragment, and updateContent reads liveData to build a fresh adapter for the current tab. Each
 * list has the match row on top and, when one is preloaded, an inline banner at position 1. The
 * options menu and onOptionsItemSelected switch tabs by setting selectedTab, rebuilding the list
 * and invalidating the menu so its items flip.
 */
package com.tcc.android.common.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCAsyncTaskLoader;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.common.tccdb.PRIVANEXHelper;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import app.live.parser.LiveLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LiveFragment extends TCCFragment<LiveData> {

	/**
	 * Set in onCreateView; onActivityCreated and updateContent use it without a null check, so
	 * they must run after the view exists.
	 */
	public RecyclerView recyclerView;
	/**
	 * Adapter for tab 1. It is null until onActivityCreated first runs, and that method uses the
	 * null to tell a first start from a recreated view.
	 */
	public LiveAdapter liveAdapter;
	public LiveData liveData;
	/**
	 * Adapter for tab 2; it is only created by updateContent while tab 2 is selected.
	 */
	public LineUpsAdapter lineUpsAdapter;

	/**
	 * 1 is commentary and 2 is line-ups; updateContent builds neither list for any other value.
	 * The value survives view recreation, so onActivityCreated reattaches the matching adapter.
	 */
	public int selectedTab = 1;
	
	/**
	 * Section key passed to both the inline list banner and the 320x50 banner; it is empty unless
	 * set.
	 */
	public String bannerSection = "";

	/**
	 * If loader 0 already exists from an earlier attach, it is pointed at the new activity. The
	 * host must be a TCCActionBarActivity, or the cast throws.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		TCCAsyncTaskLoader loader = (TCCAsyncTaskLoader) getLoaderManager().<LiveData>getLoader(0);
		if (loader != null) {
			loader.changeActivity((TCCActionBarActivity) activity);
		}
	}
	
	/**
	 * Any task still referenced is cancelled before a new one starts, so the previous load is
	 * asked to stop. The clean flag is passed to the task as is.
	 */
	@Override
	public void refresh(boolean clean) {
		if (getAsyncTaskWeakRef() != null) {
			getAsyncTaskWeakRef().cancel(true);
		}
		LiveLoadTask task = new LiveLoadTask(this, this, clean);
		setAsyncTaskWeakRef(task);
		task.execute();
	}
	
	/**
	 * Only the item for the other tab is visible: tab 1 shows menu_live2, and any other tab shows
	 * menu_live1. The visibility set right after finding the items is the tab 1 state, and the if
	 * below overrides it.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.live, menu);
		MenuItem itemC = menu.findItem(R.id.menu_live1);
		MenuItem itemF = menu.findItem(R.id.menu_live2);
		itemC.setVisible(false);
		itemF.setVisible(true);
		
		if(selectedTab==1){
			itemC.setVisible(false);
			itemF.setVisible(true);
		}
		else{
			itemC.setVisible(true);
			itemF.setVisible(false);
		}
	}

	/**
	 * Builds only the empty list with a vertical layout manager; onActivityCreated and
	 * updateContent attach the adapters later. The divider is skipped when no activity is
	 * attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(layoutManager);
		if (getActivity() != null) {
			TCCDividerItemDecoration decoration = new TCCDividerItemDecoration(getActivity());
			recyclerView.addItemDecoration(decoration);
		}
		return view;
	}
	
	/**
	 * On the first call liveAdapter is null, so an empty adapter is shown and a load is forced. On
	 * later calls the current tab's existing adapter is reattached and the banner reloaded,
	 * without starting a new load.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		enableRefresh(true);
		if (liveAdapter == null) {
			liveAdapter = new LiveAdapter();
			recyclerView.setAdapter(liveAdapter);
			forceRefresh();
		} else {
			if(selectedTab==1){
				loadBanner();
				recyclerView.setAdapter(liveAdapter);
			}
			if(selectedTab==2){
				this.loadBanner();
				recyclerView.setAdapter(lineUpsAdapter);
			}
		}
	}

	/**
	 * Does nothing unless liveData and its Live are set, an activity is attached and its
	 * application is a TCCApplication. Each call sets the match title, builds a new adapter for
	 * selectedTab, replaces the list's adapter and scrolls back to the top.
	 */
	public final void updateContent() {
		if (liveData != null  && liveData.getLive()!=null) {
			TCCActionBarActivity tccActionBarActivity = (TCCActionBarActivity) getActivity();
			
			if (tccActionBarActivity != null) {
				if (tccActionBarActivity.getSupportActionBar() != null) {
					tccActionBarActivity.getSupportActionBar().setTitle(liveData.getLive().getPartita().getTitle());
				}
				
				if(tccActionBarActivity.getApplication() instanceof TCCApplication){
					TCCBanner banner = ((TCCApplication) tccActionBarActivity.getApplication()).getBanner(tccActionBarActivity);
	
					// getMultilive() must hold at least one entry, because get(0) throws on an
					// empty list.
					final LiveInfo info = liveData.getLive().getPartita().getMultilive().get(0);
					
					if(selectedTab==1){
						if (tccActionBarActivity.getSupportActionBar() != null) {
							tccActionBarActivity.getSupportActionBar().setSubtitle("Cronaca");
						}
						String liveKey = info.getUrl().split("/", 4)[3];
						Live live = this.liveData.getLive();
						List<TCCData> items = new ArrayList<TCCData>();
						if (live != null) {
							// Commentary lines and events are merged into one list and sorted
							// together; a null group is skipped.
							List<TCCData> itemsList = new ArrayList<TCCData>();
							LiveInfo liveInfo = live.getPartita().getMultilive().get(0);
							List<LiveCronaca> cronaca = live.getCronaca();
							List<LiveEvento> eventi = liveInfo.getEventi();
							if (cronaca != null) {
								itemsList.addAll(cronaca);
							}
							if (eventi != null) {
								itemsList.addAll(eventi);
							}
							// Latest entries first, ordered by minute plus stoppage time
							Collections.sort(itemsList, new Comparator<TCCData>() {
								@SuppressLint("DefaultLocale")
								@Override
								public int compare(TCCData lhs, TCCData rhs) {
									// Each side becomes a key string: the minute, or "-1" when it
									// is null, followed by "+stoppage" when the stoppage is
									// non-empty. Items of any other type keep an empty string. For
									// example, minute 45 with stoppage 2 gives "45+2".
									String s1 = "";
									String s2 = "";
									if (lhs instanceof LiveCronaca) {
										s1 = ((LiveCronaca) lhs).getMinuto();
										if(s1==null){
											s1 = "-1";
										}
										if(((LiveCronaca) lhs).getRecupero()!=null && !((LiveCronaca) lhs).getRecupero().equals("")){
											s1 += "+" + ((LiveCronaca) lhs).getRecupero();
										}
									} else if (lhs instanceof LiveEvento) {
										s1 = ((LiveEvento) lhs).getMinuto();
										if(s1==null){
											s1 = "-1";
										}
										if(((LiveEvento) lhs).getRecupero()!=null && !((LiveEvento) lhs).getRecupero().equals("")){
											s1 += "+" + ((LiveEvento) lhs).getRecupero();
										}
									}
									if (rhs instanceof LiveCronaca) {
										s2 = ((LiveCronaca) rhs).getMinuto();
										if(s2==null){
											s2 = "-1";
										}
										if(((LiveCronaca) rhs).getRecupero()!=null && !((LiveCronaca) rhs).getRecupero().equals("")){
											s2 += "+" + ((LiveCronaca) rhs).getRecupero();
										}
									} else if (rhs instanceof LiveEvento) {
										s2 = ((LiveEvento) rhs).getMinuto();
										if(s2==null){
											s2 = "-1";
										}
										if(((LiveEvento) rhs).getRecupero()!=null && !((LiveEvento) rhs).getRecupero().equals("")){
											s2 += "+" + ((LiveEvento) rhs).getRecupero();
										}
									}
									String ss1 = s1.toUpperCase();
									String ss2 = s2.toUpperCase();
									
									Integer k1 = 0;
									Integer k2 = 0;
									
									// The key is the sum of both parts, so "45+2" gives 47 and
									// "90" gives 90. A null minute gives -1, or -1 plus the
									// stoppage (2 for stoppage 3). Text that fails to parse,
									// including the empty string, gives 0.
									try {
										if(ss1.contains("+")){
											String[] parts = ss1.split("\\+",2);
											String p1 = parts[0];
											String p2 = parts[1];
											k1 = Integer.parseInt(p1);
											k1+=Integer.parseInt(p2);
										}
										else{
											k1 = Integer.parseInt(ss1);
										}
									} catch (Exception ex) {
										k1 = 0;
									}
									try {
										if(ss2.contains("+")){
											String[] parts = ss2.split("\\+",2);
											String p1 = parts[0];
											String p2 = parts[1];
											k2 = Integer.parseInt(p1);
											k2+=Integer.parseInt(p2);
										}
										else{
											k2 = Integer.parseInt(ss2);
										}
									} catch (Exception ex) {
										k2 = 0;
									}
									
									// Comparing k2 to k1 sorts by descending key, so 47 comes
									// before 45. Equal keys return 0, and Collections.sort is
									// stable, so ties keep list order with commentary before
									// events.
									return k2.compareTo(k1);
								}
							});
							// The match row goes in at index 0 after sorting, so it always heads
							// the list, and the banner below lands at index 1 just under it.
							items.addAll(itemsList);
							items.add(0, live.getPartita());
						}
						liveAdapter = new LiveAdapter(items);
	
						// A banner row is added only when BannerDefault reports it preloaded;
						// otherwise the list has no banner row.
						BannerDefault bannerDefault = new BannerDefault(banner, "list_inline", "live", bannerSection, true);
						if (bannerDefault.isBannerPreloaded()) {
							liveAdapter.addItem(bannerDefault, 1);
							bannerDefault.setIsReady(true);
						}
						recyclerView.setAdapter(liveAdapter);
						recyclerView.scrollToPosition(0);
					}
					
					if(selectedTab==2){
						if (tccActionBarActivity.getSupportActionBar() != null) {
							tccActionBarActivity.getSupportActionBar().setSubtitle(getResources().getString(R.string.i18n_line_ups));
						}
						Live live = this.liveData.getLive();
						List<TCCData> items = new ArrayList<TCCData>();
						
						if (live != null) {
							List<Giocatore> formazione1 = live.getFormazione1();
							List<Giocatore> formazione2 = live.getFormazione2();
							LiveInfo liveInfoWrapper = live.getPartita().getMultilive().get(0);
							// A copy of the first LiveInfo is used to build the formation items
							// and is then passed to the match through addLive.
							LiveInfo liveInfo = liveInfoWrapper.copy();
							String modulo1 = live.getPartita().getModulo1();
							String modulo2 = live.getPartita().getModulo2();
							// After the two inserts at index 0 below, the order is: match row,
							// upper-cased line-ups heading, formation pair, then the helper's
							// player items. A preloaded banner then goes to index 1, between the
							// match row and the heading.
							items.add(new LiveModuloCoppia(modulo1, modulo2));
							items.addAll(PRIVANEXHelper.getFormazioneItems(formazione1, formazione2, liveInfo));
							Partita partita = live.getPartita();
							partita.addLive(liveInfo);
							
							String text = getResources().getString(R.string.i18n_line_ups).toUpperCase(Locale.getDefault());
							items.add(0, new SeparatorSubhead(text));
							items.add(0, partita);
						}
						lineUpsAdapter = new LineUpsAdapter(items);
	
						BannerDefault bannerDefault = new BannerDefault(banner, "list_inline", "live", bannerSection, true);
						if (bannerDefault.isBannerPreloaded()) {
							lineUpsAdapter.addItem(bannerDefault, 1);
							bannerDefault.setIsReady(true);
						}
						recyclerView.setAdapter(lineUpsAdapter);
						recyclerView.scrollToPosition(0);
					}
				}
			}
		}
	}

	/**
	 * Either tab item sets selectedTab and rebuilds the list at once. The menu is then invalidated
	 * for any item, so onCreateOptionsMenu shows the other tab's entry, and the call still passes
	 * on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_live2) {
			selectedTab=2;
			updateContent();
		}
		
		if (item.getItemId() == R.id.menu_live1) {
			selectedTab=1;
			updateContent();
		}
		
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Acts only when the host is a LiveActivity; with any other host, or none, no banner is
	 * loaded.
	 */
	public final void loadBanner() {
		FragmentActivity fragmentActivity = getActivity();
		if (fragmentActivity != null && fragmentActivity instanceof LiveActivity) {
			LiveActivity liveActivity = (LiveActivity) fragmentActivity;
			liveActivity.loadBanner320x50("live", bannerSection);
		}
	}
}
