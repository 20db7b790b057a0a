// Stand-in for the Teads SDK: the media area of a native ad.
package tv.teads.sdk.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaScale(ImageView.ScaleType scale) {}
}
