/*
 * Test helpers that the Robolectric tests call. start and stop manage one shared stub server and
 * route the JVM's HTTP traffic through it. waitUntil lets background work finish by polling a
 * condition while running the main looper. The view helpers walk a view tree depth first to find,
 * read or click what a user would. The server field is the only shared state, and start and stop
 * are synchronized around it.
 */
package com.RenleNia.wordhelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the device and the network give the app under test: stubs/' server on a free port with the
 * JVM's HTTP proxy pointed at it, sounds that play, and a main looper run while background
 * threads work.
 */
public final class Host {
    /**
     * Null while stopped; start creates it once, and later calls reuse it.
     */
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back below for the proxy
            // setting.
            server = StubServer.start(0);
        }
        // Set on every call, even when the server is already running, so a start after stop points
        // the proxy at the new server's port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Every sound source reports 200 ms of media and no preparation delay, so the app's
        // players can load and play any sound.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Stops the server: the app's requests then find no connection. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        // Thirty-second deadline, measured on the wall clock.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs tasks posted to the main thread, such as results handed back by background
            // work; without this they never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle after the condition holds runs anything posted at that same moment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the item with this title from the activity's options menu, as a user does. */
    public static void clickMenu(Activity activity, String title) {
        // Needs the action bar's menu view in the decor tree, and uses the first one found.
        MenuBuilder menu = (MenuBuilder) find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                // Flag 0 performs the item the way a tap would.
                menu.performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The first view of this type under the root. */
    public static <T extends View> T find(View root, Class<T> type) {
        for (View view : all(root)) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** The first text view under the root whose text holds this part. */
    public static TextView textView(View root, String part) {
        for (View view : all(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
                return (TextView) view;
            }
        }
        return null;
    }

    /**
     * Builds a pre-order list: the root first, then each child's subtree in child order. find and
     * textView therefore return the first match in that order.
     */
    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** All the text a view and its children show. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : all(root)) {
            if (view instanceof TextView) {
                // EditText and Button are TextViews too, so typed input and button labels are
                // included, one per line.
                out.append(((TextView) view).getText()).append('\n');
            }
        }
        return out.toString();
    }
}
