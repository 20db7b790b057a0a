/*
 * Closes a live match element by assembling the collected LiveInfo, Partita and commentary list
 * into the Live object and handing a copy to the loader's liveData. info and partita are copied
 * before being stored, because both are cleared afterwards for reuse.
 */
package app.live.parser;

import android.sax.EndElementListener;

import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Partita;

import java.util.ArrayList;
import java.util.List;

/** Live match listener for the end of the XML tag */
public final class LiveMatchEndListener implements EndElementListener
{
    private final LiveDataLoader parser;
    private final Partita partita;
    private final LiveInfo info;
    
    private final Live live;
    
    private final List cronache, buffer1, buffer2;
    
    public LiveMatchEndListener (LiveDataLoader parser, Partita partita, LiveInfo info, Live live, List cronache, ArrayList buffer1, ArrayList buffer2)
    {
        this.parser = parser;
        this.partita = partita;
        this.info = info;
        this.live = live;
        this.cronache = cronache;
        this.buffer1 = buffer1;
        this.buffer2 = buffer2;
    }

    @Override
    public final void end()
    {
        partita.setLive(info.copy());
        
        live.setPartita(partita.copy());
        
        // The commentary list is passed by reference rather than copied, and this listener does
        // not clear it.
        live.setCronaca(cronache);
        
        // liveData receives live.copy() rather than the shared live instance, which this listener
        // keeps reusing.
        parser.liveData.setLive(live.copy());
        
        // reset delle variabili delle partite
        info.clear();
        // buffer1 and buffer2 are not read here; they are emptied along with the match state so
        // the next match starts empty.
        partita.clear();
        buffer1.clear();
        buffer2.clear();
    }
}
