/*
 * Starts a new Wikipedia lookup on click. It removes the status view, replaces the fragment's
 * lookupHistory with a new list, and cancels any running search task. It then runs a
 * WikiSearchTask on a new thread, with results going to the fragment's resultListener. Changes to
 * the scroll view are posted through runOnUiThread.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import java.util.ArrayList;

class SearchClickListener2 implements View.OnClickListener
{
    final WikiHandler controller;
    private final Bundle arguments;

    SearchClickListener2(WikiHandler controller, Bundle arguments) {
        this.controller = controller;
        this.arguments = arguments;
    }

    @Override
    public void onClick(View v) {
        if (this.controller.fragment.column3Scroll.getChildAt(0) != null) {
            this.controller.fragment.getActivity().runOnUiThread(new RemoveLoadingViewRunnable(this));
        }

        // The new task gets this new list, so anything a cancelled task still adds goes to its old
        // list.
        this.controller.fragment.lookupHistory = new ArrayList();

        // Cancelling only sets a flag that the old task checks between steps; its thread is not
        // interrupted.
        if (null != this.controller.fragment.resultsTask) {
            this.controller.fragment.resultsTask.cancel();
        }

        // Without a "word", resultsTask keeps its previous value, and that task is started again
        // below.
        if (this.arguments.getString("word") != null) {
            this.controller.fragment.resultsTask = new WikiSearchTask(this.controller.fragment.lookupHistory, this.arguments.getString("word"), this.controller.fragment.resultListener);
        }

        new Thread(this.controller.fragment.resultsTask).start();
        this.controller.fragment.statusView.setText("");

        // The loading layout is inflated once; pendingClear keeps repeat clicks from building
        // another.
        if (!this.controller.fragment.pendingClear) {
            this.controller.fragment.pendingClear = true;
            this.controller.fragment.selectedRow = (LinearLayout)this.controller.fragment.getActivity().getLayoutInflater().inflate(R.layout.custom_layout_dialog, null);
            this.controller.fragment.selectedTitle = ((TextView)this.controller.fragment.selectedRow.findViewById(R.id.dialogtext));
            this.controller.fragment.selectedTitle.setText("Connecting to Wikipedia...");
            // The row is added only if the scroll view has a child to hold it.
            if (controller.fragment.column3Scroll.getChildAt(0) != null)
                controller.fragment.getActivity().runOnUiThread(new AddLoadingViewRunnable(this));
        }
    }
}
