package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.tcc.android.common.media.PhotoGalleryActivity;
import com.tcc.android.tmw.R;

/**
 * Click su una foto del visore: nasconde o mostra la toolbar e il banner, per vedere la
 * foto a tutto schermo. PhotoGallerySelectionListener li rimostra al cambio di foto.
 */
public final class PhotoGalleryClickListener implements AdapterView.OnItemClickListener {

    public final PhotoGalleryActivity activity;

    public PhotoGalleryClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.getSupportActionBar() == null) return;
        View banner = activity.findViewById(R.id.tccbanner_320x50);
        if (activity.getSupportActionBar().isShowing()) {
            activity.getSupportActionBar().hide();
            if (banner != null) banner.setVisibility(View.GONE);
        } else {
            activity.getSupportActionBar().show();
            if (banner != null) banner.setVisibility(View.VISIBLE);
        }
    }
}
