/*
 * Finishes one parsed match at its closing element, in one of two modes chosen by the constructor:
 * the ListLiveParser constructor sets kind 0, the PartiteParser one sets kind 1. The generic
 * fields change meaning with the mode: target is the Live or the output list, data the LiveInfo or
 * the scratch Partita, items the tournament map or the first line-up, and list the other lives or
 * the second line-up. Both modes check for cancellation, store copies of shared scratch objects,
 * then clear those objects so the next match starts empty.
 */
package app.live.parser;

import android.sax.EndElementListener;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Squadra;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.parser.PartiteParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResultEndListener implements EndElementListener {

    public final BaseParser parser;
    public final Object target;
    public final TCCData data;
    public final int kind;
    public final Partita partita;
    
    public final Squadra squadra1;
    public final Squadra squadra2;
    
    public final List list;
    public final Object items;
    
    public ResultEndListener(ListLiveParser parser, LiveInfo liveinfo, Partita partita, Squadra squadra1, Squadra squadra2, Live live, HashMap<String, List<Live>> liveMap, ArrayList<Live> others) {
        super();
        this.parser = parser;
        this.data = liveinfo;
        this.partita = partita;
        this.squadra1 = squadra1;
        this.squadra2 = squadra2;
        this.target = live;
        this.items = liveMap;
        this.list = others;
        this.kind = 0;
    }

    public ResultEndListener(PartiteParser parser, Partita target, Partita data, ArrayList matches, ArrayList<Giocatore> formazione1, ArrayList<Giocatore> formazione2, Squadra squadra1, Squadra squadra2) {
        super();
        this.parser = parser;
        this.partita = target;
        this.data = data;
        this.target = matches;
        this.items = formazione1;
        this.list = formazione2;
        this.squadra1 = squadra1;
        this.squadra2 = squadra2;
        this.kind = 1;
    }
    
    @Override
    public final void end() {
        switch(kind) {
            case 0: {
                final ListLiveParser parser = (ListLiveParser) this.parser;
                
                // A cancelled task aborts parsing with an unchecked exception; a null task never
                // counts as cancelled.
                if(parser.task != null && parser.task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                
                final LiveInfo liveinfo = (LiveInfo) data;
                // Notes are kept only for entries flagged as diretta.
                if(!liveinfo.getDiretta()) this.partita.setNote(null);
    
                // Copies are attached because squadra1, squadra2, liveinfo and partita are all
                // cleared at the end of this call.
                partita.setSquadra1(squadra1.copy());
                partita.setSquadra2(squadra2.copy());
    
                partita.addLive(liveinfo.copy());
                
                final Live live = (Live) this.target;
                
                live.setPartita(partita.copy());
                
                // Diretta entries reach the tournament map only when the parser's start is 0;
                // every other entry goes to the others list.
                if(live.getPartita().getMultilive().get(0).getDiretta() && parser.getStart() == 0) {
                    // An empty idTornei accepts every tournament. Otherwise, a diretta entry whose
                    // idTorneo isn't listed is dropped and reaches neither the map nor the others
                    // list.
                    if(parser.idTornei.size() == 0 || parser.idTornei.contains(live.getPartita().getIdTorneo())) {
                        @SuppressWarnings("unchecked")
                        final HashMap<String, List<Live>> live_map = (HashMap<String, List<Live>>) this.items;
                        if(live_map.containsKey(live.getPartita().getTorneo())) {
                            // Inserting at index 0 reverses document order within a tournament:
                            // entries A then B yield [B, A].
                            live_map.get(live.getPartita().getTorneo()).add(0, live.copy());
                        } else {
                            ArrayList<Live> entries = new ArrayList<Live>();
                            entries.add(live.copy());
                            live_map.put(live.getPartita().getTorneo(), entries);
                        }
                    }
                } else {
                    ((ArrayList<Live>) this.list).add(live.copy());
                }
                
                squadra1.clear();
                squadra2.clear();
                partita.clear();
                liveinfo.clear();
                live.clear();
                break;
            } default: {
                final PartiteParser parser = (PartiteParser) this.parser;
                
                if(parser.task != null && parser.task.isCancelled()) {
                    throw new RuntimeException("Task Canceled");
                }
                
                // Here partita holds the running state, meaning the last day and tournament
                // emitted, while item is the match just parsed.
                final Partita item = (Partita) data;
                // Days are compared as "dd MMMM yyyy" strings, so matches on the same day at
                // different times share one separator.
                if(!partita.getTMWDate("dd MMMM yyyy").equals(item.getTMWDate("dd MMMM yyyy"))) {
                    if(!parser.hideDateSeparators)
                        ((List<Object>) this.target).add(new SeparatorSubhead(item.getData()));
                    partita.setData(item.getData());
                    // Resetting the tournament forces a new header on each new day. One tournament
                    // over two days gives separator, header, match, then separator, header, match.
                    partita.setTorneo("");
                }
                
                // A Torneo header is emitted only when grouping is on and the name differs from
                // the last one emitted.
                if(parser.groupByTorneo && !partita.getTorneo().equals(item.getTorneo())) {
                    Torneo torneo = new Torneo();
                    torneo.setNome(item.getTorneo());
                    torneo.setThumb(item.getTorneoThumb());
                    ((List<Object>) this.target).add(torneo);
                    partita.setTorneo(item.getTorneo());
                }
                
                @SuppressWarnings("unchecked")
                final List<Giocatore> formazione1 = (List<Giocatore>) this.items;
                {
                    final int s = formazione1.size();
                    // Fresh lists are needed because the shared line-up lists are cleared at the
                    // end of this call.
                    ArrayList<Giocatore> g = new ArrayList<Giocatore>(s);
                    for(int i=0; i<s; i++) g.add(formazione1.get(i));
                    item.setFormazione1(g);
                }
                final List<Giocatore> formazione2 = (List<Giocatore>) this.list;
                {
                    final int s = formazione2.size();
                    ArrayList<Giocatore> g = new ArrayList<Giocatore>(s);
                    for(int i=0; i<s; i++) g.add(formazione2.get(i));
                    item.setFormazione2(g);
                }
                item.setSquadra1(squadra1.copy());
                item.setSquadra2(squadra2.copy());
    
                ((List<Object>) this.target).add(item.copy());
            
                squadra1.clear();
                squadra2.clear();
                item.clear();
                // This empties the shared line-ups for the next match, while the item keeps its
                // own lists.
                formazione1.clear();
                formazione2.clear();
                break;
            }
        }
        
    }

}
