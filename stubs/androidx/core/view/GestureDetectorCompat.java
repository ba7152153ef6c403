// Stand-in for AndroidX core GestureDetectorCompat: wraps the framework GestureDetector.
package androidx.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Unlike AndroidX, lacks setOnDoubleTapListener and the long-press setters.
 */
public final class GestureDetectorCompat {
    public final GestureDetector mDetector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        mDetector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
