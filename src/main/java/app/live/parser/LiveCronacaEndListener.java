/*
 * Runs when a live commentary entry element closes. It passes player ids to the LiveInfo lists
 * chosen by the entry's type code, then stores a copy of the entry at the front of the commentary
 * list. The entry and its photo are filled before this call and reused afterwards, so they are
 * copied before storing and cleared at the end. Team matching uses the first team already held by
 * partita.
 */
package app.live.parser;

import android.sax.EndElementListener;

import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.tccdb.data.Partita;

import java.util.List;

/**
 * Live stream child element parser listener for the end of the XML tag
 */
public final class LiveCronacaEndListener implements EndElementListener
{
    private final LiveDataLoader parser;
    private final LiveCronaca cronaca;
    private final Partita partita;
    private final LiveInfo info;
    private final Photo photo;
    private final List cronache;
    
    public LiveCronacaEndListener (LiveDataLoader parser, LiveCronaca entry, Partita partita, LiveInfo info, Photo entryPhoto, List cronache)
    {
        this.parser = parser;
        cronaca = entry;
        this.partita = partita;
        this.info = info;
        photo = entryPhoto;
        this.cronache = cronache;
    }
    
    @Override
    public final void end()
    {
        // Throwing from the listener aborts the SAX parse when the owning task has been cancelled;
        // a null task skips the check.
        if (parser.task != null && parser.task.isCancelled())
            throw new RuntimeException("Task Canceled");
        
        // Type "1" with a minute builds an HTML label. For example, minute "45" and recupero "2"
        // for the first team give "<b>45'</b> <b><small><font
        // color='#990000'>+2</font></small></b> Name"; for the other team the name comes first.
        if (cronaca.getType().equals("1") && cronaca.getMinuto() != null)
        {
            String goal = "<b>" + cronaca.getMinuto() + "'</b>";
            if (cronaca.getRecupero() != null && !cronaca.getRecupero().equals(""))
                goal = new StringBuilder(goal).append(" <b><small><font color='#990000'>+").append(cronaca.getRecupero()).append("</font></small></b>").toString();
            // A team id that differs from the first team's id, including a null one, sends the
            // label to the second list.
            if (partita.getSquadra1().getId().equals(cronaca.getIdSquadra()))
                info.addMarcatori1(new StringBuilder(goal).append(" ").append(cronaca.getNomeGiocatore()).toString());
            else
                info.addMarcatori2(cronaca.getNomeGiocatore() + " " + goal);
            info.addMarcatore(cronaca.getIdGiocatore());
        }
        
        // Type "2" uses the same format, with "(A)" after the name for the first team and before
        // it for the second, and records the player through addAutogol.
        if (cronaca.getType().equals("2") && cronaca.getMinuto() != null)
        {
            String autogol = "<b>" + cronaca.getMinuto() + "'</b>";
            if (cronaca.getRecupero() != null && !cronaca.getRecupero().equals(""))
                autogol = new StringBuilder(autogol).append(" <b><small><font color='#990000'>+").append(cronaca.getRecupero()).append("</font></small></b>").toString();
            if(partita.getSquadra1().getId().equals(cronaca.getIdSquadra()))
                info.addMarcatori1(new StringBuilder(autogol).append(" ").append(cronaca.getNomeGiocatore()).append("(A)").toString());
            else
                info.addMarcatori2("(A)" + cronaca.getNomeGiocatore() + " " + autogol);
            info.addAutogol(cronaca.getIdGiocatore());
        }
        
        if (cronaca.getType().equals("4"))
            info.addAmmonito(cronaca.getIdGiocatore());
        if (cronaca.getType().equals("8"))
            info.addEspulso(cronaca.getIdGiocatore());
        if (cronaca.getType().equals("48"))
            info.addCambio(cronaca.getIdGiocatore());
        
        // The photo copy is attached before the entry is copied, so the stored entry keeps its own
        // photo; index 0 keeps the newest entry first.
        cronaca.setPhoto(photo.copy());
        cronache.add(0, cronaca.copy());
        
        // The photo is read back from the stored copy, not from the shared photo, which is cleared
        // below.
        info.addPhoto(((LiveCronaca) cronache.get(0)).getPhoto());
        
        // Clearing lets the same objects collect the next entry element.
        cronaca.clear();
        photo.clear();
    }
}
