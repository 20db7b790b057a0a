/*
 * Finishes one repeated XML element by moving shared, reused objects into a collection and
 * clearing them for the next element. Mode 0 serves RadioParser's programma entries; any other
 * mode serves GironeParser's matches. The meaning of first to fourth depends on the mode. In mode
 * 0 they are start time, end time, Programma and list; otherwise they are Partita, two Squadra and
 * Giornata.
 */
package app.radio;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.radio.Programma;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;
import com.tcc.android.common.tccdb.parser.GironeParser;

import java.util.Date;
import java.util.List;

public final class ProgrammaEndElementListener implements EndElementListener {

    public final int mode;
    public final BaseParser parser;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ProgrammaEndElementListener(BaseParser caller, Object startTime, Object endTime, Object programma, Object programmi, int mode) {
        this.mode = mode;
        this.parser = caller;
        this.first = startTime;
        this.second = endTime;
        this.third = programma;
        this.fourth = programmi;
    }

    // Chiamata alla chiusura dell'elemento
    @Override
    public void end() {
        switch (mode) {
            // RadioParser
            case 0:
                Date now = ((RadioParser)this.parser).now;
                if (((RadioParser)this.parser).filterOnline) {
                    // Both bounds are strict and carry the parse day's date. A programma from
                    // 10:00 to 11:00 is marked online for a now of 10:30 and offline for 11:30.
                    // When filterOnline is false the flag is not touched here.
                    if (now.after((Date)this.first) && now.before((Date)this.second)) {
                        ((Programma) third).setOnline(true);
                    } else {
                        ((Programma) third).setOnline(false);
                    }
                }
                ((List)this.fourth).add(((Programma)this.third).copy());
                ((Programma)this.third).clear();
                break;
            // GironeParser
            default:
                AsyncTask task = ((GironeParser)this.parser).task;
                // A cancelled task aborts the whole parse by throwing out of the SAX callback.
                // Matches already added to the Giornata stay there.
                if (task != null && task.isCancelled()){
                    throw new RuntimeException("Task Canceled");
                }
                ((Partita)this.first).setSquadra1(((Squadra)this.second).copy());
                ((Partita)this.first).setSquadra2(((Squadra)this.third).copy());
                ((Giornata)this.fourth).addPartita(((Partita)this.first).copy());
                ((Squadra)this.second).clear();
                ((Squadra)this.third).clear();
                ((Partita)this.first).clear();
                break;
        }
    }
}
