/*
 * Creates and fills the rows of an article page, one pair of methods per row kind. A getViewHolder
 * method inflates the row layout and wraps its views in a holder, and the matching
 * onBindViewHolder method writes one data object into it. Title, info, image, text, link and media
 * rows each have their own layout and holder class. Optional content such as the media thumbnail
 * sets its visibility on every bind, because holders are recycled.
 */
package com.tcc.android.common.articles.items;

import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.ArticleImage;
import com.tcc.android.common.articles.data.ArticleInfo;
import com.tcc.android.common.articles.data.ArticleLink;
import com.tcc.android.common.articles.data.ArticleMedia;
import com.tcc.android.common.articles.data.ArticleText;
import com.tcc.android.common.articles.data.ArticleTitle;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.tmw.R;

/**
 * Righe della lettura di un articolo: titolo, informazioni, immagine, testo, link e media.
 */
public class ReadItem {

    public static TCCViewHolder getViewHolderTitle(LayoutInflater inflater, ViewGroup parent) {
        return new ReadTitleItemViewHolder(inflater.inflate(R.layout.read_title, parent, false));
    }

    public static TCCViewHolder getViewHolderArticleInfo(LayoutInflater inflater, ViewGroup parent) {
        return new ReadArticleInfoItemViewHolder(inflater.inflate(R.layout.read_info, parent, false));
    }

    public static TCCViewHolder getViewHolderImage(LayoutInflater inflater, ViewGroup parent) {
        return new ReadImageItemViewHolder(inflater.inflate(R.layout.read_image, parent, false));
    }

    public static TCCViewHolder getViewHolderArticleText(LayoutInflater inflater, ViewGroup parent) {
        return new ReadArticleTextItemViewHolder(inflater.inflate(R.layout.read_text, parent, false));
    }

    public static TCCViewHolder getViewHolderLink(LayoutInflater inflater, ViewGroup parent) {
        return new ReadLinkItemViewHolder(inflater.inflate(R.layout.read_link, parent, false));
    }

    public static TCCViewHolder getViewHolderMedia(LayoutInflater inflater, ViewGroup parent) {
        return new ReadMediaItemViewHolder(inflater.inflate(R.layout.read_media, parent, false));
    }

    public static void onBindViewHolder(ReadTitleItemViewHolder holder, ArticleTitle item) {
        // A null section shows as empty; otherwise it is upper-cased using the default locale.
        holder.sectionView.setText(item.section == null ? "" : item.section.toUpperCase());
        holder.titleView.setText(item.title);
    }

    /**
     * Data, autore e fonte su una riga; le parti mancanti vengono saltate.
     */
    public static void onBindViewHolderArticleInfo(ReadArticleInfoItemViewHolder holder, ArticleInfo item) {
        // Date "D", no author and source "S" give "D - S". With no date and author "A", the text
        // starts with "A" and has no leading separator, because " - " is only added after existing
        // text.
        StringBuilder info = new StringBuilder(item.date == null ? "" : item.date);
        for (String part : new String[]{item.author, item.source}) {
            if (part == null || part.trim().length() == 0) continue;
            if (info.length() > 0) info.append(" - ");
            info.append(part);
        }
        holder.infoView.setText(info.toString());
    }

    public static void onBindViewHolderImage(ReadImageItemViewHolder holder, ArticleImage item) {
        // The URL is passed to Picasso unchanged, and Picasso loads the image asynchronously into
        // the holder's image view.
        Picasso.with(holder.itemView.getContext()).load(item.url).into(holder.imageView);
    }

    /**
     * textSize è la dimensione del testo in sp; un valore non numerico lascia quella del layout.
     */
    public static void onBindViewHolderArticleText(ReadArticleTextItemViewHolder holder, ArticleText item, String textSize) {
        // html chooses between the HTML-parsed text with its formatting and the plain string.
        holder.textView.setText(item.html ? Html.fromHtml(item.text) : item.text);
        try {
            // textSize "16" sets 16 sp; a null or non-numeric value makes Float.parseFloat throw,
            // and the empty catch leaves the view's current size as it is.
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(textSize));
        } catch (Exception ignored) {
        }
    }

    public static void onBindViewHolderLink(ReadLinkItemViewHolder holder, ArticleLink item) {
        holder.textView.setText(item.text);
    }

    /**
     * Foto e video mostrano la miniatura, l'audio l'icona della radio; sotto la descrizione.
     */
    public static void onBindViewHolderMedia(ReadMediaItemViewHolder holder, ArticleMedia item) {
        // Photo and Audio are tested explicitly; every other media object, Video included, gets
        // the video label.
        int type = item.media instanceof Photo ? R.string.i18n_photo : item.media instanceof Audio ? R.string.i18n_audio : R.string.i18n_video;
        holder.typeView.setText(type);
        holder.descriptionView.setText(item.description);
        // Visibility is set in both branches, so a recycled row does not keep a thumbnail state
        // left over from another media item.
        if (item.thumb != null && item.thumb.trim().length() > 0) {
            holder.thumbView.setVisibility(View.VISIBLE);
            Picasso.with(holder.itemView.getContext()).load(item.thumb).into(holder.thumbView);
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
    }

    public static final class ReadTitleItemViewHolder extends TCCViewHolder {
        public final TextView sectionView;
        public final TextView titleView;

        /**
         * Each holder looks up its views once, when it is built, so each bind only sets content.
         */
        public ReadTitleItemViewHolder(View itemView) {
            super(itemView);
            sectionView = (TextView) itemView.findViewById(R.id.section);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public static final class ReadArticleInfoItemViewHolder extends TCCViewHolder {
        public final TextView infoView;

        public ReadArticleInfoItemViewHolder(View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.info);
        }
    }

    public static final class ReadImageItemViewHolder extends TCCViewHolder {
        public final ImageView imageView;

        public ReadImageItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.thumb);
        }
    }

    public static final class ReadArticleTextItemViewHolder extends TCCViewHolder {
        public final TextView textView;

        public ReadArticleTextItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public static final class ReadLinkItemViewHolder extends TCCViewHolder {
        public final TextView textView;

        public ReadLinkItemViewHolder(View itemView) {
            super(itemView);
            // Uses the same id as the text row, so both read_text and read_link need a TextView
            // with id text.
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public static final class ReadMediaItemViewHolder extends TCCViewHolder {
        public final ImageView thumbView;
        public final TextView typeView;
        public final TextView descriptionView;

        public ReadMediaItemViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            typeView = (TextView) itemView.findViewById(R.id.type);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
