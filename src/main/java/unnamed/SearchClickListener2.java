package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Restarts the Wikipedia search for the bundle's "word", cancelling any task still running.
 */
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
        if (this.controller.fragment.resultsContainer.getChildAt(0) != null) {
            // The view change runs on the UI thread, which checks the first child again before
            // removing.
            this.controller.fragment.getActivity().runOnUiThread(new RemoveLoadingViewRunnable(this));
        }

        // Each click gets a fresh list, so a cancelled task holds only the old one.
        this.controller.fragment.wikiResults = new ArrayList();

        if (null != this.controller.fragment.searchTask) {
            this.controller.fragment.searchTask.cancel();
        }

        // Without a "word", searchTask keeps its previous value, and that task is started again
        // below.
        if (this.arguments.getString("word") != null) {
            this.controller.fragment.searchTask = new WikiSearchTask(this.controller.fragment.wikiResults, this.arguments.getString("word"), this.controller.fragment.handler);
        }

        new Thread(this.controller.fragment.searchTask).start();
        this.controller.fragment.statusText.setText("");

        // The loading layout is inflated once; loadingShown keeps repeat clicks from building
        // another.
        if (!this.controller.fragment.loadingShown) {
            this.controller.fragment.loadingShown = true;
            this.controller.fragment.loadingLayout = (LinearLayout)this.controller.fragment.getActivity().getLayoutInflater().inflate(2130903072, null);
            this.controller.fragment.loadingText = ((TextView)this.controller.fragment.loadingLayout.findViewById(2131165280));
            this.controller.fragment.loadingText.setText("Connecting to Wikipedia...");
            if (controller.fragment.resultsContainer.getChildAt(0) != null)
                controller.fragment.getActivity().runOnUiThread(new AddLoadingViewRunnable(this));
        }
    }
}
