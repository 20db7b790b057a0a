/*
 * Runs the launcher against a FeedServer and accepts the consent form if one is showing. It then
 * prints the visible text tree of the home screen, picks Serie A on the sections page, prints
 * again and draws the window into a PNG. It asserts nothing itself, and its results are the
 * printed trees and the picture. The NATIVE graphics mode lets draw render real pixels. The local
 * settle mixes looper time with real sleeps so loads on other threads can finish.
 */
package com.tcc.android.tmw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import androidx.recyclerview.widget.RecyclerView;
import com.tcc.android.common.articles.ListSectionsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The program's start (README): the launcher under Robolectric, with the stub feed server answering
 * the app's feeds; prints what the home screen shows and saves a picture of it in target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {

    @Test
    public void start() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // getLatestAlertDialog is null when no dialog was built, and a dismissed dialog is
            // passed over by the isShowing check.
            AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("=== Consent form: " + ((TextView) consent.findViewById(android.R.id.message)).getText()
                        + " -> Acconsento ===");
                consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                settle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("=== Home screen ===");
            print(root, "");
            // a user's pick on the sections page: the news page reloads for that section
            RecyclerView sections = ((ListSectionsFragment) activity.pagerAdapter.getRegisteredFragment(0)).recyclerView;
            HomeTest.row(sections, "Serie A").performClick();
            settle();
            System.out.println("=== Sections page: Serie A picked; home screen ===");
            print(root, "");
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target directory must already
            // exist or the stream cannot be opened.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== picture: target/home.png ===");
        }
    }

    private static void settle() throws InterruptedException {
        // 20 rounds of 250 ms looper time and 100 ms real sleep give 5 s of simulated time and
        // about 2 s of wall time. Results posted from other threads then run on the next idle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree, so hidden text never prints.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds one space to the indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + " ");
        }
    }
}
