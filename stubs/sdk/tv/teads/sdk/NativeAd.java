// Stand-in for the Teads SDK: a native ad of a placement (no icon view of its own).
package tv.teads.sdk;

import android.view.View;
import android.widget.ImageView;

public final class NativeAd {
    final int placementId;

    NativeAd(int placementId) {
        this.placementId = placementId;
    }

    public String getRequestIdentifier() { return "native-" + placementId; }
    public ImageView.ScaleType getMediaScale() { return ImageView.ScaleType.CENTER_CROP; }
    public Icon getIcon() { return new Icon(); }

    public static final class Icon {
        public View getView() { return null; }
    }
}
