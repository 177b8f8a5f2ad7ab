/*
 * Turns touches on one history row into actions by horizontal zone. The last 50 dp toggles the
 * entry's flag, the first 40 dp deletes the entry on release, and the middle opens the word on
 * release. rightPressed and centerPressed remember a gesture begun on DOWN, so a CANCEL or OUTSIDE
 * event can undo its visual change. Flag and delete changes are written both to the fragment's
 * shared item list and through OnHistoryListener, and every event is consumed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.RenleNia.wordhelper.R;

class HistoryRowTouchListener implements View.OnTouchListener {
    final HistoryAdapter adapter;
    private final HistoryRowHolder holder;
    /**
     * Fixed at bind time; HistoryAdapter makes a new listener in each getView, so it follows the
     * row's current item.
     */
    private final int position;
    private boolean rightPressed;
    private boolean centerPressed;


    HistoryRowTouchListener(HistoryAdapter adapter, HistoryRowHolder holder,
            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.rightPressed = false;
        this.centerPressed = false;
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A DOWN anywhere on the row counts for the fragment's first-touch check, before any zone
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.adapter.fragment.onTouched();
        }

        // CANCEL undoes a pending press. A right-zone press swapped the icons on DOWN, so they are
        // swapped back; a center press gets the plain background restored.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (rightPressed) {
                rightPressed = false;

                if (holder.unflaggedIcon.getVisibility() == View.VISIBLE) {
                    holder.unflaggedIcon.setVisibility(View.GONE);
                    holder.flaggedIcon.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    holder.unflaggedIcon.setVisibility(View.VISIBLE);
                    holder.flaggedIcon.setVisibility(View.GONE);
                }
            }
            if (centerPressed) {
                centerPressed = false;
                // setBackground needs API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16)
                    v.setBackground(this.adapter.resources
                            .getDrawable(R.drawable.selector_gradient_purple));
                else
                    v.setBackgroundDrawable(this.adapter.resources
                            .getDrawable(R.drawable.selector_gradient_purple));
            }
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // OUTSIDE gets the same undo as CANCEL.
            if (rightPressed) {
                rightPressed = false;

                if (holder.unflaggedIcon.getVisibility() == View.VISIBLE) {
                    holder.unflaggedIcon.setVisibility(View.GONE);
                    holder.flaggedIcon.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    holder.unflaggedIcon.setVisibility(View.VISIBLE);
                    holder.flaggedIcon.setVisibility(View.GONE);
                }
            }
            if (centerPressed) {
                centerPressed = false;
                if (Build.VERSION.SDK_INT >= 16)
                    v.setBackground(this.adapter.resources
                            .getDrawable(R.drawable.selector_gradient_purple));
                else
                    v.setBackgroundResource(R.drawable.selector_gradient_purple);
            }
        } else if (rightPressed || event.getX() > v.getWidth() - 50 * this.adapter.density) {

            // The right zone is the last 50 dp, e.g. at density 2.0 on a 720 px row it starts past
            // x = 620. DOWN only swaps the icons; nothing is stored until UP, which lands here
            // wherever the finger is lifted.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rightPressed = true;

                if (holder.unflaggedIcon.getVisibility() == View.VISIBLE) {
                    holder.unflaggedIcon.setVisibility(View.GONE);
                    holder.flaggedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.unflaggedIcon.setVisibility(View.VISIBLE);
                    holder.flaggedIcon.setVisibility(View.GONE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // By UP the icons already show the new state set on DOWN. An unflagged icon means
                // the entry was just unflagged, so both flag strings are emptied. Otherwise "f,"
                // is appended to each string that lacks it, so the marker never repeats.
                rightPressed = false;

                if (holder.unflaggedIcon.getVisibility() == View.VISIBLE) {
                    ((HistoryEntry) this.adapter.owner.items.get(position)).secondaryFlags = "";
                    ((HistoryEntry) this.adapter.owner.items.get(position)).primaryFlags = "";
                    // The listener gets the entry's id, not its list position.
                    this.adapter.owner.listener.setItemFlag(
                            ((HistoryEntry) this.adapter.owner.items.get(position)).id, false);
                } else {
                    if (!((HistoryEntry) this.adapter.owner.items.get(position)).secondaryFlags
                            .contains("f,"))
                        ((HistoryEntry) this.adapter.owner.items.get(position)).secondaryFlags += "f,";
                    if (!((HistoryEntry) this.adapter.owner.items.get(position)).primaryFlags
                            .contains("f,"))
                        ((HistoryEntry) this.adapter.owner.items.get(position)).primaryFlags += "f,";

                    this.adapter.owner.listener.setItemFlag(
                            ((HistoryEntry) this.adapter.owner.items.get(position)).id, true);
                }
            }
        } else if (event.getX() < 40 * this.adapter.density) {
            // Only reached when no right press is pending. Deletion happens on UP only: the entry
            // is removed from storage by id, then from the shared list by position, then the list
            // is redrawn. At density 2.0 this zone is x below 80 px.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.adapter.owner.listener
                        .removeItem(((HistoryEntry) this.adapter.owner.items.get(position)).id);
                // Removing by position shifts later entries down; notifyDataSetChanged rebinds the
                // rows, so each gets a listener with its new position.
                this.adapter.owner.items.remove(position);
                this.adapter.owner.refresh();
                this.adapter.notifyDataSetChanged();
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A middle-zone DOWN gives the row the edged background until UP, CANCEL or OUTSIDE.
            centerPressed = true;
            if (Build.VERSION.SDK_INT >= 16)
                v.setBackground(this.adapter.resources
                        .getDrawable(R.drawable.selector_gradient_edged_purple));
            else
                v.setBackgroundDrawable(this.adapter.resources
                        .getDrawable(R.drawable.selector_gradient_edged_purple));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            centerPressed = false;
            if (Build.VERSION.SDK_INT >= 16)
                v.setBackground(this.adapter.resources
                        .getDrawable(R.drawable.selector_gradient_purple));
            else
                v.setBackgroundDrawable(this.adapter.resources
                        .getDrawable(R.drawable.selector_gradient_purple));

            // The word comes from the row's displayed title, trimmed, not from the list.
            this.adapter.owner.listener.openWord(holder.titleView.getText()
                    .toString().trim());
        }

        return true;
    }
}
