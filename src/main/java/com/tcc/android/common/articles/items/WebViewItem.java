/*
 * Builds and binds a list row that holds a WebView. getViewHolder inflates the row, and the holder
 * caches the WebView it contains. The bind step then enables JavaScript and loads the item's url
 * into that WebView.
 */
package com.tcc.android.common.articles.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.ArticleAdPlay;
import com.tcc.android.tmw.R;

/**
 * Riga con una WebView che carica la pagina di un ArticleAdPlay.
 */
public class WebViewItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new WebViewItemViewHolder(inflater.inflate(R.layout.webview_row, parent, false));
    }

    /**
     * JavaScript is switched on before loadUrl so scripts run on the first load. Every bind calls
     * loadUrl again, so a reused holder reloads the page even for the same item.
     */
    public static void onBindViewHolderAdPlay(WebViewItemViewHolder holder, ArticleAdPlay item) {
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.loadUrl(item.url);
    }

    public static final class WebViewItemViewHolder extends TCCViewHolder {
        public final WebView webView;

        public WebViewItemViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.webview);
        }
    }
}
