/*
 * Feeds quiz rows to a ListView, with one row for each QuizListItem in the given list. Each row
 * shows the item's name, and its id as the max size. Rows cycle through three background colors.
 * The size field and two text views are wired to listeners that start or delete a quiz through the
 * row's view holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import com.RenleNia.wordhelper.quiz.ChooseQuizActivity;

import java.util.ArrayList;

public class ChooseQuizAdapter extends BaseAdapter {

    final ChooseQuizActivity activity;
    HistoryDatabase database;
    /**
     * Holds QuizListItem objects, and getCount and getView index it directly.
     */
    ArrayList items;

    public ChooseQuizAdapter(ChooseQuizActivity activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
    }


    public void setDatabase(HistoryDatabase database) {
        this.database = database;
    }


    @Override
    public int getCount() {
        return items.size();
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
        QuizSetupViews viewHolder;

        // A fresh row is inflated and its views looked up once; a recycled row brings its
        // QuizSetupViews back through its tag.
        if (convertView == null) {
            LayoutInflater inflater = this.activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.activity_choosequiz_row_layout,
                    parent, false);
            viewHolder = new QuizSetupViews();
            viewHolder.tableNameView = ((TextView)rowView.findViewById(R.id.quiz_list_title));
            viewHolder.maxSizeView = ((TextView)rowView.findViewById(R.id.max_words));
            viewHolder.quizSizeField = ((EditText)rowView.findViewById(R.id.et_quizSize));
            viewHolder.labelView = ((TextView)rowView.findViewById(R.id.tv_questionsLabel));
            viewHolder.messageView = ((TextView)rowView.findViewById(R.id.tv_message));

            rowView.setTag(viewHolder);
        } else
            viewHolder = (QuizSetupViews)rowView.getTag();

        // Colors repeat every three rows: positions 0 and 3 take the first color, 4 takes the
        // second (4 % 3 = 1), and 5 the third.
        if (position % 3 == 0) {
            rowView.setBackgroundColor(0xff6698ff);
        } else if (position % 3 == 1) {
            rowView.setBackgroundColor(0xfffbb917);
        } else {
            rowView.setBackgroundColor(0xff54c571);
        }

        QuizListItem item = (QuizListItem)this.items.get(position);

        // The id goes into the max-size view, and QuizStartListener later parses this text as the
        // upper bound for the quiz size.
        viewHolder.maxSizeView.setText(item.id + "");
        viewHolder.tableNameView.setText(item.name);

        // Listeners are rebuilt on every bind, because a recycled row's holder may now show a
        // different item and position.
        viewHolder.quizSizeField.setOnEditorActionListener(
                new QuizStartListener(this, viewHolder));
        viewHolder.messageView.setOnClickListener(
                new StartQuizClickListener(this, viewHolder));
        viewHolder.labelView.setOnClickListener(
                new DeleteQuizClickListener(this, viewHolder, position));

        return rowView;
    }

}
