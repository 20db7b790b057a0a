/*
 * Full-screen viewer that shows a photo list, passed in the intent extras, in a TMWGallery under
 * an overlaying action bar. The "photos" extra feeds a PhotoGridAdapter, and "position" picks the
 * initially selected item. The share menu item draws the selected image into a watermark layer
 * drawable, writes it as a JPEG to app-private storage and sends it through a FileProvider URI.
 * The description menu item toggles the description TextView and records the state in
 * flagDescription, which is saved and restored across recreation.
 */
package com.tcc.android.common.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PhotoGalleryClickListener;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TMWGallery;
import com.tcc.android.tmw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.tcc.media.PhotoGallerySelectionListener;
import app.tcc.media.PhotoGridAdapter;

public class PhotoGalleryActivity extends TCCActionBarActivity {

    public final static int DEFAULT_POSITION = 0;
    /**
     * Replaced by the intent's "photos" list whenever extras are present.
     */
    public ArrayList photos = new ArrayList();
    /**
     * Whether the description is shown; defaults to true and is read back from saved state in
     * onCreate.
     */
    public boolean flagDescription = true;

    public PhotoGridAdapter mAdapter;
    public TMWGallery gallery;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // request is rejected.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_container);

        initToolbar(savedInstanceState, true);
        loadBanner320x50("photo", null);

        if (savedInstanceState != null) {
            flagDescription = savedInstanceState.getBoolean("flagDescription",true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        int position = DEFAULT_POSITION;

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt returns 0 when the key is missing, which equals DEFAULT_POSITION.
            position = b.getInt("position");
            photos = (ArrayList) b.getSerializable("photos");

        }

        gallery = (TMWGallery) findViewById(R.id.gallery2);
        gallery.setOnItemSelectedListener(new PhotoGallerySelectionListener(this));
        gallery.setOnItemClickListener(new PhotoGalleryClickListener(this));

        mAdapter = new PhotoGridAdapter(this, photos);

        gallery.setAdapter(mAdapter);
        // Only a non-zero position needs setSelection, because the gallery starts at item 0.
        if (position != DEFAULT_POSITION) {
            gallery.setSelection(position);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo, menu);
        MenuItem item = menu.findItem(R.id.menu_description);
        TextView descriptionObj = (TextView) findViewById(R.id.description);
        // The icon is fully opaque (255) while the description is visible and about a quarter
        // opaque (64) while it is hidden. The menu is invalidated after each toggle, so this check
        // runs again.
        if (descriptionObj != null && descriptionObj.getVisibility() == View.VISIBLE) {
            item.getIcon().setAlpha(255);
        } else {
            item.getIcon().setAlpha(64);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Sharing needs a selected item view, since the image is taken from the drawable already
    	// displayed in it.
    	if(item.getItemId() == R.id.menu_share && mAdapter != null && gallery != null && gallery.getSelectedView() != null) {
            ImageView image = ((ImageView)gallery.getSelectedView().findViewById(R.id.galleryItemImage));
            try {
                Drawable drawable = image != null ? image.getDrawable() : null;
                if(drawable != null) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if(bitmap != null) {
                        // photomark_layer is a LayerDrawable whose image_layer slot is swapped for
                        // the photo, so its other layers draw over it.
                        LayerDrawable watermark = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.photomark_layer, null);
                        if (watermark != null) {
                            watermark.setDrawableByLayerId(R.id.image_layer, new BitmapDrawable(getResources(), bitmap));
                            // A new bitmap of the same size and config receives the composited
                            // layers; the source bitmap itself is left untouched.
                            Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                            watermark.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            watermark.draw(new Canvas(mutableBitmap));
                            
                            // Every share writes the same file, share/share.jpeg in the app's
                            // files directory, overwriting the previous one.
                            File share = new File(getFilesDir(), "share");
                            if (!share.exists()) share.mkdir();
                            File f = new File(share +"/share.jpeg");
                            // try-with-resources closes the stream even if compress or flush
                            // throws. Quality 100 is the highest JPEG setting.
                            try (OutputStream fOut = new FileOutputStream(f)) {
                                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                fOut.flush();
                            }
                            try {
                            	// The authority is the package_name resource plus ".fileprovider"
                            	// and has to match a provider declared for the app. FileProvider
                            	// throws IllegalArgumentException when the file lies outside its
                            	// configured paths, and the share is then dropped.
                            	Uri fileUri = FileProvider.getUriForFile(this, getResources().getString(R.string.package_name)+".fileprovider", f);
                            	if(fileUri != null) {
	                                final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	                                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                                sharingIntent.setType("image/jpeg");
	                            	sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);                            
	                            	startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.i18n_share)));
                            	}
                            } catch (IllegalArgumentException ignored) {
                                
                            }
                        }
                    }
                }
            }
            catch(IOException ignored) {
            }
        }

        // Toggles visibility, stores the new state and invalidates the menu so onCreateOptionsMenu
        // recomputes the icon alpha.
        if(item.getItemId() == R.id.menu_description) {
            TextView descriptionObj = (TextView) findViewById(R.id.description);
            if (descriptionObj != null) {
                if (descriptionObj.getVisibility() == View.VISIBLE) {
                    descriptionObj.setVisibility(View.GONE);
                    flagDescription = false;
                } else {
                    descriptionObj.setVisibility(View.VISIBLE);
                    flagDescription = true;
                }
                supportInvalidateOptionsMenu();
            }
        }
        // Both branches fall through here, so the superclass still sees every item, including
        // home/up.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a boxed Boolean, which getBoolean in onCreate reads back.
        outState.putSerializable("flagDescription", flagDescription);
    }

    /**
     * Disables the description item while flagDescription is true and enables it while it is
     * false.
     */
    public void commonOptionsMenu(Menu menu) {
        MenuItem descriptionItem = menu.findItem(R.id.menu_description);
        if (flagDescription == true) {
            descriptionItem.setEnabled(false);
        } else {
            descriptionItem.setEnabled(true);
        }
    }

    /**
     * Looks the gallery up again by id. Returns null when the layout has no such view, and assumes
     * the gallery's adapter is a BaseAdapter.
     */
    public BaseAdapter getAdapter(){
        TMWGallery galleryView = (TMWGallery) findViewById(R.id.gallery2);
        if (galleryView != null){
            return (BaseAdapter) galleryView.getAdapter();
        }else{
            return null;
        }
    }
}
