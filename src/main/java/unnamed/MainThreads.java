/*
 * Runs a task on the main thread: immediately if already there, otherwise posted through a
 * main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreads {
    static String emptyText = "";

    public static final void runOnMainThread(Runnable runnable) {
        if ((Looper.getMainLooper() == Looper.myLooper() ? 1 : 0) != 0) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

}
