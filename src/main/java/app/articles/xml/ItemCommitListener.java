/*
 * Runs when an element closes and moves the object filled during that element into its container,
 * with the case chosen by an integer kind. In most kinds it adds a copy of a shared scratch object
 * and then clears that object, so the next element of the same name can refill it; kinds 0 to 2
 * copy without clearing. Kinds 3 and 7 to 9 also assign a running position. Kinds 7, 8, 9, 11, 14
 * and the default check the owner parser's task and abort parsing by throwing when that task was
 * cancelled.
 */
package app.articles.xml;

import android.os.AsyncTask;
import android.sax.EndElementListener;
import android.text.TextUtils;

import com.tcc.android.common.articles.ArticleParser;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.data.ArticleRelated;
import com.tcc.android.common.articles.data.ArticleSource;
import com.tcc.android.common.articles.data.Sezione;
import com.tcc.android.common.articles.data.SezioneGruppo;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.media.AudioParser;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Gallery;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.media.data.Video;
import com.tcc.android.common.radio.Track;
import com.tcc.android.common.subscriptions.Subscription;
import com.tcc.android.common.subscriptions.SubscriptionsParser;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Marcatore;
import com.tcc.android.common.tccdb.data.Marcatori;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.parser.MarcatoriParser;
import com.tcc.android.common.tccdb.parser.TorneiParser;

import app.tcc.media.MediaXmlParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Commits a parsed item into its container when its element ends;
 * the kind selects which item and container types are involved.
 */
public final class ItemCommitListener implements EndElementListener {
	
	/**
	 * Selects the branch in end. Values 0 to 15 each have a case; any other value takes the
	 * default, which expects a TorneiParser owner, a list of Torneo as target and a Torneo as
	 * item.
	 */
	public final int kind;
	/**
	 * In most kinds target receives and item is the scratch object. In kinds 7, 8, 9 and 11,
	 * target is the scratch object and item is the list, and in kind 5 item receives the collected
	 * list. The casts in end only hold when the kind matches the types passed.
	 */
	public final Object owner;
	public final Object target;
	public final Object item;
	
	public ItemCommitListener(int kind, Object owner, Object target, Object item) {
	    super();
	    this.kind = kind;
	    this.owner = owner;
	    this.target = target;
	    this.item = item;
	}
	
	/**
	 * Shortcut for kind 3, attaching a related entry to an article; the owner is stored but not
	 * read by that case.
	 */
	public ItemCommitListener(ArticleParser owner, ArticleRelated item, Article target) {
	    super();
	    this.kind = 3;
	    this.owner = owner;
	    this.item = item;
	    this.target = target;
	}
	
	/* (non-Javadoc)
	 * @see android.sax.EndElementListener#end()
	 */
	@SuppressWarnings("unchecked")
    @Override
	public final void end() {
	    switch (this.kind) {
        case 0:
            ((Article) this.target).addSource(((ArticleSource) this.item).copy());
            break;
        case 1:
            ((Article) this.target).addPhoto(((Photo) this.item).copy());
            break;
        case 2:
            ((Article) this.target).addAudio(((Audio) this.item).copy());
            break;
        case 3:
            final ArticleRelated related = (ArticleRelated) this.item;
            final Article article = (Article) this.target;
            // The position is the count of related entries already on the article, so the first
            // gets 0 and the second 1. It is set before copying so the copy carries it, and the
            // scratch object is cleared afterwards for the next entry.
            related.setPosition(article.getRelated().size());
            article.addRelated(related.copy());
            related.clear();
            break;
        case 4:
            final SezioneGruppo gruppo = (SezioneGruppo) this.target;
            final Sezione sezione = (Sezione) this.item;
            gruppo.addSezione(sezione.copy());
            sezione.clear();
            break;
        case 5:
            // Takes a snapshot of the collected events into a new list of the same size for the
            // LiveInfo, then empties the pending list so the next block of events starts from
            // nothing.
            final List<LiveEvento> pending = (List<LiveEvento>) this.target;
            final int size = pending.size();
            final ArrayList<LiveEvento> eventi = new ArrayList<LiveEvento>(size);
            for (int i = 0; i < size; i++) {
                eventi.add(pending.get(i));
            }
            ((LiveInfo) this.item).setEventi(eventi);
            pending.clear();
            break;
        case 6:
            final List<LiveEvento> list = (List<LiveEvento>) this.target;
            final LiveEvento evento = (LiveEvento) this.item;
            // The event is copied before it is cleared, because clear resets the shared event so
            // it can hold the next one.
            list.add(evento.copy());
            evento.clear();
            break;
        case 7:
            AudioParser audioParser = (AudioParser) this.owner;
            AsyncTask task = audioParser.task;
            // Throwing from inside the listener stops the parse at this element; a null task skips
            // the cancellation check.
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final Audio audio = (Audio) this.target;
            // Positions continue from the parser's start offset; for example, start 20 with 3
            // audios already in the list gives position 23.
            audio.setPosition(audioParser.getStart() + ((List<Audio>) this.item).size());
            ((List<Audio>) this.item).add(audio.copy());
            audio.clear();
            break;
        case 8:
            MediaXmlParser mediaParser = (MediaXmlParser) this.owner;
            task = mediaParser.task;
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final Gallery gallery = (Gallery) this.target;
            // Uses the same position numbering as kind 7, counted over the galleries gathered so
            // far.
            gallery.setPosition(mediaParser.getStart() + ((List<Gallery>) this.item).size());
            ((List<Gallery>) this.item).add(gallery.copy());
            gallery.clear();
            break;
        case 9:
            mediaParser = (MediaXmlParser) this.owner;
            task = mediaParser.task;
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final Video video = (Video) this.target;
            video.setPosition(mediaParser.getStart() + ((List<Video>) this.item).size());
            ((List<Video>) this.item).add(video.copy());
            video.clear();
            break;
        case 10:
            final StringBuilder mediaList = (StringBuilder) this.target;
            // A newline goes only between entries, so the urls of three tracks give "a\nb\nc" with
            // no leading or trailing newline.
            if (mediaList.length() > 0) {
                mediaList.append("\n");
            }
            final Track track = (Track) this.item;
            mediaList.append(track.getUrl());
            track.clear();
            break;
        case 11:
            final SubscriptionsParser parser = (SubscriptionsParser) this.owner;
            task = parser.task;
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final Subscription subscription = (Subscription) this.target;
            // Only subscriptions with at least one accepted entry are kept; the others are just
            // cleared.
            if (subscription.countAccepted() > 0) {
                // Keeps, in the order of the available list, the ids also found in the parser's
                // subscriptionIds. For example, available "1,2,3" with stored ids 2 and 3 gives
                // "2,3"; if nothing matches, the result is an empty string.
                final String[] ids = subscription.getTypesAvailable().split(",");
                final List<String> selectedIds = new ArrayList<String>();
                for (String id : ids) {
                    if (parser.subscriptionIds.contains(id)) {
                        selectedIds.add(id);
                    }
                }
                subscription.setTypesSelected(TextUtils.join(",", selectedIds));
                ((List<Subscription>) this.item).add(subscription.copy());
            }
            subscription.clear();
            break;
        case 12:
            final Partita partita = (Partita) this.target;
            final LiveInfo liveinfo = (LiveInfo) this.item;
            partita.addLive(liveinfo.copy());
            liveinfo.clear();
            break;
        case 13:
            final Girone girone = (Girone) this.target;
            final Giornata giornata = (Giornata) this.item;
            girone.addGiornata(giornata.copy());
            giornata.clear();
            break;
        case 14:
            MarcatoriParser marcatoriParser = (MarcatoriParser) this.owner;
            task = marcatoriParser.task;
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final Marcatori marcatori = (Marcatori) this.target;
            final Marcatore marcatore = (Marcatore) this.item;
            marcatori.addMarcatore(marcatore.copy());
            marcatore.clear();
            break;
        case 15:
            final Torneo torneo = (Torneo) this.target;
            final Gruppo gruppo2 = (Gruppo) this.item;
            torneo.addGruppo(gruppo2.copy());
            gruppo2.clear();
            break;
        default:
            // The default branch is reached by any kind above 15 or below 0, and it commits a
            // tournament into the list.
            TorneiParser torneiParser = (TorneiParser) this.owner;
            task = torneiParser.task;
            if (task != null && task.isCancelled()) {
                throw new RuntimeException("Task Canceled");
            }
            final List<Torneo> tornei = (List<Torneo>) this.target;
            final Torneo torneo2 = (Torneo) this.item;
            tornei.add(torneo2.copy());
            torneo2.clear();
            break;
        }
	}
}
