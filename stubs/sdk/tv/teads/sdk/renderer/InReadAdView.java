// Stand-in for the Teads SDK: the view of an in-read ad; once bound it holds a plain box.
package tv.teads.sdk.renderer;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.teads.sdk.InReadAd;

public final class InReadAdView extends FrameLayout {
    public InReadAdView(Context context) {
        super(context);
    }

    public void bind(InReadAd ad) {
        TextView box = new TextView(getContext());
        box.setText("TEADS " + ad.getRequestIdentifier());
        box.setBackgroundColor(Color.rgb(0xB3, 0xE5, 0xFC));
        box.setMinHeight(Math.round(250 * getResources().getDisplayMetrics().density));
        removeAllViews();
        addView(box);
    }
}
