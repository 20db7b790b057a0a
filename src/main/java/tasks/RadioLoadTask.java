package tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import com.tcc.android.common.radio.Programma;
import com.tcc.android.common.radio.RadioBrandActivity;
import com.tcc.android.common.radio.Track;
import com.tcc.android.tmw.R;

import java.util.Calendar;
import java.util.List;

import app.radio.RadioParser;

/**
 * Loads today's radio feed for the brand home: RadioParser marks the programme on air and writes
 * the playlist and radio info caches that RadioServiceMedia3 plays from. The programme on air
 * (or, with none, the radio subtitle) is shown in the title and description views.
 */
public final class RadioLoadTask extends AsyncTask<String, Void, List<Programma>> {

    public final RadioBrandActivity activity;
    public final String urlCode;
    public final String radioType;

    public RadioLoadTask(RadioBrandActivity activity, String urlCode, String radioType) {
        this.activity = activity;
        this.urlCode = urlCode;
        this.radioType = radioType;
    }

    @Override
    public List<Programma> doInBackground(String... args) {
        // Giorni numerati come in RadioActivity: lunedì "1", domenica "7"
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        try {
            return new RadioParser(activity, urlCode, radioType, String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1), true).parse();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(List<Programma> programmi) {
        if (activity.isFinishing()) {
            return;
        }
        TextView title = (TextView) activity.findViewById(R.id.title);
        TextView description = (TextView) activity.findViewById(R.id.description);
        if (programmi == null) {
            description.setText(activity.getResources().getString(R.string.error_connection));
            return;
        }
        Programma online = null;
        for (Programma programma : programmi) {
            if (programma.isOnline()) online = programma;
        }
        if (online != null) {
            title.setText(online.getTitle());
            description.setText(online.getDescription());
        } else {
            title.setText(Track.readRadioSubtitleFromCache(activity));
            description.setText("");
        }
    }
}
