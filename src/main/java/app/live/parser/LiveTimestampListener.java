/*
 * Parses the modification timestamps of a live feed into the loader's liveData, one per index: 0
 * sets partita, 1 sets cronaca, 2 sets formazioni, and any other index sets the correction
 * timestamp.
 */
package app.live.parser;

import android.sax.EndTextElementListener;

import com.tcc.android.common.live.LiveData;

import java.util.Date;

/** Parser for modification timestamps */
public final class LiveTimestampListener implements EndTextElementListener
{
    private final int fieldIndex;
    private final LiveDataLoader parser;
    
    public LiveTimestampListener (LiveDataLoader parser, int fieldIndex)
    {
        this.fieldIndex = fieldIndex;
        this.parser = parser;
    }
    
    @Override
    public final void end(String body) { switch (fieldIndex)
    {
        case 0: parser.liveData.setLastCheckPartitaFromString(body); return;
        case 1: parser.liveData.setLastCheckCronacaFromString(body); return;
        case 2: parser.liveData.setLastCheckFormazioniFromString(body); return;
        // Any other index sets the correction timestamp. It flags liveData as modified only when
        // an earlier value existed and the new one is strictly later. For example, old 10:00 and
        // new 10:05 set the flag, while a first read (old is null) or an equal value does not.
        default:
            Date old = parser.liveData.getLastCheckCorrezione();
            LiveData liveData = parser.liveData;
            liveData.setLastCheckCorrezioneFromString(body);
            if (old != null && liveData.getLastCheckCorrezione().after(old))
                liveData.isModified(true);
    } }
}
