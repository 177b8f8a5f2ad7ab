/*
 * Starts a quiz from the size typed into a quiz row. On GO, a null action or a key release, the
 * text is checked against the range 1 to the row's max size. A valid size hides the keyboard,
 * launches TakeQuizActivity with the table name, quiz size and max size, and finishes the choosing
 * activity. Invalid input shows a toast instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

class QuizStartListener implements TextView.OnEditorActionListener {
    final ChooseQuizAdapter adapter;
    private final QuizSetupViews holder;

    QuizStartListener(ChooseQuizAdapter adapter, QuizSetupViews holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the editor apply its default action; it stays false for empty text
        // and for parse failures.
        boolean handled = false;

        // Validation runs on the GO action, on IME_NULL, or on any KeyEvent whose action is
        // ACTION_UP.
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_NULL
                || (null != event && KeyEvent.ACTION_UP == event
                .getAction())) {

            if (v.getText().toString().equals("")) {
                Toast.makeText(this.adapter.activity,
                        "Enter a number to start!", Toast.LENGTH_LONG)
                        .show();
            } else {
                try {
                    int quizSize = Integer.parseInt(v.getText()
                            .toString());
                    // The max size is read back from the row's text, which ChooseQuizAdapter fills
                    // with the item's id; a non-number there also lands in the catch.
                    int maxSize = Integer.parseInt(this.holder.maxSizeView
                            .getText().toString());

                    // With a max of 20, input 25 is rejected, 0 or -3 is rejected, and 20 is
                    // accepted.
                    if (quizSize > maxSize) {
                        Toast.makeText(this.adapter.activity,
                                "Number must be less than max size!",
                                Toast.LENGTH_LONG).show();
                        handled = true;
                    } else if (quizSize <= 0) {
                        Toast.makeText(this.adapter.activity,
                                "Number must be greater than 0!",
                                Toast.LENGTH_LONG).show();
                        handled = true;
                    } else {
                        InputMethodManager imm = (InputMethodManager) this.adapter.activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        Intent quizIntent = new Intent(
                                this.adapter.activity,
                                TakeQuizActivity.class);
                        // Spaces in the displayed name become underscores, so "Word List" is sent
                        // as "Word_List".
                        quizIntent.putExtra("table_name",
                                this.holder.tableNameView
                                .getText().toString().replace(" ", "_"));
                        quizIntent.putExtra("quiz_size", quizSize);
                        quizIntent.putExtra("max_size", maxSize);
                        this.adapter.activity.startActivity(quizIntent);
                        // Finishing removes the chooser from the back stack, so leaving the quiz
                        // does not return here.
                        this.adapter.activity.finish();
                        handled = true;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(this.adapter.activity,
                            "Number format incorrect!", Toast.LENGTH_LONG)
                            .show();
                }
            }
        }

        return handled;
    }
}
