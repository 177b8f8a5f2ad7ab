/*
 * Appends the loading row built by SearchClickListener2 to the first child of the fragment's
 * third-column scroll view, and skips it when the scroll view has no child.
 */
package unnamed;

import android.widget.LinearLayout;

class AddLoadingViewRunnable implements Runnable
{
    final SearchClickListener2 parent;

    AddLoadingViewRunnable(SearchClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (this.parent.controller.fragment.column3Scroll.getChildAt(0) != null)
            ((LinearLayout)this.parent.controller.fragment.column3Scroll.getChildAt(0)).addView(this.parent.controller.fragment.selectedRow);
    }
}
