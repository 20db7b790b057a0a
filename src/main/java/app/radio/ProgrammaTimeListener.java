/*
 * Reads an HH:MM start or end time into the shared Date that the end-of-programma listener
 * compares with now. It also stores the HH:MM text on the Programma.
 */
package app.radio;

import android.sax.EndTextElementListener;

import com.tcc.android.common.radio.Programma;

import java.util.Date;

public final class ProgrammaTimeListener implements EndTextElementListener {

    public final int boundIndex;
    public final Date time;
    public final Programma programma;

    public ProgrammaTimeListener(Date time, Programma programma, int boundIndex) {
        this.boundIndex = boundIndex;
        this.time = time;
        this.programma = programma;
    }

    @Override
    public void end(String body) {
        // Keeps the first five characters, so "21:30:00" gives "21:30", hours 21 and minutes 30. A
        // body shorter than five characters throws StringIndexOutOfBoundsException.
        String value = body.substring(0, 5);
        String[] h = value.split(":");
        time.setHours(Integer.valueOf(h[0]));
        time.setMinutes(Integer.valueOf(h[1]));
        switch (boundIndex) {
            // ora_inizio
            case 0:
                programma.setHourStart(value);
                break;
            // ora_fine
            default:
                programma.setHourEnd(value);
                break;
        }
    }
}
