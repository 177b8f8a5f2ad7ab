/*
 * Shows the search history list and passes user actions to the hosting activity, which must
 * implement OnHistoryListener. onAttach takes that activity as the listener and reads its item
 * list, and onCreateView passes that same list object to a HistoryAdapter. Touches on the root
 * view or on rows call onTouched, which forwards only the first touch after each resume. After the
 * list changes, refresh redraws it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.RenleNia.wordhelper.R;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

public class HistoryFragment extends SherlockFragment {

    /**
     * Row touch listeners read, flag and remove entries here by position.
     */
    ArrayList items;
    OnHistoryListener listener;
    protected HistoryAdapter adapter;
    protected String title = "";
    private ListView listView;
    private LinearLayout clearContainer;
    private float density;
    private Resources resources;
    /**
     * Set on every resume and cleared by the first touch after it.
     */
    private boolean resumed;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at once with a ClassCastException if the activity does not implement
        // OnHistoryListener.
        try {
            listener = (OnHistoryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        items = listener.getItems();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View InflatedView = inflater.inflate(R.layout.fragment_history_layout,
                container, false);

        InflatedView.setOnTouchListener(new FragmentTouchListener(this));

        // Tries the listener again in case onAttach got a null list.
        if (items == null) {
            if (listener != null)
                items = listener.getItems();
        }

        adapter = new HistoryAdapter(this, items);
        resources = getActivity().getResources();
        density = resources.getDisplayMetrics().density;
        adapter.setResources(resources);
        adapter.setDensity(density);
        adapter.setFragment(this);

        listView = (ListView) InflatedView.findViewById(R.id.lv_searchHistory);
        listView.setAdapter(adapter);
        // Density converts dp to pixels: at density 2.0 the 5 dp divider becomes 10 px.
        listView.setDividerHeight((int) (5 * density));

        clearContainer = (LinearLayout) InflatedView
                .findViewById(R.id.ll_clearContainer);
        clearContainer.setOnClickListener(new ClearAllClickListener(this));

        return InflatedView;
    }


    /**
     * notifyDataSetChanged makes the ListView re-query getCount and getView, and requestLayout
     * asks for a new layout pass; both fields stay null until onCreateView runs.
     */
    public void refresh() {
        try {
            if (adapter != null)
                adapter.notifyDataSetChanged();

            if (listView != null)
                listView.requestLayout();
        } catch (NullPointerException e) {
            Toast.makeText(getActivity(), "history fragment was null!",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }


    /**
     * Only the first touch after a resume reaches onFirstTouch; later touches do nothing until
     * onResume sets the flag again.
     */
    public void onTouched() {
        if (resumed) {
            resumed = false;
            listener.onFirstTouch();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes the clear button for the new orientation: medium height in landscape and large
        // height in portrait, with the same right margin in both. Width 0 with weight 1 lets it
        // share the row's width by weight.
        if (clearContainer != null) {
            int marginPx, heightPx;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                marginPx = (int) getResources().getDimension(
                        R.dimen.xlarge_padding);
                heightPx = (int) getResources().getDimension(
                        R.dimen.medium_button_height);
            } else {
                marginPx = (int) getResources().getDimension(
                        R.dimen.xlarge_padding);
                heightPx = (int) getResources().getDimension(
                        R.dimen.large_button_height);
            }

            LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(0,
                    heightPx, 1);
            clearParams.setMargins(0, 0, marginPx, 0);

            clearContainer.setLayoutParams(clearParams);
        }
        super.onConfigurationChanged(newConfig);
    }

}
