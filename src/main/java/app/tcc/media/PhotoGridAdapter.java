/*
 * Shows each Photo full screen. getView recycles a cell whose tag is its ImageView and loads the
 * photo's first thumbnail through Picasso, scaled to fit inside the display size read in the
 * constructor.
 */
package app.tcc.media;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

public final class PhotoGridAdapter extends ArrayAdapter
    {
        public final LayoutInflater inflater;public final Context context;
        public final ArrayList photos;
        /**
         * Width and height are read once from the display metrics, so later size changes are not
         * picked up by this adapter.
         */
        public final int screenWidth;
        public final int screenHeight;
        public PhotoGridAdapter(Context context,ArrayList photos)
            {super(context, R.layout.gallery_item, photos);this.context = context;
                inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.photos = photos;
                DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
                screenWidth = displaymetrics.widthPixels;screenHeight = displaymetrics.heightPixels;
            }

        @Override
        public final View getView(int position,View convertView,ViewGroup parent)
            {Photo photo = (Photo)photos.get(position);
                ImageView image;
                if (convertView == null)
                    {convertView = inflater.inflate(R.layout.gallery_item,parent,false);
                        image = (ImageView)convertView.findViewById(R.id.galleryItemImage);
                        // The tag is the ImageView itself, not a holder object, and the recycled
                        // branch casts it back.
                        convertView.setTag(image);
                    }
                else image = (ImageView)convertView.getTag();
                // These params fit only a RelativeLayout parent, and they stretch the image to the
                // full screen size.
                image.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setMinimumWidth(screenWidth);
                // The memory cache is skipped for these full-size loads, and centerInside keeps
                // the whole image, so a 2000x1000 photo on a 1080x1920 screen becomes 1080x540.
                Picasso.with(context).load(photo.getThumb1()).skipMemoryCache().resize(screenWidth, screenHeight).centerInside().into(image);
                return convertView;
            }
        }
