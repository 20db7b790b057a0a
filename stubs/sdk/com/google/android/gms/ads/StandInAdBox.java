// Stand-in for the Google Mobile Ads SDK: the plain box every stand-in ad shows (a coloured
// rectangle with the ad unit written on it), inline or over the whole screen.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandInAdBox {
    /** Ad unit ids answered with "no fill" (error 3): the test or run chooses them. */
    public static final java.util.Set<String> noFill = new java.util.HashSet<>();

    public static TextView box(Context context, String text, int widthDp, int heightDp) {
        TextView box = new TextView(context);
        box.setText(text);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        box.setTextColor(Color.BLACK);
        float d = context.getResources().getDisplayMetrics().density;
        box.setLayoutParams(new ViewGroup.LayoutParams(widthDp <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(widthDp * d),
                heightDp <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(heightDp * d)));
        return box;
    }

    /** Shows a full-screen box on the activity; a click on it closes the ad. */
    public static void showFullScreen(Activity activity, String text, final FullScreenContentCallback callback) {
        final TextView box = box(activity, text, 0, 0);
        activity.addContentView(box, box.getLayoutParams());
        if (callback != null) callback.onAdShowedFullScreenContent();
        box.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((ViewGroup) box.getParent()).removeView(box);
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
