// Stand-in for Lottie's LottieAnimationView: an ImageView whose c() plays the fixed-length
// animator p_2.f once; listeners added to p_2.f hear it start and end.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public final p_2 p_2 = new p_2();

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c() {
        // Runs a bare animator; Lottie animates its loaded composition.
        p_2.f.start();
    }
}
