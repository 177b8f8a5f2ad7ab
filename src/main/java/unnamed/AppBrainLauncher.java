/*
 * Starts AppBrainActivity in an offerwall or interstitial mode and maps that mode back to a
 * handler. The "activity" string extra carries the mode: the two start methods write it into the
 * intent, and createHelper reads it back from the running activity's intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appbrain.AppBrainActivity;

public class AppBrainLauncher {
    /**
     * Only the exact strings "interstitial" and "offerwall" pick a real handler, so any other
     * value or a missing extra gets the NoOpAdHandler.
     */
    public static NoOpAdHandler createHelper(AppBrainActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        String p = extras.getString("activity");
        boolean isOfferwall = "offerwall".equals(p);
        if ("interstitial".equals(p)) {
            return new InterstitialAdHandler(activity);
        } else if (isOfferwall) {
            return new OfferwallAdHandler(activity);
        }
        // Unknown type: fall back to a handler that does nothing
        return new NoOpAdHandler();
    }

    static void startOfferwall(Context context, AdSource src, AdOptions options) {
        Intent intent = new Intent(context, AppBrainActivity.class);
        intent.putExtra("activity", "offerwall");
        // The source is stored as whatever its getValue returns, under the "src" key.
        intent.putExtra("src", src.getValue());
        // The options are optional; null just leaves their extras out.
        if (options != null) {
            options.writeToIntent(intent);
        }
        context.startActivity(intent);
    }

    static void startInterstitial(Context context, boolean maybe, AdOptions options) {
        Intent intent = new Intent(context, AppBrainActivity.class);
        intent.putExtra("activity", "interstitial");
        // The boolean goes in unchanged under the "maybe" key next to the mode string.
        intent.putExtra("maybe", maybe);
        if (options != null) {
            options.writeToIntent(intent);
        }
        context.startActivity(intent);
    }

}
