/*
 * Builds and shows a rating prompt that can only be dismissed through its two buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class RatingDialog {

    public static void show(Context context) {

        float dp;

        dp = context.getResources().getDisplayMetrics().density;

        AlertDialog.Builder ratingDialog = new AlertDialog.Builder(context);
        ratingDialog.setTitle("Rate WordLearn Dictionary!");
        // setCancelable(false) stops back presses and outside taps from closing it; Close cancels
        // through CancelClickListener, and Rate now! goes to a RateNowClickListener given the
        // context.
        ratingDialog
                .setMessage(
                        "If you like WordLearn Dictionary, please take a minute to rate us! "
                                + "Ratings help us develop new features and stay updated. :)\n")
                .setCancelable(false)
                .setPositiveButton("Rate now!", new RateNowClickListener(context))
                .setNegativeButton("Close", new CancelClickListener());
        AlertDialog originalAlert = ratingDialog.create();
        originalAlert.show();
    }
}
