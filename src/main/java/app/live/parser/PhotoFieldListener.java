/*
 * Stores a photo sub-element's text on the shared Photo: index 0 sets thumb1, and every other
 * index, including negative ones, sets thumb2.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Photo;

/**
 * Fields parser for the photo children XML elements
 */
public final class PhotoFieldListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final Photo p;
    
    public PhotoFieldListener (Photo photo, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        p = photo;
    }
    
    @Override
    public final void end(String body)
    {
        switch (fieldIndex)
        {
            case 0: p.setThumb1(body); return;
            default: p.setThumb2(body); return;
        }
    }
}
