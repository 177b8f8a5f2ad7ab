/*
 * Caches one history row's views, so a recycled row needs no new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryRowHolder {

    TextView titleView;
    TextView countView;
    TextView dateView;
    ImageView unflaggedIcon;
    ImageView flaggedIcon;

}
