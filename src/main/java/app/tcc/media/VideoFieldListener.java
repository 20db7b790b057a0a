/*
 * Routes an element's end text into one Video field, with the kind set at construction choosing
 * the setter; MediaXmlParser builds one instance for each mapped child of a video element.
 */
package app.tcc.media;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Video;

public final class VideoFieldListener implements EndTextElementListener
    {
        public final int kind;//0:id;1:album;2:descrizione;3:url;4:data;5:thumb
        public final Video video;
        public VideoFieldListener(Video video,int kind) { super();this.kind = kind;this.video = video;}
        @Override
        public void end(String body)
            {Video video = this.video;
                switch(kind)
                {case 0:video.setId(body);break;
                    case 1:video.setAlbum(body);break;
                    case 2:video.setDescription(body);break;
                    case 3:video.setUrl(body);break;
                    case 4:video.setDate(body);break;
                    // Kind 5, which the parser uses for thumb1, and any unmatched kind set the
                    // thumb.
                    default:video.setThumb(body);
                }
            }
        }
