/*
 * Removes the fragment's status view from the first child of the third-column scroll view, and
 * skips the removal when that scroll view has no child.
 */
package unnamed;

import android.widget.LinearLayout;

class RemoveLoadingViewRunnable implements Runnable
{
    final SearchClickListener2 parent;

    RemoveLoadingViewRunnable(SearchClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (this.parent.controller.fragment.column3Scroll.getChildAt(0) != null)
            ((LinearLayout)this.parent.controller.fragment.column3Scroll.getChildAt(0)).removeView(this.parent.controller.fragment.statusView);
    }
}
