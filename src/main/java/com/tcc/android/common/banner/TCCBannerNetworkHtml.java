/*
 * Shows an HTML banner inside a WebView for one network entry. showBanner builds a hidden WebView
 * whose height comes from htmlHeight, attaches an HtmlBannerWebViewClient holding this entry, and
 * starts a WatchdogThread that carries a DispatchTask timeout. Interstitial and app-open ads are
 * not supported: their load methods do nothing and their show methods return false.
 */
package com.tcc.android.common.banner;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import tasks.DispatchTask;

import org.json.JSONObject;

import bannersupport.ControllerEntry;
import bannersupport.WatchdogThread;

import webclient.HtmlBannerWebViewClient;

@SuppressWarnings("ALL")
public class TCCBannerNetworkHtml extends ControllerEntry {

	public WebView webView = null;
	/**
	 * Banner height in dp, 50 by default. It is replaced by "html_height" when present; a parse
	 * error keeps 50.
	 */
	public int htmlHeight = 50;
	public String contentUrl = null;

	/**
	 * A new watchdog is created and started on every successful showBanner call.
	 */
	public WatchdogThread watchdogThread = null;
	public TCCBannerRequest request = null;
	
	public TCCBannerNetworkHtml(JSONObject jsonBanner){
		super(jsonBanner);

		try{
			if(jsonBanner.has("html_height")){
				htmlHeight = jsonBanner.getInt("html_height");
			}
		}
		catch (Exception e) {
		}
	}
	@Override
	public TCCBannerNetworkHtml clone(){
		TCCBannerNetworkHtml clone = null;
		try{
			clone = (TCCBannerNetworkHtml)super.clone();
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		return clone;
	}
	@Override
	public void cancel() {
		
	}
	/**
	 * Needs no SDK, so it is always ready.
	 */
	@Override
	public boolean checkSDKEnable(TCCBanner bannerConfiguration) {
		return true;
	}

	public String getID() {
		return id;
	}
	@Override
	public String getSize() {
		return size;
	}
	@Override
	public String getVastUrl() {
		return id;
	}
	@Override
	public boolean isNative() {
		return nativeBanner;
	}
	public void setSize(String nuovoValore) {
		size = nuovoValore;
	}
	public int getTrackMode() {
		return trackMode;
	}
	public void setIsNative(boolean nuovoValore) {
		nativeBanner = nuovoValore;
	}
	public void setCopertura(int nuovoValore){
		copertura = nuovoValore;
	}
	public void setCoperturaMap(String nuovoValore){
		coperturaMap = ControllerEntry.parseCoperturaMap(nuovoValore);
	}

	@Override
	public void loadInterstitial(TCCBannerRequest request, String contentUrl) {

	}

	@Override
	public boolean showInterstitial(final Intent intent){
		return false;
	}

	@Override
	public void loadAppOpen(TCCBannerRequest request, String contentUrl) {

	}
	@Override
	public boolean showAppOpen() {
		return false;
	}
	@Override
	public void pause() {

	}
	@Override
	public void resume() {

	}

	/**
	 * The WebView starts GONE, and nothing in this class makes it visible. An exception while
	 * building it passes on to the next network.
	 */
	@Override
	public void showBanner(final TCCBannerRequest request, String strContentUrl){
    	contentUrl = strContentUrl;
    	this.request = request;
		// The timeout task is created before the try block, but it is used only when the WebView
		// setup succeeds.
		DispatchTask loadingTimeout = new DispatchTask(this,10);
		try {
			webView = new WebView(request.getContext());
			webView.setVisibility(View.GONE);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setBackgroundColor(Color.TRANSPARENT);

			webView.setWebViewClient(new HtmlBannerWebViewClient(this));

			// Converts htmlHeight from dp to px. For example, 50 dp at density 3 gives 150 px, and
			// the width fills the parent.
			int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, htmlHeight, request.getContext().getResources().getDisplayMetrics());
			LinearLayout.LayoutParams webViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defaultHeight);
			webView.setLayoutParams(webViewLP);
				 watchdogThread = new WatchdogThread(loadingTimeout, getID());
				// Runs at the lowest priority so the timing thread does not compete with UI work.
				watchdogThread.setPriority(Thread.MIN_PRIORITY);
				watchdogThread.start();

		}
		catch (Throwable e) {
			request.showNextBanner(contentUrl, true);
		}
	}
}
