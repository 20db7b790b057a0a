// Stand-in for the Teads SDK: the view of a native ad; once bound it shows a plain box.
package tv.teads.sdk.renderer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.teads.sdk.NativeAd;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(NativeAd ad) {
        TextView box = new TextView(getContext());
        box.setText("TEADS " + ad.getRequestIdentifier());
        box.setBackgroundColor(Color.rgb(0xB3, 0xE5, 0xFC));
        addView(box);
    }
}
