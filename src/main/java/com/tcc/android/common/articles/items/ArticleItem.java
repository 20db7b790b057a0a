/*
 * Builds and fills the article_row layout for two kinds of data. List articles use the hh:mm hour
 * in their info line and may give the title a color. Related articles always use the default title
 * color and show their date as is. Both paths end in bindInfo, which writes the info line and
 * shows or hides the thumbnail.
 */
package com.tcc.android.common.articles.items;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.data.ArticleRelated;
import com.tcc.android.tmw.R;

/**
 * Riga di un articolo nella lista e riga di un articolo correlato nella lettura.
 */
public class ArticleItem {

    /** Colori del titolo per i codici 1..5 di Article.setColor. */
    public static final int[] COLORS = {Color.parseColor("#990000"), Color.parseColor("#2D8930"),
            Color.parseColor("#0000FF"), Color.parseColor("#ED078B"), Color.parseColor("#FF9900")};

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.article_row, parent, false);
        return new ArticleItemViewHolder(view);
    }

    /**
     * Related rows reuse the same layout and holder as article rows.
     */
    public static TCCViewHolder getViewHolderRelated(LayoutInflater inflater, ViewGroup parent) {
        return getViewHolder(inflater, parent);
    }

    /**
     * Con titleColor il titolo prende il colore dell'articolo, se ne ha uno.
     */
    public static void onBindViewHolder(ArticleItemViewHolder holder, Article item, boolean titleColor) {
        holder.titleView.setText(item.getTitle());
        // Only codes 1 to 5 index the table: code 2 gives COLORS[1], while 0, negatives and 6 fall
        // back. The else branch matters because a recycled row may still carry another article's
        // color.
        if (titleColor && item.getColor() > 0 && item.getColor() <= COLORS.length) {
            holder.titleView.setTextColor(COLORS[item.getColor() - 1]);
        } else {
            holder.titleView.setTextColor(holder.defaultColor);
        }
        bindInfo(holder, item.getHour(), item.getSection(), item.getThumb2());
    }

    public static void onBindViewHolderRelated(ArticleItemViewHolder holder, ArticleRelated item) {
        holder.titleView.setText(item.getTitle());
        holder.titleView.setTextColor(holder.defaultColor);
        bindInfo(holder, item.getDate(), item.getSection(), item.getThumb2());
    }

    private static void bindInfo(ArticleItemViewHolder holder, String date, String section, String thumb) {
        // Time and section are joined with " - ", so "10:30" and "Sport" give "10:30 - Sport". A
        // blank section leaves just the time, and an empty time leaves just the section.
        String info = date == null ? "" : date;
        if (section != null && section.trim().length() > 0) info = info.length() > 0 ? info + " - " + section : section;
        holder.infoView.setText(info);
        // Le righe vengono riciclate: senza miniatura l'immagine si nasconde
        if (thumb != null && thumb.trim().length() > 0) {
            holder.thumbView.setVisibility(View.VISIBLE);
            Picasso.with(holder.itemView.getContext()).load(thumb).into(holder.thumbView);
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
    }

    public static final class ArticleItemViewHolder extends TCCViewHolder {
        public final TextView titleView;
        public final TextView infoView;
        public final ImageView thumbView;
        /**
         * The title color read from the layout when the row is built, used to undo an earlier
         * article's color.
         */
        public final int defaultColor;

        public ArticleItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            infoView = (TextView) itemView.findViewById(R.id.info);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            defaultColor = titleView.getCurrentTextColor();
        }
    }
}
