/*
 * Passes each touch on the history fragment's root view to onTouched and returns false, so the
 * view does not consume the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
    final HistoryFragment fragment;

    FragmentTouchListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.onTouched();
        return false;
    }

}
