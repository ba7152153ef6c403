// Stand-in for Glide: with(context).load(picture).listener(l).into(imageView) loads an http(s) or
// file picture off the main thread, then on the main thread sets it on the view and tells the
// listener a(drawable), or b() when the load fails.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    /**
     * Each load decodes afresh on these threads, with no memory or disk cache and no resizing to
     * the view, unlike Glide.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "picture-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private String model;
    private RequestListener<?> listener;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String model) {
        this.model = model;
        return this;
    }

    public Glide listener(RequestListener<?> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Nothing ties the load to a lifecycle or cancels an earlier load into the same view, as Glide
     * does.
     */
    public void into(ImageView view) {
        String picture = model;
        RequestListener<?> heard = listener;
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Bitmap bitmap = decode(picture);
            main.post(() -> {
                if (bitmap == null) {
                    if (heard != null) {
                        heard.b();
                    }
                    return;
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                view.setImageDrawable(drawable);
                if (heard != null) {
                    heard.a(drawable);
                }
            });
        });
    }

    private static Bitmap decode(String picture) {
        if (picture == null) {
            return null;
        }
        try {
            InputStream in;
            if (picture.startsWith("http://") || picture.startsWith("https://")) {
                in = new URL(picture).openStream();
            } else if (picture.startsWith("file:")) {
                in = new java.io.FileInputStream(Uri.parse(picture).getPath());
            } else {
                in = new java.io.FileInputStream(picture);
            }
            try (InputStream stream = in) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
