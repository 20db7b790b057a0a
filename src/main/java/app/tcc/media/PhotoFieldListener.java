/*
 * Sets one Photo field from an element's end text; the kind passed at construction chooses among
 * the id, album, description and three thumbnail setters.
 */
package app.tcc.media;

import android.sax.EndTextElementListener;

import com.tcc.android.common.media.data.Photo;

public final class PhotoFieldListener implements EndTextElementListener
    {public final int kind;//0:id;1:album;2:descrizione;3:thumb1;4:thumb2;5:thumb3
    public final Photo photo;
    public PhotoFieldListener(Photo photo,int kind) {super();this.kind = kind;this.photo = photo;}

    @Override
    public void end(String body)
        {Photo photo = this.photo;
            switch(kind)
            {case 0:photo.setId(body);break;
                case 1:photo.setAlbum(body);break;
                case 2:photo.setDescription(body);break;
                case 3:photo.setThumb1(body);break;
                case 4:photo.setThumb2(body);break;
                // Kind 5 and any unmatched kind set thumb3.
                default:photo.setThumb3(body);
            }
        }
    }
