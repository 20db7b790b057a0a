/*
 * Creates banner list rows, either plain or with bottom padding, and binds a BannerDefault to the
 * row's container. The two factories differ only in the layout they inflate; both return the same
 * holder type.
 */
package com.tcc.android.common.banner.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.tmw.R;

/**
 * Riga di lista con un banner; la variante con padding lascia spazio sotto il banner.
 */
public class BannerDefaultItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BannerDefaultItemViewHolder(inflater.inflate(R.layout.banner_default_row, parent, false));
    }

    public static TCCViewHolder getViewHolderPadding(LayoutInflater inflater, ViewGroup parent) {
        return new BannerDefaultItemViewHolder(inflater.inflate(R.layout.banner_default_row_padding, parent, false));
    }

    /**
     * Rows whose banner is not marked ready are left untouched, so a recycled holder keeps
     * whatever its container already held. Once isReady is true, show() either attaches the loaded
     * view or starts the single load.
     */
    public static void onBindViewHolder(BannerDefaultItemViewHolder holder, BannerDefault banner) {
        if (banner.isReady) {
            banner.show(holder.container);
        }
    }

    public static class BannerDefaultItemViewHolder extends TCCViewHolder {
        public LinearLayout container;

        public BannerDefaultItemViewHolder(View itemView) {
            super(itemView);
            // The layout must provide a LinearLayout with id banner_container, because the cast
            // fails for any other view type.
            this.container = (LinearLayout) itemView.findViewById(R.id.banner_container);
        }
    }
}
