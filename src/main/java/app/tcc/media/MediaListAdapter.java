/*
 * Shows a grid of Photo and Video items, each cell a square, center-cropped thumbnail loaded by
 * Picasso. getView asks getItemViewType for the item's kind and inflates a cell tagged with a
 * GalleryViewHolder on first use. It then picks the thumbnail URL by that kind.
 */
package app.tcc.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.media.data.Video;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

public final class MediaListAdapter extends ArrayAdapter
    {
        /**
         * The list is read by position in getView and getItemViewType, so it must hold only
         * TCCData items or the casts fail.
         */
        public MediaListAdapter(FragmentActivity context,ArrayList galleries)
            {super(context, R.layout.galleries_grid_item,galleries);
                this.context = context;
                inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                items = galleries;
            }

        /*
         * @param position item position
         * @return view type: 0 for a Photo, 1 for a Video, -1 otherwise
         */
        @Override
        public final int getItemViewType(int position)
            {TCCData item = (TCCData)items.get(position);
                // Photo is tested first; an item that is neither Photo nor Video gets -1 and no
                // thumbnail is loaded for it.
                if (item instanceof Photo) return 0;
                else if (item instanceof Video) return 1;
                else return -1;
            }

        @Override
        public final View getView(int position,View convertView,ViewGroup parent)
            {Context context = this.context;
                int viewType = getItemViewType(position);
                TCCData item = (TCCData)items.get(position);
                // A fresh holder is built on every call but is replaced by the tagged one when a
                // recycled view is passed in.
                GalleryViewHolder viewHolder = new GalleryViewHolder();
                // A cell is inflated only for Photo or Video; for type -1, convertView stays null
                // and nothing is tagged.
                if (convertView == null)
                    {if(viewType == 0 || viewType == 1)
                        {convertView = inflater.inflate(R.layout.galleries_grid_item,parent,false);
                            viewHolder.thumbView = (ImageView)convertView.findViewById(R.id.gridThumbnail);
                        }
                        if (convertView != null) convertView.setTag(viewHolder);
                    }
                    else viewHolder = (GalleryViewHolder)convertView.getTag();
                // check under which type is this view
                if (viewType == 0)
                    {Photo photo = (Photo)item;
                        ImageView thumbView = viewHolder.thumbView;
                        // Photos use their second thumbnail, resized to the thumb dimension on
                        // both sides and center-cropped to a square.
                        Picasso.with(context).load(photo.getThumb2()).resizeDimen(R.dimen.thumb,R.dimen.thumb).centerCrop().into(thumbView);
                    }
                if (viewType == 1)
                    {Video video = (Video)item;
                        ImageView thumbView = viewHolder.thumbView;
                        // Videos use their single thumbnail with the same sizing, so a 1280x720
                        // image is scaled until its short side fills the square and then cropped
                        // to its middle.
                        Picasso.with(context).load(video.getThumb()).resizeDimen(R.dimen.thumb,R.dimen.thumb).centerCrop().into(thumbView);
                    }
                return convertView;
            }
        public final List items;
        public final Context context;public final LayoutInflater inflater;
        }
