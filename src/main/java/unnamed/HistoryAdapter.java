/*
 * Binds HistoryEntry objects to history rows: each row shows the word, its search count, when it
 * was last searched, and a flagged or unflagged star. The item list may arrive null; it is then
 * fetched from the owner fragment's listener on the first getCount. HistoryFragment pushes in
 * display density and resources after construction. Each bound row gets a HistoryRowTouchListener,
 * which reads those values and acts on the owner's list and listener.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class HistoryAdapter extends BaseAdapter {

    /**
     * Row touches act on this fragment's items list and listener.
     */
    final HistoryFragment owner;
    /**
     * Set through setFragment; row touch listeners call onTouched on it.
     */
    HistoryFragment fragment;
    /**
     * Pixels per dp, which the row touch listener uses to size its touch zones.
     */
    float density;
    Resources resources;

    private ArrayList items;


    public HistoryAdapter(HistoryFragment owner, ArrayList items) {
        super();
        this.owner = owner;
        this.items = items;
    }


    public void setFragment(HistoryFragment fragment) {
        this.fragment = fragment;
    }


    public void setDensity(float density) {
        this.density = density;
    }


    public void setResources(Resources resources) {
        this.resources = resources;
    }


    /**
     * With no list yet, adopts the listener's list so that later getView calls index the same
     * list; with neither list nor listener it reports 0 rows.
     */
    @Override
    public int getCount() {
        if (this.items != null) {
            return items.size();
        } else if (owner.listener != null) {
            items = owner.listener.getItems();
            return items.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        HistoryRowHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.owner
                    .getActivity());
            rowView = inflater.inflate(R.layout.fragment_history_row_layout,
                    parent, false);

            viewHolder = new HistoryRowHolder();
            viewHolder.titleView = (TextView) rowView
                    .findViewById(R.id.history_word);
            viewHolder.unflaggedIcon = (ImageView) rowView
                    .findViewById(R.id.ib_unstar);
            viewHolder.flaggedIcon = (ImageView) rowView
                    .findViewById(R.id.ib_star);
            viewHolder.countView = (TextView) rowView
                    .findViewById(R.id.search_count);
            viewHolder.dateView = (TextView) rowView
                    .findViewById(R.id.tv_dateText);

            rowView.setTag(viewHolder);
        } else
            viewHolder = (HistoryRowHolder) rowView.getTag();

        HistoryEntry entry = (HistoryEntry) items.get(position);
        String word = entry.getWord();
        viewHolder.titleView.setText(word);
        viewHolder.countView.setText("Searches: " + entry.searchCount);

        // Entries searched within the last 24 hours (1000*60*60*24 = 86,400,000 ms, which fits an
        // int) show time and date; older ones show only the date.
        long now = System.currentTimeMillis();
        long lastDate = entry.lastSearched;

        if (((now - lastDate) < (1000 * 60 * 60 * 24))) {
            DateFormat dateFormat = new SimpleDateFormat("h:mm a MM/dd/yy");
            Date timestampDate = new Date(lastDate);
            viewHolder.dateView.setText(dateFormat.format(timestampDate));
        } else {
            DateFormat timestampFormat = new SimpleDateFormat("MM/dd/yy");
            Date timestampDate = new Date(lastDate);
            viewHolder.dateView.setText(timestampFormat.format(timestampDate));
        }

        // An entry counts as flagged when either flag string contains the marker "f,", which is
        // what HistoryRowTouchListener appends when flagging.
        if (entry.primaryFlags.contains("f,") || entry.secondaryFlags.contains("f,")) {
            viewHolder.flaggedIcon.setVisibility(View.VISIBLE);
            viewHolder.unflaggedIcon.setVisibility(View.GONE);
        } else {
            viewHolder.unflaggedIcon.setVisibility(View.VISIBLE);
            viewHolder.flaggedIcon.setVisibility(View.GONE);
        }

        // A new touch listener per bind keeps its position and holder matched to the item this
        // recycled row now shows.
        rowView.setOnTouchListener(new HistoryRowTouchListener(this,
                viewHolder, position));
        return rowView;
    }
}
