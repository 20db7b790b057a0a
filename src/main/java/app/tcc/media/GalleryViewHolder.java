/*
 * Holds the thumbnail view cached in a grid cell's tag for reuse.
 */
package app.tcc.media;

import android.widget.ImageView;

public final class GalleryViewHolder
    {
    public ImageView thumbView;
    }
