/*
 * Writes one element's end text into a field of a shared Gallery, with the setter picked by the
 * kind given at construction.
 */
package app.tcc.media;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Gallery;

public final class GalleryFieldListener implements EndTextElementListener
    {public final int kind;//0:id;1:title;2:total;3:date;4:update;5:thumb
    public final Gallery gallery;
    public GalleryFieldListener(Gallery gallery,int kind)
        {super();
        this.kind = kind;
        this.gallery = gallery;
    }
    @Override
    public void end(String body)
        {Gallery gallery = this.gallery;
            switch(kind)
            {case 0:gallery.setId(body);break;
                case 1:gallery.setTitle(body);break;
                // Total is parsed as an int, so empty or non-numeric text such as "12a" throws
                // NumberFormatException out of the SAX parse.
                case 2:gallery.setTotal(Integer.parseInt(body));break;
                case 3:gallery.setDate(body);break;
                case 4:gallery.setUpdate(body);break;
                // Kind 5 and any unmatched kind set the thumb.
                default:gallery.setThumb(body);
            }
        }
    }
