// Stand-in for Lottie's LottieDrawable: holds the animation's fixed-length animator in f.
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public class p_2 {
    public static final long DURATION_MS = 3000L;

    public final ValueAnimator f = ValueAnimator.ofFloat(0f, 1f);

    public p_2() {
        // Fixed length; Lottie uses the composition's.
        f.setDuration(DURATION_MS);
    }
}
