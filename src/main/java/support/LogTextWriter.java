/*
 * Appends video log messages to an on-screen TextView on the UI thread, trimming the text to the
 * last maxLines lines and scrolling the ScrollView to the bottom. Nothing is written when the
 * fragment has no activity or logText is null.
 */
package support;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tcc.android.common.video.VideoPlayerController;

import java.util.Arrays;

/**
 * Writes the video log into the fragment's log text, keeping the last maxLines lines, and scrolls
 * it to the end.
 */
public final class LogTextWriter implements VideoPlayerController.Logger {

    public final Fragment fragment;
    public final TextView logText;
    public final ScrollView logScroll;
    public final int maxLines;

    public LogTextWriter(Fragment fragment, TextView logText, ScrollView logScroll, int maxLines) {
        this.fragment = fragment;
        this.logText = logText;
        this.logScroll = logScroll;
        this.maxLines = maxLines;
    }

    @Override
    public void log(final String message) {
        if (fragment.getActivity() == null || logText == null) return;
        fragment.getActivity().runOnUiThread(() -> {
            // Messages carry their own line breaks. With maxLines 3, "a\nb\nc\n" plus "d\n" splits
            // into four lines, and the last three are rejoined as "b\nc\nd\n". The final "\n" is
            // added back because split drops trailing empty strings.
            String text = logText.getText() + message;
            String[] lines = text.split("\n");
            if (lines.length > maxLines) {
                text = TextUtils.join("\n", Arrays.copyOfRange(lines, lines.length - maxLines, lines.length)) + "\n";
            }
            logText.setText(text);
            if (logScroll != null) logScroll.fullScroll(View.FOCUS_DOWN);
        });
    }
}
