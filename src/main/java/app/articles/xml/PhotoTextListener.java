package app.articles.xml;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Photo;

/**
 * Stores an element's text into the Photo field selected by index.
 */
public final class PhotoTextListener implements EndTextElementListener {
	
	public final Photo photo;
	public final int index;
	
	public PhotoTextListener(Photo photo, int index) {
	    super();
	    this.index = index;
        this.photo = photo;
    }

	/* (non-Javadoc)
	 * @see android.sax.EndTextElementListener#end(java.lang.String)
	 */
	@Override
	public final void end(String body) {
	    // Index 0 sets thumb1 and index 1 sets thumb2. Any other index sets the description.
	    switch (this.index) {
        case 0:
            this.photo.setThumb1(body);
            break;
        case 1:
            this.photo.setThumb2(body);
            break;
        default:
            this.photo.setDescription(body);
        }
	}
}
