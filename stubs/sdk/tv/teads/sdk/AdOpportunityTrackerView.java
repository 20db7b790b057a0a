// Stand-in for the Teads SDK: the view that tracks an ad opportunity.
package tv.teads.sdk;

import android.content.Context;
import android.view.View;

public final class AdOpportunityTrackerView extends View {
    public AdOpportunityTrackerView(Context context) {
        super(context);
    }
}
