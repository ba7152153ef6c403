/*
 * Reads a bitmap from the file named fileName inside the app-private directory named folder, and
 * returns null when opening or decoding fails. Both fields must be set before loadBitmap is
 * called.
 */
package app.talsator.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ProfilePicCacheLoader {
    public Context context;
    public String fileName;
    public String folder;

    public ProfilePicCacheLoader(Context context) {
        this.context = context;
    }

    public final Bitmap loadBitmap() {
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            File directory = context.getDir(folder, Context.MODE_PRIVATE);

            // A failed mkdirs is only logged; the open below then throws FileNotFoundException,
            // which the catch turns into null.
            if (!directory.exists()) {
                boolean result = directory.mkdirs();
                if (!result) {
                    Log.e("ImageSaver", "Error creating directory " + directory);
                }
            }

            File mypath = new File(directory, fileName);
            fis = new FileInputStream(mypath);
            // decodeStream can also return null for data it cannot decode, so a null result covers
            // both missing and unreadable files.
            b = BitmapFactory.decodeStream(fis);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs after the return value is fixed, on both the success and the failure path.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
