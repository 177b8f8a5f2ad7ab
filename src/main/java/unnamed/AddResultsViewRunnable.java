/*
 * Appends the fragment's status view to the first child of the third-column scroll view, and does
 * nothing while that scroll view has no child yet.
 */
package unnamed;

import android.widget.LinearLayout;

class AddResultsViewRunnable implements Runnable
{
    final WikiHandler controller;

    AddResultsViewRunnable(WikiHandler controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        if (this.controller.fragment.column3Scroll.getChildAt(0) != null)
            ((LinearLayout)this.controller.fragment.column3Scroll.getChildAt(0)).addView(this.controller.fragment.statusView);
    }
}
