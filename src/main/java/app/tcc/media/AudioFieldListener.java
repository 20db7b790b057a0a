/*
 * Copies one element's end text into a field of a shared Audio object; the kind fixed at
 * construction picks which setter runs for every end tag it sees.
 */
package app.tcc.media;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Audio;

public final class AudioFieldListener implements EndTextElementListener
    {public final Audio audio;
    public final int kind;
    public AudioFieldListener(Audio audio,int kind)
        {super();
        this.kind = kind;
        this.audio = audio;
    }
    @Override
    public void end(String body)
        {Audio audio = this.audio;
            // Kind 5 goes to setDurata; 6 and any value outside 0 to 5 fall to default and set the
            // thumb.
            switch(kind)//0:id;1:album;2:descrizione;3:url;4:data;5:durata;6:thumb
            {case 0:audio.setId(body);break;
                case 1:audio.setAlbum(body);break;
                case 2:audio.setDescription(body);break;
                case 3:audio.setUrl(body);break;
                case 4:audio.setDate(body);break;
                case 5:audio.setDurata(body);break;
                default:audio.setThumb(body);
            }
        }
    }
