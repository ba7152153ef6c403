/*
 * Renders the launch screen to images. The activity's decor view is moved to the front of the
 * window list so it becomes the backdrop. Each window is then drawn to its own bitmap, saved, and
 * painted centred onto one composite the size of that decor view.
 */
package com.fenvonia.talsator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, under Robolectric: SplashScreenActivity goes through its
 * lifecycle, and each window it shows is saved as a PNG under target/screens, with screen.png
 * holding them all, the dialog over the splash screen. Not part of `mvn test`; run it with
 * `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Idling runs posted work, so dialogs shown after launch are attached before the windows
        // are listed.
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View screen = controller.get().getWindow().getDecorView();
        // Removing the decor view and reinserting it at index 0 puts the activity window first, so
        // later windows paint over it.
        windows.remove(screen);
        windows.add(0, screen);
        Bitmap all = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas allCanvas = new Canvas(all);
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            save(bitmap, new File(dir, "window-" + i + ".png"));
            // Centring example: a 1080x1920 screen and an 800x400 dialog give an offset of (140,
            // 760).
            allCanvas.drawBitmap(bitmap, (all.getWidth() - bitmap.getWidth()) / 2f, (all.getHeight() - bitmap.getHeight()) / 2f, null);
        }
        save(all, new File(dir, "screen.png"));
        // Closes the activity once every window is captured.
        controller.pause().stop().destroy();
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
