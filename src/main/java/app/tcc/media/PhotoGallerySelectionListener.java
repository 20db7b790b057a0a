/*
 * Refreshes the photo gallery screen when a new photo is selected. The action bar gets a position
 * title and is shown, the banner wrapper is revealed, and the description view is filled from the
 * selected Photo.
 */
package app.tcc.media;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcc.android.common.media.PhotoGalleryActivity;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.tmw.R;

public final class PhotoGallerySelectionListener implements AdapterView.OnItemSelectedListener
    {public final PhotoGalleryActivity activity;
        public PhotoGallerySelectionListener(PhotoGalleryActivity activity) {super(); this.activity = activity;}
        @Override
        public void onItemSelected(AdapterView parent,View view,int position,long id)
            {PhotoGalleryActivity activity = this.activity;
                // Title is the 1-based position over the total, so position 0 in 12 items shows "1 /
                // 12".
                activity.getSupportActionBar().setTitle(String.valueOf(position+1)+" / "+parent.getCount());
                final LinearLayout tccbannerWrapper = (LinearLayout)activity.findViewById(R.id.tccbanner_320x50);
                // The banner is revealed only once it already has a measured height, so a wrapper
                // still at height 0 is left as it is.
                if(tccbannerWrapper!=null && tccbannerWrapper.getHeight()>0) tccbannerWrapper.setVisibility(View.VISIBLE);
                if(activity.getSupportActionBar()!=null) activity.getSupportActionBar().show();
                TextView gal_desc = (TextView)activity.findViewById(R.id.description);
                // Visibility is reset from flagDescription on every selection, undoing a hide
                // left by the previous photo.
                if(gal_desc!=null)
                    {if(activity.flagDescription)gal_desc.setVisibility(View.VISIBLE);
                        else gal_desc.setVisibility(View.GONE);
                    }
                // Looks up the same description view again for the text step below.
                final TextView description = (TextView)activity.findViewById(R.id.description);
                final ArrayAdapter adapter = activity.mAdapter;
                if(adapter!=null && description!=null)
                    {Photo curPhoto = (Photo)adapter.getItem(position);
                        String photo_description = curPhoto.getDescription();
                        // A null or empty description hides the view even when flagDescription
                        // made it visible just above; otherwise the new text replaces the previous
                        // photo's.
                        if(photo_description!=null && !photo_description.isEmpty()) description.setText(photo_description);
                            else description.setVisibility(View.GONE);
                    }
            }
        /**
         * Nothing changes when the selection clears.
         */
        @Override
        public void onNothingSelected(AdapterView parent){return;}
        }
