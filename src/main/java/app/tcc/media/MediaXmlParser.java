/*
 * Turns a media feed into a list of galleries or videos using Android's SAX element listeners. The
 * constructor that is used fixes kind: the URL-only one parses album entries, and the one that
 * builds a URL from subdomain, archive and tag parses video entries. parse wires a field listener
 * for each child element into one shared Gallery or Video. It hands that object and the result
 * list to an ItemCommitListener on each item's end tag, then reads the stream from getInputStream.
 */
package app.tcc.media;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.media.data.Gallery;
import com.tcc.android.common.media.data.Video;

import app.articles.xml.ItemCommitListener;

import java.util.ArrayList;

public final class MediaXmlParser extends BaseParser
    {public final TCCFragmentAsyncTask task;public final int kind;
    public MediaXmlParser(TCCFragmentAsyncTask task,String url,int start)
        {super(url,start);
        // Kind 0 selects the album branch in parse.
        this.kind = 0;
        this.task = task;
    }
    public MediaXmlParser(TCCFragmentAsyncTask task,String subdomain,String archiveId,String tagId,int start)
        {super(String.format("https://%s.media.v1.api.example/?type=media&tipo=4%s%s&start=%s",subdomain,
                (archiveId.trim().length() > 0)?("&id_archivio="+archiveId):"",
                (tagId.trim().length() > 0)?("&tagm="+tagId.replace(" ","%20")):"",start),start);
        this.kind = 1;
        this.task = task;
    }
    public final ArrayList parse()
        {if(kind == 0)
            {Gallery gallery = new Gallery();
                RootElement root = new RootElement("tmw");
                ArrayList<Gallery> galleries = new ArrayList<Gallery>();
                Element album = root.getChild("albums").getChild("album");
                album.setEndElementListener(new ItemCommitListener(8,this,gallery,galleries));
                album.getChild("id").setEndTextElementListener(new GalleryFieldListener(gallery,0));
                album.getChild("title").setEndTextElementListener(new GalleryFieldListener(gallery,1));
                album.getChild("total").setEndTextElementListener(new GalleryFieldListener(gallery,2)); //questo ha tipo diverso
                album.getChild("date").setEndTextElementListener(new GalleryFieldListener(gallery,3));
                album.getChild("update").setEndTextElementListener(new GalleryFieldListener(gallery,4));
                album.getChild("thumbs").getChild("thumb1").setEndTextElementListener(new GalleryFieldListener(gallery,5));
                // Albums are decoded as ISO-8859-1 and videos as UTF-8; any failure, including a
                // non-numeric total, is rethrown as a RuntimeException naming the URL.
                try{Xml.parse(this.getInputStream(),Xml.Encoding.ISO_8859_1,root.getContentHandler());return galleries;}
                catch(Exception e){throw new RuntimeException("Parse error: "+this.getUrl());}
            }
            else
                {Video video = new Video();
                    RootElement root = new RootElement("tmw");
                    ArrayList<Video> videos = new ArrayList<Video>();
                    Element videoElement = root.getChild("media").getChild("video");
                    videoElement.setEndElementListener(new ItemCommitListener(9,this,video,videos));
                    videoElement.getChild("id").setEndTextElementListener(new VideoFieldListener(video,0));
                    videoElement.getChild("album").setEndTextElementListener(new VideoFieldListener(video,1));
                    videoElement.getChild("description").setEndTextElementListener(new VideoFieldListener(video,2));
                    videoElement.getChild("url").setEndTextElementListener(new VideoFieldListener(video,3));
                    videoElement.getChild("date").setEndTextElementListener(new VideoFieldListener(video,4));
                    // Only thumb1 is mapped, as kind 5, which VideoFieldListener's default case
                    // sends to setThumb.
                    videoElement.getChild("thumbs").getChild("thumb1").setEndTextElementListener(new VideoFieldListener(video,5));
                    try{Xml.parse(this.getInputStream(),Xml.Encoding.UTF_8,root.getContentHandler());return videos;}
                    catch(Exception e){throw new RuntimeException("Parse error: "+this.getUrl());}
                }
        }
    }
