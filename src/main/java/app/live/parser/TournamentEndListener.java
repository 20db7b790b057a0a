/*
 * Combines parsed tournament objects when an element closes. The kind given at construction
 * decides how target, detail and container are cast and merged, so callers must pass objects of
 * the matching types or a ClassCastException follows. In each kind, the filled object is copied
 * into its owner and then cleared, so the same instances can collect the next element.
 */
package app.live.parser;

import android.os.AsyncTask;
import android.sax.EndElementListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.tccdb.data.Classifica;
import com.tcc.android.common.tccdb.data.ClassificaNote;
import com.tcc.android.common.tccdb.data.ClassificaSquadra;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.parser.ClassificaParser;

/** Parser listener for the end of an XML element; the kind selects which objects are combined */
public final class TournamentEndListener implements EndElementListener
{
    private final int kind;
    private final BaseParser parser;
    private final Object target, detail, container;
    
    public TournamentEndListener (BaseParser parser, Object target, final Object detail, final Object container, int kind)
    {
        this.kind = kind;
        this.parser = parser;
        this.target = target;
        this.detail = detail;
        this.container = container;
    }
    
    @Override
    public final void end()
    {
        switch (kind)
        {
            // Kind 1: the note is copied into the Classifica, and the Classifica is copied into
            // the Girone; the copy made after setNote therefore includes the note. Both are then
            // cleared.
            case 1:
                ClassificaNote classificaNote = (ClassificaNote) detail;
                ((Classifica) target).setNote(classificaNote.copy());
                ((Girone) container).setClassifica(((Classifica) target).copy());
                ((Classifica) target).clear();
                classificaNote.clear();
                return;
                
            case 2:
                // Kind 2 requires the parser to be a ClassificaParser; a cancelled task aborts the
                // parse by throwing.
                AsyncTask task = ((ClassificaParser) parser).task;
                if (task != null && task.isCancelled())
                    throw new RuntimeException("Task Canceled");
                else
                {
                    ClassificaSquadra cs = (ClassificaSquadra) target ;
                    // Any penalty other than "0" adds a line to the note: "1" gives "-1 punto" and
                    // "3" gives "-3 punti".
                    if (!cs.getPenalizzazione().equals("0"))
                    {
                    	ClassificaNote note = (ClassificaNote) detail;
                        note.addPenalizzazione("-" + cs.getPenalizzazione() +
                                " " + "punt" + (cs.getPenalizzazione().equals("1") ? "o" : "i"), cs.getPenalizzazioneDesc());
                        // The index is the note's penalty count after adding, so the first
                        // penalised team gets "1" and a later one added to the same note gets "2".
                        cs.setPenalizzazioneIndice(String.valueOf(note.getPenalizzazioni().size()));
                    }
                    
                    cs.generateNameWithInfo();
                    
                    ((Classifica) container).addSquadra(cs.copy());
                    cs.clear();
                }
                return;
            
            // Kind 0: both teams are copied into the Partita before the shared Squadra objects are
            // cleared.
            case 0:
                Partita p = (Partita) target;
                p.setSquadra1(((Squadra) detail).copy());
                p.setSquadra2(((Squadra) container).copy());
                ((Squadra) detail).clear();
                ((Squadra) container).clear();
                return;
            
            // Any other kind: the girone's winners are added to the torneo, and the girone takes
            // the torneo's id, archive flag, name and season before a copy is added to the Gruppo.
            default:
                Torneo torneo = (Torneo) target;
                torneo.incNumGironi();
                Girone girone = (Girone) detail;
                for (String winner : girone.getVincitori())
                    torneo.addVincitore(winner);
                // A null torneo thumb leaves the girone's own thumb in place.
                if (torneo.getThumb() != null)
                    girone.setThumb(torneo.getThumb());
                girone.setTorneoId(torneo.getIdTorneo());
                girone.isArchivio(torneo.isArchivio());
                girone.setTorneoNome(torneo.getNome());
                girone.setTorneoStagione(torneo.getStagione());
                ((Gruppo) container).addGirone(girone.copy());
                girone.clear();
                return;
        }
    }
}
