/*
 * Runs the app's launcher screen once under Robolectric on a fixed 411 by 731 dp screen with
 * native graphics, so drawing the decor view gives real pixels. start brings up the stub server
 * first, so network requests made at startup are answered. It then prints the visible views and
 * writes a PNG of the whole window.
 */
package com.RenleNia.wordhelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the stub server and the app as the launcher does, in Robolectric, prints what the main
 * screen shows and saves a picture of it to target/main-screen.png. Not a test: README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        Host.start();
        WordHelperMainActivity activity = Robolectric.setupActivity(WordHelperMainActivity.class);
        View root = activity.getWindow().getDecorView();
        print(root);
        // Sized from the laid-out decor view; ARGB_8888 keeps transparency.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    private static void print(View view) {
        // Returning here also skips every child of a hidden or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("field: " + ((TextView) view).getHint());
        } else if (view.getContentDescription() != null) {
            System.out.println("item: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
